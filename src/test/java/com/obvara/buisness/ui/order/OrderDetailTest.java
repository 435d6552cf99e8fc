/*
 * Opens an order's detail screen from three order lists (the hall, and the in-progress and
 * completed tabs of 我的订单) and checks the fields and action buttons each detail shows for that
 * order's state. The open helper waits for the row, taps its llItem, follows the started
 * OrderDetailActivity and polls until the detail's tvOrderNumber equals the tapped number, so
 * every assertion reads a detail that has loaded that order. The second test first accepts an
 * order from the hall so it reaches the in-progress list, then checks the promotion block of its
 * detail.
 */
package com.obvara.buisness.ui.order;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.row;
import static com.obvara.buisness.ui.order.OrderScreens.tap;
import static com.obvara.buisness.ui.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.complete.CompleteOrderFragment;
import com.obvara.buisness.ui.order.hall.OrderHallFragment;
import com.obvara.buisness.ui.order.ing.IngOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /** The detail of the order a row shows, opened from that row. */
    private static OrderDetailActivity open(Activity screen, RecyclerView list, String orderNumber) {
        // Waiting first keeps row() from failing while the list's first load is still running,
        // because row throws an AssertionError when no laid-out row shows the number.
        waitFor(list, orderNumber, true);
        tap(row(list, orderNumber), R.id.llItem);
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(screen);
        // The detail is started before its data arrives, so reading fields right after follow
        // could see empty text; polling on the order number ties the wait to this order's data.
        TestBackend.idleUntil(() -> orderNumber.equals(TestBackend.text(detail, R.id.tvOrderNumber)));
        return detail;
    }

    @Test
    public void eachListOpensTheOrdersDetailWithTheActionsOfItsState() {
        TestBackend.fresh();
        FragmentActivity home = (FragmentActivity) TestBackend.login("13800000000", "abc123", R.id.tvShop);

        OrderDetailActivity waiting = open(home, list(fragment(home, OrderHallFragment.class)), "DD2025061000001");
        assertEquals("陈女士", TestBackend.text(waiting, R.id.tvName));
        assertEquals("杭州市西湖区文一路88号3幢201", TestBackend.text(waiting, R.id.tvAddress));
        assertEquals("￥32.1", TestBackend.text(waiting, R.id.tvTotalPrice));
        // Read with screenText rather than a plain id lookup because the goods rows inside the
        // detail also carry a tvPrice; screenText walks only the screen's own views and skips list
        // contents.
        assertEquals("￥37.1", OrderScreens.screenText(waiting, R.id.tvPrice));
        assertEquals("取消订单", TestBackend.text(waiting, R.id.tvButton1));
        assertEquals("立即接单", TestBackend.text(waiting, R.id.tvButton2));

        MyOrderActivity myOrders = OrderScreens.myOrders(home);
        OrderDetailActivity pending = open(myOrders, list(fragment(myOrders, IngOrderFragment.class)), "DD2025060900004");
        assertEquals("商家配送", TestBackend.text(pending, R.id.tvSendType));
        assertEquals("订单退款", TestBackend.text(pending, R.id.tvButton1));
        assertEquals("立即配送", TestBackend.text(pending, R.id.tvButton2));

        // The completed list is reached by tapping rlComplete on the same 我的订单 screen before its
        // fragment is looked up.
        TestBackend.click(myOrders, R.id.rlComplete);
        OrderDetailActivity done = open(myOrders, list(fragment(myOrders, CompleteOrderFragment.class)), "DD2025060800007");
        assertEquals("-￥3.0", TestBackend.text(done, R.id.tvDiscountedPrice));
        // A completed order offers no actions: the whole llButtons bar is gone rather than its
        // buttons relabelled.
        assertEquals(View.GONE, done.findViewById(R.id.llButtons).getVisibility());
    }

    @Test
    public void theDetailShowsTheOrdersPromotionAmounts() {
        TestBackend.fresh();
        FragmentActivity home = (FragmentActivity) TestBackend.login("13800000000", "abc123", R.id.tvShop);
        RecyclerView hall = list(fragment(home, OrderHallFragment.class));
        waitFor(hall, "DD2025061000003", true);
        // tvButton2 on a hall row accepts the order; waiting until the row leaves the hall ensures
        // the server has moved it before 我的订单 loads its in-progress list.
        tap(row(hall, "DD2025061000003"), R.id.tvButton2);
        waitFor(hall, "DD2025061000003", false);

        MyOrderActivity myOrders = OrderScreens.myOrders(home);
        OrderDetailActivity detail = open(myOrders, list(fragment(myOrders, IngOrderFragment.class)), "DD2025061000003");
        // The llExtension block is shown for this order, and its two fields print the amounts with
        // one decimal.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llExtension).getVisibility());
        assertEquals("2.5", TestBackend.text(detail, R.id.tvSelfBuy));
        assertEquals("1.0", TestBackend.text(detail, R.id.tvShareBuy));
    }
}
