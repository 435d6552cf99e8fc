package com.obvara.buisness.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.obvara.buisness.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * What the coupon and promotion tests do on screens the way a user does: tap a row of a list, read
 * its texts, turn a date picker, hand a picture to the gallery pick.
 */
public final class Screens {

    /**
     * Holds static helpers only.
     */
    private Screens() {
    }

    /** The fragment of this class the home screen holds (its tabs live in a ViewPager). */
    public static <T extends Fragment> T fragment(Activity home, Class<T> type) {
        // Only the activity's own fragments are searched, not child fragments.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + home.getClass().getSimpleName());
    }

    /** Lays the list out tall enough to hold every row, as scrolling through it would. */
    public static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1080 × 40000 px layout lets RecyclerView bind a holder for every row that fits.
        // A row placed below 40000 px would get no holder, and laidOutRow would fail on it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    public static int count(RecyclerView list) {
        // A list with no adapter yet counts as having no rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static View row(RecyclerView list, int position) {
        // Idles first, so pending adapter updates are bound before the row is read.
        TestBackend.idle();
        return laidOutRow(list, position);
    }

    private static View laidOutRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + count(list));
        }
        return holder.itemView;
    }

    /** The text of view id in every row, in order. */
    public static List<String> texts(RecyclerView list, int id) {
        // Idles once before the loop, so the list cannot change between one row and the next.
        TestBackend.idle();
        List<String> out = new ArrayList<>();
        for (int i = 0, n = count(list); i < n; i++) {
            out.add(((TextView) laidOutRow(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The position of the row whose view id shows this text; fails when none does. */
    public static int find(RecyclerView list, int id, String text) {
        int at = texts(list, id).indexOf(text);
        if (at < 0) {
            // texts is read again here, so the failure lists every text shown.
            throw new AssertionError("no row showing " + text + " in " + texts(list, id));
        }
        return at;
    }

    /** Taps view id of row position (or the row itself for id 0). */
    public static void tap(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // An id of 0 means the row itself is tapped.
        View target = id == 0 ? row : row.findViewById(id);
        target.performClick();
        TestBackend.idle();
    }

    /** Comes back to this screen from the one it opened (it is paused and resumed again). */
    public static void backTo(Activity screen) {
        // Only pause and resume are called, not stop and start, so only the screen's onPause and
        // onResume work runs.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        TestBackend.idle();
    }

    /** Pulls the list down to refresh it. */
    public static void pullToRefresh(com.scwang.smartrefresh.layout.SmartRefreshLayout layout) {
        layout.autoRefresh();
        TestBackend.idle();
    }

    /** Clears the toasts shown so far, so that the next toast() waits for the one the action shows. */
    public static String toastOf(Runnable action) {
        // The reset has to come first; otherwise toast() could return a toast shown before the
        // action.
        org.robolectric.shadows.ShadowToast.reset();
        action.run();
        return TestBackend.toast();
    }

    /** Picks the picture in the gallery the screen opened, as the gallery hands it back. */
    public static void pickPicture(Activity screen) {
        // The intent the screen started is answered with a file URI, as a gallery's result would
        // be.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(screen).receiveResult(started, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture())));
        TestBackend.idle();
    }

    /** Turns the open date picker of the screen to this day and confirms it. */
    public static void pickDate(Activity screen, Calendar day) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        TimePickerView picker = null;
        // The picker is found through the tag of a child of the content view. If several children
        // carry one, the last wins.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getTag() instanceof TimePickerView) {
                picker = (TimePickerView) content.getChildAt(i).getTag();
            }
        }
        if (picker == null) {
            throw new AssertionError("no date picker open");
        }
        picker.setDate(day);
        content.findViewWithTag("submit").performClick();
        TestBackend.idle();
    }

    /** Today plus days, at midnight. */
    public static Calendar day(int days) {
        // Zeroing the time before adding keeps the result at midnight: day(1) called at 23:30
        // gives midnight of the next day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        return c;
    }

    public static String date(int days) {
        // Locale.ROOT keeps the digits ASCII whatever the default locale is.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(day(days).getTime());
    }

    /** A small PNG picture as the gallery would hand it over. */
    public static File picture() {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a, 0, 0, 0, 0x0d, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0,
                0, 1, 8, 6, 0, 0, 0, 0x1f, 0x15, (byte) 0xc4, (byte) 0x89, 0, 0, 0, 0x0d, 'I', 'D', 'A', 'T', 0x78,
                (byte) 0x9c, 0x63, (byte) 0xf8, (byte) 0xcf, (byte) 0xc0, (byte) 0xf0, 0x1f, 0, 0x05, 0x00, 0x01, (byte) 0xff,
                (byte) 0x89, (byte) 0x99, 0x3d, 0x1d, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82};
        try {
            // Each call writes a new temp file; nothing here deletes it.
            File file = File.createTempFile("coupon", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(png);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
