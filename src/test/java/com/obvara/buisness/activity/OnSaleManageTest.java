/*
 * Tests 在售管理 for a non-wholesale shop. A shop of type 0 opens the screen from the goods hub and
 * waits for the first page of ten goods. The first test flips a row's on-sale switch both ways and
 * reopens the screen to check the server kept the change. The second test loads the second page
 * and applies the two-level category pop. It then checks that a first-level pick lists all goods
 * again and that a pull to refresh after it keeps that list.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnSaleManageTest {

    private static final int LIST = R.id.rv_on_sale_manager_list;

    /**
     * Each test starts from the seed, so a switch flipped in one test is not still flipped in the
     * next.
     */
    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** The shop type 0 of 13800000000 opens 在售管理 from the goods hub and waits for the first page. */
    private static Activity onSaleScreen() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        Activity screen = GoodsScreens.open(hub, R.id.ll_product_on_sale);
        assertTrue(screen instanceof OnSaleManageActivity);
        // The seed has 16 goods on sale, so a full first page is 10 rows; waiting for it keeps row
        // lookups from running against a half-filled list.
        TestBackend.idleUntil(() -> GoodsScreens.rows(screen, LIST).size() == 10);
        return screen;
    }

    private static boolean onSale(Activity screen, String name) {
        // A row's checkbox shows whether that goods item is on sale.
        return ((CheckBox) GoodsScreens.row(screen, LIST, name).findViewById(R.id.cb_item_status)).isChecked();
    }

    @Test
    public void rowSwitchPutsGoodsOnAndOffSale() {
        Activity screen = onSaleScreen();
        assertEquals("平台在售商品总数：16", TestBackend.text(screen, R.id.total));
        assertFalse(onSale(screen, "智利车厘子"));
        assertTrue(onSale(screen, "红富士苹果"));

        GoodsScreens.tap(GoodsScreens.row(screen, LIST, "智利车厘子"), R.id.rl_item_status);
        // The box changes only after the server answers, so the test waits instead of asserting
        // straight away.
        TestBackend.idleUntil(() -> onSale(screen, "智利车厘子"));
        GoodsScreens.tap(GoodsScreens.row(screen, LIST, "红富士苹果"), R.id.rl_item_status);
        TestBackend.idleUntil(() -> !onSale(screen, "红富士苹果"));

        // Reopening fetches the list again from the server, so this checks the stored state, not
        // just the row's checkbox.
        Activity again = onSaleScreen();
        assertTrue(onSale(again, "智利车厘子"));
        assertFalse(onSale(again, "红富士苹果"));
    }

    @Test
    public void pagingThenCategoryPopsShowOnlyThatCategory() {
        Activity screen = onSaleScreen();
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadmore();
        // The second page adds the remaining 6 goods: 10 + 6 = 16.
        TestBackend.idleUntil(() -> GoodsScreens.rows(screen, LIST).size() == 16);

        TestBackend.click(screen, R.id.ll_sale_type);
        GoodsScreens.pickInPop(R.id.mSortListview, "进口水果");
        TestBackend.click(screen, R.id.ll_fruit_name);
        GoodsScreens.pickInPop(R.id.mSortListview, "葡萄莓果");
        // The first-level and second-level picks together narrow the 16 goods to the 3 in 葡萄莓果.
        TestBackend.idleUntil(() -> GoodsScreens.rows(screen, LIST).size() == 3);
        assertEquals(Arrays.asList("阳光玫瑰葡萄", "智利车厘子", "云南蓝莓"),
                GoodsScreens.texts(screen, LIST, R.id.tv_item_shop_info));
        assertEquals("葡萄莓果", TestBackend.text(screen, R.id.tv_fruit_name));

        // a first-level pick lists all goods again, and so does a pull to refresh after it
        TestBackend.click(screen, R.id.ll_sale_type);
        GoodsScreens.pickInPop(R.id.mSortListview, "时令鲜果");
        // Back to 10 rows: the first page of the unfiltered list, not the 16 loaded before the
        // filter.
        TestBackend.idleUntil(() -> GoodsScreens.rows(screen, LIST).size() == 10);
        SmartRefreshLayout pull = screen.findViewById(R.id.refreshLayout);
        pull.autoRefresh();
        // The refresh reloads only the first page, and with no category the count stays at 10.
        TestBackend.idleUntil(() -> !pull.isRefreshing());
        assertEquals(10, GoodsScreens.rows(screen, LIST).size());
    }
}
