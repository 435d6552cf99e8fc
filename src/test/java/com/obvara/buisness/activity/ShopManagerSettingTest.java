/*
 * Covers the one editor screen, ShopManagerSettingActivity, which is started for a result from
 * shop management for hours, and from the profile screen for hours, contact name and contact
 * phone. edit drains earlier started intents, taps a row, checks that the editor was started and
 * records that start. save taps 完成 and, only when the editor finishes, hands its result back
 * through receiveResult so the opening screen updates. pickTime sets and confirms the time picker
 * found in the content frame by its tag. The tests check the stored open and close times of shop
 * 101 and the phone of shop 105, and that refused saves leave shop 105's fields null.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.view.TimePickerView;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.my.PersonalDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ShopManagerSettingTest {

    private backend.BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * Linear search by id; a missing shop fails the test with AssertionError.
     */
    private State.Shop shop(long id) {
        for (State.Shop s : server.state().shops) {
            if (s.shopid == id) {
                return s;
            }
        }
        throw new AssertionError();
    }

    /** Turns the wheels of the time picker the screen shows to hour:minute and confirms. */
    private static void pickTime(Activity screen, int hour, int minute) {
        // The picker view is added to the content frame, and the child whose tag is a
        // TimePickerView is the one shown.
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.getTag() instanceof TimePickerView) {
                // Only hour and minute are set; the rest of the Calendar keeps the current date
                // and time.
                Calendar time = Calendar.getInstance();
                time.set(Calendar.HOUR_OF_DAY, hour);
                time.set(Calendar.MINUTE, minute);
                ((TimePickerView) child.getTag()).setDate(time);
                // Clicking the view tagged "submit" confirms the picked time into the editor, as a
                // user tap would.
                child.findViewWithTag("submit").performClick();
                return;
            }
        }
        throw new AssertionError("no time picker shown");
    }

    /** The editor's start, to hand its result back with. */
    private ShadowActivity.IntentForResult editing;

    /** Opens the editor the screen starts for a result. */
    private ShopManagerSettingActivity edit(Activity from, int row) {
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            // Passes over what was started before (the system's permission screens).
        }
        TestBackend.click(from, row);
        editing = shadowOf(from).getNextStartedActivityForResult();
        // The started intent must name the editor's class; otherwise the row opened something
        // else.
        assertEquals(ShopManagerSettingActivity.class.getName(), editing.intent.getComponent().getClassName());
        return (ShopManagerSettingActivity) TestBackend.follow(from);
    }

    /** Taps 完成; when the editor closes, its result goes back to the screen that opened it. */
    private String save(Activity from, ShopManagerSettingActivity setting) {
        ShadowToast.reset();
        TestBackend.click(setting, R.id.tv_common_title_right);
        String toast = TestBackend.toast();
        // A refused save leaves the editor open, and then no result is handed back.
        if (setting.isFinishing()) {
            // Robolectric does not route the result back on its own, so the editor's result code
            // and intent are delivered here by hand.
            shadowOf(from).receiveResult(editing.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        }
        return toast;
    }

    @Test
    public void openingHoursPickedFromShopManage() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.click(home, R.id.rl_shop_manage);
        ShopManageActivity manage = (ShopManageActivity) TestBackend.follow(home);
        TestBackend.idleUntil(() -> "08:00-22:00".equals(TestBackend.text(manage, R.id.tv_shop_on_time)));

        ShopManagerSettingActivity hours = edit(manage, R.id.ll_shop_on_time);
        assertEquals("营业时间", TestBackend.text(hours, R.id.tv_title));
        assertEquals("08:00", TestBackend.text(hours, R.id.tv_start_time));
        assertEquals("22:00", TestBackend.text(hours, R.id.tv_end_time));
        TestBackend.click(hours, R.id.ll_start_time);
        // 9 and 30 show as "09:30": hour and minute are zero-padded to two digits.
        pickTime(hours, 9, 30);
        TestBackend.click(hours, R.id.ll_end_time);
        pickTime(hours, 21, 5);
        assertEquals("09:30", TestBackend.text(hours, R.id.tv_start_time));
        assertEquals("营业时间已保存", save(manage, hours));
        // The result joins the start and end with a hyphen; the shop stores them separately as
        // open_time and close_time.
        assertEquals("09:30-21:05", shadowOf(hours).getResultIntent().getStringExtra("data"));
        TestBackend.idleUntil(() -> "09:30-21:05".equals(TestBackend.text(manage, R.id.tv_shop_on_time)));
        assertEquals("09:30", shop(101).open_time);
        assertEquals("21:05", shop(101).close_time);
    }

    /** The other-industry shop's details sit in its profile (个人资料); it is certified here. */
    private PersonalDataActivity personalData() {
        // Shop 105's auth state is set to 1 in server state before login, so the home screen shows
        // 已认证 for account 13800000002 on the 其他 tab.
        shop(105).auth.state = 1;
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        TestBackend.idleUntil(() -> "已认证".equals(TestBackend.text(home, R.id.shop_state)));
        TestBackend.click(home, R.id.rl_myziliao);
        PersonalDataActivity data = (PersonalDataActivity) TestBackend.follow(home);
        // "未设置" means the contact phone is empty, and seeing it shows the profile has loaded.
        TestBackend.idleUntil(() -> "未设置".equals(TestBackend.text(data, R.id.tvLXPhone)));
        return data;
    }

    @Test
    public void contactPhoneEditedFromPersonalData() {
        PersonalDataActivity data = personalData();
        ShopManagerSettingActivity phone = edit(data, R.id.llLXPhone);
        assertEquals("联系电话", TestBackend.text(phone, R.id.tv_title));
        TestBackend.type(phone, R.id.et_contrect_tel, "13912345678");
        assertEquals("联系电话已保存", save(data, phone));
        TestBackend.idleUntil(() -> "13912345678".equals(TestBackend.text(data, R.id.tvLXPhone)));
        assertEquals("13912345678", shop(105).tel);
    }

    @Test
    public void theEditorChecksWhatIsTyped() {
        PersonalDataActivity data = personalData();

        ShopManagerSettingActivity hours = edit(data, R.id.llTime);
        // The start time is checked before the end: with neither set the start is asked for, and
        // after picking 8:00 the end.
        assertEquals("请选择开始时间", save(data, hours));
        TestBackend.click(hours, R.id.ll_start_time);
        pickTime(hours, 8, 0);
        assertEquals("请选择结束时间", save(data, hours));
        assertFalse(hours.isFinishing());

        ShopManagerSettingActivity name = edit(data, R.id.llUserName);
        assertEquals("请输入联系人姓名", save(data, name));
        assertFalse(name.isFinishing());

        ShopManagerSettingActivity phone = edit(data, R.id.llLXPhone);
        assertEquals("请输入联系电话", save(data, phone));
        TestBackend.type(phone, R.id.et_contrect_tel, "0571-8888");
        // "0571-8888" is refused with the message asking for a correct mobile number.
        assertEquals("请输入正确的手机号码", save(data, phone));
        assertFalse(phone.isFinishing());
        // No refused save reached the server, so shop 105's phone and opening time stay null.
        assertEquals(null, shop(105).tel);
        assertEquals(null, shop(105).open_time);
    }
}
