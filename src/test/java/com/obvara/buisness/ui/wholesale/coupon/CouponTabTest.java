/*
 * Robolectric tests of the coupon tab (CouponFragment) as each home screen shows it. Each test
 * logs in fresh, finds the tab's RecyclerView and checks the row titles and the badge on the
 * complaint row. It also checks which activity each tap starts, read as a class name through
 * opened. The other-industry account gets three rows with a complaint count; the shop account gets
 * two rows and no message frame.
 */
package com.obvara.buisness.ui.wholesale.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.order.MessageListActivity;
import com.obvara.buisness.ui.Screens;
import com.obvara.buisness.ui.wholesale.OtherIndustryActivity;
import com.obvara.buisness.ui.wholesale.coupon.complaint.ComplaintCouponActivity;
import com.obvara.buisness.ui.wholesale.coupon.create.CreateCouponActivity;
import com.obvara.buisness.ui.wholesale.coupon.my.MyCouponActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 共享 tab and its rows. */
@RunWith(RobolectricTestRunner.class)
public class CouponTabTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Called right after each tap, so every started activity is matched to the tap that caused it.
     */
    private static String opened(Activity home) {
        return TestBackend.nextScreen(home).getComponent().getClassName();
    }

    @Test
    public void otherIndustryHomeShowsTheCouponRowsWithTheOpenComplaintCount() {
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        assertTrue(home instanceof OtherIndustryActivity);
        View tab = Screens.fragment(home, CouponFragment.class).getView();
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        // The badge count comes from a request, so nothing is checked until row 2 shows two open
        // complaints.
        TestBackend.idleUntil(() -> "2".equals(Screens.texts(rows, R.id.tvMessageCount).get(2)));

        assertEquals(Arrays.asList("创建共享券", "我的共享券", "共享券投诉"), Screens.texts(rows, R.id.tvName));
        assertEquals(View.VISIBLE, Screens.row(rows, 2).findViewById(R.id.tvMessageCount).getVisibility());
        // assertNotEquals accepts both GONE and INVISIBLE for the row without a badge.
        assertNotEquals(View.VISIBLE, Screens.row(rows, 0).findViewById(R.id.tvMessageCount).getVisibility());

        Screens.tap(rows, 2, 0);
        assertEquals(ComplaintCouponActivity.class.getName(), opened(home));
        Screens.tap(rows, 0, 0);
        assertEquals(CreateCouponActivity.class.getName(), opened(home));
        // The message icon is clicked on the tab's own view, and an idle pass lets its handler run
        // before the started activity is read.
        tab.findViewById(R.id.ivMessage).performClick();
        TestBackend.idle();
        assertEquals(MessageListActivity.class.getName(), opened(home));
    }

    @Test
    public void shopHomeCouponTabHasNoComplaintRowAndNoMessages() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        assertTrue(home instanceof MainActivity);
        View tab = Screens.fragment(home, CouponFragment.class).getView();
        RecyclerView rows = tab.findViewById(R.id.recyclerView);

        assertEquals(Arrays.asList("创建共享券", "我的共享券"), Screens.texts(rows, R.id.tvName));
        // GONE rather than just invisible: the shop home leaves no room for the message frame.
        assertEquals(View.GONE, tab.findViewById(R.id.frame_message).getVisibility());
        Screens.tap(rows, 1, 0);
        assertEquals(MyCouponActivity.class.getName(), opened(home));
    }
}
