/*
 * A Robolectric test of the news list nested in the shop tab. It waits for the first page of ten
 * items and pulls up for the last two until no more remain. It then opens the newest item and
 * checks the detail's title, time and the HTML body given to its WebView.
 */
package com.obvara.buisness.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.activity.news.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** The news list at the bottom of the shop tab. */
    private static View news(Activity home) {
        // The news list is a child fragment of the shop fragment, so the search goes through the
        // shop fragment's child fragment manager.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof NewsListFragment) {
                        return child.getView();
                    }
                }
            }
        }
        throw new AssertionError("no news list on the shop tab");
    }

    @Test
    public void newsOfTheShopTabOpenInTheirDetail() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        View news = news(home);
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = news.findViewById(R.id.refreshLayout);
        // Twelve items at ten per page; the refresh must end before a load-more can start.
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        TestBackend.idleUntil(() -> !refresh.isRefreshing());
        // Twelve news items: the second page brings the last two.
        assertTrue(refresh.autoLoadmore());
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        TestBackend.idleUntil(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadmore());

        // Idling lets the rows bind, so findViewHolderForAdapterPosition(0) below is not null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("六月鲜果节开始报名", ((TextView) first.findViewById(R.id.tvTtitle)).getText().toString());
        assertEquals("2025-06-10 09:00:00", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        // The click goes to rlItem inside the row, not to the row view itself.
        first.findViewById(R.id.rlItem).performClick();
        // The list lives in a fragment of the home activity, so the detail is followed from home.
        NewsDetailActivity detail = (NewsDetailActivity) TestBackend.follow(home);
        // The detail fills its time only after loading, so a non-empty time marks the screen as
        // ready.
        TestBackend.idleUntil(() -> TestBackend.text(detail, R.id.tvTime).length() > 0);
        assertEquals("六月鲜果节开始报名", TestBackend.text(detail, R.id.tvTitle));
        assertEquals("2025-06-10 09:00:00", TestBackend.text(detail, R.id.tvTime));
        WebView page = detail.findViewById(R.id.wbDetail);
        // The body goes to the WebView through loadDataWithBaseURL, and the shadow records the
        // last data passed.
        assertEquals("<p>六月鲜果节将于6月18日开始，商家可在后台报名参加。</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
