/*
 * Robolectric tests of sending out accepted orders from the in-progress list of the my-orders
 * screen. A delivery order is sent through the choice pop, a self-pickup order from its detail,
 * and an express order only once a tracking number is scanned in. Each step is checked both by the
 * toast shown and by the order's state on the server. The express test also feeds the scanner's
 * result back to the detail screen by hand and checks that the number then shows in the list row.
 */
package com.obvara.buisness.ui.order;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.pop;
import static com.obvara.buisness.ui.order.OrderScreens.row;
import static com.obvara.buisness.ui.order.OrderScreens.tap;
import static com.obvara.buisness.ui.order.OrderScreens.text;
import static com.obvara.buisness.ui.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.ing.IngOrderFragment;
import com.obvara.buisness.ui.qr_code.zxing.QrCodeActivity;

import backend.BackendServer;
import backend.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispatchOrderTest {

    /**
     * Kept from setUp so the tests can set up and check orders on the server.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * Toasts from logging in are cleared, so a test's first toast() reports its own action.
     */
    private MyOrderActivity myOrders() {
        MyOrderActivity myOrders = OrderScreens.myOrders(TestBackend.login("13800000000", "abc123", R.id.tvShop));
        ShadowToast.reset();
        return myOrders;
    }

    @Test
    public void ridersAndSelfPickupAreChosenFromThePopAndTheDetail() {
        MyOrderActivity myOrders = myOrders();
        RecyclerView ing = list(fragment(myOrders, IngOrderFragment.class));
        // The last argument asks waitFor to wait until the order is present.
        waitFor(ing, "DD2025060900004", true);

        // a delivery order: the pop offers the riders' delivery (send_type 5) or the shop's own
        tap(row(ing, "DD2025060900004"), R.id.tvButton2);
        // llType1 is the first choice in the pop, the riders' delivery.
        tap(pop(), R.id.llType1);
        assertEquals("已呼叫骑手配送", TestBackend.toast());
        // Once the rider is called the row's second button reads 已送达; the server keeps the order
        // in progress with rider type 5.
        TestBackend.idleUntil(() -> "已送达".equals(text(row(ing, "DD2025060900004"), R.id.tvButton2)));
        assertEquals(State.ING, server.state().order(1004).state);
        assertEquals(5, server.state().order(1004).rider_type);

        // a self-pickup order, from its detail: no choice, send_type 3
        tap(row(ing, "DD2025060900006"), R.id.llItem);
        // The detail is started from the my-orders activity that holds the list.
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(myOrders);
        // The button label arrives with the order's details, so the test waits for it before
        // pressing.
        TestBackend.idleUntil(() -> "立即配送".equals(TestBackend.text(detail, R.id.tvButton2)));
        ShadowToast.reset();
        OrderScreens.press(detail, R.id.tvButton2);
        assertEquals("已通知买家到店自提", TestBackend.toast());
        // After the pickup notice is sent the detail closes itself.
        assertTrue(detail.isFinishing());
        assertEquals(State.ING, server.state().order(1006).state);
    }

    @Test
    public void expressOrderTakesTheScannedTrackingNumber() {
        server.state().order(1003).state = State.PENDING; // a national order the shop accepted
        MyOrderActivity myOrders = myOrders();
        RecyclerView ing = list(fragment(myOrders, IngOrderFragment.class));
        waitFor(ing, "DD2025061000003", true);

        // For an express order the same pop choice opens the order's detail to take a tracking
        // number, instead of calling a rider.
        tap(row(ing, "DD2025061000003"), R.id.tvButton2);
        tap(pop(), R.id.llType1);
        OrderDetailActivity detail = (OrderDetailActivity) TestBackend.follow(myOrders);
        TestBackend.idleUntil(() -> "DD2025061000003".equals(TestBackend.text(detail, R.id.tvOrderNumber)));
        // The tracking number field is shown only for an express order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.frameSendCode).getVisibility());

        // no number yet: the screen stops it
        OrderScreens.press(detail, R.id.tvCommit);
        assertEquals("快递单号不能为空", TestBackend.toast());
        // The refused submit leaves the order pending on the server.
        assertEquals(State.PENDING, server.state().order(1003).state);

        // the scanner reads the waybill's code and hands it back
        OrderScreens.press(detail, R.id.ivCodeQr);
        // The scanner is started for a result; its intent is taken so the test can open that
        // screen itself.
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        QrCodeActivity scanner = TestBackend.open(QrCodeActivity.class, scan);
        TestBackend.type(scanner, R.id.etCode, "SF1234567890");
        OrderScreens.press(scanner, R.id.btnCommit);
        assertTrue(scanner.isFinishing());
        // The scanner's result code and data are handed back to the detail as the system would on
        // its return.
        shadowOf(detail).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("SF1234567890", TestBackend.text(detail, R.id.etSendCode));

        ShadowToast.reset();
        OrderScreens.press(detail, R.id.tvCommit);
        assertEquals("快递信息已提交", TestBackend.toast());
        assertTrue(detail.isFinishing());
        // The submit stores the tracking number as the order's delivery id and moves the order
        // into progress.
        assertEquals("SF1234567890", server.state().order(1003).delivery_id);
        assertEquals(State.ING, server.state().order(1003).state);
        // The list row shows the tracking number and makes its tracking number section visible.
        TestBackend.idleUntil(() -> "SF1234567890".equals(text(row(ing, "DD2025061000003"), R.id.tvSendCode)));
        assertEquals(View.VISIBLE, row(ing, "DD2025061000003").findViewById(R.id.llSendCode).getVisibility());
    }
}
