/*
 * Checks the settlement account screen reached from the personal data screen. The profile shows
 * the stored account masked. A new account is saved to the server and shown masked after the
 * profile resumes. An empty or malformed entry is refused with a toast, while the screen stays
 * open and the server keeps the old value. The profile is built by hand from the intent the home
 * screen sends, so its controller can drive pause and resume.
 */
package com.obvara.buisness.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class SettleAccountsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /** 我的资料 → 结算账户: the saved account is stored and shown masked when the profile comes back. */
    @Test
    public void newSettlementAccountIsSavedAndShown() {
        ActivityController<PersonalDataActivity> personal = openPersonalData();
        // The mask keeps the first three and last four digits: 6222020000000000001 shows as
        // 622****0001.
        assertEquals("622****0001", TestBackend.text(personal.get(), R.id.shop_zhanghu));
        TestBackend.click(personal.get(), R.id.ll_changesettle);
        Activity settle = TestBackend.follow(personal.get());
        // The settlement screen opens filled with the current account.
        assertEquals("6222020000000000001", TestBackend.text(settle, R.id.et_account));

        TestBackend.type(settle, R.id.et_account, "6217000011112222333");
        assertEquals("结算账户设置成功", toastAfterClick(settle, R.id.btn_sure));
        assertTrue(settle.isFinishing());
        // Pausing and resuming the profile is what brings in the new account; the assertion after
        // it depends on that reload.
        personal.pause().resume();
        assertEquals("621****2333", TestBackend.text(personal.get(), R.id.shop_zhanghu));
        assertEquals("6217000011112222333", server.state().accountByPhone("13800000000").settlement_account);
    }

    /** An empty account is stopped on the screen; one the server finds malformed is refused with its message. */
    @Test
    public void emptyOrMalformedAccountIsRefused() {
        ActivityController<PersonalDataActivity> personal = openPersonalData();
        TestBackend.click(personal.get(), R.id.ll_changesettle);
        Activity settle = TestBackend.follow(personal.get());
        // Whitespace alone counts as empty and is stopped with 请输入结算账户.
        TestBackend.type(settle, R.id.et_account, "  ");
        assertEquals("请输入结算账户", toastAfterClick(settle, R.id.btn_sure));
        // Thirteen repeats give 52 digits, which pass the screen's own check but are refused by
        // the server with its message.
        TestBackend.type(settle, R.id.et_account, "6217".repeat(13));
        assertEquals("结算账户格式不正确", toastAfterClick(settle, R.id.btn_sure));
        assertFalse(settle.isFinishing());
        assertEquals("6222020000000000001", server.state().accountByPhone("13800000000").settlement_account);
    }

    /**
     * Builds PersonalDataActivity from the home screen's outgoing intent after checking its
     * target. setup() runs it to resumed, and idling lets its load finish before the masked
     * account is read.
     */
    private static ActivityController<PersonalDataActivity> openPersonalData() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.shop_state)).getText().length() > 0);
        TestBackend.click(home, R.id.rl_myziliao);
        Intent next = TestBackend.nextScreen(home);
        assertEquals(PersonalDataActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PersonalDataActivity> personal = Robolectric.buildActivity(PersonalDataActivity.class, next).setup();
        TestBackend.idle();
        return personal;
    }

    /**
     * Resets toasts first, so the returned text is the one this click raised.
     */
    private static String toastAfterClick(Activity activity, int id) {
        ShadowToast.reset();
        TestBackend.click(activity, id);
        return TestBackend.toast();
    }
}
