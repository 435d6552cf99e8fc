/*
 * Exercises the wholesale on-sale goods screen. Off-shelf goods are chosen across two categories
 * and carried to FreightTemplateActivity. There the selection and a price are edited and freight
 * is committed. freightScreen chains wholesaleScreen, the tvDown tab, choose and category, so two
 * tests start from the same three-item selection. The first test then reopens the wholesale screen
 * to see which goods went on sale. Validation is checked through the toast text shown for empty
 * input.
 */
package com.obvara.buisness.ui.shop_manager.on_sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;
import com.obvara.buisness.ui.shop_manager.on_sale.template.FreightTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnSaleGoodsWholesaleTest {

    /**
     * The right-hand list holds the goods of the current category, and the left-hand list below
     * holds the categories.
     */
    private static final int GOODS = R.id.recyclerview_right;
    private static final int CATEGORIES = R.id.recyclerview_left;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** The wholesaler (shop type 1) of 13800000000 opens 在售商品管理 from the goods hub. */
    private static Activity wholesaleScreen() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvWholesale);
        Activity screen = GoodsScreens.open(hub, R.id.ll_product_on_sale);
        assertTrue(screen instanceof OnSaleGoodsWholesaleActivity);
        // Waits for a known item instead of a row count, so this helper does not depend on how
        // many goods are seeded.
        TestBackend.idleUntil(() -> GoodsScreens.row(screen, GOODS, "红富士苹果整箱") != null);
        return screen;
    }

    /**
     * Clicks a category row, then waits until the right-hand title shows that name, which marks
     * the goods list as switched.
     */
    private static void category(Activity screen, String name) {
        GoodsScreens.row(screen, CATEGORIES, name).performClick();
        TestBackend.idleUntil(() -> name.equals(TestBackend.text(screen, R.id.tv_title_right)));
    }

    /**
     * Waits for the row before clicking, because after a tab or category switch the row may not be
     * bound yet. The trailing idle lets the selection settle before the next step.
     */
    private static void choose(Activity screen, String goods) {
        TestBackend.idleUntil(() -> GoodsScreens.row(screen, GOODS, goods) != null);
        GoodsScreens.row(screen, GOODS, goods).performClick();
        TestBackend.idle();
    }

    /** Chooses 赣南脐橙 and 麒麟西瓜 (时令鲜果) and 智利车厘子 (进口水果) of the off-shelf tab and goes on. */
    private static Activity freightScreen() {
        Activity screen = wholesaleScreen();
        // tvDown switches to the off-shelf goods, and the selection is made from that tab.
        TestBackend.click(screen, R.id.tvDown);
        choose(screen, "赣南脐橙");
        choose(screen, "麒麟西瓜");
        category(screen, "进口水果");
        choose(screen, "智利车厘子");
        // The title-bar action opens the freight screen, and follow returns the activity that was
        // started.
        TestBackend.click(screen, R.id.tv_common_title);
        Activity freight = TestBackend.follow(screen);
        assertTrue(freight instanceof FreightTemplateActivity);
        return freight;
    }

    @Test
    public void chosenGoodsGoOnSaleWithTheirFreight() {
        Activity freight = freightScreen();
        // Three goods were chosen, hence 已选3样商品. Deleting 麒麟西瓜 below brings the count to 2.
        assertEquals("已选3样商品", TestBackend.text(freight, R.id.tvSelectCount));
        GoodsScreens.tap(GoodsScreens.row(freight, R.id.recyclerView, "麒麟西瓜"), R.id.ivDelete);
        assertNull(GoodsScreens.row(freight, R.id.recyclerView, "麒麟西瓜"));
        assertEquals("已选2样商品", TestBackend.text(freight, R.id.tvSelectCount));

        GoodsScreens.tap(GoodsScreens.row(freight, R.id.recyclerView, "赣南脐橙"), R.id.ivEdit);
        ((EditText) GoodsScreens.pop(R.id.etChangePrice).findViewById(R.id.etChangePrice)).setText("18.5");
        assertEquals("价格反馈已提交，等待平台处理",
                GoodsScreens.toastOf(() -> GoodsScreens.tapPop(R.id.tvYes)));
        // A successful price submit closes the popup.
        assertFalse(GoodsScreens.popShowing(R.id.etChangePrice));

        TestBackend.type(freight, R.id.etFreight, "6");
        TestBackend.type(freight, R.id.etUnFreight, "12");
        assertEquals("运费设置成功", GoodsScreens.toastOf(() -> TestBackend.click(freight, R.id.btnCommit)));
        // A successful commit finishes the freight screen.
        assertTrue(freight.isFinishing());

        // Reopening the screen shows the result. 赣南脐橙 is now on sale, while the removed 麒麟西瓜 is
        // not. In 进口水果, 智利车厘子 is listed ahead of 海南香蕉整箱.
        Activity again = wholesaleScreen();
        assertTrue(GoodsScreens.row(again, GOODS, "赣南脐橙") != null);
        assertNull(GoodsScreens.row(again, GOODS, "麒麟西瓜"));
        category(again, "进口水果");
        TestBackend.idleUntil(() -> GoodsScreens.row(again, GOODS, "智利车厘子") != null);
        assertEquals(Arrays.asList("智利车厘子", "海南香蕉整箱"), GoodsScreens.texts(again, GOODS, R.id.tvName));
    }

    @Test
    public void selectAllCarriesEveryShownGoodsToTheFreightScreen() {
        Activity screen = wholesaleScreen();
        TestBackend.click(screen, R.id.tvDown);
        TestBackend.idleUntil(() -> GoodsScreens.row(screen, GOODS, "赣南脐橙") != null);
        // The names are captured before select-all, so the freight screen can be compared item by
        // item and in the same order.
        List<String> shown = GoodsScreens.texts(screen, GOODS, R.id.tvName);
        TestBackend.click(screen, R.id.tvAllSelect);
        TestBackend.click(screen, R.id.tv_common_title);
        Activity freight = TestBackend.follow(screen);
        assertEquals("已选" + shown.size() + "样商品", TestBackend.text(freight, R.id.tvSelectCount));
        assertEquals(shown, GoodsScreens.texts(freight, R.id.recyclerView, R.id.tvName));
    }

    @Test
    public void emptyPriceAndEmptyFreightAreStopped() {
        Activity freight = freightScreen();
        // Clears earlier toasts, so the null check below sees only what the empty-price submit
        // produced.
        ShadowToast.reset();
        GoodsScreens.tap(GoodsScreens.row(freight, R.id.recyclerView, "赣南脐橙"), R.id.ivEdit);
        GoodsScreens.tapPop(R.id.tvYes);
        TestBackend.idle();
        // Submitting the price popup with an empty field shows no toast and leaves the popup open.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(GoodsScreens.popShowing(R.id.etChangePrice));
        GoodsScreens.tapPop(R.id.tvCancel);

        // The freight fields are checked in order: the 江浙沪 field first, then the other field once
        // the first holds 6.
        assertEquals("请填写江浙沪运费", GoodsScreens.toastOf(() -> TestBackend.click(freight, R.id.btnCommit)));
        TestBackend.type(freight, R.id.etFreight, "6");
        assertEquals("请填写非江浙沪运费", GoodsScreens.toastOf(() -> TestBackend.click(freight, R.id.btnCommit)));
        assertFalse(freight.isFinishing());
    }
}
