/*
 * Handles customer complaints opened from the shop tab, against two seeded open complaints. The
 * tests agree to a full or part refund, or refuse, either from the list's popups or from the order
 * detail screen. They then check the list count, the shop tab's badge, and the complaint and
 * refund fields in the server's orders. Rows are read through their view holders after a short
 * looper idle, popups through the latest PopupWindow, and a return to a screen is done by pausing
 * and resuming it.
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

import androidx.test.platform.app.InstrumentationRegistry;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ComplaintListTest {

    private backend.BackendServer server;
    /**
     * Home screen kept by openList, so a test can read its complaint badge and return to it.
     */
    private Activity home;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * Waits for the list's two open complaints before any test acts on them.
     */
    private ComplaintListActivity openList() {
        home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.click(home, R.id.rl_complaint);
        ComplaintListActivity list = (ComplaintListActivity) TestBackend.follow(home);
        TestBackend.idleUntil(() -> count(list) == 2);
        return list;
    }

    /**
     * Counts adapter items, so it needs no layout pass, unlike row.
     */
    private static int count(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Idling the main looper for 50 ms lets the list lay out, because
        // findViewHolderForAdapterPosition returns null for a row that has no view yet; a missing
        // row fails with its position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The pop the screen shows last (the money and reason pops are PopupWindows). */
    private static View pop() {
        // Each tap that opens a popup makes a new one, so this is read again after every tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The user comes back to this screen from the one above it. */
    private static void backTo(Activity activity) {
        // Pause then resume runs the screen's resume step, and idling lets any reload it starts
        // finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        TestBackend.idle();
    }

    /**
     * Searches the server's orders by id and fails the test if none matches.
     */
    private State.Order order(long id) {
        for (State.Order o : server.state().orders) {
            if (o.orderid == id) {
                return o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    /**
     * Resets toasts before the action, so the text returned is the one the action raised.
     */
    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        return TestBackend.toast();
    }

    @Test
    public void complaintsAreHandledFromTheListAndTheOrderDetail() {
        ComplaintListActivity list = openList();
        TextView badge = home.findViewById(R.id.tv_complaint_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The shop tab's badge counts the two open complaints.
        assertEquals("2", badge.getText().toString());

        // 杨女士's refund complaint: agree to refund all that was paid.
        View refund = row(list, 0);
        assertEquals("DD2025060700009", text(refund, R.id.tvOrderNumber));
        assertEquals("同意退款", text(refund, R.id.tvAgree));
        // Tapping agree opens the refund popup; idling first lets it show before pop() reads it.
        refund.findViewById(R.id.tvAgree).performClick();
        TestBackend.idle();
        // Confirming without choosing part refund refunds everything paid: 30.6 for this order,
        // which then becomes REFUNDED with complaint state 5.
        assertEquals("操作成功", toastAfter(() -> pop().findViewById(R.id.btnYes).performClick()));
        TestBackend.idleUntil(() -> count(list) == 1);
        assertEquals(5, order(1009).complaint_state);
        assertEquals(30.6, order(1009).refund_money, 0.001);
        assertEquals(State.REFUNDED, order(1009).state);

        // 朱先生's complaint (not a refund) is refused from the order detail.
        View late = row(list, 0);
        // With the first complaint gone, position 0 holds the other one.
        assertEquals("DD2025060700010", text(late, R.id.tvOrderNumber));
        late.findViewById(R.id.llItem).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(list);
        TestBackend.idleUntil(() -> detail.findViewById(R.id.llComplaintHandle).getVisibility() == View.VISIBLE);
        // A complaint that is not a refund offers 不同意, where a refund complaint offers 拒绝退款.
        assertEquals("不同意", TestBackend.text(detail, R.id.tvRefuse));
        assertEquals("已驳回该投诉", toastAfter(() -> TestBackend.click(detail, R.id.tvRefuse)));
        assertTrue(detail.isFinishing());
        // Refusing sets complaint state 3.
        assertEquals(3, order(1010).complaint_state);

        // No complaint is left open, on the list nor on the shop tab's badge.
        backTo(list);
        // Each screen reloads only when it resumes, so both are brought back in turn: the list
        // first, then home for the badge.
        TestBackend.idleUntil(() -> count(list) == 0);
        backTo(home);
        TestBackend.idleUntil(() -> badge.getVisibility() != View.VISIBLE);
    }

    @Test
    public void refundAmountsAndRefusalReasons() {
        ComplaintListActivity list = openList();

        // A part refund above what was paid (30.60) is refused by the server; the complaint stays.
        row(list, 0).findViewById(R.id.tvAgree).performClick();
        TestBackend.idle();
        View agree = pop();
        // Choosing part refund makes the typed amount the one sent.
        agree.findViewById(R.id.llPartBack).performClick();
        ((TextView) agree.findViewById(R.id.etPrice)).setText("40");
        assertEquals("退款金额不正确", toastAfter(() -> agree.findViewById(R.id.btnYes).performClick()));
        // The list still holds both complaints after the refusal.
        TestBackend.idleUntil(() -> count(list) == 2);
        assertEquals(1, order(1009).complaint_state);

        // Refusing a refund needs a reason: the server refuses an empty one.
        row(list, 0).findViewById(R.id.tvRefuse).performClick();
        TestBackend.idle();
        View refuse = pop();
        // etContent is left empty here.
        assertEquals("请输入拒绝退款的原因", toastAfter(() -> refuse.findViewById(R.id.btnYes).performClick()));
        TestBackend.idleUntil(() -> count(list) == 2);
        assertEquals(1, order(1009).complaint_state);

        // A part refund of what was typed.
        row(list, 0).findViewById(R.id.tvAgree).performClick();
        TestBackend.idle();
        View part = pop();
        part.findViewById(R.id.llPartBack).performClick();
        ((TextView) part.findViewById(R.id.etPrice)).setText("10.5");
        // 10.5 is within the 30.60 paid, so it is accepted.
        assertEquals("操作成功", toastAfter(() -> part.findViewById(R.id.btnYes).performClick()));
        TestBackend.idleUntil(() -> count(list) == 1);
        assertEquals(10.5, order(1009).refund_money, 0.001);
        assertEquals(5, order(1009).complaint_state);
        // A part refund settles the complaint but does not move the order to REFUNDED.
        assertFalse(order(1009).state == State.REFUNDED);
    }

    @Test
    public void refundRefusedWithAReasonFromTheOrderDetail() {
        ComplaintListActivity list = openList();
        row(list, 0).findViewById(R.id.llItem).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(list);
        TestBackend.idleUntil(() -> detail.findViewById(R.id.llComplaintHandle).getVisibility() == View.VISIBLE);
        assertEquals("拒绝退款", TestBackend.text(detail, R.id.tvRefuse));
        TestBackend.click(detail, R.id.tvRefuse);
        View refuse = pop();
        ((TextView) refuse.findViewById(R.id.etContent)).setText("坏果已在配送前检查过");
        assertEquals("已驳回该投诉", toastAfter(() -> refuse.findViewById(R.id.btnYes).performClick()));
        assertTrue(detail.isFinishing());
        assertEquals(3, order(1009).complaint_state);
        // The typed reason is stored as the complaint reply.
        assertEquals("坏果已在配送前检查过", order(1009).complaint_reply);
        // Refusing from the detail closes it without opening another screen.
        assertNull(TestBackend.nextScreen(detail));
    }
}
