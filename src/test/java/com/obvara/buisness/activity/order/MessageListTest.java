/*
 * Robolectric tests that check reading a message lowers the shop's unread count, from the message
 * list through to the home screen's badge. Each test logs in against a freshly reset backend and
 * opens the message list from the home screen. It opens one message's detail, then pauses and
 * resumes the home activity and waits for the badge to change. The first test also pages the list,
 * checks each row's read colour and reads the server's read flag. The second reaches the list from
 * the message icon under another account, whose single message empties the badge.
 */
package com.obvara.buisness.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.hall.OrderHallFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    /**
     * Kept from setUp so a test can read the server's state after the UI acts, such as a message's
     * read flag.
     */
    private backend.BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * Looks only at the home activity's own support fragments, not nested ones, and returns the
     * order hall's root view; it fails rather than returning null when the hall is absent.
     */
    private static View hall(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderHallFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no order hall");
    }

    private static View row(RecyclerView rv, int position) {
        // Runs the main looper for 50 ms so pending adapter and layout work finishes; without it a
        // row that was just loaded or rebound may have no holder yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return holder.itemView;
    }

    @Test
    public void readingAMessageLowersTheUnreadCount() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TextView badge = hall(home).findViewById(R.id.tvLabel);
        // The badge is read only once it is visible, because its text is filled in after the count
        // arrives; this account starts with five unread messages.
        TestBackend.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("5", badge.getText().toString());

        hall(home).findViewById(R.id.rlMessage).performClick();
        MessageListActivity list = (MessageListActivity) TestBackend.follow(home);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // The first page holds ten of the twelve messages, and the refresh must have ended before
        // a load-more is asked for.
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        TestBackend.idleUntil(() -> !refresh.isRefreshing());
        // The shop has 12 messages; pulling up loads the last two, and then there is no more.
        assertTrue(refresh.autoLoadmore());
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        // Waiting for loading to end makes the second autoLoadmore a real attempt that reports
        // there is nothing more to load.
        TestBackend.idleUntil(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadmore());

        View newest = row(rv, 0);
        TextView title = newest.findViewById(R.id.tv_title);
        assertEquals("新订单提醒", title.getText().toString());
        // An unread title is drawn in 0xff333333; once read, the same row turns Color.GRAY.
        assertEquals(0xff333333, title.getCurrentTextColor());
        newest.performClick();
        // The detail is started from the list activity, so the next screen is taken from the list,
        // not from home.
        MessageDetailActivity detail = (MessageDetailActivity) TestBackend.follow(list);
        // The detail's content arrives after the screen opens, so the test waits for non-empty
        // content before comparing texts.
        TestBackend.idleUntil(() -> TestBackend.text(detail, R.id.tvContent).length() > 0);
        assertEquals("新订单提醒", TestBackend.text(detail, R.id.tvTitle));
        assertEquals("您有一笔新订单DD2025061000003，请及时接单。", TestBackend.text(detail, R.id.tvContent));
        // The list repaints row 0 as read without a refresh; row() idles first so the rebound
        // holder is seen.
        assertEquals(Color.GRAY, ((TextView) row(rv, 0).findViewById(R.id.tv_title)).getCurrentTextColor());
        // Message 3004 is the newest one just opened, and the server must now flag it as read.
        for (State.Message m : server.state().messages) {
            if (m.messageid == 3004) {
                assertTrue(m.read);
            }
        }

        // Back on the home screen the order hall's badge counts one unread message less.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // The badge goes from 5 to 4 because exactly one message was read.
        TestBackend.idleUntil(() -> "4".equals(badge.getText().toString()));
    }

    @Test
    public void readingAMessageLowersTheCouponTabsBadge() {
        // A second account whose home screen shows its count in tvMessageCount and has one unread
        // message.
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        TextView badge = home.findViewById(R.id.tvMessageCount);
        TestBackend.idleUntil(() -> "1".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        TestBackend.click(home, R.id.ivMessage);
        MessageListActivity list = (MessageListActivity) TestBackend.follow(home);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // This account's list holds a single message, so opening row 0 reads all it has.
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        // The detail is only opened, not inspected; opening it is what marks the message read.
        TestBackend.follow(list);

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // With no unread message left the badge is hidden instead of showing zero.
        TestBackend.idleUntil(() -> badge.getVisibility() != View.VISIBLE);
    }
}
