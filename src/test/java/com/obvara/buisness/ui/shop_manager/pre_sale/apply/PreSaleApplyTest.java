/*
 * Robolectric tests of pre-sale goods applications for the wholesaler shop. Each test starts from
 * a fresh backend and opens the pre-sale list from the goods hub. The apply screen is then filled
 * with text, sale and delivery windows picked relative to today, a label added through a dialog
 * and uploaded pictures. After a submit, tapping tvRequest reloads the list, and the status and
 * price of the item are checked there. The last test walks the screen's own checks, including the
 * limits on window lengths.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale.apply;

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
import com.obvara.buisness.ui.shop_manager.pre_sale.PreSaleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PreSaleApplyTest {

    /**
     * RecyclerView that holds the pre-sale rows.
     */
    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** 预售商品 of the wholesaler (type 1) of 13800000000, from the goods hub. */
    private static Activity preSaleList() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvWholesale);
        Activity list = GoodsScreens.open(hub, R.id.ll_pre_sale);
        assertTrue(list instanceof PreSaleActivity);
        // Four is the seeded number of pre-sale rows for this shop.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 4);
        return list;
    }

    private static String status(Activity list, String name) {
        return ((TextView) GoodsScreens.row(list, LIST, name).findViewById(R.id.tv_item_product_status)).getText().toString();
    }

    private static String submit(Activity apply) {
        return GoodsScreens.toastOf(() -> TestBackend.click(apply, R.id.tvSubmit));
    }

    /**
     * Formats at day precision because the delivery-end field shows only a date, without a time.
     */
    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Fills every text field that the validation asks for before the time windows.
     */
    private static void fillTexts(Activity apply) {
        TestBackend.type(apply, R.id.et_product_name, "阳光玫瑰（预售）");
        TestBackend.type(apply, R.id.et_product_price, "89");
        TestBackend.type(apply, R.id.et_product_subdes, "云南产地直发");
        TestBackend.type(apply, R.id.et_weight, "3");
        TestBackend.type(apply, R.id.et_product_address, "云南");
    }

    /** Sale from tomorrow for 9 days, delivery the two days after that. */
    private static void pickWindows(Activity apply) {
        // inDays counts from today, so the windows stay in the future whenever the test runs;
        // delivery starts the day after the sale ends on day 10.
        GoodsScreens.pickTime(apply, R.id.tvStartTime, GoodsScreens.inDays(1));
        GoodsScreens.pickTime(apply, R.id.tvEndTime, GoodsScreens.inDays(10));
        GoodsScreens.pickTime(apply, R.id.tvSendStartTime, GoodsScreens.inDays(11));
        GoodsScreens.pickTime(apply, R.id.tvSendEndTime, GoodsScreens.inDays(13));
    }

    @Test
    public void newPreSaleItemShowsUnderReview() {
        Activity list = preSaleList();
        Activity apply = GoodsScreens.open(list, R.id.tv_common_title_right);
        assertTrue(apply instanceof PreSaleApplyActivity);
        fillTexts(apply);
        pickWindows(apply);
        GridView labels = apply.findViewById(R.id.gv_label);
        // The label grid starts with the add cell at position 0, and tapping its add view opens an
        // input dialog.
        GoodsScreens.tap(GoodsScreens.cell(labels, 0), R.id.tvLabelAdd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_order_content)).setText("预售");
        // Confirming the dialog adds the typed label to the grid.
        dialog.findViewById(R.id.input_order_right).performClick();
        // The list picture and the banner upload as soon as they are picked, and each reports
        // success with a toast.
        assertEquals("上传成功", GoodsScreens.toastOf(() -> GoodsScreens.pickPhoto(apply, R.id.iv_list_pic)));
        assertEquals("上传成功", GoodsScreens.toastOf(() -> GoodsScreens.pickPhoto(apply, R.id.tv_banner)));
        GoodsScreens.pickPhoto(apply, R.id.iv_product_intro);
        // The intro picture is inserted into the rich editor asynchronously; its HTML gains an img
        // tag once that is done.
        TestBackend.idleUntil(() -> ((RichEditor) apply.findViewById(R.id.editor)).getHtml().contains("<img"));
        TestBackend.type(apply, R.id.etFreight, "8");
        TestBackend.type(apply, R.id.etUnFreight, "15");
        TestBackend.type(apply, R.id.etPreSaleCount, "100");

        assertEquals("申请已提交，请等待平台审核", submit(apply));
        assertTrue(apply.isFinishing());
        // tvRequest reloads the list; two rows are expected, one of them the new item.
        TestBackend.click(list, R.id.tvRequest);
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 2);
        assertEquals("审核中", status(list, "阳光玫瑰（预售）"));
    }

    @Test
    public void rejectedItemIsPrefilledEditedAndResubmitted() {
        Activity list = preSaleList();
        // The options button on a rejected row opens it for editing.
        GoodsScreens.tap(GoodsScreens.row(list, LIST, "烟台苹果（预售）"), R.id.tv_options);
        Activity edit = TestBackend.follow(list);
        // The form is prefilled asynchronously, so the test waits for the name first.
        TestBackend.idleUntil(() -> "烟台苹果（预售）".equals(TestBackend.text(edit, R.id.et_product_name)));
        assertEquals("预售商品编辑", TestBackend.text(edit, R.id.tv_title));
        // These times come from the stored item rather than from today, which is why fixed values
        // can be asserted; the start shows hour and minute, while the delivery end shows only a
        // day.
        assertEquals("2026-12-10 10:00", TestBackend.text(edit, R.id.tvStartTime));
        assertEquals("2027-01-06", TestBackend.text(edit, R.id.tvSendEndTime));
        // On the edit screen the submit button still reads as a new application.
        assertEquals("提交申请", TestBackend.text(edit, R.id.tvSubmit));

        TestBackend.type(edit, R.id.et_product_price, "66");
        assertEquals("编辑成功，请等待平台审核", submit(edit));
        assertTrue(edit.isFinishing());
        TestBackend.click(list, R.id.tvRequest);
        // The edited item stays a single row; the resubmit adds no new row.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 2);
        assertEquals("审核中", status(list, "烟台苹果（预售）"));
        // The typed 66 comes back shown with one decimal place.
        assertEquals("66.0", ((TextView) GoodsScreens.row(list, LIST, "烟台苹果（预售）").findViewById(R.id.tv_item_price)).getText().toString());
    }

    @Test
    public void rowTapOpensTheItemToViewOnly() {
        Activity list = preSaleList();
        // A plain row tap opens the item read-only.
        GoodsScreens.row(list, LIST, "爱媛果冻橙（预售）").performClick();
        TestBackend.idle();
        Activity view = TestBackend.follow(list);
        TestBackend.idleUntil(() -> "58 份".equals(TestBackend.text(view, R.id.tvSaleCount)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.llSaleCount).getVisibility());
        ShadowToast.reset();
        TestBackend.click(view, R.id.tvSubmit);
        assertTrue(view.isFinishing());
        // No toast means submit only closed the read-only screen.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void windowsAndRequiredFieldsAreCheckedByTheScreen() {
        // Submits fail in the screen's order: name, price, end time, delivery time, label, list
        // picture.
        Activity apply = GoodsScreens.open(preSaleList(), R.id.tv_common_title_right);
        assertEquals("请输入商品名称", submit(apply));
        fillTexts(apply);
        // A zero price is refused, not just an empty one.
        TestBackend.type(apply, R.id.et_product_price, "0");
        assertEquals("请输入正确商品价格", submit(apply));
        TestBackend.type(apply, R.id.et_product_price, "89");
        assertEquals("请选择商品截止时间", submit(apply));

        // The sale may last at most 30 days. With the start on day 1, an end on day 32 (31 days
        // later) is refused with a toast as it is picked, and the field stays empty; day 31 is
        // exactly 30 days later and is accepted.
        GoodsScreens.pickTime(apply, R.id.tvStartTime, GoodsScreens.inDays(1));
        assertEquals("结束时间最多不得超过30天",
                GoodsScreens.toastOf(() -> GoodsScreens.pickTime(apply, R.id.tvEndTime, GoodsScreens.inDays(32))));
        assertEquals("", TestBackend.text(apply, R.id.tvEndTime));
        GoodsScreens.pickTime(apply, R.id.tvEndTime, GoodsScreens.inDays(31));
        // With both sale times set, the next missing item is the delivery window.
        assertEquals("请选择商品送达时间", submit(apply));

        // The delivery window runs from the day after the sale ends to at most 7 days after it.
        GoodsScreens.pickTime(apply, R.id.tvSendStartTime, GoodsScreens.inDays(32));
        // The sale ends on day 31, so the delivery end can be no later than day 38. Picking day 45
        // is cut back to day 38 rather than refused, which the next line checks with day().
        GoodsScreens.pickTime(apply, R.id.tvSendEndTime, GoodsScreens.inDays(45));
        assertEquals(day(GoodsScreens.inDays(38)), TestBackend.text(apply, R.id.tvSendEndTime));
        assertEquals("请添加推广标签", submit(apply));
        // The label is asked for before the list picture, so it is added here to reach the picture
        // check.
        GoodsScreens.tap(GoodsScreens.cell(apply.findViewById(R.id.gv_label), 0), R.id.tvLabelAdd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_order_content)).setText("预售");
        dialog.findViewById(R.id.input_order_right).performClick();
        assertEquals("请添加列表图片", submit(apply));
        // None of the refused submits closes the screen.
        assertFalse(apply.isFinishing());
    }
}
