/*
 * Tests the settle-in deposit. plans calls the tab's buyCouponCooperation by reflection and waits
 * for the plan popup. The tests then pick a plan, check the price on the button and follow it to
 * PayActivity. The first test tries WeChat and then Alipay, and checks that a cancelled payment
 * leaves the shop's cooperation off and its share-coupon time unset on the server. The second test
 * shows that the preselected plan is charged when none is tapped.
 */
package com.obvara.buisness.ui.wholesale.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.PayActivity;
import com.obvara.buisness.ui.Screens;

import backend.BackendServer;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settle-in deposit. CouponFragment.buyCouponCooperation has no caller in the app
 * (no view of the tab leads to it), so it is called as the tab would.
 */
@RunWith(RobolectricTestRunner.class)
public class SettleInTest {

    /**
     * Read after the payment is abandoned, to show that the shop's stored cooperation state did
     * not change.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the settle-in plans from the 共享 tab as buyCouponCooperation does; returns the pop's view. */
    private static View plans(Activity home) throws Exception {
        CouponFragment tab = Screens.fragment(home, CouponFragment.class);
        Method buy = CouponFragment.class.getDeclaredMethod("buyCouponCooperation");
        // setAccessible lets reflection call the method even though it is not public; invoke runs
        // it on the tab already attached to home.
        buy.setAccessible(true);
        buy.invoke(tab);
        // The popup is shown only after a request returns, so any popup is not enough: the wait
        // checks for tvMonth6, which marks the plan popup.
        TestBackend.idleUntil(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.getContentView().findViewById(R.id.tvMonth6) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void chosenPlanGoesToPaymentWhichStaysUnpaid() throws Exception {
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        View pop = plans(home);
        assertEquals("1个月", text(pop, R.id.tvMonth1));
        assertEquals("12个月", text(pop, R.id.tvMonth12));
        // 30.0 is the price of the preselected one-month plan; tapping six months gives 150.0,
        // which is 6 × 30.
        assertEquals("确认支付￥30.0元", text(pop, R.id.btnCommit));
        pop.findViewById(R.id.tvMonth6).performClick();
        assertEquals("确认支付￥150.0元", text(pop, R.id.btnCommit));
        pop.findViewById(R.id.btnCommit).performClick();
        TestBackend.idle();

        Activity pay = TestBackend.follow(home);
        assertTrue(pay instanceof PayActivity);
        assertEquals("立即支付 ￥150.0", TestBackend.text(pay, R.id.tv_commit));
        // Cleared so the wait below can tell that pressing pay set up the WeChat API; the screen
        // must still be open afterwards with no payment result.
        FruitShopApplication.iwxapi = null;
        TestBackend.click(pay, R.id.tv_commit);
        TestBackend.idleUntil(() -> FruitShopApplication.iwxapi != null);
        assertFalse(pay.isFinishing());

        // Switching to Alipay; here the payment returns cancelled (用户中途取消), shown as a toast, and
        // the pay screen closes.
        TestBackend.click(pay, R.id.ll_ali);
        assertEquals("用户中途取消", Screens.toastOf(() -> TestBackend.click(pay, R.id.tv_commit)));
        assertTrue(pay.isFinishing());
        // Shop 105 belongs to the logged-in other-industry account. An unpaid deposit must not
        // turn cooperation on or set shareCoupomTime.
        assertFalse(server.state().shop(105).cooperationOn);
        assertNull(server.state().shop(105).shareCoupomTime);
    }

    @Test
    public void withoutChoosingThePlanOnTheButtonIsPaid() throws Exception {
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        View pop = plans(home);
        // With no plan tapped, the one-month price on the button is carried unchanged to the pay
        // screen.
        assertEquals("确认支付￥30.0元", text(pop, R.id.btnCommit));
        pop.findViewById(R.id.btnCommit).performClick();
        TestBackend.idle();
        Activity pay = TestBackend.follow(home);
        assertEquals("立即支付 ￥30.0", TestBackend.text(pay, R.id.tv_commit));
    }
}
