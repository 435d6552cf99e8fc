/*
 * Opens the funds flow screen from the My tab and checks the balances, the paging of the records
 * list through the refresh layout's load-more, and the detail dialog of a tapped record. Row
 * counts are taken after forcing a tall layout pass, because the RecyclerView has children only
 * for rows it has laid out.
 */
package com.obvara.buisness.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopRunningWaterTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * 我的 → 资金流水: balance, the first page of records, the rest on pulling up, and a tapped
     * record in full.
     */
    @Test
    public void recordsPageAndOneOpensInFull() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.shop_state)).getText().length() > 0);
        TestBackend.click(home, R.id.rl_water);
        Activity water = TestBackend.follow(home);
        // The first page holds 10 records.
        TestBackend.idleUntil(() -> rows(water) == 10);
        // Amounts show without padding zeros, such as ￥356 rather than ￥356.00.
        assertEquals("￥1280.5", TestBackend.text(water, R.id.tv_balance));
        assertEquals("￥356", TestBackend.text(water, R.id.tv_balance_wait));

        SmartRefreshLayout refresh = water.findViewById(R.id.refreshLayout);
        // autoLoadmore returns whether it started loading the next page. The second page adds 4
        // records for 14 in all, after which the call returns false.
        assertTrue(refresh.autoLoadmore());
        TestBackend.idleUntil(() -> rows(water) == 14);
        assertFalse("the last page ends the paging", refresh.autoLoadmore());

        RecyclerView rv = water.findViewById(R.id.rv_flows);
        // Child 0 is the top record once rows() has laid the list out.
        View first = rv.getChildAt(0);
        assertEquals("订单收入", ((TextView) first.findViewById(R.id.item_flow_type)).getText().toString());
        assertEquals("2025-06-08 20:05:00", ((TextView) first.findViewById(R.id.item_flow_time)).getText().toString());
        first.performClick();
        // The detail dialog appears after the tap is handled, so the test waits until it is
        // showing.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog detail = ShadowDialog.getLatestDialog();
        // android.R.id.message is the message text of a standard AlertDialog; the record's order
        // number and note are lines within it.
        TextView message = detail.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("订单号：DD2025060800007"));
        assertTrue(message.getText().toString().contains("说明：订单完成，货款入账"));
    }

    /** The number of records the list shows, after a layout pass tall enough for all of them. */
    private static int rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_flows);
        // An exact 20000-pixel height gives room for every record, so getChildCount counts all of
        // them rather than one screenful.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getChildCount();
    }
}
