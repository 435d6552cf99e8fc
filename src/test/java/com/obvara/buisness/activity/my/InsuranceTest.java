package com.obvara.buisness.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.PayActivity;
import com.obvara.buisness.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.BackendServer;
import backend.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // A fresh backend, so the seeded insurance end date holds at the start of each test.
        server = TestBackend.fresh();
    }

    /**
     * 我的资料 → 商家保险: the plans pop up; the chosen one is paid with Alipay, whose stand-in answers
     * unpaid: the screen says so and closes, and the shop's insurance is not extended.
     */
    @Test
    public void insurancePaidWithAlipayEndsUnpaid() {
        Activity pay = openPayForSecondPlan();
        // 199.0 is the price of the second plan chosen in openPayForSecondPlan.
        assertEquals("立即支付 ￥199.0", TestBackend.text(pay, R.id.tv_commit));
        TestBackend.click(pay, R.id.ll_ali);
        ShadowToast.reset();
        TestBackend.click(pay, R.id.tv_commit);
        // The Alipay call answers cancelled; the screen shows that and closes.
        assertEquals("用户中途取消", TestBackend.toast());
        assertTrue(pay.isFinishing());
        State.Shop shop = server.state().shop(101L);
        // Same end date as the seed (" 2026-12-31到期" on the profile): nothing was extended.
        assertEquals("2026-12-31 23:59:59", shop.insuranceTime);
    }

    /**
     * WeChat Pay (the default) goes to the WeChat SDK, which finds no WeChat here: nothing happens and
     * the screen stays. WeChat's answer, cancelled, comes through WXPayEntryActivity and is shown.
     */
    @Test
    public void weChatPayWithoutWeChatAndItsCancelAnswer() {
        Activity pay = openPayForSecondPlan();
        // no WeChat on this device: nothing answers an intent for its screens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Cleared so the wait below sees the app create the WeChat API object on this tap.
        FruitShopApplication.iwxapi = null;
        TestBackend.click(pay, R.id.tv_commit);
        // the order's answer is handed to the WeChat SDK, which finds no WeChat to send it to
        TestBackend.idleUntil(() -> FruitShopApplication.iwxapi != null);
        TestBackend.idle();
        // No screen was started and the pay screen stays open.
        assertNull(TestBackend.nextScreen(pay));
        assertFalse(pay.isFinishing());

        PayResp cancelled = new PayResp();
        // -2 is WeChat's user-cancelled code.
        cancelled.errCode = -2;
        ShadowToast.reset();
        Activity entry = weChatAnswers(cancelled, WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals("已取消支付", TestBackend.toast());
        assertFalse(pay.isFinishing());
        // A cancelled payment leaves the end date unchanged.
        assertEquals("2026-12-31 23:59:59", server.state().shop(101L).insuranceTime);
    }

    /** WeChat hands its answer to the app's entry screen through the SDK's channel. */
    static Activity weChatAnswers(com.tencent.mm.opensdk.modelbase.BaseResp resp, Class<?> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        // send() returns true once it has started the intent, which is then read back and opened
        // as the entry screen.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return TestBackend.open(entry.asSubclass(Activity.class), answer);
    }

    private static Activity openPayForSecondPlan() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        // Any state text means the my tab's data has loaded.
        TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.shop_state)).getText().length() > 0);
        TestBackend.click(home, R.id.rl_myziliao);
        Activity personal = TestBackend.follow(home);
        assertEquals(" 2026-12-31到期", TestBackend.text(personal, R.id.shop_safe));
        TestBackend.click(personal, R.id.shop_safe);
        // The plans pop-up comes after a request; waiting for btnCommit tells it from the loading
        // pop.
        TestBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnCommit) != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LinearLayout plans = pop.findViewById(R.id.llContent);
        // Two plans; index 1 is the second, the one priced 199.0.
        assertEquals(2, plans.getChildCount());
        assertEquals("全面保障（一年）  ￥199.0", ((TextView) plans.getChildAt(1)).getText().toString());
        plans.getChildAt(1).performClick();
        assertEquals("确认支付￥199.0元", ((Button) pop.findViewById(R.id.btnCommit)).getText().toString());
        pop.findViewById(R.id.btnCommit).performClick();
        // Confirming opens the pay screen from the profile screen.
        return TestBackend.follow(personal);
    }
}
