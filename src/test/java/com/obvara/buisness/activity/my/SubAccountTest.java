/*
 * Covers sub-account management from the My tab: the list of sub-accounts, adding one through a
 * phone code and a repeated password, deleting one from its row, and the refusals for a registered
 * phone and bad passwords. The list activity is built from the home screen's intent, so the test
 * holds its controller and can pause and resume it to reload. After an account is added it logs
 * in, and the My tab answers its taps on user management and profile with toasts instead of
 * screens. The server's state and its last issued code are read to check each step.
 */
package com.obvara.buisness.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubAccountTest {

    /**
     * Backend from TestBackend.fresh(); lastCode gives the code sent to a phone, and its state
     * shows which accounts exist.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * 我的 → 用户管理 → 新增: code to the new phone, password twice; back on the list it shows; the
     * sub-account then logs in and MyFragment refuses it the main account's rows.
     */
    @Test
    public void addedSubAccountIsListedAndLogsInAsSubAccount() {
        Activity main = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        ActivityController<UserMangerActivity> list = openUserManger(main);
        TestBackend.idleUntil(() -> rows(list.get()).size() > 0);
        // The seed has one sub-account before any is added.
        assertEquals(List.of("13800000009"), rows(list.get()));

        TestBackend.click(list.get(), R.id.custom_title_right);
        Activity add = TestBackend.follow(list.get());
        TestBackend.type(add, R.id.et_phone, "13900000066");
        assertEquals("验证码已发送", toastAfterClick(add, R.id.tv_code));
        // The code is read from the server, which recorded the one it sent to this phone.
        TestBackend.type(add, R.id.et_code, server.lastCode("13900000066"));
        TestBackend.click(add, R.id.btn_next);
        Activity sure = TestBackend.followWhenStarted(add);
        TestBackend.type(sure, R.id.et_pass, "sub123");
        TestBackend.type(sure, R.id.et_passagain, "sub123");
        // Both password fields match and are 6 characters, so the add succeeds and the screen
        // closes.
        assertEquals("添加成功", toastAfterClick(sure, R.id.btn_sure));
        assertTrue(sure.isFinishing());

        // Pause and resume make the list reload; the new phone comes after the existing one.
        list.pause().resume();
        TestBackend.idleUntil(() -> rows(list.get()).size() == 2);
        assertEquals(List.of("13800000009", "13900000066"), rows(list.get()));

        // The main account logs out first, so the sub-account's login replaces the stored main
        // account.
        SetActivityTest.logOut(main);
        Activity home = TestBackend.login("13900000066", "sub123", R.id.tvShop);
        assertTrue(home instanceof MainActivity);
        waitForMyInfo(home);
        // Each row refused to a sub-account answers with a toast only.
        assertEquals("请使用主账户管理", toastAfterClick(home, R.id.rl_usermanger));
        assertEquals("子账户不能认证", toastAfterClick(home, R.id.rl_myziliao));
        // Neither tap started a screen.
        assertNull(TestBackend.nextScreen(home));
    }

    /** Swiping a row open and tapping 删除 removes the sub-account; the list reloads without it. */
    @Test
    public void deletedSubAccountLeavesTheList() {
        ActivityController<UserMangerActivity> list = openUserManger(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        TestBackend.idleUntil(() -> rows(list.get()).size() > 0);
        RecyclerView rv = list.get().findViewById(R.id.manger_recyclerView);
        // performClick reaches the delete view's listener directly, without a swipe gesture to
        // reveal it.
        assertEquals("删除成功", toastAfterClick(rv.getChildAt(0).findViewById(R.id.tv_delete)));
        // The list reloads empty while the screen stays open.
        TestBackend.idleUntil(() -> rows(list.get()).isEmpty() && !list.get().isFinishing());
        // The deleted sub-account is gone from the server.
        assertNull(server.state().accountByPhone("13800000009"));
    }

    /** The sub-account's code goes only to an unregistered phone; the password must be typed twice alike. */
    @Test
    public void addRefusesRegisteredPhoneAndMismatchedPasswords() {
        ActivityController<UserMangerActivity> list = openUserManger(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        TestBackend.click(list.get(), R.id.custom_title_right);
        Activity add = TestBackend.follow(list.get());
        TestBackend.type(add, R.id.et_phone, "13800000001");
        // A phone that is already an account is refused with 该手机号已注册.
        assertEquals("该手机号已注册", toastAfterClick(add, R.id.tv_code));

        TestBackend.type(add, R.id.et_phone, "13900000066");
        toastAfterClick(add, R.id.tv_code);
        TestBackend.type(add, R.id.et_code, server.lastCode("13900000066"));
        TestBackend.click(add, R.id.btn_next);
        Activity sure = TestBackend.followWhenStarted(add);
        TestBackend.type(sure, R.id.et_pass, "sub123");
        TestBackend.type(sure, R.id.et_passagain, "sub124");
        // Passwords that differ are refused.
        assertEquals("请输入两次相同的密码", toastAfterClick(sure, R.id.btn_sure));
        TestBackend.type(sure, R.id.et_passagain, "sub123");
        // Now the fields differ and the first one has only 3 characters. The length message is the
        // one shown, so the length check wins over the mismatch.
        TestBackend.type(sure, R.id.et_pass, "sub");
        assertEquals("请输入6-20位的数字、字母的密码", toastAfterClick(sure, R.id.btn_sure));
        assertFalse(sure.isFinishing());
        // None of the refused attempts created the account.
        assertNull(server.state().accountByPhone("13900000066"));
    }

    /**
     * Waits for the My info, taps user management, checks the intent's target, and builds
     * UserMangerActivity from that intent with setup(). It then idles so the list's first load can
     * answer.
     */
    private static ActivityController<UserMangerActivity> openUserManger(Activity home) {
        waitForMyInfo(home);
        TestBackend.click(home, R.id.rl_usermanger);
        Intent next = TestBackend.nextScreen(home);
        assertEquals(UserMangerActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<UserMangerActivity> list = Robolectric.buildActivity(UserMangerActivity.class, next).setup();
        TestBackend.idle();
        return list;
    }

    /**
     * Non-empty shop_state text marks that the My tab's info request has answered.
     */
    static void waitForMyInfo(Activity home) {
        TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.shop_state)).getText().length() > 0);
    }

    /** The phones the list shows, after a layout pass. */
    private static List<String> rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.manger_recyclerView);
        // An exact 1080x1920 layout makes the RecyclerView create views for its rows, which is
        // enough for the two rows these tests reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            phones.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_tv_accout)).getText().toString());
        }
        return phones;
    }

    private static String toastAfterClick(Activity activity, int id) {
        return toastAfterClick(activity.findViewById(id));
    }

    /**
     * Idles after the click so that a reply from the server can raise its toast before it is read;
     * the reset keeps an older toast from being returned.
     */
    private static String toastAfterClick(View view) {
        ShadowToast.reset();
        view.performClick();
        TestBackend.idle();
        return TestBackend.toast();
    }
}
