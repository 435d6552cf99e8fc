/*
 * Checks that the seckill combo list of the shop-type account shows exactly the two seeded combos,
 * in order, and that deleting one leaves only the other. The route matches the combos helper of
 * the apply test: the goods hub, the seckill popup, then the tvSecKillGroup entry.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecKillGroupTest {

    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void combosListOnlyCombosAndOneIsDeleted() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        TestBackend.click(hub, R.id.ll_seckill);
        GoodsScreens.tapPop(R.id.tvSecKillGroup);
        Activity list = TestBackend.follow(hub);
        assertTrue(list instanceof SecKillGroupActivity);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 2);
        assertEquals(Arrays.asList("葡萄西瓜双拼", "水果尝鲜组合"), GoodsScreens.texts(list, LIST, R.id.tv_item_name));

        assertEquals("删除成功", GoodsScreens.toastOf(() ->
                GoodsScreens.tap(GoodsScreens.row(list, LIST, "葡萄西瓜双拼"), R.id.tv_options2)));
        // tvAll reloads the list, and the wait then expects the single remaining combo.
        TestBackend.click(list, R.id.tvAll);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 1);
        assertEquals(Arrays.asList("水果尝鲜组合"), GoodsScreens.texts(list, LIST, R.id.tv_item_name));
    }
}
