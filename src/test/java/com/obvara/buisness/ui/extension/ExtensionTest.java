/*
 * Tests the 推广 plan list. openPlans logs in as the fruit shop, taps the 推广 row on the shop tab,
 * and opens the screen that tap started. It waits until the three seed plans are listed: one not
 * promoted, one applied for, one promoted. The tests check that cancelling a running plan returns
 * it to 未推广 and lets it be deleted, and that each state tab shows only its plans.
 */
package com.obvara.buisness.ui.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.fragment.ShopFragment;
import com.obvara.buisness.ui.Screens;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's promotion plans (推广). */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    private Activity plans;
    private RecyclerView list;

    /** Logs in as the fruit shop and opens 推广 from the shop tab; waits for the seed's three plans. */
    static Activity openPlans() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        // The click goes straight to the fragment's row because the row is inside the home
        // screen's fragment; follow then opens the activity that click started.
        Screens.fragment(home, ShopFragment.class).getView().findViewById(R.id.rl_extension).performClick();
        Activity plans = TestBackend.follow(home);
        RecyclerView list = plans.findViewById(R.id.rvSlide);
        TestBackend.idleUntil(() -> Screens.count(list) == 3);
        return plans;
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
        plans = openPlans();
        list = plans.findViewById(R.id.rvSlide);
    }

    private void showing(String... names) {
        // Compares the whole list in order, so an extra or missing plan also keeps the wait going
        // until it times out.
        TestBackend.idleUntil(() -> Screens.texts(list, R.id.tvGoodsName).equals(Arrays.asList(names)));
    }

    @Test
    public void cancelledPlanStopsAndCanThenBeDeleted() {
        assertTrue(plans instanceof ExtensionActivity);
        assertEquals(Arrays.asList("麒麟西瓜", "赣南脐橙", "红富士苹果"), Screens.texts(list, R.id.tvGoodsName));
        assertEquals(Arrays.asList("未推广", "已申请", "已推广"), Screens.texts(list, R.id.tvStatus));

        // The row index stays valid through the cancel, because the plan keeps its place until it
        // is deleted.
        int running = Screens.find(list, R.id.tvGoodsName, "红富士苹果");
        assertEquals("取消推广", Screens.texts(list, R.id.tv_options).get(running));
        assertEquals("已取消推广", Screens.toastOf(() -> Screens.tap(list, running, R.id.tv_options)));
        // After the cancel reply the same row reads 未推广, and its second option becomes 删除.
        TestBackend.idleUntil(() -> Screens.texts(list, R.id.tvStatus).get(running).equals("未推广"));
        assertEquals("删除", Screens.texts(list, R.id.tv_options2).get(running));

        assertEquals("删除成功", Screens.toastOf(() -> Screens.tap(list, running, R.id.tv_options2)));
        // Only the deleted plan goes; the other two keep their order.
        showing("麒麟西瓜", "赣南脐橙");
    }

    @Test
    public void tabsShowThePlansOfTheirState() {
        // Each tab lists only the plans in its state, and 全部 restores the seed order.
        TestBackend.click(plans, R.id.tvExtensioned);
        showing("红富士苹果");
        TestBackend.click(plans, R.id.tvRequest);
        showing("赣南脐橙");
        TestBackend.click(plans, R.id.tvUnExtension);
        showing("麒麟西瓜");
        TestBackend.click(plans, R.id.tvAll);
        showing("麒麟西瓜", "赣南脐橙", "红富士苹果");
    }
}
