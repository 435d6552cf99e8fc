/*
 * Tests creating a shared coupon from the tab's first row. Helpers open a tab row, set a date
 * field to a given number of days from today, attach a photo through the picture dialog, and fill
 * every text field. The tests combine them to check three things: a successful submission that
 * shows up in 我的共享券 as under review, the on-screen checks that stop an incomplete form, and the
 * server refusing a discount equal to its threshold.
 */
package com.obvara.buisness.ui.wholesale.coupon.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.my.CouponRulerActivity;
import com.obvara.buisness.ui.Screens;
import com.obvara.buisness.ui.wholesale.coupon.CouponFragment;
import com.obvara.buisness.ui.wholesale.coupon.my.MyCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Creating a shared coupon from the 共享 tab. */
@RunWith(RobolectricTestRunner.class)
public class CreateCouponTest {

    private Activity home;

    @Before
    public void setUp() {
        TestBackend.fresh();
        home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
    }

    /**
     * Row 0 opens coupon creation and row 1 the shop's own coupons.
     */
    private Activity openRow(int position) {
        RecyclerView rows = Screens.fragment(home, CouponFragment.class).getView().findViewById(R.id.recyclerView);
        Screens.tap(rows, position, 0);
        return TestBackend.follow(home);
    }

    /**
     * Opens the date field's picker and sets it to today plus days.
     */
    private static void pick(Activity create, int field, int days) {
        TestBackend.click(create, field);
        Screens.pickDate(create, Screens.day(days));
    }

    private static void attachPicture(Activity create) {
        TestBackend.click(create, R.id.ivLogo);
        // Takes the photo route from the dialog; the toast raised while the picture is picked is
        // read and discarded, because only the picture being set matters here.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Screens.toastOf(() -> Screens.pickPicture(create));
    }

    /**
     * need fills the threshold (etNumber1) and dis the discount (etNumber2). The start date is
     * tomorrow and the end date 60 days out, so the date range is valid.
     */
    private static void fill(Activity create, String need, String dis) {
        TestBackend.type(create, R.id.etCount, "30");
        TestBackend.type(create, R.id.etCouponName, "剪发满50减10");
        pick(create, R.id.tvStartTime, 1);
        pick(create, R.id.tvEndTime, 60);
        TestBackend.type(create, R.id.etNumber1, need);
        TestBackend.type(create, R.id.etNumber2, dis);
        TestBackend.type(create, R.id.etDescribe, "剪发满50元可用");
    }

    @Test
    public void createdCouponAwaitsReviewInMyCoupons() {
        Activity create = openRow(0);
        assertTrue(create instanceof CreateCouponActivity);
        // The title's right button opens the rules page, whose text arrives from a request.
        TestBackend.click(create, R.id.tv_common_title_right);
        Activity rules = TestBackend.follow(create);
        assertTrue(rules instanceof CouponRulerActivity);
        TestBackend.idleUntil(() -> TestBackend.text(rules, R.id.tvTitle).equals("共享券规则"));
        assertTrue(TestBackend.text(rules, R.id.tvContent).contains("满减金额须小于满足金额"));

        attachPicture(create);
        fill(create, "50", "10");
        // The submission has a picture and every field set, so it succeeds and the create screen
        // finishes.
        assertEquals("创建成功，请等待平台审核", Screens.toastOf(() -> TestBackend.click(create, R.id.tvSubmit)));
        assertTrue(create.isFinishing());

        Activity mine = openRow(1);
        assertTrue(mine instanceof MyCouponActivity);
        RecyclerView list = mine.findViewById(R.id.rv_sale_by_myself);
        // Five rows: the four coupons that exist from the start plus the new one, which is listed
        // first.
        TestBackend.idleUntil(() -> Screens.count(list) == 5);
        assertEquals("剪发满50减10", Screens.texts(list, R.id.tv_item_name).get(0));
        assertEquals("申请中", Screens.texts(list, R.id.tv_item_product_status).get(0));
        // Amounts are shown with two decimals, so 50 and 10 become 50.00 and 10.00; 30 coupons are
        // issued and none redeemed.
        assertEquals("满50.00减10.00\n发放:30张  已兑换0张", Screens.texts(list, R.id.tv_item_count).get(0));
    }

    @Test
    public void missingOrInvalidFieldsAreStoppedOnTheScreen() {
        Activity create = openRow(0);
        // With nothing filled in, the first check reached is the issue count.
        assertEquals("请输入发放数量", Screens.toastOf(() -> TestBackend.click(create, R.id.tvSubmit)));

        fill(create, "50", "10");
        // A start date 90 days out falls after the end date at 60 days, which trips the date-order
        // check.
        pick(create, R.id.tvStartTime, 90);
        assertEquals("选择结束时间不能小于开始时间", Screens.toastOf(() -> TestBackend.click(create, R.id.tvSubmit)));

        pick(create, R.id.tvStartTime, 1);
        // Clearing the discount shows that the amount check runs after the date check.
        TestBackend.type(create, R.id.etNumber2, "");
        assertEquals("请输入满减金额", Screens.toastOf(() -> TestBackend.click(create, R.id.tvSubmit)));

        TestBackend.type(create, R.id.etNumber2, "10");
        // With all text valid but no picture, the picture check is the last one left.
        assertEquals("请选择图片", Screens.toastOf(() -> TestBackend.click(create, R.id.tvSubmit)));
        assertFalse(create.isFinishing());
    }

    @Test
    public void serverRefusesADiscountNotBelowTheThresholdAndTheScreenStays() {
        Activity create = openRow(0);
        attachPicture(create);
        // A discount of 50 equal to the threshold of 50 passes the screen's checks. The server's
        // message is shown instead, matching the rule on the rules page.
        fill(create, "50", "50");
        assertEquals("满减金额须小于满足金额", Screens.toastOf(() -> TestBackend.click(create, R.id.tvSubmit)));
        assertFalse(create.isFinishing());
        // The typed fields survive the refusal, so the user can correct the form and submit again.
        assertEquals("剪发满50减10", TestBackend.text(create, R.id.etCouponName));
    }
}
