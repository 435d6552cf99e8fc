/*
 * Tests applying for a promotion and editing a plan, starting from the 推广 list of the fruit shop.
 * The title-bar button on the list opens the apply screen, and the apply screen's own title button
 * opens the rules page. chooseGoods takes a goods item through the choose screen and delivers its
 * result back by hand. The amounts shown are the commission rates applied to the goods price. The
 * tests check that an application is listed, that an edit updates a plan in place, and that
 * incomplete or over-cap forms are refused.
 */
package com.obvara.buisness.ui.extension.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.Screens;
import com.obvara.buisness.ui.extension.RulerWebActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Applying for a promotion and editing a plan. */
@RunWith(RobolectricTestRunner.class)
public class ApplyExtensionTest {

    private Activity plans;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.fresh();
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        Screens.fragment(home, com.obvara.buisness.fragment.ShopFragment.class).getView()
                .findViewById(R.id.rl_extension).performClick();
        plans = TestBackend.follow(home);
        list = plans.findViewById(R.id.rvSlide);
        TestBackend.idleUntil(() -> Screens.count(list) == 3);
    }

    private Activity applyScreen() {
        // On the plan list, the title bar's right button is the way to the apply screen.
        TestBackend.click(plans, R.id.tv_common_title_right);
        return TestBackend.follow(plans);
    }

    /** Picks the goods item in 选择商品 and hands the choice back to the apply screen. */
    private static void chooseGoods(Activity apply, String name) {
        TestBackend.click(apply, R.id.llGoodsCategory);
        // The intent is taken here, not through follow, because the same intent is needed below to
        // pair the result with its request.
        Intent started = TestBackend.nextScreen(apply);
        Activity choose = TestBackend.open(ChooseExtensionGoodsActivity.class, started);
        RecyclerView goods = choose.findViewById(R.id.recyclerview_right);
        TestBackend.idleUntil(() -> Screens.count(goods) > 0);
        // The choose screen opens on the first category, 时令鲜果, which holds the goods the tests
        // pick.
        assertEquals("时令鲜果", TestBackend.text(choose, R.id.tvTitle));
        Screens.tap(goods, Screens.find(goods, R.id.tvName, name), R.id.ivCheck);
        TestBackend.click(choose, R.id.tv_common_title_right);
        // Confirming sets a result and finishes the choose screen.
        assertTrue(choose.isFinishing());
        // The two screens were built separately, so the choose screen's result is handed to the
        // apply screen by hand; idle then lets the apply screen show the chosen goods.
        shadowOf(apply).receiveResult(started, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        TestBackend.idle();
    }

    /**
     * start and end are day numbers passed through Screens.day, and the same numbers are later
     * checked through Screens.date.
     */
    private static void pickDates(Activity apply, int start, int end) {
        TestBackend.click(apply, R.id.tvStartTime);
        Screens.pickDate(apply, Screens.day(start));
        TestBackend.click(apply, R.id.tvEndTime);
        Screens.pickDate(apply, Screens.day(end));
    }

    private void showing(String... names) {
        TestBackend.idleUntil(() -> Screens.texts(list, R.id.tvGoodsName).equals(Arrays.asList(names)));
    }

    @Test
    public void appliedGoodsShowsAsARequestedPlan() {
        Activity apply = applyScreen();
        assertTrue(apply instanceof ApplyExtensionActivity);
        TestBackend.click(apply, R.id.tv_common_title_right);
        Activity rules = TestBackend.follow(apply);
        assertTrue(rules instanceof RulerWebActivity);
        WebView page = rules.findViewById(R.id.webView);
        // The rules come as data loaded into the web view, not as a URL, so the test waits for
        // that load before reading it.
        TestBackend.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("不得超过商品售价的30%"));

        chooseGoods(apply, "库尔勒香梨");
        assertEquals("库尔勒香梨", TestBackend.text(apply, R.id.tvName));
        assertEquals("15.8", TestBackend.text(apply, R.id.tvGoodsPrice));
        TestBackend.type(apply, R.id.etSelfBuy, "10");
        TestBackend.type(apply, R.id.etShare, "5");
        // The amounts are the rates applied to the price of 15.8: 15.8 × 10% = 1.58 and 15.8 × 5%
        // = 0.79.
        assertEquals("(1.58元)", TestBackend.text(apply, R.id.tvSelfBuyPrice));
        assertEquals("(0.79元)", TestBackend.text(apply, R.id.tvSharePrice));
        pickDates(apply, 1, 31);
        assertEquals("申请已提交，将于" + Screens.date(1) + "开始推广",
                Screens.toastOf(() -> TestBackend.click(apply, R.id.tv_submit)));
        assertTrue(apply.isFinishing());

        Screens.backTo(plans);
        // The new application is listed first, before the three seed plans.
        showing("库尔勒香梨", "麒麟西瓜", "赣南脐橙", "红富士苹果");
        assertEquals("已申请", Screens.texts(list, R.id.tvStatus).get(0));
        // The row shows the self-buy rate with one decimal and its amount below it on a second
        // line.
        assertEquals("10.0%\n(1.58元)", Screens.texts(list, R.id.tvExtensionBuy).get(0));
        assertEquals(Screens.date(1) + "\n至" + Screens.date(31), Screens.texts(list, R.id.tvTime).get(0));
    }

    @Test
    public void editedPlanKeepsItsGoodsWithTheNewCommission() {
        // A plan in the 已申请 state offers 重新编辑 as its second option.
        int requested = Screens.find(list, R.id.tvGoodsName, "赣南脐橙");
        assertEquals("重新编辑", Screens.texts(list, R.id.tv_options2).get(requested));
        Screens.tap(list, requested, R.id.tv_options2);
        Activity edit = TestBackend.follow(plans);
        // The edit screen loads the plan from the server, so the test waits for its goods name
        // before checking the other fields.
        TestBackend.idleUntil(() -> TestBackend.text(edit, R.id.tvName).equals("赣南脐橙"));
        assertEquals("编辑推广", TestBackend.text(edit, R.id.tv_title));
        // The edit screen shows the seed's self-buy rate of 8 percent, with one decimal.
        assertEquals("8.0", TestBackend.text(edit, R.id.etSelfBuy));
        assertEquals(Screens.date(3), TestBackend.text(edit, R.id.tvStartTime));

        TestBackend.type(edit, R.id.etShare, "12");
        assertEquals("申请已提交，将于" + Screens.date(3) + "开始推广",
                Screens.toastOf(() -> TestBackend.click(edit, R.id.tv_submit)));
        assertTrue(edit.isFinishing());

        Screens.backTo(plans);
        // The edited plan keeps its row and the list keeps three plans, so an edit changes the
        // plan in place instead of adding one.
        TestBackend.idleUntil(() -> Screens.texts(list, R.id.tvExtensionShare).get(requested).equals("12.0%\n(2.39元)"));
        assertEquals(Arrays.asList("麒麟西瓜", "赣南脐橙", "红富士苹果"), Screens.texts(list, R.id.tvGoodsName));
    }

    @Test
    public void missingGoodsOrACommissionOverTheCapIsNotApplied() {
        Activity apply = applyScreen();
        // The start time is checked before the goods, so with an empty form the first toast asks
        // for the time.
        assertEquals("请选择开始时间", Screens.toastOf(() -> TestBackend.click(apply, R.id.tv_submit)));
        pickDates(apply, 1, 31);
        assertEquals("请选择商品", Screens.toastOf(() -> TestBackend.click(apply, R.id.tv_submit)));

        chooseGoods(apply, "库尔勒香梨");
        // Rates of 20% and 15% add up to 35%, more than the 30% cap named on the rules page.
        TestBackend.type(apply, R.id.etSelfBuy, "20");
        TestBackend.type(apply, R.id.etShare, "15");
        TestBackend.click(apply, R.id.tv_submit);
        // The latest popup is the loading indicator shown while the request runs; once it closes
        // the reply has been handled, and the screen still open shows the application was refused.
        android.widget.PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestBackend.idleUntil(() -> !loading.isShowing());
        assertFalse(apply.isFinishing());

        Screens.backTo(plans);
        // Only the seed plans remain, so the refused application was never stored.
        showing("麒麟西瓜", "赣南脐橙", "红富士苹果");
    }
}
