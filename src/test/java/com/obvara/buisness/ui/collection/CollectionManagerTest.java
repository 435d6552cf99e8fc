/*
 * Robolectric tests of the shop's favourite statistics screen, opened from the profile tab by a
 * certified shop. Counts and the record list reload when a range is confirmed in a dialog fragment
 * found by the tag time. A reversed range is refused with a toast and the dialog stays open. A
 * single-day range labels just that day. The all-time total of 25 does not change with the range.
 */
package com.obvara.buisness.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * The profile must show the shop as certified before the collection row is tapped; the screen
     * counts as loaded once its total reads 25.
     */
    private CollectionManagerActivity open() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.idleUntil(() -> "已认证".equals(TestBackend.text(home, R.id.shop_state)));
        TestBackend.click(home, R.id.rl_collection);
        CollectionManagerActivity stats = (CollectionManagerActivity) TestBackend.follow(home);
        TestBackend.idleUntil(() -> "25".equals(TestBackend.text(stats, R.id.tvAllCollection)));
        return stats;
    }

    private static int records(Activity stats) {
        // The number of record rows the list's adapter holds.
        return ((RecyclerView) stats.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static DialogFragment picker(CollectionManagerActivity stats) {
        // Returns null once the dialog is dismissed, which is how the tests check that it closed.
        return (DialogFragment) stats.getSupportFragmentManager().findFragmentByTag("time");
    }

    /** Opens the range picker, turns it to the two days (month from 1) and confirms. */
    private static void pick(CollectionManagerActivity stats, int y1, int m1, int d1, int y2, int m2, int d2) {
        // DatePicker months run from 0, so a month of 5 is passed as 4 and means May.
        TestBackend.click(stats, R.id.llTime);
        View dialog = picker(stats).getView();
        ((DatePicker) dialog.findViewById(R.id.date_area_start)).updateDate(y1, m1 - 1, d1);
        ((DatePicker) dialog.findViewById(R.id.date_area_end)).updateDate(y2, m2 - 1, d2);
        dialog.findViewById(R.id.date_area_confirm).performClick();
        // Confirming reloads the counts from the server, which finishes only after the looper
        // idles.
        TestBackend.idle();
    }

    @Test
    public void favouritesCountedOverAPickedRange() {
        CollectionManagerActivity stats = open();
        assertEquals("店铺管理", TestBackend.text(stats, R.id.title_bar_title));
        // Everything: 28 added, 3 cancelled.
        assertEquals("28", TestBackend.text(stats, R.id.tvNewAdd));
        assertEquals("3", TestBackend.text(stats, R.id.tvNewCancel));
        // With no range picked, the screen shows all six records.
        assertEquals(6, records(stats));

        pick(stats, 2025, 5, 28, 2025, 6, 5);
        assertEquals("2025-05-28至2025-06-05", TestBackend.text(stats, R.id.tvTime));
        // Between 28 May and 5 June 13 favourites were added and 3 cancelled, over four records;
        // the total stays 25.
        TestBackend.idleUntil(() -> "13".equals(TestBackend.text(stats, R.id.tvNewAdd)));
        assertEquals("3", TestBackend.text(stats, R.id.tvNewCancel));
        assertEquals("25", TestBackend.text(stats, R.id.tvAllCollection));
        assertEquals(4, records(stats));
    }

    @Test
    public void aSingleDayAndAReversedRange() {
        CollectionManagerActivity stats = open();

        // The end before the start is refused by the picker, which stays open.
        ShadowToast.reset();
        pick(stats, 2025, 6, 5, 2025, 5, 28);
        // The picker refuses an end date before the start date with this toast.
        assertEquals("结束日期不能早于开始日期", TestBackend.toast());
        assertNotNull(picker(stats));
        // Cancelling closes the dialog and leaves the all-time counts in place, so new additions
        // still read 28.
        picker(stats).getView().findViewById(R.id.date_area_cancel).performClick();
        TestBackend.idle();
        assertNull(picker(stats));
        assertEquals("28", TestBackend.text(stats, R.id.tvNewAdd));

        // One day: the label shows it alone and the counts are that day's.
        pick(stats, 2025, 5, 28, 2025, 5, 28);
        // With equal start and end the label shows the date once, without the 至 joiner.
        assertEquals("2025-05-28", TestBackend.text(stats, R.id.tvTime));
        TestBackend.idleUntil(() -> "5".equals(TestBackend.text(stats, R.id.tvNewAdd)));
        assertEquals("2", TestBackend.text(stats, R.id.tvNewCancel));
        // 28 May alone has 5 additions, 2 cancellations and 2 records.
        assertEquals(2, records(stats));
    }
}
