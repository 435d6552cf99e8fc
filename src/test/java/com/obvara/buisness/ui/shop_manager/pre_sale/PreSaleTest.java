/*
 * Checks the pre-sale goods list of the wholesaler account. One item is taken off the shelf and
 * another is deleted. The off-shelf tab then holds only the item taken off. preSaleList and status
 * have package access.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale;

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
public class PreSaleTest {

    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** 预售商品 of the wholesaler (type 1) of 13800000000 (four items), from the goods hub. */
    static Activity preSaleList() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvWholesale);
        Activity list = GoodsScreens.open(hub, R.id.ll_pre_sale);
        assertTrue(list instanceof PreSaleActivity);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 4);
        return list;
    }

    /**
     * Dereferences the row directly, so a name with no row throws.
     */
    static String status(Activity list, String name) {
        return ((TextView) GoodsScreens.row(list, LIST, name).findViewById(R.id.tv_item_product_status)).getText().toString();
    }

    @Test
    public void rowButtonsTakeOffShelfAndDelete() {
        Activity list = preSaleList();
        assertEquals("上架", status(list, "爱媛果冻橙（预售）"));
        assertEquals("下架成功", GoodsScreens.toastOf(() ->
                GoodsScreens.tap(GoodsScreens.row(list, LIST, "爱媛果冻橙（预售）"), R.id.tv_options)));
        // The label changes to 下架 only after the list reloads, so the test waits for it.
        TestBackend.idleUntil(() -> "下架".equals(status(list, "爱媛果冻橙（预售）")));

        assertEquals("删除成功", GoodsScreens.toastOf(() ->
                GoodsScreens.tap(GoodsScreens.row(list, LIST, "海南荔枝（预售）"), R.id.tv_options2)));
        // Four rows minus the deleted one leaves 3.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 3);
        assertNull(GoodsScreens.row(list, LIST, "海南荔枝（预售）"));

        // Only 爱媛果冻橙（预售） was taken off the shelf, so the off-shelf tab shows one row.
        TestBackend.click(list, R.id.tvDown);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 1);
        assertEquals(Arrays.asList("爱媛果冻橙（预售）"), GoodsScreens.texts(list, LIST, R.id.tv_item_name));
    }
}
