/*
 * Checks the single-goods seckill list of the shop-type account. One item is taken off the shelf
 * and an expired one is deleted. The off-shelf and all tabs then count the remaining rows. The
 * four seeded items drop to three after the delete, and one of those three is under tvDown.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecKillSingleTest {

    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Dereferences the row directly, so a name with no row throws.
     */
    private static String status(Activity list, String name) {
        return ((TextView) GoodsScreens.row(list, LIST, name).findViewById(R.id.tv_item_product_status)).getText().toString();
    }

    @Test
    public void singlesAreTakenOffShelfAndDeleted() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        TestBackend.click(hub, R.id.ll_seckill);
        GoodsScreens.tapPop(R.id.tvSecKillSingle);
        Activity list = TestBackend.follow(hub);
        assertTrue(list instanceof SecKillSingleActivity);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 4);

        assertEquals("下架成功", GoodsScreens.toastOf(() ->
                GoodsScreens.tap(GoodsScreens.row(list, LIST, "红富士苹果"), R.id.tv_options)));
        // The status changes only after the list reloads, so the test waits for 下架.
        TestBackend.idleUntil(() -> "下架".equals(status(list, "红富士苹果")));
        // 麒麟西瓜 is seeded as 已过期, and the delete button is used on that row.
        assertEquals("已过期", status(list, "麒麟西瓜"));
        assertEquals("删除成功", GoodsScreens.toastOf(() ->
                GoodsScreens.tap(GoodsScreens.row(list, LIST, "麒麟西瓜"), R.id.tv_options2)));
        // Unlike the take-off above, the removal is checked without waiting.
        assertNull(GoodsScreens.row(list, LIST, "麒麟西瓜"));

        TestBackend.click(list, R.id.tvDown);
        // Only 红富士苹果 was taken off the shelf, so the off-shelf tab shows one row.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 1);
        assertEquals(Arrays.asList("红富士苹果"), GoodsScreens.texts(list, LIST, R.id.tv_item_name));
        TestBackend.click(list, R.id.tvAll);
        // Back on the all tab, the three remaining items are shown: four seeded minus the deleted
        // one.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 3);
    }
}
