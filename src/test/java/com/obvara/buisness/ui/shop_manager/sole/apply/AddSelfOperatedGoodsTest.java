/*
 * Robolectric tests of self-operated goods applications for the wholesaler shop. listAndApply
 * opens both the list and the apply screen, so a test can check the list after a submit. Helpers
 * fill the text fields, add labels through the grid's input dialog and read label cells back. The
 * tests cover a full application that appears in the list, the order in which the screen refuses
 * missing or wrong fields, and the limits on label count and length.
 */
package com.obvara.buisness.ui.shop_manager.sole.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.richeditor.RichEditor;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddSelfOperatedGoodsTest {

    /**
     * RecyclerView that holds the self-operated rows.
     */
    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** The wholesaler (type 1) of 13800000000: goods hub → 独营商品 → 申请独营. */
    private static Activity[] listAndApply() {
        // Returns the list and the apply screen as a two-element array, list first; some tests
        // need only the apply screen.
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvWholesale);
        Activity list = GoodsScreens.open(hub, R.id.ll_register_product_by_self);
        // One is the seeded number of rows for this shop.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 1);
        Activity apply = GoodsScreens.open(list, R.id.tv_common_title_right);
        assertTrue(apply instanceof AddSelfOperatedGoodsActivity);
        return new Activity[]{list, apply};
    }

    private static String submit(Activity apply) {
        // This screen's submit view is tv_submit, unlike the other apply screens.
        return GoodsScreens.toastOf(() -> TestBackend.click(apply, R.id.tv_submit));
    }

    /** Taps the label grid's add cell, types the label and confirms it. */
    private static void addLabel(Activity apply, String label) {
        GridView labels = apply.findViewById(R.id.gv_label);
        // The add cell is taken to be the grid's last cell, so position count - 1 is tapped each
        // time.
        GoodsScreens.tap(GoodsScreens.cell(labels, labels.getCount() - 1), R.id.tvLabelAdd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_order_content)).setText(label);
        dialog.findViewById(R.id.input_order_right).performClick();
        // Idles so the grid is rebuilt with the new label before it is read or tapped again.
        TestBackend.idle();
    }

    private static String label(Activity apply, int position) {
        View cell = GoodsScreens.cell((GridView) apply.findViewById(R.id.gv_label), position);
        return ((TextView) cell.findViewById(R.id.tvLabel)).getText().toString();
    }

    private static void fillTexts(Activity apply) {
        TestBackend.type(apply, R.id.et_product_name, "冰糖雪梨");
        TestBackend.type(apply, R.id.et_product_price, "18.8");
        TestBackend.type(apply, R.id.et_product_real_price, "22");
        TestBackend.type(apply, R.id.et_product_subdes, "砀山雪梨配冰糖");
        TestBackend.type(apply, R.id.et_weight, "1.5");
        TestBackend.type(apply, R.id.et_product_address, "安徽砀山");
    }

    @Test
    public void appliedItemShowsAsApplyingInTheList() {
        Activity[] screens = listAndApply();
        Activity list = screens[0], apply = screens[1];
        fillTexts(apply);
        TestBackend.type(apply, R.id.etFreight, "5");
        TestBackend.type(apply, R.id.etUnFreight, "10");
        // Listed from tomorrow until day 30.
        GoodsScreens.pickTime(apply, R.id.ll_up_time, GoodsScreens.inDays(1));
        GoodsScreens.pickTime(apply, R.id.ll_down_time, GoodsScreens.inDays(30));
        addLabel(apply, "清甜");
        assertEquals("上传成功", GoodsScreens.toastOf(() -> GoodsScreens.pickPhoto(apply, R.id.iv_list_pic)));
        assertEquals("上传成功", GoodsScreens.toastOf(() -> GoodsScreens.pickPhoto(apply, R.id.tv_banner)));
        GoodsScreens.pickPhoto(apply, R.id.iv_product_intro);
        RichEditor editor = apply.findViewById(R.id.editor);
        TestBackend.idleUntil(() -> editor.getHtml().contains("<img"));

        // Success here raises a different message from the other apply screens.
        assertEquals("申请已提交，请耐心等待审核", submit(apply));
        assertTrue(apply.isFinishing());

        // tv_request reloads the list; the new row is waited for by name.
        TestBackend.click(list, R.id.tv_request);
        TestBackend.idleUntil(() -> GoodsScreens.row(list, LIST, "冰糖雪梨") != null);
        assertEquals("已申请", ((TextView) GoodsScreens.row(list, LIST, "冰糖雪梨")
                .findViewById(R.id.tv_item_product_status)).getText().toString());
    }

    @Test
    public void missingOrInvalidFieldsAreStoppedBeforeAnyRequest() {
        Activity apply = listAndApply()[1];
        // Submits fail in the screen's order: name, price, weight, freight, listing time,
        // delisting time, label, list picture, banner.
        assertEquals("请输入商品名称", submit(apply));
        fillTexts(apply);
        TestBackend.type(apply, R.id.et_product_price, ".");
        assertEquals("请输入正确商品价格", submit(apply));
        TestBackend.type(apply, R.id.et_product_price, "18.8");
        // The weight must lie between 0 and 50, so 60 is refused.
        TestBackend.type(apply, R.id.et_weight, "60");
        assertEquals("重量请输入0到50", submit(apply));
        TestBackend.type(apply, R.id.et_weight, "1.5");
        // Both freight fields are filled in afterwards so that the time checks can be reached.
        assertEquals("请填写江浙沪运费", submit(apply));
        TestBackend.type(apply, R.id.etFreight, "5");
        TestBackend.type(apply, R.id.etUnFreight, "10");
        assertEquals("请选择商品上架时间", submit(apply));

        GoodsScreens.pickTime(apply, R.id.ll_up_time, GoodsScreens.inDays(2));
        // A delisting time on the same day as the listing is refused with a toast as it is picked,
        // and the field stays empty, so the submit below still reports it missing.
        assertEquals("下架时间必须在上架时间之后",
                GoodsScreens.toastOf(() -> GoodsScreens.pickTime(apply, R.id.ll_down_time, GoodsScreens.inDays(2))));
        assertEquals("请选择商品下架时间", submit(apply));
        // Day 9 follows day 2, so the delisting time is accepted.
        GoodsScreens.pickTime(apply, R.id.ll_down_time, GoodsScreens.inDays(9));
        assertEquals("请添加推广标签", submit(apply));
        addLabel(apply, "清甜");
        assertEquals("请添加列表图片", submit(apply));
        assertEquals("上传成功", GoodsScreens.toastOf(() -> GoodsScreens.pickPhoto(apply, R.id.iv_list_pic)));
        assertEquals("请添加banner", submit(apply));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void labelsAreAtMostSixOfAtMostFourCharacters() {
        Activity apply = listAndApply()[1];
        // Label text is cut to its first four characters.
        addLabel(apply, "清甜多汁水果");
        assertEquals("清甜多汁", label(apply, 0));
        // Five more labels make six, the maximum.
        for (String l : new String[]{"二", "三", "四", "五", "六"}) {
            addLabel(apply, l);
        }
        GridView labels = apply.findViewById(R.id.gv_label);
        // The grid holds exactly six cells.
        assertEquals(6, labels.getCount());
        // The first label now sits at position 5, so later labels are placed ahead of it.
        assertEquals("清甜多汁", label(apply, 5));
        // With six labels the add view in cell 5 is hidden, so no seventh label can be added.
        assertEquals(View.GONE, GoodsScreens.cell(labels, 5).findViewById(R.id.tvLabelAdd).getVisibility());
    }
}
