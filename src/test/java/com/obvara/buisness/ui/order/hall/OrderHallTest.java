/*
 * Checks the order hall list of the home screen: its first rows and unread badge, pull-to-refresh
 * picking up a new order, the message entry, accepting from a row and from the detail screen, and
 * cancelling with a chosen reason. setUp logs in, finds the OrderHallFragment and its recycler
 * view, and waits until that list shows a row, so each test starts with the hall loaded and no
 * earlier toast recorded. The server kept in a field lets tests arrange arrivals and check what
 * each action stored.
 */
package com.obvara.buisness.ui.order.hall;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.orderNumbers;
import static com.obvara.buisness.ui.order.OrderScreens.pop;
import static com.obvara.buisness.ui.order.OrderScreens.row;
import static com.obvara.buisness.ui.order.OrderScreens.tap;
import static com.obvara.buisness.ui.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.order.MessageListActivity;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.ui.order.OrderScreens;
import com.obvara.buisness.ui.order.ing.IngOrderFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.BackendServer;
import backend.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderHallTest {

    /**
     * Server whose state the tests edit to arrange cases and read to check what the app's requests
     * changed.
     */
    private BackendServer server;
    private FragmentActivity home;
    private OrderHallFragment hallScreen;
    private RecyclerView hall;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
        home = (FragmentActivity) TestBackend.login("13800000000", "abc123", R.id.tvShop);
        hallScreen = fragment(home, OrderHallFragment.class);
        hall = list(hallScreen);
        // orderNumbers lays out every row, so an empty result means the first load has not bound
        // any row yet.
        TestBackend.idleUntil(() -> !orderNumbers(hall).isEmpty());
        // Clearing any toast recorded so far keeps each test's toast() assertion about its own
        // action.
        ShadowToast.reset();
    }

    @Test
    public void hallListsTheWaitingOrdersRefreshesAndShowsTheUnreadBadge() {
        // Rows are expected top down from the highest order number to the lowest.
        assertEquals(Arrays.asList("DD2025061000003", "DD2025061000002", "DD2025061000001"), orderNumbers(hall));
        TextView badge = home.findViewById(R.id.tvLabel);
        // The badge becomes visible only once its count has loaded, so the test waits for that
        // before reading the number.
        TestBackend.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("5", badge.getText().toString());

        // a customer's order arrives; pulling the list down shows it
        server.state().order(1008).state = State.HALL;
        ((SmartRefreshLayout) hallScreen.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // Setting order 1008 to HALL changes only the server; the list shows it after autoRefresh
        // starts a new load.
        waitFor(hall, "DD2025060800008", true);

        TestBackend.click(home, R.id.rlMessage);
        assertTrue(TestBackend.follow(home) instanceof MessageListActivity);
    }

    @Test
    public void acceptedOrderLeavesTheHallForTheOrdersInProgress() {
        // On a hall row tvButton2 accepts directly, with no confirmation pop, and the toast
        // follows at once.
        tap(row(hall, "DD2025061000001"), R.id.tvButton2);
        assertEquals("接单成功", TestBackend.toast());
        waitFor(hall, "DD2025061000001", false);
        assertEquals(State.PENDING, server.state().order(1001).state);

        // and from the order's detail
        tap(row(hall, "DD2025061000002"), R.id.llItem);
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(home);
        // Polling the button label confirms the detail has loaded a waiting order before its
        // accept button is pressed.
        TestBackend.idleUntil(() -> "立即接单".equals(TestBackend.text(detail, R.id.tvButton2)));
        ShadowToast.reset();
        OrderScreens.press(detail, R.id.tvButton2);
        assertEquals("接单成功", TestBackend.toast());
        // Accepting from the detail finishes that screen, and the hall behind it then drops the
        // row.
        assertTrue(detail.isFinishing());
        waitFor(hall, "DD2025061000002", false);

        Activity myOrders = OrderScreens.myOrders(home);
        RecyclerView ing = list(fragment((FragmentActivity) myOrders, IngOrderFragment.class));
        waitFor(ing, "DD2025061000001", true);
        waitFor(ing, "DD2025061000002", true);
        // Once accepted, the same row button in the in-progress list turns into the dispatch
        // action.
        assertEquals("立即配送", OrderScreens.text(row(ing, "DD2025061000001"), R.id.tvButton2));
    }

    @Test
    public void cancelSendsTheChosenReasonAndTheOrderLeavesTheHall() {
        tap(row(hall, "DD2025061000002"), R.id.tvButton1);
        // Cancelling opens a pop listing reasons in its own recycler view; rows() lays it out so
        // its first row can be read.
        RecyclerView reasons = pop().findViewById(R.id.recyclerView);
        View busy = OrderScreens.rows(reasons).get(0);
        assertEquals("商家忙碌暂时无法配送", OrderScreens.text(busy, R.id.tvContent));
        // A reason is chosen by clicking its row; pop() again returns the latest pop's content,
        // whose btnYes confirms.
        busy.performClick();
        tap(pop(), R.id.btnYes);
        assertEquals("订单已取消", TestBackend.toast());
        waitFor(hall, "DD2025061000002", false);
        assertEquals(State.CANCELLED, server.state().order(1002).state);
        // The server stores the text of the chosen reason, not its position in the list.
        assertEquals("商家忙碌暂时无法配送", server.state().order(1002).cancel_reason);
    }
}
