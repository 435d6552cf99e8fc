/*
 * Tests the seckill combo application form of the shop-type account. It covers creating a combo
 * from three goods, editing a combo under review, and the order in which submit rejects incomplete
 * or over-priced input. combos reaches the list through the seckill popup. chooseGoods and
 * choosePicture fill the form through child screens driven inside GoodsScreens.forResult. submit
 * returns the toast that a tvSubmit click produces. After a successful submit, the tests press
 * tvAll on the list to find the new or renamed combo.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;
import com.obvara.buisness.ui.shop_manager.pick_img.PickImgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SecKillGroupApplyTest {

    /**
     * LIST is the combo list, and GOODS is the right-hand goods list of the goods chooser.
     */
    private static final int LIST = R.id.rv_sale_by_myself;
    private static final int GOODS = R.id.recyclerviewRight;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** 秒杀组合管理 of the shop type 0 of 13800000000: goods hub → 秒杀 → 秒杀组合. */
    private static Activity combos() {
        // ll_seckill opens a popup whose tvSecKillGroup entry starts the combo list. follow picks
        // up that activity from the hub, and the wait is for the two seeded combos.
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        TestBackend.click(hub, R.id.ll_seckill);
        GoodsScreens.tapPop(R.id.tvSecKillGroup);
        Activity list = TestBackend.follow(hub);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 2);
        return list;
    }

    private static String submit(Activity apply) {
        return GoodsScreens.toastOf(() -> TestBackend.click(apply, R.id.tvSubmit));
    }

    /**
     * Waits for the row, clicks it, then idles so the selection is applied before the next tap.
     */
    private static void tapGoods(Activity chooser, String name) {
        TestBackend.idleUntil(() -> GoodsScreens.row(chooser, GOODS, name) != null);
        GoodsScreens.row(chooser, GOODS, name).performClick();
        TestBackend.idle();
    }

    /** 红富士苹果 and 赣南脐橙 of 时令鲜果 and 海南香蕉 of 进口水果, on sale in the shop. */
    private static void chooseGoods(Activity apply) {
        TestBackend.click(apply, R.id.llGoodsList);
        GoodsScreens.forResult(apply, chooser -> {
            tapGoods(chooser, "红富士苹果");
            tapGoods(chooser, "赣南脐橙");
            GoodsScreens.row(chooser, R.id.recyclerviewLeft, "进口水果").performClick();
            // The switch to 进口水果 is confirmed by 红富士苹果 leaving the list, before 海南香蕉 is looked up.
            TestBackend.idleUntil(() -> GoodsScreens.row(chooser, GOODS, "红富士苹果") == null);
            tapGoods(chooser, "海南香蕉");
            TestBackend.click(chooser, R.id.tv_common_title);
        });
    }

    /** 商品主图 from the platform's picture warehouse: the third picture. */
    private static void choosePicture(Activity apply) {
        TestBackend.click(apply, R.id.llImage);
        GoodsScreens.forResult(apply, picker -> {
            assertTrue(picker instanceof PickImgActivity);
            // The picker must show eight pictures before index 2, the third one, is clicked.
            // tv_common_title_right then confirms the pick.
            TestBackend.idleUntil(() -> GoodsScreens.rows(picker, R.id.recyclerView).size() == 8);
            GoodsScreens.rows(picker, R.id.recyclerView).get(2).performClick();
            TestBackend.click(picker, R.id.tv_common_title_right);
        });
    }

    @Test
    public void newComboOfSeveralGoodsIsAppliedFor() {
        Activity list = combos();
        Activity apply = GoodsScreens.open(list, R.id.tv_common_title_right);
        assertTrue(apply instanceof SecKillGroupApplyActivity);
        chooseGoods(apply);
        // The goods names are joined with 、 in an order the test does not fix, so they are
        // compared as sets.
        assertEquals(new HashSet<>(Arrays.asList("红富士苹果", "赣南脐橙", "海南香蕉")),
                new HashSet<>(Arrays.asList(TestBackend.text(apply, R.id.tvGoodsList).split("、"))));
        // The original price and the goods count in etNumber1 are filled in from the chosen goods,
        // without any typing.
        assertEquals("39.20", TestBackend.text(apply, R.id.etOriginalPrice));
        assertEquals("3", TestBackend.text(apply, R.id.etNumber1));
        // etNumber2 is picked from a bottom list popup, not typed.
        TestBackend.click(apply, R.id.etNumber2);
        GoodsScreens.pickInPop(R.id.slide_bottom_list, "2");
        assertEquals("2", TestBackend.text(apply, R.id.etNumber2));
        choosePicture(apply);
        TestBackend.type(apply, R.id.etGoodsGroupName, "早餐秒杀组合");
        TestBackend.type(apply, R.id.etDescribe, "三种任选两种");
        TestBackend.type(apply, R.id.etAllWeight, "2");
        TestBackend.type(apply, R.id.etSecKillCount, "30");
        // Sets the seckill time through the llSecKillTime picker. Without it, submit stops with
        // 秒杀时间必须大于当前时间, as the last test shows.
        GoodsScreens.pickSlot(apply, R.id.llSecKillTime, 1, "19");

        assertEquals("申请已提交，请等待平台审核", submit(apply));
        assertTrue(apply.isFinishing());
        // tvAll reloads the list, and the new combo then appears as a third row with status 审核中.
        TestBackend.click(list, R.id.tvAll);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 3);
        assertEquals("审核中", ((TextView) GoodsScreens.row(list, LIST, "早餐秒杀组合")
                .findViewById(R.id.tv_item_product_status)).getText().toString());
    }

    @Test
    public void comboUnderReviewIsPrefilledAndEdited() {
        Activity list = combos();
        // tv_options on this row opens the form prefilled for editing, and follow returns that
        // form.
        GoodsScreens.tap(GoodsScreens.row(list, LIST, "葡萄西瓜双拼"), R.id.tv_options);
        Activity edit = TestBackend.follow(list);
        // The prefill arrives after loading, so the test waits on the name field.
        TestBackend.idleUntil(() -> "葡萄西瓜双拼".equals(TestBackend.text(edit, R.id.etGoodsGroupName)));
        assertEquals("阳光玫瑰葡萄、麒麟西瓜", TestBackend.text(edit, R.id.tvGoodsList));
        assertEquals("2", TestBackend.text(edit, R.id.etNumber2));
        // The button keeps its 提交申请 text in edit mode, but a successful submit shows the 编辑成功
        // toast instead.
        assertEquals("提交申请", TestBackend.text(edit, R.id.tvSubmit));

        TestBackend.type(edit, R.id.etGoodsGroupName, "葡萄西瓜尝鲜");
        GoodsScreens.pickSlot(edit, R.id.llSecKillTime, 2, "11");
        assertEquals("编辑成功，请等待平台审核", submit(edit));
        assertTrue(edit.isFinishing());
        TestBackend.click(list, R.id.tvAll);
        TestBackend.idleUntil(() -> GoodsScreens.row(list, LIST, "葡萄西瓜尝鲜") != null);
    }

    @Test
    public void missingGoodsTimeOrPictureAndPricesOverTheLimitsAreStopped() {
        // Each submit below supplies only what the previous toast asked for. This pins the order
        // of checks: goods, time, the original-price cap, the 50% rule, picture, then the
        // selectable count.
        Activity apply = GoodsScreens.open(combos(), R.id.tv_common_title_right);
        assertEquals("请选择商品", submit(apply));
        chooseGoods(apply);
        TestBackend.type(apply, R.id.etGoodsGroupName, "早餐秒杀组合");
        TestBackend.type(apply, R.id.etDescribe, "三种任选两种");
        assertEquals("秒杀时间必须大于当前时间", submit(apply));
        GoodsScreens.pickSlot(apply, R.id.llSecKillTime, 1, "19");
        // 40 is above the 39.20 filled in from the goods and is rejected, while 39.2 below passes.
        TestBackend.type(apply, R.id.etOriginalPrice, "40");
        assertEquals("不得超过秒杀商品原价", submit(apply));
        TestBackend.type(apply, R.id.etOriginalPrice, "39.2");
        // With an original price of 39.2, half is 19.6, so 20 is rejected and 19 passes.
        TestBackend.type(apply, R.id.etSecKillPrice, "20");
        assertEquals("秒杀价格不得高于商品原价50%", submit(apply));
        TestBackend.type(apply, R.id.etSecKillPrice, "19");
        TestBackend.type(apply, R.id.etSecKillCount, "30");
        assertEquals("请添加商品主图", submit(apply));
        choosePicture(apply);
        TestBackend.type(apply, R.id.etAllWeight, "2");
        // Every field is filled except etNumber2, which the first test picks from a popup. Submit
        // therefore stops and the form stays open.
        assertEquals("请选择可选数量", submit(apply));
        assertFalse(apply.isFinishing());
    }
}
