/*
 * Drives the login screen end to end against the backend that TestBackend.fresh returns before
 * each test. Each test either logs in through TestBackend.login with a phone, a password and the
 * id of a user-type tab, or types into LoginActivity and clicks by hand. It then checks which home
 * screen starts, the user type and shop id held by UserInfo and FruitShopApplication, and the
 * toast or pop-up that is shown. The server field lets tests read back what the backend recorded,
 * such as opened shops and the push key. popWith waits for the pop-up the screen opens after the
 * backend's answer.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.ui.wholesale.OtherIndustryActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Backend from TestBackend.fresh; tests query its state() to see what the app's requests
     * changed, for example the account's shops map and pushkey.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Taken again before every test, so each test reads back the backend that its own logins
        // went to.
        server = TestBackend.fresh();
    }

    @Test
    public void shopLogsInToTheMainHome() {
        // The third argument is the user-type tab clicked before logging in; with tvShop this
        // account gets user type 0.
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        assertTrue(home instanceof MainActivity);
        assertEquals(0, UserInfo.getUserType());
        assertTrue(FruitShopApplication.getUserInfo().getToken().length() > 0);
    }

    @Test
    public void otherIndustryLogsInToItsHome() {
        // The same password on account 13800000002 with the tvElse tab leads to
        // OtherIndustryActivity instead of MainActivity.
        assertTrue(TestBackend.login("13800000002", "abc123", R.id.tvElse) instanceof OtherIndustryActivity);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        TestBackend.type(login, R.id.etAccount, "13800000000");
        TestBackend.type(login, R.id.etPassword, "wrong1");
        TestBackend.click(login, R.id.btnLogin);
        assertEquals("密码错误，请重新输入", TestBackend.toast());
        // A null next screen means nothing was started, so a refused login leaves the user on the
        // login screen.
        assertNull(TestBackend.nextScreen(login));
    }

    @Test
    public void malformedPhoneIsStoppedBeforeAnyRequest() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        // A seven-digit account fails the screen's own format check and gets the generic
        // account-or-password toast.
        TestBackend.type(login, R.id.etAccount, "1380000");
        TestBackend.type(login, R.id.etPassword, "abc123");
        TestBackend.click(login, R.id.btnLogin);
        assertEquals("请输入正确的账号或密码", TestBackend.toast());
    }

    @Test
    public void wholesalerAndShareShopLogInToTheMainHomeAndRegisterThePushClient() {
        // The user allowed the home screen's permissions, so the push client gets its id there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // Same account as the shop test but on the wholesale tab: user type 1 and shop id 102, so
        // one account holds a different shop per type.
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvWholesale);
        assertTrue(home instanceof MainActivity);
        assertEquals(1, UserInfo.getUserType());
        assertEquals("102", FruitShopApplication.getUserInfo().getShopid());
        // Read once the home screen is up with both permissions granted, and kept for comparing
        // with the account's pushkey at the end.
        String clientId = FruitShopApplication.getInstance().getClientId();
        assertTrue(clientId != null && !clientId.isEmpty());

        // 我的 → 设置 → 退出登录, then in again as the share shop: now the client id is sent.
        ((android.support.design.widget.TabLayout) home.findViewById(R.id.act_main_tb)).getTabAt(3).select();
        // The click is repeated until a start is recorded, because the settings entry may not
        // react on the first idle pass after the tab switch.
        TestBackend.idleUntil(() -> {
            home.findViewById(R.id.myset).performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        Activity set = TestBackend.follow(home);
        TestBackend.click(set, R.id.btn_logout);
        LoginActivity login = (LoginActivity) TestBackend.follow(set);
        assertTrue(FruitShopApplication.getUserInfo().getToken().isEmpty());
        // The account field is not typed again, as the login screen keeps the account after
        // logout; only the password is entered.
        TestBackend.click(login, R.id.tvShare);
        TestBackend.type(login, R.id.etPassword, "abc123");
        TestBackend.click(login, R.id.btnLogin);
        // followWhenStarted waits for the login answer before taking the screen it starts; the
        // share tab gives user type 3 and shop 103.
        assertTrue(TestBackend.followWhenStarted(login) instanceof MainActivity);
        assertEquals(3, UserInfo.getUserType());
        assertEquals("103", FruitShopApplication.getUserInfo().getShopid());
        // The client id reaches the backend through an asynchronous request, so the test idles
        // until the account's pushkey equals it.
        TestBackend.idleUntil(() -> clientId.equals(server.state().accountByPhone("13800000000").pushkey));
    }

    @Test
    public void aStoredTokenLogsInWhenTheAppOpens() {
        TestBackend.login("13800000002", "abc123", R.id.tvElse);
        String token = FruitShopApplication.getUserInfo().getToken();

        LoginActivity login = TestBackend.open(LoginActivity.class);
        // With a token stored from the first login, opening the login screen moves straight on to
        // OtherIndustryActivity with the same token and shop 105, with nothing typed.
        assertTrue(TestBackend.followWhenStarted(login) instanceof OtherIndustryActivity);
        assertEquals(token, FruitShopApplication.getUserInfo().getToken());
        assertEquals("105", FruitShopApplication.getUserInfo().getShopid());
    }

    @Test
    public void loggingInAsATypeWithoutAShopOpensItWithTheInviteCode() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        TestBackend.click(login, R.id.tvShop);
        TestBackend.type(login, R.id.etAccount, "13800000002");
        TestBackend.type(login, R.id.etPassword, "abc123");
        TestBackend.click(login, R.id.btnLogin);
        // This account has no shop for the shop type, so the backend's answer opens a pop-up with
        // a title, the invite-code row llCode and btnYes.
        View pop = popWith(R.id.btnYes);
        assertEquals("该账号尚未开通门店，请输入邀请码开通", ((TextView) pop.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.llCode).getVisibility());
        ((TextView) pop.findViewById(R.id.etCode)).setText("8888");
        // Confirming with code 8888 opens the shop and then logs in as that type.
        pop.findViewById(R.id.btnYes).performClick();

        assertTrue(TestBackend.followWhenStarted(login) instanceof MainActivity);
        assertEquals(0, UserInfo.getUserType());
        // shops is looked up by key; in these tests key 0 goes with the shop tab, 1 with wholesale
        // and 2 with other industry.
        long shopid = server.state().accountByPhone("13800000002").shops.get(0);
        assertEquals(String.valueOf(shopid), FruitShopApplication.getUserInfo().getShopid());
    }

    @Test
    public void openingAShopShowsTheServersRefusalAndAWholesalerNeedsNoCode() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        TestBackend.click(login, R.id.tvElse);
        TestBackend.type(login, R.id.etAccount, "13800000001");
        TestBackend.type(login, R.id.etPassword, "abc123");
        TestBackend.click(login, R.id.btnLogin);
        View pop = popWith(R.id.btnYes);
        ((TextView) pop.findViewById(R.id.etCode)).setText("1234");
        // Clears earlier toasts so that toast() returns the one raised by the refused code.
        ShadowToast.reset();
        pop.findViewById(R.id.btnYes).performClick();
        assertEquals("邀请码无效，请核对后重新输入", TestBackend.toast());
        assertNull(TestBackend.nextScreen(login));
        // A refused code leaves no shop under key 2, the key used with the other-industry tab.
        assertFalse(server.state().accountByPhone("13800000001").shops.containsKey(2));

        // The same screen is reused: the password typed above is still in the field, so only the
        // tab and the account change.
        TestBackend.click(login, R.id.tvWholesale);
        TestBackend.type(login, R.id.etAccount, "13800000002");
        TestBackend.click(login, R.id.btnLogin);
        pop = popWith(R.id.btnYes);
        // For a wholesaler the code row is invisible, so confirming needs no code and opens a shop
        // under key 1.
        assertEquals(View.INVISIBLE, pop.findViewById(R.id.llCode).getVisibility());
        pop.findViewById(R.id.btnYes).performClick();
        assertTrue(TestBackend.followWhenStarted(login) instanceof MainActivity);
        assertTrue(server.state().accountByPhone("13800000002").shops.containsKey(1));
    }

    @Test
    public void theWeChatButtonOpensNothingWhenWeChatIsAbsent() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        // As on a device: starting a screen that no installed app has fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestBackend.click(login, R.id.imgWeixin);
        assertNull(TestBackend.nextScreen(login));
        // The failed start must not close the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreStoppedBeforeAnyRequest() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        // The checks run in order: empty account, then empty password, then the format check; each
        // reset stops the previous toast from being read again.
        TestBackend.click(login, R.id.btnLogin);
        assertEquals("请输入账户", TestBackend.toast());
        TestBackend.type(login, R.id.etAccount, "13800000000");
        ShadowToast.reset();
        TestBackend.click(login, R.id.btnLogin);
        assertEquals("请输入密码", TestBackend.toast());
        // A password of "abc" passes the empty check but gets the same generic toast as a
        // malformed account.
        TestBackend.type(login, R.id.etPassword, "abc");
        ShadowToast.reset();
        TestBackend.click(login, R.id.btnLogin);
        assertEquals("请输入正确的账号或密码", TestBackend.toast());
        assertNull(TestBackend.nextScreen(login));
    }

    /** The pop-up the screen shows that holds the given view, once the answer has opened it. */
    static View popWith(int id) {
        // Only the latest pop-up is examined, and the id test tells the wanted pop-up apart from
        // any other that is showing.
        TestBackend.idleUntil(() -> {
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(id) != null;
        });
        // The same latest window that the wait accepted, returned as its content view.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
