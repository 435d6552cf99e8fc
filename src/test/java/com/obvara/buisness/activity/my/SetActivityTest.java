package com.obvara.buisness.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** 我的 → 设置 → 退出登录: the stored user is gone and the login screen opens without logging in again. */
    @Test
    public void logoutReturnsToTheLoginScreen() {
        Activity login = logOut(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        assertTrue(login instanceof LoginActivity);
        assertTrue(TextUtils.isEmpty(FruitShopApplication.getUserInfo().getToken()));
        assertEquals("13800000000", TestBackend.text(login, R.id.etAccount));
        // The account is remembered, the password is not kept.
        assertEquals("", TestBackend.text(login, R.id.etPassword));
        TestBackend.idle();
        assertNull(TestBackend.nextScreen(login));
    }

    /** Logs out from the home screen through 我的 → 设置, as a user does; returns the login screen it opens. */
    public static Activity logOut(Activity home) {
        TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.shop_state)).getText().length() > 0);
        TestBackend.click(home, R.id.myset);
        Activity set = TestBackend.follow(home);
        TestBackend.click(set, R.id.btn_logout);
        return TestBackend.follow(set);
    }
}
