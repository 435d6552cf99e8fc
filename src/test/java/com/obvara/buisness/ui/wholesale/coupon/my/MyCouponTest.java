/*
 * Tests 我的共享券, the shop's own coupon list. setUp logs in fresh as the other-industry account,
 * opens row 1 of the tab and waits for the four existing coupons. tab switches the filter and
 * waits for an exact list of names. openOption finds a row by coupon name and taps one of its
 * option views. The tests cover filtering and deleting, opening an on-shelf coupon's detail, and
 * editing an off-shelf coupon, which sends it back to review.
 */
package com.obvara.buisness.ui.wholesale.coupon.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.Screens;
import com.obvara.buisness.ui.wholesale.coupon.CouponFragment;
import com.obvara.buisness.ui.wholesale.coupon.create.CreateCouponActivity;
import com.obvara.buisness.ui.wholesale.coupon.detail.CouponDetailActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's own shared coupons (我的共享券). */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

    /**
     * Shared by the helpers and set again in setUp before every test.
     */
    private MyCouponActivity mine;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.fresh();
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        RecyclerView rows = Screens.fragment(home, CouponFragment.class).getView().findViewById(R.id.recyclerView);
        Screens.tap(rows, 1, 0);
        mine = (MyCouponActivity) TestBackend.follow(home);
        list = mine.findViewById(R.id.rv_sale_by_myself);
        // Four rows means the list request has returned.
        TestBackend.idleUntil(() -> Screens.count(list) == 4);
    }

    /** Taps a tab and waits until the list shows these coupons. */
    private void tab(int id, String... names) {
        TestBackend.click(mine, id);
        // The whole name list is compared, so the wait ends only when the filter shows exactly
        // these rows in this order.
        TestBackend.idleUntil(() -> Screens.texts(list, R.id.tv_item_name).equals(Arrays.asList(names)));
    }

    private Activity openOption(String name, int option) {
        // Finds the row by coupon name, so the tests do not depend on row positions.
        Screens.tap(list, Screens.find(list, R.id.tv_item_name, name), option);
        return TestBackend.follow(mine);
    }

    @Test
    public void tabsFilterTheListAndDeletingRemovesTheCoupon() {
        assertEquals(Arrays.asList("烫染满300减50", "免费护发一次", "洗剪吹满100减20", "夏日头皮护理券"),
                Screens.texts(list, R.id.tv_item_name));
        // 申请中 is under review, 上架 on shelf and 下架 off shelf.
        assertEquals(Arrays.asList("申请中", "上架", "上架", "下架"), Screens.texts(list, R.id.tv_item_product_status));
        View onShelf = Screens.row(list, 1);
        assertEquals("详情", ((android.widget.TextView) onShelf.findViewById(R.id.tv_options)).getText().toString());
        // An on-shelf coupon offers only 详情; its second option view is GONE.
        assertEquals(View.GONE, onShelf.findViewById(R.id.tv_options2).getVisibility());

        tab(R.id.tvUp, "免费护发一次", "洗剪吹满100减20");
        tab(R.id.tvRequest, "烫染满300减50");
        tab(R.id.tvDown, "夏日头皮护理券");
        // On the off-shelf filter, the single coupon's second option deletes it, and the list
        // empties.
        Screens.tap(list, 0, R.id.tv_options2);
        TestBackend.idleUntil(() -> Screens.count(list) == 0);
        // 全部 then lists only the remaining three coupons.
        tab(R.id.tvAll, "烫染满300减50", "免费护发一次", "洗剪吹满100减20");
    }

    @Test
    public void onShelfCouponOpensItsDetail() {
        // For an on-shelf coupon, tv_options opens the read-only detail page.
        Activity detail = openOption("洗剪吹满100减20", R.id.tv_options);
        assertTrue(detail instanceof CouponDetailActivity);
        TestBackend.idleUntil(() -> TestBackend.text(detail, R.id.tvCouponName).equals("洗剪吹满100减20"));
        assertEquals("共享券", TestBackend.text(detail, R.id.tvCouponType));
        // The detail shows the discount with one decimal (20.0元), while the list shows amounts
        // with two decimals.
        assertEquals("20.0元", TestBackend.text(detail, R.id.tvQuota));
        assertEquals("50张", TestBackend.text(detail, R.id.tvCount));
        assertEquals("3张", TestBackend.text(detail, R.id.tvExchangeCount));
        assertEquals("1张", TestBackend.text(detail, R.id.tvUseCount));
    }

    @Test
    public void editedCouponGoesBackToReviewWithItsNewFields() {
        // For the off-shelf coupon, the same tv_options view opens CreateCouponActivity in edit
        // mode, filled in from the server.
        Activity edit = openOption("夏日头皮护理券", R.id.tv_options);
        assertTrue(edit instanceof CreateCouponActivity);
        TestBackend.idleUntil(() -> TestBackend.text(edit, R.id.etCouponName).equals("夏日头皮护理券"));
        assertEquals("编辑共享券", TestBackend.text(edit, R.id.tv_common_title_content));
        assertEquals("10", TestBackend.text(edit, R.id.etCount));
        // The threshold comes back with two decimals, as the list shows it.
        assertEquals("200.00", TestBackend.text(edit, R.id.etNumber1));
        assertEquals("2024-06-01", TestBackend.text(edit, R.id.tvStartTime));

        TestBackend.type(edit, R.id.etCouponName, "秋季头皮护理券");
        TestBackend.type(edit, R.id.etCount, "40");
        TestBackend.click(edit, R.id.tvStartTime);
        // The new date range runs from today (day 0) to 90 days ahead.
        Screens.pickDate(edit, Screens.day(0));
        TestBackend.click(edit, R.id.tvEndTime);
        Screens.pickDate(edit, Screens.day(90));
        // A successful edit shows its own message and closes the edit screen, like creation does.
        assertEquals("修改成功，请等待平台审核", Screens.toastOf(() -> TestBackend.click(edit, R.id.tvSubmit)));
        assertTrue(edit.isFinishing());

        // Back on the list, the edited coupon is found by its new name, because its row may have
        // moved.
        Screens.backTo(mine);
        TestBackend.idleUntil(() -> Screens.texts(list, R.id.tv_item_name).contains("秋季头皮护理券"));
        int row = Screens.find(list, R.id.tv_item_name, "秋季头皮护理券");
        assertEquals("申请中", Screens.texts(list, R.id.tv_item_product_status).get(row));
        assertTrue(Screens.texts(list, R.id.tv_item_count).get(row).contains("发放:40张"));
        // The list shows dates with slashes, so the expected start date has - replaced by /.
        assertTrue(Screens.texts(list, R.id.tv_item_time).get(row).startsWith(Screens.date(0).replace("-", "/")));
    }
}
