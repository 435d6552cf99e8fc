/*
 * Drives the WeChat phone-binding screen against a test backend that each test rebuilds with
 * TestBackend.fresh(). Each test opens the screen with a union id and a type extra, types into its
 * fields, and reads back the toast each click produces. One test binds the phone 13800000001 and
 * follows the screen to MainActivity, then checks the server account, the user type and the stored
 * phone. The other test walks the screen's own input checks in order, then hits the server's
 * refusal for a phone already bound elsewhere.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.base.UserInfo;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen a WeChat login opens when the WeChat account has no phone yet: LoginActivity starts
 * it with the WeChat union id and the chosen shop type (WeChat itself is absent here).
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // Kept so the tests can read the SMS code the server sent and inspect its account records.
        server = TestBackend.fresh();
    }

    private static Activity bindScreen(String wxuninid, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra("wxuninid", wxuninid);
        intent.putExtra("type", type);
        return TestBackend.open(BindPhoneActivity.class, intent);
    }

    /**
     * Clears earlier toasts first, so the toast read back belongs to this click alone.
     */
    private static String toastAfterClick(Activity activity, int id) {
        ShadowToast.reset();
        TestBackend.click(activity, id);
        return TestBackend.toast();
    }

    @Test
    public void bindingAPhoneToTheWeChatAccountGoesHome() {
        Activity bind = bindScreen("wx-union-0002", "1");
        TestBackend.type(bind, R.id.etPhone, "13800000001");
        assertEquals("验证码已发送", toastAfterClick(bind, R.id.tvGetCode));
        // The server's record of the code it sent to this phone, which exists only after the
        // 验证码已发送 step above.
        TestBackend.type(bind, R.id.etVCode, server.lastCode("13800000001"));
        TestBackend.click(bind, R.id.tvLogin);
        assertTrue(TestBackend.followWhenStarted(bind) instanceof MainActivity);
        assertEquals("wx-union-0002", server.state().accountByPhone("13800000001").wxuninid);
        // The "1" passed as the type extra ends up as user type 1.
        assertEquals(1, UserInfo.getUserType());
        assertEquals("13800000001", FruitShopApplication.getUserInfo().getPhone());
    }

    @Test
    public void theScreenAndTheServerRefuseWhatCannotBind() {
        Activity bind = bindScreen("wx-union-0002", "0");
        // Checks run in this order: an empty phone on login, a ten-digit phone on get-code, then a
        // missing code on login.
        assertEquals("请输入手机号码", toastAfterClick(bind, R.id.tvLogin));
        TestBackend.type(bind, R.id.etPhone, "1380000000");
        assertEquals("请输入正确的手机号码", toastAfterClick(bind, R.id.tvGetCode));
        TestBackend.type(bind, R.id.etPhone, "13800000000");
        assertEquals("请输入验证码", toastAfterClick(bind, R.id.tvLogin));
        assertEquals("验证码已发送", toastAfterClick(bind, R.id.tvGetCode));
        TestBackend.type(bind, R.id.etVCode, server.lastCode("13800000000"));
        // That phone's account is bound to another WeChat already.
        assertEquals("该手机号已绑定其他微信", toastAfterClick(bind, R.id.tvLogin));
        // After the refusal, no screen has been started.
        assertNull(TestBackend.nextScreen(bind));
        // The account keeps the union id it already had.
        assertEquals("wx-union-0001", server.state().accountByPhone("13800000000").wxuninid);
    }
}
