/*
 * Robolectric tests of moving the logged-in account between its shop types from the switch-user
 * screen. Each test starts from a fresh backend and reaches the switcher through openSwitcher. It
 * then taps a row's picture and confirms in the popup, either through choose or by direct clicks.
 * Results are checked on both sides: the app's UserInfo type and which activity starts, and the
 * account type stored on the backend. column lays the RecyclerView out by hand before reading it,
 * because a RecyclerView has no child rows until it is measured and laid out.
 */
package com.obvara.buisness.ui.swith_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.base.UserInfo;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchUserTest {

    /**
     * Assigned before every test; the tests read server.state() to show that a switch reached the
     * backend and was not only kept in the app's UserInfo.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /** 我的 → 切换账号 lists the shop types held; picking 直供商 and confirming opens the wholesaler's home. */
    @Test
    public void switchingToWholesalerOpensItsHome() {
        Activity switcher = openSwitcher();
        // Row order is 0 for the shop, 1 for the wholesaler and 2 for the share shop, and every
        // test below picks rows by these indexes.
        assertEquals(List.of("鲜果小铺", "鲜果直供", "鲜果共享店"), column(switcher, R.id.tvName));

        RecyclerView rv = switcher.findViewById(R.id.recyclerView);
        // Row 1 is the wholesaler; taps go to the row's ivPicture, the same view choose uses.
        rv.getChildAt(1).findViewById(R.id.ivPicture).performClick();
        // The confirmation is a PopupWindow, not part of the activity's views, so it is reached
        // through the application's shadow.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您确定要切换用户类型吗?", ((TextView) pop.findViewById(R.id.tvContent)).getText().toString());
        pop.findViewById(R.id.btnYes).performClick();

        // A confirmed switch must finish the switcher and start MainActivity. Type 1 must then be
        // set both locally and in the stored account.
        Activity home = TestBackend.followWhenStarted(switcher);
        assertTrue(home instanceof MainActivity);
        assertTrue(switcher.isFinishing());
        assertEquals(1, UserInfo.getUserType());
        assertEquals(1, server.state().accountByPhone("13800000000").type);
        // the wholesaler's 我的 tab has no shop QR code row
        assertNull(home.findViewById(R.id.rl_shop_code));
    }

    /** Tapping the type already in use asks nothing and sends nothing. */
    @Test
    public void currentTypeIsNotSwitchedAgain() {
        Activity switcher = openSwitcher();
        RecyclerView rv = switcher.findViewById(R.id.recyclerView);
        // Captured before the tap and possibly null; assertSame afterwards proves that tapping the
        // current type raised no new confirmation.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        rv.getChildAt(0).findViewById(R.id.ivPicture).performClick();
        // Runs pending work, so that any request sent by the tap would have finished before the
        // checks.
        TestBackend.idle();
        assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(TestBackend.nextScreen(switcher));
        // Type 0, the shop, is still stored, so nothing was sent to the backend.
        assertEquals(0, server.state().accountByPhone("13800000000").type);
    }

    /** Switching from the wholesaler back to the shop opens one home. */
    @Test
    public void switchingBackToTheShopOpensOneHome() {
        Activity switcher = openSwitcher();
        // Switching to the wholesaler first makes row 0, the shop, a type other than the current
        // one.
        choose(switcher, 1);
        TestBackend.followWhenStarted(switcher);
        // The switcher is opened again directly and waits for its three rows, because they arrive
        // from a request.
        Activity again = TestBackend.open(SwitchUserActivity.class);
        TestBackend.idleUntil(() -> column(again, R.id.tvName).size() == 3);
        choose(again, 0);
        assertTrue(TestBackend.followWhenStarted(again) instanceof MainActivity);
        // A second screen started by the same switcher would make this non-null.
        assertNull(TestBackend.nextScreen(again));
        assertEquals(0, UserInfo.getUserType());
    }

    /** Taps the type of the given row and confirms the switch. */
    private static void choose(Activity switcher, int row) {
        RecyclerView rv = switcher.findViewById(R.id.recyclerView);
        rv.getChildAt(row).findViewById(R.id.ivPicture).performClick();
        // No idle step comes between the tap and the lookup, so the confirmation popup must appear
        // synchronously.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnYes).performClick();
    }

    private static Activity openSwitcher() {
        // Logs in as the shop type (tvShop); the shop-code row confirms the shop home was reached
        // before switching.
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        assertNotNull(home.findViewById(R.id.rl_shop_code));
        // Waits for the home's shop state text, so the home has finished loading before the test
        // leaves it.
        TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.shop_state)).getText().length() > 0);
        TestBackend.click(home, R.id.rl_switch_user);
        Activity switcher = TestBackend.follow(home);
        // Three rows means the list of held types has arrived.
        TestBackend.idleUntil(() -> column(switcher, R.id.tvName).size() == 3);
        return switcher;
    }

    /** The texts of one view of each row, after a layout pass. */
    private static List<String> column(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // An exact 1080×1920 size plus layout makes the RecyclerView create its child views;
        // without this, getChildCount() would be 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        // Only the rows laid out within the 1920-pixel height are read.
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
