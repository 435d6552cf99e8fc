/*
 * Tests handling a coupon complaint. From the other-industry home, the test waits for the tab
 * badge to show two open complaints and opens the complaint list. It checks both entries in order,
 * handles the first, and waits for the list to shrink to one. Back on the home screen, the badge
 * must fall to 1, so the tab's count is read again when it is shown.
 */
package com.obvara.buisness.ui.wholesale.coupon.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.Screens;
import com.obvara.buisness.ui.wholesale.coupon.CouponFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customers' complaints about the shop's shared coupons. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintCouponTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void handledComplaintLeavesTheListAndTheTabCountDrops() {
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        RecyclerView rows = Screens.fragment(home, CouponFragment.class).getView().findViewById(R.id.recyclerView);
        // Row 2 is the complaint row; waiting on its badge also makes sure the tab has loaded
        // before the tap.
        TestBackend.idleUntil(() -> "2".equals(Screens.texts(rows, R.id.tvMessageCount).get(2)));
        Screens.tap(rows, 2, 0);
        Activity complaints = TestBackend.follow(home);
        assertTrue(complaints instanceof ComplaintCouponActivity);
        RecyclerView list = complaints.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> Screens.count(list) == 2);
        assertEquals(Arrays.asList("王女士", "刘先生"), Screens.texts(list, R.id.tvName));
        assertEquals(Arrays.asList("免费护发一次", "洗剪吹满100减20"), Screens.texts(list, R.id.tvCouponName));
        // The row adds the 券码: prefix, so the full text is compared.
        assertEquals("券码:50020001", Screens.texts(list, R.id.tvCode).get(0));

        // Handling row 0 through its tvHandle view shows the toast and removes that entry, leaving
        // only the second one.
        assertEquals("投诉已处理", Screens.toastOf(() -> Screens.tap(list, 0, R.id.tvHandle)));
        TestBackend.idleUntil(() -> Screens.count(list) == 1);
        assertEquals(Collections.singletonList("刘先生"), Screens.texts(list, R.id.tvName));

        Screens.backTo(home);
        TestBackend.idleUntil(() -> "1".equals(Screens.texts(rows, R.id.tvMessageCount).get(2)));
    }
}
