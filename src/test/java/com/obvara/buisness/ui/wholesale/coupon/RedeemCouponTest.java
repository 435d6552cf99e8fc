/*
 * Tests redeeming a coupon by its code through CouponUtil, called with a screen opened from the
 * coupon tab. lookUp wraps getCouponByCode in a callback that stores either the result or the
 * error in a one-slot array. It idles until that slot is filled, then parses the value's string
 * form as JSON and returns its couponInfo object. The test sees state 0 before redemption and
 * state 1 after it, and sees the redeeming screen finish. A second redemption is then refused and
 * its screen stays open.
 */
package com.obvara.buisness.ui.wholesale.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Redeeming a customer's coupon by its code. No screen of the app calls
 * CouponUtil.getCouponByCode / useCoupon, so they are driven directly, from a screen of the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemCouponTest {

    private Activity home;

    @Before
    public void setUp() {
        TestBackend.fresh();
        home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
    }

    /**
     * Row 1 opens the shop's coupon list; it is used only to get a live BaseActivity for
     * CouponUtil, and a new one is needed once redemption has finished the first.
     */
    private BaseActivity myCoupons() {
        RecyclerView rows = Screens.fragment(home, CouponFragment.class).getView().findViewById(R.id.recyclerView);
        Screens.tap(rows, 1, 0);
        return (BaseActivity) TestBackend.follow(home);
    }

    private static CouponParam code(String code) {
        CouponParam param = new CouponParam();
        // The token is taken from the logged-in user, so setUp's login must have run first.
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setCode(code);
        return param;
    }

    private static JsonObject lookUp(BaseActivity screen, String code) {
        // The array slot lets the anonymous callback hand back a value. A stored error also ends
        // the wait, and the JSON read below then fails the test instead of letting it hang.
        Object[] found = new Object[1];
        CouponUtil.getCouponByCode(screen, code(code), new RequestInterFace() {
            @Override
            public void onSuccess(Object result) {
                found[0] = result;
            }

            @Override
            public void onError(Throwable e) {
                found[0] = e;
            }
        });
        TestBackend.idleUntil(() -> found[0] != null);
        // Relies on the result's toString() being JSON text that holds a couponInfo object.
        return JsonParser.parseString(found[0].toString()).getAsJsonObject().getAsJsonObject("couponInfo");
    }

    @Test
    public void redeemedCouponCannotBeUsedAgain() {
        BaseActivity screen = myCoupons();
        JsonObject coupon = lookUp(screen, "50010003");
        assertEquals("洗剪吹满100减20", coupon.get("name").getAsString());
        assertEquals("陈女士", coupon.get("userName").getAsString());
        assertEquals(0, coupon.get("state").getAsInt());

        // Redemption reports through a toast and then closes the screen it was run from.
        assertEquals("核销成功", Screens.toastOf(() -> CouponUtil.useCoupon(screen, code("50010003"))));
        assertTrue(screen.isFinishing());
        // The second lookup runs from home, because screen is already finishing.
        assertEquals(1, lookUp((BaseActivity) home, "50010003").get("state").getAsInt());

        BaseActivity again = myCoupons();
        String refused = Screens.toastOf(() -> CouponUtil.useCoupon(again, code("50010003")));
        // The refusal embeds the time of first use, so only its fixed start and end are checked;
        // refused is given as the failure message.
        assertTrue(refused, refused.startsWith("该券已于") && refused.endsWith("使用"));
        assertFalse(again.isFinishing());
    }
}
