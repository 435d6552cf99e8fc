package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.ui.wholesale.OtherIndustryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void shopLogsInToTheMainHome() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        assertTrue(home instanceof MainActivity);
        assertEquals(0, UserInfo.getUserType());
        assertTrue(FruitShopApplication.getUserInfo().getToken().length() > 0);
    }

    @Test
    public void otherIndustryLogsInToItsHome() {
        assertTrue(TestBackend.login("13800000002", "abc123", R.id.tvElse) instanceof OtherIndustryActivity);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        TestBackend.type(login, R.id.etAccount, "13800000000");
        TestBackend.type(login, R.id.etPassword, "wrong1");
        TestBackend.click(login, R.id.btnLogin);
        assertEquals("密码错误，请重新输入", TestBackend.toast());
        assertNull(TestBackend.nextScreen(login));
    }

    @Test
    public void malformedPhoneIsStoppedBeforeAnyRequest() {
        LoginActivity login = TestBackend.open(LoginActivity.class);
        TestBackend.type(login, R.id.etAccount, "1380000");
        TestBackend.type(login, R.id.etPassword, "abc123");
        TestBackend.click(login, R.id.btnLogin);
        assertEquals("请输入正确的账号或密码", TestBackend.toast());
    }
}
