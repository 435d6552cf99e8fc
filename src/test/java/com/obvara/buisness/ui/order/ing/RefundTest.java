/*
 * Refunds order 1004's goods from the in-progress list: one good from the row, then the rest from
 * the detail screen, after which the server holds the whole order as REFUNDED. A second test
 * checks that confirming with nothing selected is stopped in the app, and that a request including
 * a good already refunded on the server is refused. setUp only starts the backend, and
 * openMyOrders logs in and waits for order 1004, so a test can change server state before or after
 * reaching the list.
 */
package com.obvara.buisness.ui.order.ing;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.pop;
import static com.obvara.buisness.ui.order.OrderScreens.row;
import static com.obvara.buisness.ui.order.OrderScreens.rows;
import static com.obvara.buisness.ui.order.OrderScreens.tap;
import static com.obvara.buisness.ui.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.MyOrderActivity;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.ui.order.OrderScreens;

import backend.BackendServer;
import backend.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private BackendServer server;
    private MyOrderActivity myOrders;
    private RecyclerView ing;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * Stores the 我的订单 screen and its in-progress list in fields for the tests, and clears toasts
     * recorded during login.
     */
    private void openMyOrders() {
        myOrders = OrderScreens.myOrders(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        ShadowToast.reset();
        ing = list(fragment(myOrders, IngOrderFragment.class));
        waitFor(ing, "DD2025060900004", true);
    }

    /**
     * Depth-first search of the view tree; a substring match is enough, so a refund mark appended
     * to a longer label still counts, and visibility is not checked.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void refundsTheChosenGoodsThenTheRestFromTheDetail() {
        openMyOrders();
        tap(row(ing, "DD2025060900004"), R.id.tvButton1);
        // The refund pop lists the order's goods; the row picked here is the one the server then
        // marks at goods index 0.
        View watermelon = rows(pop().findViewById(R.id.recyclerView)).get(0);
        assertEquals("麒麟西瓜", OrderScreens.text(watermelon, R.id.tvContent));
        watermelon.performClick();
        tap(pop(), R.id.btnYes);
        // The refund shows as a mark inside the row's text, so the test waits for that mark rather
        // than for a toast.
        TestBackend.idleUntil(() -> shows(row(ing, "DD2025060900004"), "（已退款）"));
        assertTrue(server.state().order(1004).goods.get(0).refunded);
        assertFalse(server.state().order(1004).goods.get(1).refunded);
        // refund_money is a double, so it is compared within 0.001.
        assertEquals(29.9, server.state().order(1004).refund_money, 0.001);

        tap(row(ing, "DD2025060900004"), R.id.llItem);
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(myOrders);
        TestBackend.idleUntil(() -> "订单退款".equals(TestBackend.text(detail, R.id.tvButton1)));
        OrderScreens.press(detail, R.id.tvButton1);
        // The second row is the remaining good; refunding it leaves nothing unrefunded, and the
        // server then sets the whole order to REFUNDED.
        rows(pop().findViewById(R.id.recyclerView)).get(1).performClick();
        tap(pop(), R.id.btnYes);
        // The detail finishes only after the server answers, so isFinishing is polled.
        TestBackend.idleUntil(detail::isFinishing);
        assertEquals(State.REFUNDED, server.state().order(1004).state);
        waitFor(ing, "DD2025060900004", false);
    }

    @Test
    public void refundOfNothingIsStoppedAndARefundedGoodIsRefused() {
        openMyOrders();
        tap(row(ing, "DD2025060900004"), R.id.tvButton1);
        // Confirming with no row selected is stopped in the app with a toast, and refund_money
        // stays 0.
        tap(pop(), R.id.btnYes);
        assertEquals("请选择退款商品", TestBackend.toast());
        assertEquals(0, server.state().order(1004).refund_money, 0.001);

        server.state().order(1004).goods.get(0).refunded = true; // refunded meanwhile on another device
        ShadowToast.reset();
        tap(row(ing, "DD2025060900004"), R.id.tvButton1);
        // tvAllSelect selects every good, including the one just marked refunded on the server;
        // the server refuses the whole request, naming that good, so good 1 stays unrefunded.
        tap(pop(), R.id.tvAllSelect);
        tap(pop(), R.id.btnYes);
        assertEquals("麒麟西瓜已退款", TestBackend.toast());
        assertFalse(server.state().order(1004).goods.get(1).refunded);
    }
}
