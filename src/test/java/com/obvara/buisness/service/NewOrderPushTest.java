/*
 * A Robolectric test of a new-order push, from delivery to the hall list. It logs in and grants
 * the home screen's permission request so the push client registers. It then moves an order into
 * the hall on the server and delivers a transmit message as the push service would. The push must
 * create and start one media player for the new-order sound and show a dialog with the message's
 * title and text. Once the dialog is dismissed, the hall must list the new order.
 */
package com.obvara.buisness.service;

import static com.obvara.buisness.ui.order.OrderScreens.fragment;
import static com.obvara.buisness.ui.order.OrderScreens.list;
import static com.obvara.buisness.ui.order.OrderScreens.orderNumbers;
import static com.obvara.buisness.ui.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.order.hall.OrderHallFragment;

import backend.BackendServer;
import backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewOrderPushTest {

    @Test
    public void newOrderPushRingsShowsTheNoticeAndRefreshesTheHall() {
        BackendServer server = TestBackend.fresh();
        FruitShopApplication app = (FruitShopApplication) RuntimeEnvironment.getApplication();
        // Robolectric's media player only prepares sources it knows, so the raw new_order sound is
        // registered with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.new_order),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created from here on is recorded, so the test can count how many the push
        // started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        FragmentActivity home = (FragmentActivity) TestBackend.login("13800000000", "abc123", R.id.tvShop);
        // the home screen asks for the push permissions; the user allows them
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The home screen may not ask for permissions at all; then there is no request to answer.
        if (asked != null) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // Two granted results are passed back, one for each permission this request is
            // expected to hold.
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        // The client id is set once push registration completes, and it must equal the id the push
        // manager reports.
        TestBackend.idleUntil(() -> app.getClientId() != null);
        assertEquals(PushManager.getInstance().getClientid(app), app.getClientId());
        RecyclerView hall = list(fragment(home, OrderHallFragment.class));
        // Before the push the hall holds three orders.
        TestBackend.idleUntil(() -> orderNumbers(hall).size() == 3);

        // a customer orders and the server pushes the notice
        server.state().order(1008).state = State.HALL;
        // The payload's s field becomes the dialog title and m its message; the call returns true
        // once the message is delivered.
        assertTrue(PushManager.getInstance().deliverTransmitMessage(app,
                "{\"s\":\"新订单提醒\",\"m\":\"您有一个新的订单，请及时处理\"}".getBytes(StandardCharsets.UTF_8)));
        TestBackend.idle();

        // Exactly one player was created and it is playing, so the sound rang once.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        assertEquals("新订单提醒", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("您有一个新的订单，请及时处理", ((TextView) notice.findViewById(R.id.tvMessage)).getText().toString());

        notice.dismiss();
        // The hall must now list the new order's number, DD2025060800008.
        waitFor(hall, "DD2025060800008", true);
    }
}
