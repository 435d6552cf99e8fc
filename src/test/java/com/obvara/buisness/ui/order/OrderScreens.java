package com.obvara.buisness.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the order tests share: the rows a list shows (by their order number), the pop on top, and
 * the way from the home screen to 我的订单.
 */
public final class OrderScreens {

    private OrderScreens() {
    }

    /** The fragment of the given class the screen (or one of its fragments) holds. */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Searches depth first, taking top-level fragments before their children. The first
        // instance found wins, so two fragments of one class can't be told apart.
        T found = find(screen.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // A fragment that isn't added can still match itself, but its children are not
            // searched.
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The list of a fragment (its view R.id.recyclerView). */
    public static RecyclerView list(Fragment fragment) {
        // Throws a NullPointerException when the fragment's view isn't created yet.
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    /** The order numbers of the rows the list shows, top down (all rows laid out). */
    public static List<String> orderNumbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (View row : rows(list)) {
            numbers.add(((TextView) row.findViewById(R.id.tvOrderNumber)).getText().toString());
        }
        return numbers;
    }

    /** The row that shows this order number; fails when the list shows none. */
    public static View row(RecyclerView list, String orderNumber) {
        for (View row : rows(list)) {
            if (orderNumber.equals(((TextView) row.findViewById(R.id.tvOrderNumber)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + orderNumber + " in " + orderNumbers(list));
    }

    /** Lays the list out tall enough for every row, as scrolling through it would show them. */
    public static List<View> rows(RecyclerView list) {
        // Runs pending work first, so the layout reflects the adapter's latest data.
        TestBackend.idle();
        // A list that hasn't been laid out has width 0, which would measure its rows at zero
        // width, so 480 is used then.
        int width = list.getWidth() > 0 ? list.getWidth() : 480;
        // A height of 200,000 pixels makes the RecyclerView bind a child for every item, not only
        // those on screen. Rows beyond that height would still be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 200_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Taps a view of a row (or of a pop), which the user must see, and lets the app handle it. */
    public static void tap(View parent, int id) {
        View view = parent.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + parent.getResources().getResourceEntryName(id));
        }
        // Every view from the target up to the parent, excluding the parent itself, must be
        // VISIBLE. The parent's own visibility isn't checked.
        for (View v = view; v != parent; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                throw new AssertionError(parent.getResources().getResourceEntryName(id) + " is not shown");
            }
        }
        view.performClick();
        // Runs the work the click queued before the caller asserts.
        TestBackend.idle();
    }

    /**
     * The text of the screen's own view with this id, passing over the rows of its lists (the
     * goods rows reuse ids such as tvPrice).
     */
    public static String screenText(Activity screen, int id) {
        TextView view = own(screen.getWindow().getDecorView(), id);
        if (view == null) {
            throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id));
        }
        return view.getText().toString();
    }

    private static TextView own(View view, int id) {
        // A list can match by its own id. Only its children are skipped below.
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        // The rows of AdapterViews and RecyclerViews are skipped, so an id they reuse can't shadow
        // the screen's own view.
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = own(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view of the screen, which the user must see. */
    public static void press(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /**
     * Fails with a NullPointerException or a ClassCastException when there is no TextView with
     * this id.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The content of the pop shown last. */
    public static View pop() {
        // Reads the last popup the application showed, so the caller must have just opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits until the list shows (or no longer shows) the order number. */
    public static void waitFor(RecyclerView list, String orderNumber, boolean shown) {
        // Each poll lays the list out again through orderNumbers, so rows bound from new data are
        // seen.
        TestBackend.idleUntil(() -> orderNumbers(list).contains(orderNumber) == shown);
    }

    /** From the home screen: the 店铺 tab's 我的订单 entry, the screen it opens. */
    public static MyOrderActivity myOrders(Activity home) {
        ((TabLayout) home.findViewById(R.id.act_main_tb)).getTabAt(1).select();
        // The 店铺 tab (index 1) is selected first, because that tab holds rl_my_order.
        TestBackend.click(home, R.id.rl_my_order);
        return (MyOrderActivity) TestBackend.follow(home);
    }
}
