/*
 * Robolectric tests of combo-goods applications. Each test starts from a fresh backend and opens
 * the combo list from the goods hub. From there it creates a new combo, edits a rejected one,
 * opens one read-only, or walks the form's validation. Screens are chained through
 * GoodsScreens.open, TestBackend.follow and GoodsScreens.forResult; the last runs a chooser
 * activity inside a callback and hands its result back to the apply screen. After a submit the
 * list is reloaded and a row's status text shows what the backend stored.
 */
package com.obvara.buisness.ui.shop_manager.combination.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;
import com.obvara.buisness.ui.shop_manager.combination.OrdinaryGroupGoodsActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdinaryGroupGoodsApplyTest {

    /**
     * RecyclerView that holds the combo rows on the list screen.
     */
    private static final int LIST = R.id.rv_sale_by_myself;
    /**
     * Right-hand RecyclerView of the goods chooser, where the goods of the selected category are
     * listed.
     */
    private static final int GOODS = R.id.recyclerviewRight;

    @Before
    public void setUp() {
        // Runs before every test so that rows added or edited by one test do not change the counts
        // another test waits for.
        TestBackend.fresh();
    }

    /** 组合商品 of the shop type 0 of 13800000000 (five combos), from the goods hub. */
    private static Activity combos() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        Activity list = GoodsScreens.open(hub, R.id.ll_combination);
        assertTrue(list instanceof OrdinaryGroupGoodsActivity);
        // Five is the seeded number of combos; the new-combo test expects six after its submit.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 5);
        return list;
    }

    /**
     * Finds the row by its displayed name, so the name has to be unique within the list.
     */
    private static String status(Activity list, String name) {
        return ((TextView) GoodsScreens.row(list, LIST, name).findViewById(R.id.tv_item_product_status)).getText().toString();
    }

    /** Pulls the list down to reload it. */
    private static void refresh(Activity list, int rows) {
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // The wait compares the total row count, so rows must be the count expected after the
        // reload, not before it.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == rows);
    }

    /**
     * Returns the toast raised by tapping submit; both the validation messages and the success
     * message are read this way.
     */
    private static String submit(Activity apply) {
        return GoodsScreens.toastOf(() -> TestBackend.click(apply, R.id.tvSubmit));
    }

    /** 红富士苹果 and 库尔勒香梨 of 时令鲜果. */
    private static void chooseGoods(Activity apply) {
        TestBackend.click(apply, R.id.llGoodsList);
        // The chooser runs inside forResult. Two goods are selected in turn, and tapping the title
        // hands the selection back to the apply screen.
        GoodsScreens.forResult(apply, chooser -> {
            for (String name : new String[]{"红富士苹果", "库尔勒香梨"}) {
                // Each row is waited for because the chooser's goods load asynchronously.
                TestBackend.idleUntil(() -> GoodsScreens.row(chooser, GOODS, name) != null);
                GoodsScreens.row(chooser, GOODS, name).performClick();
                // Idles after each tap so the selection settles before the next row is clicked.
                TestBackend.idle();
            }
            TestBackend.click(chooser, R.id.tv_common_title);
        });
    }

    private static void choosePicture(Activity apply) {
        TestBackend.click(apply, R.id.llImage);
        GoodsScreens.forResult(apply, picker -> {
            // The picker needs its eight images loaded before the second one is taken; the
            // right-hand title then confirms the choice.
            TestBackend.idleUntil(() -> GoodsScreens.rows(picker, R.id.recyclerView).size() == 8);
            GoodsScreens.rows(picker, R.id.recyclerView).get(1).performClick();
            TestBackend.click(picker, R.id.tv_common_title_right);
        });
    }

    @Test
    public void newComboIsAppliedForAndShowsUnderReview() {
        Activity list = combos();
        Activity apply = GoodsScreens.open(list, R.id.tv_common_title_right);
        assertTrue(apply instanceof OrdinaryGroupGoodsApplyActivity);
        chooseGoods(apply);
        // The price field is filled in as soon as goods are chosen, before the test overwrites it
        // with its own value.
        assertEquals("28.6", TestBackend.text(apply, R.id.etOriginalPrice));
        TestBackend.type(apply, R.id.etOriginalPrice, "26");
        TestBackend.type(apply, R.id.etOriginalCount, "50");
        TestBackend.type(apply, R.id.etGoodsGroupName, "苹果香梨组合");
        TestBackend.type(apply, R.id.etDescribe, "苹果配香梨");
        TestBackend.type(apply, R.id.etAllWeight, "2");
        // The optional-count field opens a bottom pop-up list instead of taking typed text.
        TestBackend.click(apply, R.id.etNumber2);
        GoodsScreens.pickInPop(R.id.slide_bottom_list, "2");
        choosePicture(apply);

        assertEquals("申请已提交，请等待平台审核", submit(apply));
        assertTrue(apply.isFinishing());
        // Six rows means the five seeded combos plus the one just submitted.
        refresh(list, 6);
        assertEquals("审核中", status(list, "苹果香梨组合"));
    }

    @Test
    public void rejectedComboIsPrefilledEditedAndResubmitted() {
        Activity list = combos();
        // The row's options button opens the edit screen, whereas a plain row tap opens it
        // read-only (see rowTapOpensTheComboToViewOnly).
        GoodsScreens.tap(GoodsScreens.row(list, LIST, "周末派对组合"), R.id.tv_options);
        Activity edit = TestBackend.follow(list);
        // The edit form is prefilled asynchronously, so the test waits for the name before reading
        // any other field.
        TestBackend.idleUntil(() -> "周末派对组合".equals(TestBackend.text(edit, R.id.etGoodsGroupName)));
        assertEquals("编辑组合商品", TestBackend.text(edit, R.id.tvTitle));
        assertEquals("阳光玫瑰葡萄、麒麟西瓜", TestBackend.text(edit, R.id.tvGoodsList));
        assertEquals("55.0", TestBackend.text(edit, R.id.etOriginalPrice));
        assertEquals("1", TestBackend.text(edit, R.id.etNumber2));

        TestBackend.type(edit, R.id.etOriginalPrice, "49");
        assertEquals("编辑成功，请等待平台审核", submit(edit));
        assertTrue(edit.isFinishing());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // Waits on the status rather than on a row count, because an edit leaves the number of
        // rows unchanged.
        TestBackend.idleUntil(() -> "审核中".equals(status(list, "周末派对组合")));
        // The typed 49 comes back from the backend shown with one decimal place.
        assertEquals("49.0", ((TextView) GoodsScreens.row(list, LIST, "周末派对组合").findViewById(R.id.tv_item_price)).getText().toString());
    }

    @Test
    public void rowTapOpensTheComboToViewOnly() {
        Activity list = combos();
        // A plain tap on the row opens the read-only screen.
        GoodsScreens.row(list, LIST, "早餐水果组合").performClick();
        TestBackend.idle();
        Activity view = TestBackend.follow(list);
        TestBackend.idleUntil(() -> "20 组".equals(TestBackend.text(view, R.id.tvSaleCount)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.llSaleCount).getVisibility());
        ShadowToast.reset();
        TestBackend.click(view, R.id.tvSubmit);
        assertTrue(view.isFinishing());
        // No toast at all shows that submit on the read-only screen only closed it and sent
        // nothing.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void missingGoodsNamePriceOrPictureAreStopped() {
        // Each submit fails on the first missing field, in the screen's own order: goods, name,
        // price, total count, main picture, weight, optional count. Fields are filled one at a
        // time to reach each next message.
        Activity apply = GoodsScreens.open(combos(), R.id.tv_common_title_right);
        assertEquals("请选择商品", submit(apply));
        chooseGoods(apply);
        assertEquals("请填写组合名称", submit(apply));
        TestBackend.type(apply, R.id.etGoodsGroupName, "苹果香梨组合");
        TestBackend.type(apply, R.id.etDescribe, "苹果配香梨");
        TestBackend.type(apply, R.id.etOriginalPrice, "");
        assertEquals("请输入组合商品价格", submit(apply));
        // A lone decimal point is refused with the same message as an empty price.
        TestBackend.type(apply, R.id.etOriginalPrice, ".");
        assertEquals("请输入组合商品价格", submit(apply));
        TestBackend.type(apply, R.id.etOriginalPrice, "26");
        assertEquals("请输入组合总数", submit(apply));
        TestBackend.type(apply, R.id.etOriginalCount, "50");
        assertEquals("请添加商品主图", submit(apply));
        choosePicture(apply);
        assertEquals("请填写商品总重量", submit(apply));
        TestBackend.type(apply, R.id.etAllWeight, "2");
        assertEquals("请选择可选数量", submit(apply));
        // None of the refused submits closes the screen.
        assertFalse(apply.isFinishing());
    }
}
