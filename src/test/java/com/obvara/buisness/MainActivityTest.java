/*
 * Each test starts from TestBackend.fresh() in setUp and gets a home activity from
 * TestBackend.login with an account and a role button id. It then drives that activity through the
 * TabLayout act_main_tb and the ViewPager act_mina_vp. The helpers tab, select, assertTab and
 * assertPages are shared across tests; select calls TestBackend.idle() after each selection so
 * queued work runs before the checks. The tests check tab titles, icons and colours in both
 * states, and that each tab's fragment is resumed and shown. They also check that every shop-tab
 * entry starts the expected activity, the pop-up's picture, and the logout that follows an unknown
 * token.
 */
package com.obvara.buisness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvara.buisness.activity.LoginActivity;
import com.obvara.buisness.activity.OnSaleManageActivity;
import com.obvara.buisness.activity.ShopIntroActivity;
import com.obvara.buisness.activity.ShopManageActivity;
import com.obvara.buisness.activity.order.CommentListActivity;
import com.obvara.buisness.activity.order.ComplaintListActivity;
import com.obvara.buisness.fragment.MyFragment;
import com.obvara.buisness.fragment.ShopFragment;
import com.obvara.buisness.ui.extension.ExtensionActivity;
import com.obvara.buisness.ui.extension.expenditure.promotion.PromotionExpenditureActivity;
import com.obvara.buisness.ui.order.MyOrderActivity;
import com.obvara.buisness.ui.order.hall.OrderHallFragment;
import com.obvara.buisness.ui.print.PrintActivity;
import com.obvara.buisness.ui.shop_manager.GoodsManagerActivity;
import com.obvara.buisness.ui.wholesale.OtherIndustryActivity;
import com.obvara.buisness.ui.wholesale.coupon.CouponFragment;
import com.obvara.buisness.ui.wholesale.my.WholesaleMyFragment;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The two home screens: their tabs, the shop tab's entries and the pop-up of the home screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Reassigned before every test from TestBackend.fresh(); tests read and change it through
     * state().
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    private static View tab(Activity home, int position) {
        // Each tab carries a custom view holding tab_item_tv and tab_item_img. getTabAt returns
        // null for a position past the last tab, which makes this line throw.
        return ((TabLayout) home.findViewById(R.id.act_main_tb)).getTabAt(position).getCustomView();
    }

    private static void select(Activity home, int position) {
        ((TabLayout) home.findViewById(R.id.act_main_tb)).getTabAt(position).select();
        TestBackend.idle();
    }

    /** Checks a tab's title, and its icon and colour for the selected or unselected state. */
    private static void assertTab(Activity home, int position, String title, int icon, int colour) {
        TextView text = tab(home, position).findViewById(R.id.tab_item_tv);
        assertEquals(title, text.getText().toString());
        // Compared as resolved colour values, so the resource passed in must resolve to exactly
        // the text colour the home sets for that state.
        assertEquals(home.getResources().getColor(colour), text.getCurrentTextColor());
        Drawable shown = ((ImageView) tab(home, position).findViewById(R.id.tab_item_img)).getDrawable();
        Bitmap expected = ((BitmapDrawable) home.getResources().getDrawable(icon)).getBitmap();
        // Icons are compared pixel by pixel with Bitmap.sameAs because the shown drawable is a
        // different object from a freshly loaded resource. Both casts assume bitmap drawables.
        assertTrue(title + " shows another icon", ((BitmapDrawable) shown).getBitmap().sameAs(expected));
    }

    /** Selects each tab in turn; the page behind it is shown and has its view. */
    private static void assertPages(Activity home, Class<?>... pages) {
        ViewPager pager = home.findViewById(R.id.act_mina_vp);
        for (int i = 0; i < pages.length; i++) {
            select(home, i);
            assertEquals(i, pager.getCurrentItem());
            // The resumed-and-shown check below only holds if getItem returns the fragment already
            // in the pager, because a newly made fragment would not be resumed.
            Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass());
            // isShown also requires every ancestor to be visible, so a page hidden behind another
            // one fails.
            assertTrue(page.isResumed() && page.getView() != null && page.getView().isShown());
        }
    }

    @Test
    public void theMainHomeShowsFourTabsAndSwitchesThem() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        // At launch the first tab is already selected and is checked with mask_tags_1, while a tab
        // selected later is checked with loginPage.
        assertTab(home, 0, "订单", R.mipmap.myorder2, R.color.mask_tags_1);
        select(home, 1);
        assertTab(home, 1, "店铺", R.mipmap.myshop2, R.color.loginPage);
        assertTab(home, 0, "订单", R.mipmap.myorder1, R.color.textcolor);
        // assertPages ends on the last tab, so the checks after it see tab 3 selected and tab 2
        // unselected.
        assertPages(home, OrderHallFragment.class, ShopFragment.class, CouponFragment.class, MyFragment.class);
        assertTab(home, 3, "我的", R.mipmap.myuser2, R.color.loginPage);
        assertTab(home, 2, "共享", R.mipmap.navigation_coupon_unchecked, R.color.textcolor);
    }

    @Test
    public void theOtherIndustryHomeShowsTwoTabsAndSwitchesThem() {
        // The second account together with the tvElse choice must lead to OtherIndustryActivity
        // rather than the four-tab home.
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        assertTrue(home instanceof OtherIndustryActivity);
        assertEquals(2, ((TabLayout) home.findViewById(R.id.act_main_tb)).getTabCount());
        assertTab(home, 0, "共享", R.mipmap.navigation_coupon_checked, R.color.mask_tags_1);
        assertTab(home, 1, "我的", R.mipmap.myuser1, R.color.textcolor);
        assertPages(home, CouponFragment.class, WholesaleMyFragment.class);
        assertTab(home, 1, "我的", R.mipmap.myuser2, R.color.loginPage);
        assertTab(home, 0, "共享", R.mipmap.navigation_coupon_unchecked, R.color.textcolor);
    }

    @Test
    public void eachEntryOfTheShopTabOpensItsScreen() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        select(home, 1);
        // entries and screens are parallel arrays: entries[i] must open screens[i], so both need
        // the same order and length.
        int[] entries = {R.id.rl_shop_manage, R.id.rl_shop_intro, R.id.rl_goods_manage, R.id.rl_on_sale, R.id.rl_my_order,
                R.id.rl_comment, R.id.rl_complaint, R.id.rl_extension, R.id.rl_extension_expenditure, R.id.rl_print};
        Class<?>[] screens = {ShopManageActivity.class, ShopIntroActivity.class, GoodsManagerActivity.class,
                OnSaleManageActivity.class, MyOrderActivity.class, CommentListActivity.class, ComplaintListActivity.class,
                ExtensionActivity.class, PromotionExpenditureActivity.class, PrintActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestBackend.click(home, entries[i]);
            Intent started = TestBackend.nextScreen(home);
            // The failure message names the entry by its resource name, for example "rl_print
            // opened nothing".
            assertNotNull(home.getResources().getResourceEntryName(entries[i]) + " opened nothing", started);
            // Compared by class name, because the started intent names its component as a string,
            // not as a Class.
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theHomePopUpShowsTheServersPicture() {
        TestBackend.login("13800000000", "abc123", R.id.tvShop);
        // Returns false until the latest pop-up is showing with home_pop_pager, its first page is
        // an ImageView holding a bitmap, and that bitmap's centre pixel equals file 3's colour.
        TestBackend.idleUntil(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop == null || !pop.isShowing() || pop.getContentView().findViewById(R.id.home_pop_pager) == null) {
                return false;
            }
            ViewPager pager = pop.getContentView().findViewById(R.id.home_pop_pager);
            // The cast assumes the pager's first child is an ImageView.
            if (pager.getChildCount() == 0 || !(((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
            // Only the centre pixel is compared, against the colour string from the server state
            // parsed with Color.parseColor.
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.parseColor(server.state().file(3).color);
        });
    }

    @Test
    public void anAnswerThatTheTokenIsUnknownLogsOut() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        // Signed out elsewhere: the server no longer knows the app's token.
        server.state().accountByPhone("13800000000").token = null;
        // Switching to tab 3 is the step this test relies on to reach the server with the token it
        // no longer knows.
        select(home, 3);
        // The activity that home starts next must be the login screen.
        Activity login = TestBackend.followWhenStarted(home);
        assertTrue(login instanceof LoginActivity);
        // After logout the stored token is an empty string, not null.
        assertEquals("", FruitShopApplication.getUserInfo().getToken());
    }
}
