/*
 * Tests the 推广支出 screens for the fruit shop. It opens from the shop tab, and a record opens its
 * days, a paged list whose 今日 entry opens that day's orders. Deleting a record is checked in both
 * cases: an ended record goes, while the running plan's record is refused. The orders list can be
 * sorted by the earning type the user picks.
 */
package com.obvara.buisness.ui.extension.expenditure.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.fragment.ShopFragment;
import com.obvara.buisness.ui.Screens;
import com.obvara.buisness.ui.extension.expenditure.detail.ExpenditureDetailActivity;
import com.obvara.buisness.ui.extension.expenditure.detail_child.ExpenditureDetailChildActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Promotion spending (推广支出), its days and a day's orders. */
@RunWith(RobolectricTestRunner.class)
public class PromotionExpenditureTest {

    private Activity spending;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.fresh();
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        Screens.fragment(home, ShopFragment.class).getView().findViewById(R.id.rl_extension_expenditure).performClick();
        spending = TestBackend.follow(home);
        list = spending.findViewById(R.id.rvSlide);
        // The seed has three spending records, and the tests index rows by their seed order.
        TestBackend.idleUntil(() -> Screens.count(list) == 3);
    }

    private Activity openRecord(String name) {
        Screens.tap(list, Screens.find(list, R.id.tv_root_name, name), 0);
        return TestBackend.follow(spending);
    }

    @Test
    public void recordsShowTheSpendingAndADeletedOneGoes() {
        assertTrue(spending instanceof PromotionExpenditureActivity);
        assertEquals(Arrays.asList("海南香蕉", "麒麟西瓜", "红富士苹果"), Screens.texts(list, R.id.tv_root_name));
        assertEquals(Arrays.asList("3.25元", "6.58元", "14.97元"), Screens.texts(list, R.id.tvAllPrice));
        assertEquals("3.2元", Screens.texts(list, R.id.tv_today_amount).get(2));
        // The first record's goods item is not in any plan, which its tag shows.
        assertEquals("非推广计划商品", Screens.texts(list, R.id.tvTag).get(0));

        // Row 1 is 麒麟西瓜.
        assertEquals("删除成功", Screens.toastOf(() -> Screens.tap(list, 1, R.id.tv_options)));
        TestBackend.idleUntil(() -> Screens.count(list) == 2);
        Screens.pullToRefresh(spending.findViewById(R.id.smart));
        // A pull to refresh reloads the list from the server, so the check after it proves the
        // deletion was stored, not only removed from the screen.
        TestBackend.idleUntil(() -> !((SmartRefreshLayout) spending.findViewById(R.id.smart)).isRefreshing());
        assertEquals(Arrays.asList("海南香蕉", "红富士苹果"), Screens.texts(list, R.id.tv_root_name));
    }

    @Test
    public void runningRecordIsKeptAndAFinishedPlansRecordOpensNoDetail() {
        // Row 2 is 红富士苹果, whose plan is still running, so the delete is refused and all three rows
        // stay.
        assertEquals("推广中的商品不能删除支出记录", Screens.toastOf(() -> Screens.tap(list, 2, R.id.tv_options)));
        assertEquals(3, Screens.count(list));
        Screens.tap(list, 0, 0);
        // The record in row 0 starts no screen, so nextScreen finds nothing.
        assertNull(TestBackend.nextScreen(spending));
    }

    @Test
    public void recordDetailPagesThroughItsDays() {
        Activity days = openRecord("红富士苹果");
        assertTrue(days instanceof ExpenditureDetailActivity);
        RecyclerView rows = days.findViewById(R.id.recycler);
        // The first page holds 9 days, starting from yesterday.
        TestBackend.idleUntil(() -> Screens.count(rows) == 9);
        // The summary shows today's 3.20 with two decimals, while the record list shows it as
        // 3.2元.
        assertEquals("3.20元", TestBackend.text(days, R.id.tvTodayPrice));
        assertEquals("14.97", TestBackend.text(days, R.id.tvPrice));
        // Days appear with dots in place of the dashes Screens.date uses.
        assertEquals(Screens.date(-1).replace("-", "."), Screens.texts(rows, R.id.tvTime).get(0));
        assertEquals("1.92", Screens.texts(rows, R.id.tvPrice).get(0));

        SmartRefreshLayout smart = days.findViewById(R.id.smart);
        // autoLoadmore returns true when it starts a load; the second page adds 10 days, to 19.
        assertTrue(smart.autoLoadmore());
        TestBackend.idleUntil(() -> Screens.count(rows) == 19);
        TestBackend.idleUntil(() -> !smart.isLoading());
        assertTrue(smart.autoLoadmore());
        // The third page adds only one day, to 20; the last row is the day 20 days ago.
        TestBackend.idleUntil(() -> Screens.count(rows) == 20);
        assertEquals(Screens.date(-20).replace("-", "."), Screens.texts(rows, R.id.tvTime).get(19));
        TestBackend.idleUntil(() -> !smart.isLoading());
        // After the last page, autoLoadmore starts no load and returns false.
        assertFalse(smart.autoLoadmore());
    }

    @Test
    public void todaysOrdersListTheChosenEarningTypeFirst() {
        Activity days = openRecord("红富士苹果");
        TestBackend.idleUntil(() -> TestBackend.text(days, R.id.tvTodayPrice).equals("3.20元"));
        TestBackend.click(days, R.id.llToday);
        Activity orders = TestBackend.follow(days);
        assertTrue(orders instanceof ExpenditureDetailChildActivity);
        assertEquals("3.20元", TestBackend.text(orders, R.id.tvPrice));
        RecyclerView rows = orders.findViewById(R.id.recycler);
        TestBackend.idleUntil(() -> Screens.count(rows) == 2);
        assertEquals(Arrays.asList("自购赚", "分享赚"), Screens.texts(rows, R.id.tvBuyType));
        // The two orders together give today's total: 2.56 + 0.64 = 3.20.
        assertEquals(Arrays.asList("2.56", "0.64"), Screens.texts(rows, R.id.tvGet));
        assertEquals("09:12", Screens.texts(rows, R.id.tvTime).get(0));

        TestBackend.click(orders, R.id.tvType);
        // The type choices are in the latest popup window, found through the application's shadow.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.slide_bottom_list);
        // Picking position 1 (id 1) puts 分享赚 orders first.
        choices.performItemClick(null, 1, 1);
        TestBackend.idleUntil(() -> Screens.texts(rows, R.id.tvBuyType).equals(Arrays.asList("分享赚", "自购赚")));
    }
}
