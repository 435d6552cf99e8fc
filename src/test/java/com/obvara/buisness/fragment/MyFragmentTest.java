/*
 * Robolectric tests of the shop's profile tab for three accounts: certified, uncertified and a
 * sub-account. They check the shop's name, state and pictures, and which rows open a screen or
 * answer with a toast. Pictures are checked by the colour of their centre pixel, waiting until the
 * image view holds a bitmap of the expected colour. assertShows is public static so other test
 * classes can check images the same way.
 */
package com.obvara.buisness.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.my.IdentityAuthenticationActivity;
import com.obvara.buisness.activity.my.IdentityAuthenticationTest;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The 我的 tab: the shop's profile and certification state, and the rows it guards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentTest {

    /**
     * Kept from setUp so a test can build the expected picture address from the server's URL.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
        // The stand-in numbers its files anew after each reset, so a picture's address may have named another
        // picture in an earlier test; Glide's cache (static, it outlives a test) starts empty.
        Glide.tearDown();
    }

    @Test
    public void myTabShowsTheShopAndOpensItsQrCode() {
        // myTab logs this certified account in and brings up the 我的 tab.
        Activity home = IdentityAuthenticationTest.myTab("13800000000", R.id.tvShop);
        TestBackend.idleUntil(() -> "鲜果小铺".equals(TestBackend.text(home, R.id.shop_name)));
        assertEquals("已认证", TestBackend.text(home, R.id.shop_state));
        assertShows("#F39C12", home.findViewById(R.id.shop_logo));
        assertShows("#2980B9", home.findViewById(R.id.ivBg));
        // Certified: the certification row leads nowhere.
        TestBackend.click(home, R.id.ll_idauth);
        // nextScreen returning null means the click started no activity.
        assertNull(TestBackend.nextScreen(home));

        TestBackend.click(home, R.id.rl_shop_code);
        Activity code = TestBackend.follow(home);
        assertTrue(code instanceof ShopCodeActivity);
        // The QR code screen gets its picture as an absolute address: the server's base URL
        // followed by files/4.
        assertEquals(server.url() + "files/4", code.getIntent().getStringExtra("url"));
        assertShows("#2C3E50", code.findViewById(R.id.ivShopCode));
    }

    @Test
    public void uncertifiedShopIsToldToCertifyFirst() {
        // This account has not been certified, so each guarded row answers with a toast instead of
        // opening.
        Activity home = IdentityAuthenticationTest.myTab("13800000001", R.id.tvWholesale);
        TestBackend.idleUntil(() -> "未认证".equals(TestBackend.text(home, R.id.shop_state)));
        for (int row : new int[]{R.id.rl_myziliao, R.id.rl_usermanger, R.id.rl_collection}) {
            // The toasts are cleared on every pass so toast() reports the one this row showed, not
            // the previous row's.
            ShadowToast.reset();
            TestBackend.click(home, row);
            assertEquals("请立即认证", TestBackend.toast());
            assertNull(TestBackend.nextScreen(home));
        }
        TestBackend.click(home, R.id.ll_idauth);
        assertTrue(TestBackend.follow(home) instanceof IdentityAuthenticationActivity);
    }

    @Test
    public void subAccountIsRefusedTheMainAccountsRows() {
        // A certified sub-account: it is refused both rows, each with its own toast.
        Activity home = IdentityAuthenticationTest.myTab("13800000009", R.id.tvShop);
        TestBackend.idleUntil(() -> "已认证".equals(TestBackend.text(home, R.id.shop_state)));
        ShadowToast.reset();
        TestBackend.click(home, R.id.rl_myziliao);
        assertEquals("子账户不能认证", TestBackend.toast());
        ShadowToast.reset();
        TestBackend.click(home, R.id.rl_usermanger);
        assertEquals("请使用主账户管理", TestBackend.toast());
        assertNull(TestBackend.nextScreen(home));
    }

    /** Waits until the view shows a picture of the colour in its middle; fails naming the colour it shows. */
    public static void assertShows(String colour, ImageView view) {
        // idleUntil gives up by throwing AssertionError; the catch turns that into a failure
        // naming the colour actually shown.
        try {
            TestBackend.idleUntil(() -> centre(view) == Color.parseColor(colour));
        } catch (AssertionError e) {
            // Alpha is masked off before formatting, so 0xFF2980B9 becomes "#2980B9" and compares
            // directly with the expected string; if this somehow matches, the original error is
            // still rethrown.
            assertEquals(colour, String.format("#%06X", centre(view) & 0xFFFFFF));
            throw e;
        }
    }

    /**
     * Returns 0 while the view holds no bitmap, such as before the picture loads, and 0 never
     * equals an opaque parsed colour.
     */
    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The middle pixel is taken by integer halving; a 100 by 60 bitmap is sampled at (50, 30).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
