/*
 * Drives the ordinary combo goods list of the shop-type account, reached through the goods hub,
 * and checks its two row buttons: tv_options takes a combo off the shelf and tv_options2 deletes
 * one. TestBackend.fresh() runs before each test, so each test starts from the five seeded rows.
 */
package com.obvara.buisness.ui.shop_manager.combination;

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

@RunWith(RobolectricTestRunner.class)
public class OrdinaryGroupGoodsTest {

    /**
     * The combo screen reuses the rv_sale_by_myself list id, and status() and every row lookup
     * read rows from it.
     */
    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Reads the status label of the named row. The row is dereferenced directly, so a name with no
     * row throws instead of returning null.
     */
    private static String status(Activity list, String name) {
        return ((TextView) GoodsScreens.row(list, LIST, name).findViewById(R.id.tv_item_product_status)).getText().toString();
    }

    @Test
    public void combosAreTakenOffShelfAndDeleted() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        Activity list = GoodsScreens.open(hub, R.id.ll_combination);
        assertTrue(list instanceof OrdinaryGroupGoodsActivity);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 5);

        assertEquals("上架", status(list, "早餐水果组合"));
        assertEquals("下架成功", GoodsScreens.toastOf(() ->
                GoodsScreens.tap(GoodsScreens.row(list, LIST, "早餐水果组合"), R.id.tv_options)));
        // The label changes from 上架 to 下架 only after the list is refreshed, so the test waits for
        // it instead of asserting at once.
        TestBackend.idleUntil(() -> "下架".equals(status(list, "早餐水果组合")));

        assertEquals("删除成功", GoodsScreens.toastOf(() ->
                GoodsScreens.tap(GoodsScreens.row(list, LIST, "办公室下午茶"), R.id.tv_options2)));
        // The delete is checked in two ways: the row count drops from 5 to 4, and the name no
        // longer resolves to a row.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 4);
        assertNull(GoodsScreens.row(list, LIST, "办公室下午茶"));
    }
}
