/*
 * Tests the review list, CommentListActivity, and its reply screen against the backend. openList
 * logs in as a shop, opens the list from rl_comment and waits until the first page has filled the
 * adapter. row scrolls the RecyclerView to a position and returns that row's view, text reads a
 * TextView from a row, and toastAfter returns the toast an action raises. The tests check paging
 * of 10 then 11 reviews, the reply flow and its two refusals, and that a page arriving after the
 * list is destroyed raises no RxJava error.
 */
package com.obvara.buisness.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    /**
     * Backend whose state() shows the reviews and replies as stored, for checking what a reply
     * request changed.
     */
    private backend.BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /** Opens 评价管理 from the shop tab and waits for the first page. */
    private CommentListActivity openList() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.click(home, R.id.rl_comment);
        CommentListActivity list = (CommentListActivity) TestBackend.follow(home);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The first page arrives asynchronously; idling until the adapter has rows makes every
        // test start from a filled list.
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row the list shows at this position, after the list has been laid out. */
    static View row(RecyclerView rv, int position) {
        // Idle before scrolling so pending layout runs, and again after so the scrolled-to row is
        // bound; a row that is still not laid out has no view holder and fails as an assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String toastAfter(Runnable action) {
        // Clears earlier toasts so an older message is not taken for the one this action raises.
        ShadowToast.reset();
        action.run();
        return TestBackend.toast();
    }

    @Test
    public void replyToAReviewShowsWithTheReview() {
        CommentListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // The shop has 11 reviews: the first page holds 10, pulling up loads the last one.
        assertEquals(10, rv.getAdapter().getItemCount());
        // autoLoadmore returns true when it starts a load; the 11th review is the only one on page
        // two.
        assertTrue(refresh.autoLoadmore());
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 11);
        // The second autoLoadmore is asked only after the load has ended, and it returns false
        // because no page follows the last.
        TestBackend.idleUntil(() -> !refresh.isLoading());
        assertFalse("no page after the last", refresh.autoLoadmore());

        View first = row(rv, 0);
        assertEquals("苹果很甜，送货也快，下次还来。", text(first, R.id.tvContent));
        // rlReply is hidden for a review with no reply.
        assertEquals(View.GONE, first.findViewById(R.id.rlReply).getVisibility());
        first.findViewById(R.id.tvReplyComment).performClick();
        ReplyCommentActivity reply = (ReplyCommentActivity) TestBackend.follow(list);
        TestBackend.type(reply, R.id.etCommentContent, "谢谢您的好评，欢迎再来！");
        assertEquals("回复成功", toastAfter(() -> TestBackend.click(reply, R.id.tvReply)));
        // A successful reply closes the reply screen.
        assertTrue(reply.isFinishing());

        // Back on the list a pull-down shows the reply under the review.
        refresh.autoRefresh();
        TestBackend.idleUntil(() -> !refresh.isRefreshing());
        // Pull-down reloads only the first page, so the count drops back from 11 to 10.
        assertEquals(10, rv.getAdapter().getItemCount());
        View answered = row(rv, 0);
        assertEquals(View.VISIBLE, answered.findViewById(R.id.rlReply).getVisibility());
        // Only the end is checked, since the shown text has a prefix before the colon.
        assertTrue(text(answered, R.id.tvReplyContent).endsWith(":谢谢您的好评，欢迎再来！"));
        // The backend's first review is the one shown in row 0, and it now holds the reply text.
        assertEquals("谢谢您的好评，欢迎再来！", server.state().reviews.get(0).reply);
    }

    /** The list is closed before its first page arrives: the late page is taken without an error. */
    @Test
    public void aPageThatArrivesAfterTheListClosedIsTakenQuietly() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.click(home, R.id.rl_comment);
        List<Throwable> errors = new ArrayList<>();
        // RxJava allows one registered error handler, so the plugins are reset before registering
        // and again in finally, leaving the default for other tests.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                errors.add(e);
            }
        });
        try {
            RecyclerView.Adapter<?> rows;
            // The stand-in answers no request while its state is held: the page is asked for,
            // then the list closes.
            synchronized (server.state()) {
                // Built from the intent home started, so the list opens as the click would open
                // it, and setup sends the first page request.
                ActivityController<CommentListActivity> list =
                        Robolectric.buildActivity(CommentListActivity.class, TestBackend.nextScreen(home)).setup();
                rows = ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getAdapter();
                // Destroyed while its first page request is still unanswered.
                list.pause().stop().destroy();
            }
            // Waiting happens outside the synchronized block, where the backend can answer; the
            // late page still reaches the adapter.
            TestBackend.idleUntil(() -> rows.getItemCount() == 10);
        } finally {
            RxJavaPlugins.getInstance().reset();
        }
        // Any error RxJava routed to the handler would appear in this list.
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void replyChecks() {
        CommentListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.recyclerView);

        // A review that has its reply already (张先生's, the eighth newest) is not answered again.
        View replied = row(rv, 7);
        // Checking the content confirms that row 7 is the review that already has a reply.
        assertEquals("包装很用心。", text(replied, R.id.tvContent));
        assertEquals("您已经回复过对方了哦", toastAfter(() -> replied.findViewById(R.id.tvReplyComment).performClick()));
        // No reply screen is opened for it.
        assertNull(TestBackend.nextScreen(list));

        row(rv, 0).findViewById(R.id.tvReplyComment).performClick();
        ReplyCommentActivity reply = (ReplyCommentActivity) TestBackend.follow(list);
        // An empty reply is stopped by the screen.
        assertEquals("请输入回复内容", toastAfter(() -> TestBackend.click(reply, R.id.tvReply)));
        // An empty reply keeps the screen open and stores nothing on the review.
        assertFalse(reply.isFinishing());
        assertNull(server.state().reviews.get(0).reply);
    }
}
