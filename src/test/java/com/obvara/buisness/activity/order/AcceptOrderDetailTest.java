/*
 * Opens the accept-order detail screen directly with an order id extra. It checks that the screen
 * loads that order's number, customer, price and remark. It then checks that accepting raises a
 * toast, closes the screen and moves the server order to State.PENDING.
 */
package com.obvara.buisness.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.OrderScreens;

import backend.BackendServer;
import backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcceptOrderDetailTest {

    /** No screen of the app opens it; it is opened as the system would, with the extra it reads. */
    @Test
    public void acceptsTheOrderItShows() {
        BackendServer server = TestBackend.fresh();
        // The home screen this returns is unused; only the logged-in state matters here.
        TestBackend.login("13800000000", "abc123", R.id.tvShop);
        ShadowToast.reset();
        // The id goes in as the string 1001, while the server order it names is looked up by the
        // number 1001.
        AcceptOrderDetailActivity detail = TestBackend.open(AcceptOrderDetailActivity.class,
                new Intent().putExtra("orderId", "1001"));
        TestBackend.idleUntil(() -> TestBackend.text(detail, R.id.tvOrderNumber).length() > 0);
        assertEquals("DD2025061000001", TestBackend.text(detail, R.id.tvOrderNumber));
        assertEquals("陈女士", TestBackend.text(detail, R.id.tvName));
        assertEquals("￥37.1", OrderScreens.screenText(detail, R.id.tvPrice));
        assertEquals("请挑熟一点的", TestBackend.text(detail, R.id.tvMark));

        OrderScreens.press(detail, R.id.tvAcceptNow);
        assertEquals("接单成功", TestBackend.toast());
        assertTrue(detail.isFinishing());
        assertEquals(State.PENDING, server.state().order(1001).state);
    }
}
