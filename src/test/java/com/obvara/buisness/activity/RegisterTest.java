/*
 * Exercises registration, which is reached from the login screen's tvRegister. The successful path
 * requests a code, reads it from the server, types matching passwords and invite code 8888, gets
 * the success toast and returns to login. It then logs in with the new password. The refusal path
 * walks each check in order, then switches to the wholesaler type, which hides the invite code
 * row, and types a code that differs from the one sent. It checks that no screen started and that
 * no account exists for the phone.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * follow returns the screen that the login screen started from the register click.
     */
    private static Activity registerScreen() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        TestBackend.click(login, R.id.tvRegister);
        return TestBackend.follow(login);
    }

    /** The toast the screen shows after this click (a check of its own or the server's answer). */
    private static String toastAfterClick(Activity activity, int id) {
        ShadowToast.reset();
        TestBackend.click(activity, id);
        return TestBackend.toast();
    }

    @Test
    public void aNewShopRegistersWithTheSmsCodeAndLogsIn() {
        Activity register = registerScreen();
        assertTrue(register instanceof RegisteredActivity);
        TestBackend.type(register, R.id.etPhone, "13900000000");
        assertEquals("验证码已发送", toastAfterClick(register, R.id.tvGetCode));
        TestBackend.type(register, R.id.etVCode, server.lastCode("13900000000"));
        TestBackend.type(register, R.id.etPassword, "abc123");
        TestBackend.type(register, R.id.etPasswordAgain, "abc123");
        TestBackend.type(register, R.id.etInvitationCode, "8888");
        // Registering does not log in; it returns to login, so the login step below proves the
        // account works.
        assertEquals("注册成功，请登录", toastAfterClick(register, R.id.tvLogin));
        assertTrue(TestBackend.followWhenStarted(register) instanceof LoginActivity);

        assertTrue(TestBackend.login("13900000000", "abc123", R.id.tvShop) instanceof MainActivity);
    }

    @Test
    public void theScreenAndTheServerRefuseIncompleteRegistrations() {
        Activity register = registerScreen();
        assertEquals("请输入手机号码", toastAfterClick(register, R.id.tvGetCode));
        TestBackend.type(register, R.id.etPhone, "1390000");
        assertEquals("请输入正确的手机号码", toastAfterClick(register, R.id.tvGetCode));
        TestBackend.type(register, R.id.etPhone, "13800000000");
        // The server refuses a code for 13800000000 because that phone already has an account,
        // which other tests log in with.
        assertEquals("该手机号已注册", toastAfterClick(register, R.id.tvGetCode));

        TestBackend.type(register, R.id.etPhone, "13900000000");
        assertEquals("请输入验证码", toastAfterClick(register, R.id.tvLogin));
        // Typed before any code is requested for this phone, so the later 请先获取验证码 answer comes
        // from there being no request yet.
        TestBackend.type(register, R.id.etVCode, "000000");
        TestBackend.type(register, R.id.etPassword, "abc123");
        TestBackend.type(register, R.id.etPasswordAgain, "abc124");
        assertEquals("请输入两次相同的密码", toastAfterClick(register, R.id.tvLogin));
        TestBackend.type(register, R.id.etPasswordAgain, "abc123");
        assertEquals("请输入邀请码", toastAfterClick(register, R.id.tvLogin));
        TestBackend.type(register, R.id.etInvitationCode, "1234");
        assertEquals("邀请码无效，请核对后重新输入", toastAfterClick(register, R.id.tvLogin));
        TestBackend.type(register, R.id.etInvitationCode, "8888");
        assertEquals("请先获取验证码", toastAfterClick(register, R.id.tvLogin));

        // A wholesaler registers without an invite code; the code sent still has to match.
        TestBackend.click(register, R.id.tvWholesaler);
        assertEquals(View.GONE, register.findViewById(R.id.rlInvitationCode).getVisibility());
        // The hidden row keeps its text, so the field is cleared to show the wholesaler passes
        // with no invite code.
        TestBackend.type(register, R.id.etInvitationCode, "");
        assertEquals("验证码已发送", toastAfterClick(register, R.id.tvGetCode));
        String code = server.lastCode("13900000000");
        // Picks a code sure to differ from the one sent: if 000000 was sent it types 111111,
        // otherwise 000000.
        TestBackend.type(register, R.id.etVCode, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误，请重新输入", toastAfterClick(register, R.id.tvLogin));
        assertNull(TestBackend.nextScreen(register));
        // The refused registration created no account.
        assertNull(server.state().accountByPhone("13900000000"));
    }
}
