package com.obvara.buisness.ui.shop_manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import com.bigkoo.pickerview.view.TimePickerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * What the goods tests share: reaching the goods screens from the shop tab as a user does, and
 * finding the rows of a list by what they show.
 */
public final class GoodsScreens {

    private GoodsScreens() {
    }

    /** Logs in, taps an entry of the shop tab (店铺) and opens the screen it starts. */
    public static Activity fromShopTab(String phone, int typeTab, int entry) {
        // Every login here uses the same password; only the phone and the account-type tab vary.
        Activity home = TestBackend.login(phone, "abc123", typeTab);
        home.findViewById(entry).performClick();
        // Idles before follow so that the activity the click started has been recorded.
        TestBackend.idle();
        return TestBackend.follow(home);
    }

    /** The goods hub (商品管理) of the shop tab. */
    public static Activity goodsManager(String phone, int typeTab) {
        return fromShopTab(phone, typeTab, R.id.rl_goods_manage);
    }

    /** Opens the screen a hub entry starts. */
    public static Activity open(Activity from, int entry) {
        TestBackend.click(from, entry);
        return TestBackend.follow(from);
    }

    /** Lays the list out tall enough for every row to be bound and returns the rows. */
    public static List<View> rows(RecyclerView list) {
        // An exact 1080×40000 measure and layout make the RecyclerView bind every row at once, so
        // rows far below a real screen are still returned. Only rows that fit in 40000 px are
        // counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<View> rows(Activity screen, int list) {
        return rows((RecyclerView) screen.findViewById(list));
    }

    /** The row that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    public static View row(Activity screen, int list, String text) {
        return row((RecyclerView) screen.findViewById(list), text);
    }

    /** The texts of one view of every row, in order. */
    public static List<String> texts(Activity screen, int list, int view) {
        List<String> out = new ArrayList<>();
        for (View row : rows(screen, list)) {
            // Every row must hold the view as a TextView; otherwise this throws.
            out.add(((TextView) row.findViewById(view)).getText().toString());
        }
        return out;
    }

    public static boolean shows(View view, String text) {
        // Hidden texts are skipped and the match is exact, so a row is found by the whole text a
        // user sees; a text with an added suffix doesn't match.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view inside a row (or a pop) and lets the app handle it. */
    public static void tap(View root, int id) {
        View view = root.findViewById(id);
        // Fails with the resource name instead of a bare NullPointerException, so a wrong id in a
        // test is easy to spot.
        if (view == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        view.performClick();
        TestBackend.idle();
    }

    /**
     * The window (a pop or dialog the app shows over the screen) that holds the view, newest first;
     * the loading pop a request shows is a pop too, so pops are told apart by what they hold.
     */
    public static View pop(int id) {
        List<View> roots;
        try {
            // WindowManagerGlobal is reached by reflection. Its mViews field lists the root of
            // every attached window in attach order, so walking it backwards yields the newest
            // window first.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            roots = ReflectionHelpers.getField(global.getMethod("getInstance").invoke(null), "mViews");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Searches newest first, because an older pop (such as the loading pop) may still be
        // attached.
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).findViewById(id) != null) {
                return roots.get(i);
            }
        }
        throw new AssertionError("no pop shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    public static boolean popShowing(int id) {
        try {
            // A missing pop counts as not showing rather than failing the test.
            return pop(id).isAttachedToWindow();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Taps a view of the pop that holds it. */
    public static void tapPop(int id) {
        tap(pop(id), id);
    }

    /** Picks the item in the list of the pop that holds the list. */
    public static void pickInPop(int listId, String item) {
        android.widget.ListView list = pop(listId).findViewById(listId);
        // Row views are built straight from the adapter, with a null convertView, so the pop's
        // ListView doesn't need a layout. The position is passed as the item id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, item)) {
                list.performItemClick(row, i, i);
                TestBackend.idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the pop");
    }

    /** Clears the toasts shown so far, runs the action and waits for the toast it shows. */
    public static String toastOf(Runnable action) {
        ShadowToast.reset();
        action.run();
        return TestBackend.toast();
    }

    /**
     * Taps the picture view, picks 从相册选择 in the chooser and hands the app a PNG as the gallery
     * would.
     */
    public static void pickPhoto(Activity screen, int pictureView) {
        TestBackend.click(screen, pictureView);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        TestBackend.idle();
        Intent gallery;
        // Other activities started for a result are skipped until one carries a GET_CONTENT
        // intent.
        do {
            gallery = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_GET_CONTENT.equals(gallery.getAction()));
        // Hands back a file URI to a generated PNG, as a gallery pick would.
        Shadows.shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        TestBackend.idle();
    }

    /** Taps the time row and submits this time in the picker it shows. */
    public static void pickTime(Activity screen, int timeRow, Calendar when) {
        TestBackend.click(screen, timeRow);
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The picker is taken from the tag of the newest child of the content view. That child
        // must carry the TimePickerView, and its submit button the tag "submit".
        TimePickerView picker = (TimePickerView) content.getChildAt(content.getChildCount() - 1).getTag();
        picker.setDate(when);
        content.findViewWithTag("submit").performClick();
        TestBackend.idle();
    }

    /**
     * Opens the screen the given one started for a result, lets the test act on it, and hands
     * what it finished with back to the screen that asked.
     */
    public static void forResult(Activity from, java.util.function.Consumer<Activity> act) {
        Activity picker = TestBackend.follow(from);
        Intent asked;
        // Matches the request whose class is the screen follow() returned, skipping other
        // start-for-result requests. It fails once none are left.
        do {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = Shadows.shadowOf(from).getNextStartedActivityForResult();
            if (next == null) {
                throw new AssertionError("no screen was started for a result");
            }
            asked = next.intent;
        } while (asked.getComponent() == null || !asked.getComponent().getClassName().equals(picker.getClass().getName()));
        act.accept(picker);
        // The result code and intent are read only after the screen finishes, since before that
        // they aren't final.
        TestBackend.idleUntil(picker::isFinishing);
        // Robolectric delivers no results by itself; receiveResult passes them to the asking
        // screen's onActivityResult.
        Shadows.shadowOf(from).receiveResult(asked, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        TestBackend.idle();
    }

    /**
     * Taps the seckill time row and confirms a slot in the month-day-hour pop: day 0 today, 1
     * tomorrow, 2 the day after; hour one of 09, 11, .. 21.
     */
    public static void pickSlot(Activity screen, int timeRow, int day, String hour) {
        TestBackend.click(screen, timeRow);
        View pop = pop(R.id.memo_sure);
        ((com.weigan.loopview.LoopView) pop.findViewById(R.id.memo_day_two_loopView)).setCurrentPosition(day);
        ((com.weigan.loopview.LoopView) pop.findViewById(R.id.memo_hour_two_loopView))
                .setCurrentPosition(java.util.Arrays.asList("09", "11", "13", "15", "17", "19", "21").indexOf(hour));
        tap(pop, R.id.memo_sure);
    }

    /** Now plus the given days, on the hour. */
    public static Calendar inDays(int days) {
        // Keeps the current hour and zeroes the minute, second and millisecond. For example,
        // 14:37:12 with days 2 gives 14:00:00.000 two days later.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The cell of a list or grid at the position, laid out as the screen shows it. */
    public static View cell(AbsListView list, int position) {
        // AT_MOST lets the list size itself to its content. Children exist only for visible cells,
        // hence the offset by the first visible position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A small PNG file, as the gallery would hand one back. */
    public static File png() {
        try {
            File file = File.createTempFile("pick", ".png");
            // An 8×8 opaque single-colour bitmap: real PNG bytes that decode, while keeping the
            // file small.
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF2E86C1);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
