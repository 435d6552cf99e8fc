/*
 * Checks a running plan's detail screen. After logging in and opening 推广, it taps the 红富士苹果 row
 * and waits until the detail has loaded that goods item. It then reads the price, both commission
 * rates and their amounts, the dates around today, and the spending so far.
 */
package com.obvara.buisness.ui.extension.apply.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.fragment.ShopFragment;
import com.obvara.buisness.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A plan's detail, opened from its row in 推广. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionDetailTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void runningPlanShowsItsCommissionDatesAndSpending() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        Screens.fragment(home, ShopFragment.class).getView().findViewById(R.id.rl_extension).performClick();
        Activity plans = TestBackend.follow(home);
        RecyclerView list = plans.findViewById(R.id.rvSlide);
        TestBackend.idleUntil(() -> Screens.count(list) == 3);
        // 红富士苹果 is the seed's promoted plan, with a start before today and an end after it.
        Screens.tap(list, Screens.find(list, R.id.tvGoodsName, "红富士苹果"), 0);

        Activity detail = TestBackend.follow(plans);
        assertTrue(detail instanceof ExtensionDetailActivity);
        TestBackend.idleUntil(() -> TestBackend.text(detail, R.id.tvName).equals("红富士苹果"));
        assertEquals("12.8", TestBackend.text(detail, R.id.tvGoodsPrice));
        assertEquals("10.0", TestBackend.text(detail, R.id.etSelfBuy));
        assertEquals("5.0", TestBackend.text(detail, R.id.etShare));
        // With a price of 12.8, 10% gives 1.28 and 5% gives 0.64.
        assertEquals("(1.28元)", TestBackend.text(detail, R.id.tvSelfBuyPrice));
        assertEquals("(0.64元)", TestBackend.text(detail, R.id.tvSharePrice));
        // The plan started 10 days ago and ends in 40, which keeps it running.
        assertEquals(Screens.date(-10), TestBackend.text(detail, R.id.tvStartTime));
        assertEquals(Screens.date(40), TestBackend.text(detail, R.id.tvEndTime));
        // The spending matches that goods item's record on the 推广支出 screen, 14.97.
        assertEquals("14.97", TestBackend.text(detail, R.id.tvExtensionPrice));
    }
}
