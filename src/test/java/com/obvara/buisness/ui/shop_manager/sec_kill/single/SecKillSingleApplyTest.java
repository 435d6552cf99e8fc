/*
 * Robolectric tests of single-item flash-sale applications for the shop type. The list is reached
 * from the goods hub through a pop-up that offers the single option. The apply screen offers a
 * rules page shown in a StaticWebViewActivity and a goods chooser whose result fills the goods and
 * both prices. It also has a slot picker taking a day offset and an hour, and prices that are
 * checked against the original price. Further tests cover editing a rejected item, keeping a pick
 * when the chooser changes category, and the form's refusals.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.StaticWebViewActivity;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SecKillSingleApplyTest {

    /**
     * RecyclerView that holds the flash-sale rows.
     */
    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** 秒杀单品管理 of the shop type 0 of 13800000000: goods hub → 秒杀 → 秒杀单品. */
    private static Activity singles() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        TestBackend.click(hub, R.id.ll_seckill);
        // The flash-sale entry opens a pop-up; its single-item option starts the list screen,
        // which follow then picks up from the hub.
        GoodsScreens.tapPop(R.id.tvSecKillSingle);
        Activity list = TestBackend.follow(hub);
        // Four is the seeded number of flash-sale rows.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 4);
        return list;
    }

    private static String status(Activity list, String name) {
        return ((TextView) GoodsScreens.row(list, LIST, name).findViewById(R.id.tv_item_product_status)).getText().toString();
    }

    /**
     * Returns the toast raised by tapping submit.
     */
    private static String submit(Activity apply) {
        return GoodsScreens.toastOf(() -> TestBackend.click(apply, R.id.tvSubmit));
    }

    /** 选择商品 → the on-sale goods of 时令鲜果 → 库尔勒香梨 → 下一步. */
    private static void chooseGoods(Activity apply) {
        TestBackend.click(apply, R.id.llGoodsCategory);
        // The goods are chosen inside forResult; tapping the title returns the pick to the apply
        // screen.
        GoodsScreens.forResult(apply, chooser -> {
            TestBackend.idleUntil(() -> GoodsScreens.row(chooser, R.id.recyclerviewRight, "库尔勒香梨") != null);
            GoodsScreens.row(chooser, R.id.recyclerviewRight, "库尔勒香梨").performClick();
            TestBackend.idle();
            TestBackend.click(chooser, R.id.tv_common_title);
        });
    }

    /**
     * Builds the label the slot field should show: the date day days from now as yyyy-MM-dd, a
     * space, the hour and the 时 suffix. For example, slot(1, "11") gives tomorrow's date followed
     * by " 11时", which matches pickSlot with offset 1 and hour 11.
     */
    private static String slot(int day, String hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + hour + "时";
    }

    @Test
    public void newSingleIsAppliedForWithItsRulesShown() {
        Activity list = singles();
        Activity apply = GoodsScreens.open(list, R.id.tv_common_title_right);
        assertTrue(apply instanceof SecKillSingleApplyActivity);

        TestBackend.click(apply, R.id.tv_common_title_right);
        // The rules screen is picked up with followWhenStarted; its WebView is expected to load a
        // URL under /files/.
        Activity rules = TestBackend.followWhenStarted(apply);
        assertTrue(rules instanceof StaticWebViewActivity);
        assertEquals("秒杀规则", TestBackend.text(rules, R.id.tv_title));
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl().contains("/files/"));

        chooseGoods(apply);
        assertEquals("库尔勒香梨", TestBackend.text(apply, R.id.tvGoodsCategory));
        // Both prices are prefilled from the chosen goods. 7.90 is exactly half of 15.80, the
        // highest flash price the screen accepts (see
        // missingGoodsOrSlotAndPricesOverTheLimitsAreStopped).
        assertEquals("15.80", TestBackend.text(apply, R.id.etOriginalPrice));
        assertEquals("7.90", TestBackend.text(apply, R.id.etSecKillPrice));
        GoodsScreens.pickSlot(apply, R.id.llSecKillTime, 1, "11");
        assertEquals(slot(1, "11"), TestBackend.text(apply, R.id.tvSecKillTime));
        TestBackend.type(apply, R.id.etSecKillCount, "20");

        assertEquals("申请已提交，请等待平台审核", submit(apply));
        assertTrue(apply.isFinishing());
        // tvRequest reloads the list; two rows are expected, one of them the new item.
        TestBackend.click(list, R.id.tvRequest);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 2);
        assertEquals("审核中", status(list, "库尔勒香梨"));
    }

    @Test
    public void rejectedSingleIsPrefilledEditedAndResubmitted() {
        Activity list = singles();
        // The options button on a rejected row opens it for editing.
        GoodsScreens.tap(GoodsScreens.row(list, LIST, "海南香蕉"), R.id.tv_options);
        Activity edit = TestBackend.follow(list);
        // The form is prefilled asynchronously, so the test waits for the goods name first.
        TestBackend.idleUntil(() -> "海南香蕉".equals(TestBackend.text(edit, R.id.tvGoodsCategory)));
        assertEquals("6.5", TestBackend.text(edit, R.id.etOriginalPrice));
        assertEquals("3.0", TestBackend.text(edit, R.id.etSecKillPrice));
        assertEquals("提交申请", TestBackend.text(edit, R.id.tvSubmit));
        TestBackend.click(edit, R.id.llGoodsCategory);
        // On the edit screen the goods cannot be changed: tapping the goods field starts no
        // screen.
        assertNull(TestBackend.nextScreen(edit));

        // A new slot two days ahead is picked, so the resubmit is not refused for a past time.
        GoodsScreens.pickSlot(edit, R.id.llSecKillTime, 2, "15");
        // 3.2 is below half of 6.5 (3.25), so the edited price passes the 50% check.
        TestBackend.type(edit, R.id.etSecKillPrice, "3.2");
        assertEquals("编辑成功，请等待平台审核", submit(edit));
        assertTrue(edit.isFinishing());
        TestBackend.click(list, R.id.tvRequest);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 2);
        assertEquals("审核中", status(list, "海南香蕉"));
    }

    /** Goods picked before another category is looked into goes back with its own category. */
    @Test
    public void pickedGoodsKeepsItsCategoryWhenAnotherIsOpened() {
        Activity apply = GoodsScreens.open(singles(), R.id.tv_common_title_right);
        TestBackend.click(apply, R.id.llGoodsCategory);
        // The chooser's result is checked inside the callback, before it is handed back.
        GoodsScreens.forResult(apply, chooser -> {
            TestBackend.idleUntil(() -> GoodsScreens.row(chooser, R.id.recyclerviewRight, "库尔勒香梨") != null);
            GoodsScreens.row(chooser, R.id.recyclerviewRight, "库尔勒香梨").performClick();
            // Opening another category swaps the right-hand list, so the picked row disappears
            // while the pick is kept.
            GoodsScreens.row(chooser, R.id.recyclerviewLeft, "进口水果").performClick();
            TestBackend.idleUntil(() -> GoodsScreens.row(chooser, R.id.recyclerviewRight, "库尔勒香梨") == null);
            TestBackend.click(chooser, R.id.tv_common_title);
            // The returned category id is the one of the picked goods rather than the category
            // opened last.
            assertEquals("1", shadowOf(chooser).getResultIntent().getStringExtra("curCid"));
        });
        // The apply screen still shows the goods picked before the category changed.
        assertEquals("库尔勒香梨", TestBackend.text(apply, R.id.tvGoodsCategory));
    }

    @Test
    public void missingGoodsOrSlotAndPricesOverTheLimitsAreStopped() {
        Activity apply = GoodsScreens.open(singles(), R.id.tv_common_title_right);
        assertEquals("请选择商品", submit(apply));
        chooseGoods(apply);
        assertEquals("请选择秒杀时间", submit(apply));
        // A valid slot is set first so the price checks can be reached.
        GoodsScreens.pickSlot(apply, R.id.llSecKillTime, 1, "21");
        // The original price may not rise above the goods' own price; 20 exceeds the prefilled
        // 15.80.
        TestBackend.type(apply, R.id.etOriginalPrice, "20");
        assertEquals("不得超过秒杀商品原价", submit(apply));
        TestBackend.type(apply, R.id.etOriginalPrice, "15.8");
        // 8 is more than half of 15.8 (7.9) and is refused; 7.9 is exactly half and passes on to
        // the count check.
        TestBackend.type(apply, R.id.etSecKillPrice, "8");
        assertEquals("秒杀价格不得高于商品原价50%", submit(apply));
        TestBackend.type(apply, R.id.etSecKillPrice, "7.9");
        assertEquals("请输入秒杀商品数量", submit(apply));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void expiredSingleResubmittedWithItsPastTimeIsRefused() {
        // This seeded rejected item keeps a slot already in the past. Resubmitting it without a
        // new slot is refused, and the screen stays open.
        Activity list = singles();
        GoodsScreens.tap(GoodsScreens.row(list, LIST, "麒麟西瓜"), R.id.tv_options);
        Activity edit = TestBackend.follow(list);
        TestBackend.idleUntil(() -> "麒麟西瓜".equals(TestBackend.text(edit, R.id.tvGoodsCategory)));
        assertEquals("秒杀时间必须大于当前时间", submit(edit));
        assertFalse(edit.isFinishing());
    }
}
