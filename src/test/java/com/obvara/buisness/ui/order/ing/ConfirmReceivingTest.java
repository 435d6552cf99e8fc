/*
 * Takes two in-progress orders to completion: one marked delivered straight from its row, the
 * other first dispatched by the shop itself and then marked delivered from its detail screen.
 * After each step it checks the toast, that the row leaves the in-progress list and that the
 * server stores DONE, and at the end that both orders show in the completed tab. ShadowToast is
 * reset before each action whose toast is checked, so each assertion sees only that action's
 * toast.
 */
package com.obvara.buisness.ui.order.ing;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.pop;
import static com.obvara.buisness.ui.order.OrderScreens.row;
import static com.obvara.buisness.ui.order.OrderScreens.tap;
import static com.obvara.buisness.ui.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.MyOrderActivity;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.ui.order.OrderScreens;
import com.obvara.buisness.ui.order.complete.CompleteOrderFragment;

import backend.BackendServer;
import backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmReceivingTest {

    @Test
    public void deliveredOrdersMoveToTheCompletedOnes() {
        BackendServer server = TestBackend.fresh();
        MyOrderActivity myOrders = OrderScreens.myOrders(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        ShadowToast.reset();
        RecyclerView ing = list(fragment(myOrders, IngOrderFragment.class));
        waitFor(ing, "DD2025060900006", true);

        // from the list: the buyer picked the order up
        assertEquals("已送达", OrderScreens.text(row(ing, "DD2025060900006"), R.id.tvButton2));
        // For order 1006 the row's second button already reads 已送达, so one tap completes it with
        // no pop.
        tap(row(ing, "DD2025060900006"), R.id.tvButton2);
        assertEquals("订单已完成", TestBackend.toast());
        waitFor(ing, "DD2025060900006", false);
        assertEquals(State.DONE, server.state().order(1006).state);
        ShadowToast.reset();

        // the shop delivers an order itself (send_type 2), then marks it delivered from its detail
        tap(row(ing, "DD2025060900004"), R.id.tvButton2);
        // Dispatch opens a pop of delivery types; llType2 is the shop's own delivery, which keeps
        // the order in ING and turns its row button into 已送达.
        tap(pop(), R.id.llType2);
        assertEquals("已安排商家配送", TestBackend.toast());
        // The row label changes only after the list reloads, so the test polls it instead of
        // reading it once.
        TestBackend.idleUntil(() -> "已送达".equals(OrderScreens.text(row(ing, "DD2025060900004"), R.id.tvButton2)));
        assertEquals(State.ING, server.state().order(1004).state);
        tap(row(ing, "DD2025060900004"), R.id.llItem);
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(myOrders);
        TestBackend.idleUntil(() -> "已送达".equals(TestBackend.text(detail, R.id.tvButton2)));
        ShadowToast.reset();
        OrderScreens.press(detail, R.id.tvButton2);
        assertEquals("订单已完成", TestBackend.toast());
        // Completing from the detail finishes that screen, after which the in-progress list behind
        // it drops the order.
        assertTrue(detail.isFinishing());
        waitFor(ing, "DD2025060900004", false);
        assertEquals(State.DONE, server.state().order(1004).state);

        // The completed tab is opened on the same 我的订单 screen, and both orders must appear there.
        TestBackend.click(myOrders, R.id.rlComplete);
        RecyclerView done = list(fragment(myOrders, CompleteOrderFragment.class));
        waitFor(done, "DD2025060900004", true);
        waitFor(done, "DD2025060900006", true);
    }
}
