/*
 * Opens shop management for shop 101 from the home screen and waits until the contact phone has
 * loaded. With the main account 13800000000, the switch pauses the shop, setting server state "1",
 * and opens it again, setting "0", with a toast each time. With the sub-account 13800000009 the
 * same shop's hours show, but the switch is not clickable. None of the three edit rows starts a
 * screen, and the shop state stays "0".
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ToggleButton;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ShopManageTest {

    private backend.BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * Both accounts use password abc123 on the shop tab; a non-empty contact phone marks the
     * screen's load as done.
     */
    private ShopManageActivity open(String phone) {
        Activity home = TestBackend.login(phone, "abc123", R.id.tvShop);
        TestBackend.click(home, R.id.rl_shop_manage);
        ShopManageActivity manage = (ShopManageActivity) TestBackend.follow(home);
        TestBackend.idleUntil(() -> !"".equals(TestBackend.text(manage, R.id.tv_contrect_tel)));
        return manage;
    }

    /**
     * Fails with AssertionError instead of returning null if shop 101 is missing.
     */
    private State.Shop shop() {
        for (State.Shop s : server.state().shops) {
            if (s.shopid == 101) {
                return s;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void theSwitchClosesAndOpensTheShop() {
        ShopManageActivity manage = open("13800000000");
        ToggleButton open = manage.findViewById(R.id.tb_shop_manage);
        assertEquals("08:00-22:00", TestBackend.text(manage, R.id.tv_shop_on_time));
        assertEquals("王店长", TestBackend.text(manage, R.id.tv_contrect_name));
        assertEquals("0571-88880000", TestBackend.text(manage, R.id.tv_contrect_tel));
        assertTrue(open.isChecked());

        ShadowToast.reset();
        // The click goes to the server; the toast and state "1" show the shop was paused.
        TestBackend.click(manage, R.id.tb_shop_manage);
        assertEquals("店铺已暂停营业", TestBackend.toast());
        assertEquals("1", shop().state);
        assertFalse(open.isChecked());

        ShadowToast.reset();
        TestBackend.click(manage, R.id.tb_shop_manage);
        assertEquals("店铺已开始营业", TestBackend.toast());
        assertEquals("0", shop().state);
        // Idles until the switch shows checked again rather than reading it at once as above.
        TestBackend.idleUntil(open::isChecked);
    }

    @Test
    public void aSubAccountCanNeitherSwitchNorEdit() {
        ShopManageActivity manage = open("13800000009");
        // The sub-account sees the main account's shop, but the switch takes no taps.
        assertEquals("08:00-22:00", TestBackend.text(manage, R.id.tv_shop_on_time));
        assertFalse(manage.findViewById(R.id.tb_shop_manage).isClickable());
        TestBackend.click(manage, R.id.ll_shop_on_time);
        TestBackend.click(manage, R.id.ll_shop_contrect_people);
        TestBackend.click(manage, R.id.ll_shop_contrect_tel);
        // None of the three row taps started another screen.
        assertNull(TestBackend.nextScreen(manage));
        assertEquals("0", shop().state);
    }
}
