/*
 * Changes the server's state behind the app's back before each of three actions, then checks that
 * the app shows the server's refusal as a toast and that the stored order kept its state.
 * ShadowToast is reset right before each tap, so TestBackend.toast() reads the toast of that
 * action alone. All three cases share one login and one server, so each later case starts from the
 * state the earlier ones left.
 */
package com.obvara.buisness.ui.order;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.orderNumbers;
import static com.obvara.buisness.ui.order.OrderScreens.pop;
import static com.obvara.buisness.ui.order.OrderScreens.row;
import static com.obvara.buisness.ui.order.OrderScreens.tap;
import static com.obvara.buisness.ui.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.hall.OrderHallFragment;
import com.obvara.buisness.ui.order.ing.IngOrderFragment;

import backend.BackendServer;
import backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server's refusals of order actions are shown, and the orders stay as they were. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefusalsTest {

    @Test
    public void refusalsOfAcceptCancelAndDispatchAreShown() {
        BackendServer server = TestBackend.fresh();
        FragmentActivity home = (FragmentActivity) TestBackend.login("13800000000", "abc123", R.id.tvShop);
        RecyclerView hall = list(fragment(home, OrderHallFragment.class));
        // The hall must have loaded its rows before the shop state is changed, so the tap below
        // hits a row the app already shows.
        waitFor(hall, "DD2025061000001", true);

        // a closed shop takes no orders
        server.state().shops.stream().filter(s -> s.shopid == 101).findFirst().get().state = "1";
        ShadowToast.reset();
        tap(row(hall, "DD2025061000001"), R.id.tvButton2);
        assertEquals("店铺已暂停营业，请先开启营业", TestBackend.toast());
        assertEquals(State.HALL, server.state().order(1001).state);
        // A refused accept leaves the row in the hall list as well as the order's state on the
        // server.
        assertTrue(orderNumbers(hall).contains("DD2025061000001"));

        // an order accepted meanwhile (on another device) can no longer be cancelled
        server.state().order(1002).state = State.PENDING;
        ShadowToast.reset();
        tap(row(hall, "DD2025061000002"), R.id.tvButton1);
        // Cancelling asks for confirmation in a pop; btnYes of the latest pop sends the request
        // the server refuses.
        tap(pop(), R.id.btnYes);
        assertEquals("该订单已接单，无法取消", TestBackend.toast());
        assertEquals(State.PENDING, server.state().order(1002).state);

        // an order dispatched meanwhile can't be dispatched again
        MyOrderActivity myOrders = OrderScreens.myOrders(home);
        RecyclerView ing = list(fragment(myOrders, IngOrderFragment.class));
        waitFor(ing, "DD2025060900004", true);
        // Moving order 1004 to ING on the server only, while the list still offers dispatch, makes
        // the server refuse the request.
        server.state().order(1004).state = State.ING;
        ShadowToast.reset();
        tap(row(ing, "DD2025060900004"), R.id.tvButton2);
        tap(pop(), R.id.llType2);
        assertEquals("该订单当前不能配送", TestBackend.toast());
        // After the refusal the stored rider_type is expected to be 2.
        assertEquals(2, server.state().order(1004).rider_type);
    }
}
