/*
 * Robolectric tests that walk a seller's goods list into its item screen and back, once to edit
 * and resubmit an item that carries a reason text and once to open an item read-only. Each test
 * starts from a fresh TestBackend and opens the list through soleList(), which waits for its five
 * rows. The test then works the opened screen through GoodsScreens and TestBackend helpers and
 * checks its toast and that it finishes. Back on the list, it taps another control (tv_request or
 * tvUp), waits for the row count to drop and reads the item's status label.
 */
package com.obvara.buisness.ui.shop_manager.sole.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;
import com.obvara.buisness.ui.shop_manager.sole.SaleByMyselfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditSelfOperatedGoodsTest {

    private static final int LIST = R.id.rv_sale_by_myself;

    @Before
    public void setUp() {
        // Runs before each test, so each one starts from TestBackend.fresh() rather than from what
        // an earlier test submitted.
        TestBackend.fresh();
    }

    /** 独营商品 of the shop type 0 of 13800000000, from the goods hub. */
    private static Activity soleList() {
        Activity hub = GoodsScreens.goodsManager("13800000000", R.id.tvShop);
        Activity list = GoodsScreens.open(hub, R.id.ll_register_product_by_self);
        assertTrue(list instanceof SaleByMyselfActivity);
        // Waits for all five rows, so row lookups by name never run against a half-loaded list.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 5);
        return list;
    }

    private static String status(Activity list, String name) {
        // Finds the row by item name inside the LIST RecyclerView and reads its status label as
        // plain text.
        return ((TextView) GoodsScreens.row(list, LIST, name).findViewById(R.id.tv_item_product_status)).getText().toString();
    }

    @Test
    public void rejectedItemIsEditedAndGoesBackToReview() {
        Activity list = soleList();
        GoodsScreens.tap(GoodsScreens.row(list, LIST, "草莓酸奶杯"), R.id.tv_options);
        Activity edit = TestBackend.follow(list);
        assertTrue(edit instanceof EditSelfOperatedGoodsActivity);
        // Waits for the name field to fill before the asserts below read the reason, price and
        // button text.
        TestBackend.idleUntil(() -> "草莓酸奶杯".equals(TestBackend.text(edit, R.id.et_product_name)));
        assertEquals("商品主图不清晰，请重新上传", TestBackend.text(edit, R.id.tvReason));
        assertEquals("16.0", TestBackend.text(edit, R.id.et_product_price));
        assertEquals("提交申请", TestBackend.text(edit, R.id.tvSubmit));

        // Sets a new price and a window from one day to twenty days ahead before submitting.
        TestBackend.type(edit, R.id.et_product_price, "15");
        GoodsScreens.pickTime(edit, R.id.ll_up_time, GoodsScreens.inDays(1));
        GoodsScreens.pickTime(edit, R.id.ll_down_time, GoodsScreens.inDays(20));
        // A successful submit must show the toast 编辑成功 and close the edit screen.
        assertEquals("编辑成功", GoodsScreens.toastOf(() -> TestBackend.click(edit, R.id.tvSubmit)));
        assertTrue(edit.isFinishing());

        TestBackend.click(list, R.id.tv_request);
        // After tv_request the list drops to two rows, and the edited item among them must read
        // 已申请.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 2);
        assertEquals("已申请", status(list, "草莓酸奶杯"));
    }

    @Test
    public void rowTapOpensTheItemToViewOnly() {
        Activity list = soleList();
        GoodsScreens.row(list, LIST, "自制鲜榨橙汁").performClick();
        TestBackend.idle();
        Activity view = TestBackend.follow(list);
        TestBackend.idleUntil(() -> "自制鲜榨橙汁".equals(TestBackend.text(view, R.id.et_product_name)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.llSaleCount).getVisibility());
        assertEquals("36 份", TestBackend.text(view, R.id.tvSaleCount));
        assertEquals("返回", TestBackend.text(view, R.id.tvSubmit));

        // Clears earlier toasts, so the count below covers only the click on 返回, which must show
        // none.
        ShadowToast.reset();
        TestBackend.click(view, R.id.tvSubmit);
        assertTrue(view.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        TestBackend.click(list, R.id.tvUp);
        // After tvUp only one row is left, and it must read 上架.
        TestBackend.idleUntil(() -> GoodsScreens.rows(list, LIST).size() == 1);
        assertEquals("上架", status(list, "自制鲜榨橙汁"));
    }
}
