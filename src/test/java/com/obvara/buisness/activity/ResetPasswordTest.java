/*
 * Runs password recovery from the forget screen, through the reset screen, and back to login for
 * account PHONE, whose password starts as abc123. One test resets it to new456 and shows that the
 * old password is refused on login while the new one reaches MainActivity. The other test hits
 * each refusal: an unregistered phone, a missing code, a wrong code, a too-short password and a
 * mismatched repeat. It then checks that the stored hash still matches abc123.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
public class ResetPasswordTest {

    /**
     * An account whose fresh password is abc123, as the hash check at the end of the refusal test
     * confirms.
     */
    private static final String PHONE = "13800000001";

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    private static String toastAfterClick(Activity activity, int id) {
        ShadowToast.reset();
        TestBackend.click(activity, id);
        return TestBackend.toast();
    }

    private Activity forgetScreen() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        TestBackend.click(login, R.id.tvForget);
        return TestBackend.follow(login);
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        Activity forget = forgetScreen();
        assertTrue(forget instanceof ForgetPasswordActivity);
        TestBackend.type(forget, R.id.etPhone, PHONE);
        TestBackend.click(forget, R.id.tvGetCode);
        // The code request is answered asynchronously, and without waiting lastCode could still be
        // null here.
        TestBackend.idleUntil(() -> server.lastCode(PHONE) != null);
        TestBackend.type(forget, R.id.etVCode, server.lastCode(PHONE));
        TestBackend.click(forget, R.id.tvRest);
        Activity reset = TestBackend.followWhenStarted(forget);
        assertTrue(reset instanceof RestPasswordActivity);
        TestBackend.type(reset, R.id.etPassword, "new456");
        TestBackend.type(reset, R.id.etPasswordAgain, "new456");
        assertEquals("重置成功", toastAfterClick(reset, R.id.tvChange));
        Activity login = TestBackend.followWhenStarted(reset);
        assertTrue(login instanceof LoginActivity);

        // Logs in on the 直供商 tab.
        TestBackend.click(login, R.id.tvWholesale);
        TestBackend.type(login, R.id.etAccount, PHONE);
        TestBackend.type(login, R.id.etPassword, "abc123");
        assertEquals("密码错误，请重新输入", toastAfterClick(login, R.id.btnLogin));
        assertNull(TestBackend.nextScreen(login));
        TestBackend.type(login, R.id.etPassword, "new456");
        TestBackend.click(login, R.id.btnLogin);
        assertTrue(TestBackend.followWhenStarted(login) instanceof MainActivity);
    }

    @Test
    public void theScreensAndTheServerRefuseWhatCannotReset() {
        Activity forget = forgetScreen();
        TestBackend.type(forget, R.id.etPhone, "13900000000");
        assertEquals("该手机号尚未注册", toastAfterClick(forget, R.id.tvGetCode));
        TestBackend.type(forget, R.id.etPhone, PHONE);
        assertEquals("请输入验证码", toastAfterClick(forget, R.id.tvRest));
        TestBackend.click(forget, R.id.tvGetCode);
        TestBackend.idleUntil(() -> server.lastCode(PHONE) != null);
        // Types a code sure to differ from the one sent, the same way as in the register test.
        TestBackend.type(forget, R.id.etVCode, server.lastCode(PHONE).equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误，请重新输入", toastAfterClick(forget, R.id.tvRest));
        assertNull(TestBackend.nextScreen(forget));

        TestBackend.type(forget, R.id.etVCode, server.lastCode(PHONE));
        TestBackend.click(forget, R.id.tvRest);
        Activity reset = TestBackend.followWhenStarted(forget);
        TestBackend.type(reset, R.id.etPassword, "new4");
        // "new4" has four characters, below the six the message asks for.
        assertEquals("请输入6-20位的数字、字母的密码", toastAfterClick(reset, R.id.tvChange));
        TestBackend.type(reset, R.id.etPassword, "new456");
        TestBackend.type(reset, R.id.etPasswordAgain, "new457");
        assertEquals("请输入两次相同的密码", toastAfterClick(reset, R.id.tvChange));
        // Neither refused step changed the stored password: its hash still equals the hash of
        // abc123.
        assertEquals(server.state().accountByPhone(PHONE).pwhash, backend.State.hash("abc123"));
    }
}
