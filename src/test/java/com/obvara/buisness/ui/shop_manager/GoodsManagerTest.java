/*
 * Checks the goods hub reached from the home screen's shop tab for the two login types chosen by
 * tvShop and tvWholesale. With tvShop the pre-sale entry is hidden and each entry starts its own
 * screen; the seckill entry first opens a pop whose two choices start the single and group seckill
 * screens. With tvWholesale the pre-sale entry is shown and the on-sale entry starts the wholesale
 * on-sale screen instead. next() reads the class name of the intent the hub started, so each
 * assertion follows the click that started it.
 */
package com.obvara.buisness.ui.shop_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.OnSaleManageActivity;
import com.obvara.buisness.ui.shop_manager.combination.OrdinaryGroupGoodsActivity;
import com.obvara.buisness.ui.shop_manager.on_sale.OnSaleGoodsWholesaleActivity;
import com.obvara.buisness.ui.shop_manager.pre_sale.PreSaleActivity;
import com.obvara.buisness.ui.shop_manager.sec_kill.group.SecKillGroupActivity;
import com.obvara.buisness.ui.shop_manager.sec_kill.single.SecKillSingleActivity;
import com.obvara.buisness.ui.shop_manager.sole.SaleByMyselfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsManagerTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Called right after each click, so the class it returns is the screen that click started.
     */
    private static String next(Activity from) {
        return TestBackend.nextScreen(from).getComponent().getClassName();
    }

    @Test
    public void shopHubOpensEachGoodsScreenAndHidesPreSale() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        assertTrue(hub instanceof GoodsManagerActivity);
        assertEquals(View.GONE, hub.findViewById(R.id.ll_pre_sale).getVisibility());

        TestBackend.click(hub, R.id.ll_product_on_sale);
        assertEquals(OnSaleManageActivity.class.getName(), next(hub));
        TestBackend.click(hub, R.id.ll_register_product_by_self);
        assertEquals(SaleByMyselfActivity.class.getName(), next(hub));
        TestBackend.click(hub, R.id.ll_combination);
        assertEquals(OrdinaryGroupGoodsActivity.class.getName(), next(hub));

        TestBackend.click(hub, R.id.ll_seckill);
        // The seckill entry shows a pop; tapPop taps the choice in the newest window that holds
        // it.
        GoodsScreens.tapPop(R.id.tvSecKillSingle);
        assertEquals(SecKillSingleActivity.class.getName(), next(hub));
        // The entry is clicked again so the pop is shown anew for the second choice.
        TestBackend.click(hub, R.id.ll_seckill);
        GoodsScreens.tapPop(R.id.tvSecKillGroup);
        assertEquals(SecKillGroupActivity.class.getName(), next(hub));
    }

    @Test
    public void wholesalerHubOffersPreSaleAndWholesaleOnSale() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvWholesale);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_pre_sale).getVisibility());

        TestBackend.click(hub, R.id.ll_product_on_sale);
        // The same entry that opens OnSaleManageActivity for the shop type opens the wholesale
        // screen here.
        assertEquals(OnSaleGoodsWholesaleActivity.class.getName(), next(hub));
        TestBackend.click(hub, R.id.ll_pre_sale);
        assertEquals(PreSaleActivity.class.getName(), next(hub));
    }
}
