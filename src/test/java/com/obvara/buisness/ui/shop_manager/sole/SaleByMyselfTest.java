/*
 * Checks the self-operated goods list of the shop-type account. The row action takes an on-shelf
 * item off the shelf, and the same action cancels an applied item's application. The tabs then
 * count what is left. soleScreen has package access and waits for the five seeded rows. tab
 * switches to a tab and waits for an exact row count.
 */
package com.obvara.buisness.ui.shop_manager.sole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
public class SaleByMyselfTest {

    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** 独营商品 of the shop type 0 of 13800000000 (five items), from the goods hub. */
    static Activity soleScreen() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        Activity screen = GoodsScreens.open(hub, R.id.ll_register_product_by_self);
        assertTrue(screen instanceof SaleByMyselfActivity);
        TestBackend.idleUntil(() -> GoodsScreens.rows(screen, LIST).size() == 5);
        return screen;
    }

    private static String status(Activity screen, String name) {
        return ((TextView) GoodsScreens.row(screen, LIST, name).findViewById(R.id.tv_item_product_status)).getText().toString();
    }

    /**
     * Waits for an exact count, so a tab expected to be empty passes once it shows zero rows.
     */
    private static void tab(Activity screen, int tab, int rows) {
        TestBackend.click(screen, tab);
        TestBackend.idleUntil(() -> GoodsScreens.rows(screen, LIST).size() == rows);
    }

    @Test
    public void rowActionsTakeOffShelfAndCancelAnApplication() {
        Activity screen = soleScreen();
        View onShelf = GoodsScreens.row(screen, LIST, "自制鲜榨橙汁");
        // The action button's label depends on the row's state, and an on-shelf item shows 下架.
        assertEquals("下架", ((TextView) onShelf.findViewById(R.id.tv_options)).getText().toString());
        assertEquals("下架成功", GoodsScreens.toastOf(() -> GoodsScreens.tap(onShelf, R.id.tv_options)));
        // After the take-off, the status reads 已下架 rather than the 下架 used by the other lists.
        TestBackend.idleUntil(() -> "已下架".equals(status(screen, "自制鲜榨橙汁")));

        View applied = GoodsScreens.row(screen, LIST, "水果捞（大份）");
        // On an applied row, the same tv_options button cancels the application and removes the
        // row, so 5 rows become 4.
        assertEquals("已取消申请", GoodsScreens.toastOf(() -> GoodsScreens.tap(applied, R.id.tv_options)));
        TestBackend.idleUntil(() -> GoodsScreens.rows(screen, LIST).size() == 4);
        assertNull(GoodsScreens.row(screen, LIST, "水果捞（大份）"));

        tab(screen, R.id.tvDown, 2);
        // The off-shelf tab lists the item just taken off ahead of 果切拼盘, matched here by
        // tv_item_product_info instead of a name field.
        assertEquals(Arrays.asList("自制鲜榨橙汁", "果切拼盘"), GoodsScreens.texts(screen, LIST, R.id.tv_item_product_info));
        // The tv_request tab shows no rows after the cancellation.
        tab(screen, R.id.tv_request, 0);
    }
}
