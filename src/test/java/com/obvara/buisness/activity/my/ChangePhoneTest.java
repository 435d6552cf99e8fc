/*
 * Tests changing the shop's phone number from the personal data screen. Step one verifies a code
 * sent to the current number, and step two sends and verifies a code for the new number. The
 * server returned by setUp is kept so that each test can read back the codes it issued and check
 * the stored accounts afterwards. Small helpers capture the toast a click raises, derive a code
 * that cannot match, and open the personal data screen once the home screen has shown the shop
 * state.
 */
package com.obvara.buisness.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    /**
     * Kept from fresh() so the tests can read issued codes with lastCode and look up accounts
     * through state().
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /** Home → 我的 → 我的资料 → 更换手机: old number's code, then the new number's code; the new number logs in. */
    @Test
    public void changedPhoneLogsIn() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        Activity personal = openPersonalData(home);
        // The number is shown masked, with its middle four digits starred.
        assertEquals("138****0000", TestBackend.text(personal, R.id.shop_phone));
        TestBackend.click(personal, R.id.rl_changephone);
        Activity step1 = TestBackend.follow(personal);
        assertEquals("138****0000", TestBackend.text(step1, R.id.shop_phone));

        assertEquals("验证码已发送", toastAfterClick(step1, R.id.tv_code));
        // The code is taken from the server rather than fixed, so the test works with whatever
        // code was generated.
        TestBackend.type(step1, R.id.et_code, server.lastCode("13800000000"));
        TestBackend.click(step1, R.id.btn_next);
        Activity step2 = TestBackend.followWhenStarted(step1);
        // Step one closes itself when it starts step two.
        assertTrue(step1.isFinishing());

        TestBackend.type(step2, R.id.et_phone, "13900000077");
        assertEquals("发送成功", toastAfterClick(step2, R.id.tv_code));
        TestBackend.type(step2, R.id.et_code, server.lastCode("13900000077"));
        assertEquals("手机号修改成功", toastAfterClick(step2, R.id.btn_sure));
        // Advances the main looper's clock by two seconds so that work the screen posted with a
        // delay runs before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(step2.isFinishing());

        SetActivityTest.logOut(home);
        // Logging in with the new number and the unchanged password must reach MainActivity.
        assertTrue(TestBackend.login("13900000077", "abc123", R.id.tvShop) instanceof MainActivity);
        // The old number no longer finds an account, so the change moved the account rather than
        // adding a second one.
        assertNull(server.state().accountByPhone("13800000000"));
    }

    /**
     * The stand-in refuses a wrong code at either step and a new number that is already registered;
     * the screens stay where they are and the phone is unchanged.
     */
    @Test
    public void wrongCodesAndTakenNumbersAreRefused() {
        Activity personal = openPersonalData(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        TestBackend.click(personal, R.id.rl_changephone);
        Activity step1 = TestBackend.follow(personal);
        assertEquals("验证码已发送", toastAfterClick(step1, R.id.tv_code));
        TestBackend.type(step1, R.id.et_code, wrong(server.lastCode("13800000000")));
        assertEquals("验证码错误，请重新输入", toastAfterClick(step1, R.id.btn_next));
        // A refused code starts no next screen.
        assertNull(TestBackend.nextScreen(step1));

        TestBackend.type(step1, R.id.et_code, server.lastCode("13800000000"));
        TestBackend.click(step1, R.id.btn_next);
        Activity step2 = TestBackend.followWhenStarted(step1);
        TestBackend.type(step2, R.id.et_phone, "13800000001");
        assertEquals("该手机号已注册", toastAfterClick(step2, R.id.tv_code));
        TestBackend.type(step2, R.id.et_phone, "13900000077");
        // The toast is ignored; the click is needed only so a code is issued for the new number.
        toastAfterClick(step2, R.id.tv_code);
        TestBackend.type(step2, R.id.et_code, wrong(server.lastCode("13900000077")));
        assertEquals("验证码错误，请重新输入", toastAfterClick(step2, R.id.btn_sure));
        // After the wrong code, no account holds the new number and step two stays open.
        assertNull(server.state().accountByPhone("13900000077"));
        assertFalse(step2.isFinishing());
    }

    /**
     * Resets ShadowToast first so the returned text belongs to this click and not an earlier
     * toast; it is not private, so other tests in the package can call it.
     */
    static String toastAfterClick(Activity activity, int id) {
        ShadowToast.reset();
        TestBackend.click(activity, id);
        return TestBackend.toast();
    }

    private static String wrong(String code) {
        // Returns a six-digit code that always differs from the real one. For example, 482913
        // gives 000000, and 000000 gives 111111.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static Activity openPersonalData(Activity home) {
        // Waits until shop_state has text before tapping the my-data row.
        TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.shop_state)).getText().length() > 0);
        home.findViewById(R.id.rl_myziliao).performClick();
        TestBackend.idle();
        return TestBackend.follow(home);
    }
}
