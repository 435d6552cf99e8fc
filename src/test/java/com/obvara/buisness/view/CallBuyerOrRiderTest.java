/*
 * Robolectric tests that the phone icons on order rows and on the order detail ask for
 * confirmation and then open the dialer. Each test logs in from a fresh backend and finds an order
 * row through OrderScreens, in the hall list or in the in-progress list. It taps a phone icon, and
 * confirmAndDial() checks the dialog title, confirms and returns the number of the ACTION_DIAL
 * intent that follows. Each number must be tel:170 followed by eight digits, and the buyer's and
 * the rider's numbers must differ.
 */
package com.obvara.buisness.view;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.row;
import static com.obvara.buisness.ui.order.OrderScreens.tap;
import static com.obvara.buisness.ui.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.MyOrderActivity;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.ui.order.OrderScreens;
import com.obvara.buisness.ui.order.hall.OrderHallFragment;
import com.obvara.buisness.ui.order.ing.IngOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CallBuyerOrRiderTest {

    /** Confirms the call dialog shown last and returns the number the dialer opens with. */
    private static String confirmAndDial(Activity screen, String title) {
        // Takes the dialog Robolectric recorded last, so this must run right after the tap that
        // opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.ensure_order_title)).getText().toString());
        dialog.findViewById(R.id.ensure_order_right).performClick();
        // Held in an AtomicReference because the lambda below cannot assign a local variable.
        AtomicReference<Intent> dial = new AtomicReference<>();
        TestBackend.idleUntil(() -> {
            // Each poll takes one started intent off the queue, so intents that are not
            // ACTION_DIAL are skipped until a dial intent shows up.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && Intent.ACTION_DIAL.equals(next.getAction())) {
                dial.set(next);
            }
            return dial.get() != null;
        });
        // The dial intent's data URI as text, for example tel: followed by the digits.
        return dial.get().getData().toString();
    }

    @Test
    public void buyerAndRiderAreCalledThroughThePrivacyNumber() {
        TestBackend.fresh();
        FragmentActivity home = (FragmentActivity) TestBackend.login("13800000000", "abc123", R.id.tvShop);
        RecyclerView hall = list(fragment(home, OrderHallFragment.class));
        waitFor(hall, "DD2025061000001", true);
        tap(row(hall, "DD2025061000001"), R.id.imgUserPhone);
        String buyer = confirmAndDial(home, "联系买家");
        // The number itself is the failure message, so a mismatch shows what was dialled; 170 plus
        // eight digits makes eleven digits.
        assertTrue(buyer, buyer.matches("tel:170\\d{8}"));

        // The order list is opened from the same logged-in home screen, so one login covers both
        // calls.
        MyOrderActivity myOrders = OrderScreens.myOrders(home);
        RecyclerView ing = list(fragment(myOrders, IngOrderFragment.class));
        waitFor(ing, "DD2025060900005", true);
        tap(row(ing, "DD2025060900005"), R.id.imgPhoneRider);
        String rider = confirmAndDial(myOrders, "联系骑手");
        assertTrue(rider, rider.matches("tel:170\\d{8}"));
        assertNotEquals(buyer, rider);
    }

    @Test
    public void theDetailDialsTheBuyerAfterTheRider() {
        TestBackend.fresh();
        FragmentActivity home = (FragmentActivity) TestBackend.login("13800000000", "abc123", R.id.tvShop);
        MyOrderActivity myOrders = OrderScreens.myOrders(home);
        RecyclerView ing = list(fragment(myOrders, IngOrderFragment.class));
        waitFor(ing, "DD2025060900005", true);
        // Tapping the row body rather than a phone icon opens the order detail.
        tap(row(ing, "DD2025060900005"), R.id.llItem);
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(myOrders);
        // Waits until the detail shows this order number before its phone icons are tapped.
        TestBackend.idleUntil(() -> "DD2025060900005".equals(TestBackend.text(detail, R.id.tvOrderNumber)));

        // The rider is dialled first, and the buyer icon must still open its own dialog and dial a
        // different number afterwards.
        TestBackend.click(detail, R.id.imgPhoneRider);
        String rider = confirmAndDial(detail, "联系骑手");
        TestBackend.click(detail, R.id.imgUserPhone);
        String buyer = confirmAndDial(detail, "联系买家");
        assertTrue(buyer, buyer.matches("tel:170\\d{8}"));
        assertNotEquals(rider, buyer);
    }
}
