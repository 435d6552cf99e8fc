/*
 * Drives the personal data screen of a logged-in shop under Robolectric, against a backend reset
 * before each test. It checks both what the screens show and what the server state holds
 * afterwards. One test uploads a new avatar through the shared photo-picking helper and expects it
 * on the My tab and in the stored user info. Another sets opening hours and a contact person
 * through their settings screens and reads them back from shop 105. The last taps save with
 * missing or malformed values, expects a toast each time, and expects nothing written. Photo, date
 * and answer steps are static helpers from IdentityAuthenticationTest.
 */
package com.obvara.buisness.activity.my;

import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.answer;
import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.day;
import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.myTab;
import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.pickDate;
import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.pickPhoto;
import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.obvara.buisness.FruitShopApplication;
import com.bumptech.glide.Glide;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.ShopManagerSettingActivity;
import com.obvara.buisness.fragment.MyFragmentTest;

import backend.BackendServer;
import backend.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;

/**
 * 个人资料: a new avatar, and the hours and contact rows that lead to ShopManagerSettingActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDataTest {

    /**
     * Backend returned by TestBackend.fresh(); the tests read its state to check what was saved,
     * and pass it to pickPhoto.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
        // The stand-in numbers its files anew after each reset, so a picture's address may have named another
        // picture in an earlier test; Glide's cache (static, it outlives a test) starts empty.
        Glide.tearDown();
    }

    /**
     * The upload goes through the screen opened from the My tab, so the same home activity can be
     * checked afterwards for the new logo.
     */
    @Test
    public void newAvatarShowsOnTheMyTab() throws IOException {
        Activity home = myTab("13800000000", R.id.tvShop);
        // Waiting for the certified state means the My tab's info has loaded before its row is
        // tapped.
        TestBackend.idleUntil(() -> "已认证".equals(TestBackend.text(home, R.id.shop_state)));
        TestBackend.click(home, R.id.rl_myziliao);
        Activity data = TestBackend.follow(home);
        assertTrue(data instanceof PersonalDataActivity);

        // Cleared so the toast read below can only come from this upload.
        ShadowToast.reset();
        TestBackend.click(data, R.id.ll_shop_logo);
        pickPhoto(server, data, picture(0xFF00A0A0));
        assertEquals("头像修改成功", TestBackend.toast());

        // The expected colour is the picture's ARGB value 0xFF00A0A0 without its opaque alpha
        // byte, that is #00A0A0.
        MyFragmentTest.assertShows("#00A0A0", home.findViewById(R.id.shop_logo));
        State.Account account = server.state().accountByPhone("13800000000");
        // The stored avatar URL is the server's base URL, then files/, then the file name the
        // server recorded for the account.
        assertEquals(server.url() + "files/" + account.avatar, FruitShopApplication.getUserInfo().getAvatarurl());
    }

    @Test
    public void hoursAndContactAreSetThroughTheirRows() {
        Activity data = otherIndustryProfile();
        // 未设置 in the hours row means the profile has loaded with no hours yet.
        TestBackend.idleUntil(() -> "未设置".equals(TestBackend.text(data, R.id.tvTime)));

        TestBackend.click(data, R.id.llTime);
        Activity hours = TestBackend.follow(data);
        assertTrue(hours instanceof ShopManagerSettingActivity);
        TestBackend.click(hours, R.id.ll_start_time);
        // Only the hour and minute of the Calendar matter; 9:00 and 21:30 come back zero-padded as
        // 09:00-21:30 below.
        pickDate(hours, time(9, 0));
        TestBackend.click(hours, R.id.ll_end_time);
        pickDate(hours, time(21, 30));
        TestBackend.click(hours, R.id.tv_common_title_right);
        // answer is called only once the settings screen is finishing after its save.
        TestBackend.idleUntil(hours::isFinishing);
        answer(data, hours);
        TestBackend.idleUntil(() -> "09:00-21:30".equals(TestBackend.text(data, R.id.tvTime)));

        TestBackend.click(data, R.id.llUserName);
        Activity contact = TestBackend.follow(data);
        TestBackend.type(contact, R.id.et_contrect_name, "赵老板");
        TestBackend.click(contact, R.id.tv_common_title_right);
        TestBackend.idleUntil(contact::isFinishing);
        answer(data, contact);
        TestBackend.idleUntil(() -> "赵老板".equals(TestBackend.text(data, R.id.tvUserName)));
        // The server's shop record must hold the same values, so the rows reflect a saved change
        // and not only local text.
        State.Shop shop = server.state().shop(105);
        assertEquals("09:00", shop.open_time);
        assertEquals("21:30", shop.close_time);
        assertEquals("赵老板", shop.contact_person);
    }

    @Test
    public void settingsScreenRefusesIncompleteValues() {
        Activity data = otherIndustryProfile();
        TestBackend.idleUntil(() -> "未设置".equals(TestBackend.text(data, R.id.tvLXPhone)));

        TestBackend.click(data, R.id.llLXPhone);
        Activity tel = TestBackend.follow(data);
        assertEquals("请输入联系电话", doneSays(tel));
        // A number in landline form is refused with the mobile-number message, so this screen
        // takes only mobile numbers.
        TestBackend.type(tel, R.id.et_contrect_tel, "0571-8888");
        assertEquals("请输入正确的手机号码", doneSays(tel));
        // A refused save leaves the settings screen open.
        assertFalse(tel.isFinishing());

        TestBackend.click(data, R.id.llUserName);
        Activity contact = TestBackend.follow(data);
        assertEquals("请输入联系人姓名", doneSays(contact));

        TestBackend.click(data, R.id.llTime);
        Activity hours = TestBackend.follow(data);
        TestBackend.click(hours, R.id.ll_start_time);
        pickDate(hours, time(9, 0));
        // With only the start time picked, save asks for the end time.
        assertEquals("请选择结束时间", doneSays(hours));
        assertFalse(hours.isFinishing());

        // None of the refused saves changed the shop, whose fields stay null.
        State.Shop shop = server.state().shop(105);
        assertNull(shop.tel);
        assertNull(shop.contact_person);
        assertNull(shop.open_time);
    }

    /**
     * The profile of the other-industry shop, the type whose profile lists the hours and contact rows; the seed's
     * one is rejected, so its certification is taken as approved here.
     */
    private Activity otherIndustryProfile() {
        // The approval is written into the server state before login, so the profile loads as
        // certified.
        server.state().shop(105).auth.state = 1;
        // This account logs in with the tvElse choice; the second tab is then selected to reach
        // the My tab.
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        ((TabLayout) home.findViewById(R.id.act_main_tb)).getTabAt(1).select();
        TestBackend.idleUntil(() -> "已认证".equals(TestBackend.text(home, R.id.shop_state)));
        TestBackend.click(home, R.id.rl_myziliao);
        return TestBackend.follow(home);
    }

    /**
     * Taps the title bar's right action, which is the save on these settings screens, and returns
     * the toast it raised.
     */
    private static String doneSays(Activity settings) {
        ShadowToast.reset();
        TestBackend.click(settings, R.id.tv_common_title_right);
        return TestBackend.toast();
    }

    /**
     * Builds a Calendar on a fixed day where only the hour and minute vary, as the time pickers
     * here need; time(21, 30) gives 21:30 on that day.
     */
    private static Calendar time(int hour, int minute) {
        Calendar c = day(2025, Calendar.JUNE, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }
}
