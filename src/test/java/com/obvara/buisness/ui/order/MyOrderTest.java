/*
 * Robolectric tests of the order screen, run against a fresh test backend. Each test logs in,
 * opens MyOrderActivity and reads the order numbers out of the RecyclerView of the in-progress or
 * completed fragment. Because loads are asynchronous, every assertion comes after a wait. Paging
 * is driven by calling autoLoadmore on the completed tab's SmartRefreshLayout, once with the
 * network up and once after a load that failed offline.
 */
package com.obvara.buisness.ui.order;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.orderNumbers;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.complete.CompleteOrderFragment;
import com.obvara.buisness.ui.order.ing.IngOrderFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    @Test
    public void showsTheOrdersInProgressAndTheCompletedOnesPageByPage() {
        TestBackend.fresh();
        MyOrderActivity myOrders = OrderScreens.myOrders(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        RecyclerView ing = list(fragment(myOrders, IngOrderFragment.class));
        // The wait only checks that the list is non-empty, so the assertion that follows still
        // checks the exact three numbers and their order.
        TestBackend.idleUntil(() -> !orderNumbers(ing).isEmpty());
        assertEquals(Arrays.asList("DD2025060900004", "DD2025060900005", "DD2025060900006"), orderNumbers(ing));

        TestBackend.click(myOrders, R.id.rlComplete);
        CompleteOrderFragment completed = fragment(myOrders, CompleteOrderFragment.class);
        RecyclerView done = list(completed);
        // The first completed page stops at ten rows, which is why the next page has to be asked
        // for explicitly below.
        TestBackend.idleUntil(() -> orderNumbers(done).size() == 10);
        assertEquals("DD2025060800007", orderNumbers(done).get(0));

        // pulling up at the end of the list loads the next page
        ((SmartRefreshLayout) completed.getView().findViewById(R.id.refreshLayout)).autoLoadmore();
        // Ten rows from the first page plus three from the second gives 13, so index 12 is the
        // last row of the second page.
        TestBackend.idleUntil(() -> orderNumbers(done).size() == 13);
        assertEquals("DD2025052900019", orderNumbers(done).get(12));
    }

    /** A page that fails to load for want of a network says so, and the next pull-up asks for it again. */
    @Test
    public void aPageThatFailedOfflineIsLoadedOnTheNextPullUp() {
        TestBackend.fresh();
        MyOrderActivity myOrders = OrderScreens.myOrders(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        TestBackend.click(myOrders, R.id.rlComplete);
        CompleteOrderFragment completed = fragment(myOrders, CompleteOrderFragment.class);
        RecyclerView done = list(completed);
        TestBackend.idleUntil(() -> orderNumbers(done).size() == 10);
        SmartRefreshLayout pull = completed.getView().findViewById(R.id.refreshLayout);

        // Clears earlier toasts so that toast() returns the one raised by this offline attempt
        // rather than an older one.
        ShadowToast.reset();
        // The load and the toast check both sit inside the offline block, because the failure
        // toast must be raised while the network is down.
        TestBackend.offline(() -> {
            pull.autoLoadmore();
            assertEquals("网络连接失败，请稍后再试", TestBackend.toast());
        });
        // Waits for the failed load to end so the next pull-up starts a new load instead of
        // landing on the failed one; the count of 10 shows nothing was appended.
        TestBackend.idleUntil(() -> !pull.isLoading());
        assertEquals(10, orderNumbers(done).size());
        // The retry must request the same second page again, giving the same 13 rows and the same
        // last row as the online path.
        pull.autoLoadmore();
        TestBackend.idleUntil(() -> !pull.isLoading());
        assertEquals(13, orderNumbers(done).size());
        assertEquals("DD2025052900019", orderNumbers(done).get(12));
    }
}
