package com.obvara.buisness.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.view.TimePickerView;
import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import backend.BackendServer;
import backend.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Getting certified (商家认证) from the my tab, and the checks and the reviewer's answers it rests on.
 * Also holds the steps the other tests of the my area share (photos, pickers, results, pop-ups).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityAuthenticationTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // Each test starts from a fresh backend, so the seeded shops are as the assertions expect
        // and nothing saved by an earlier test is seen.
        server = TestBackend.fresh();
        // Granted before any screen opens, so the map screen can read a position without asking
        // for permission.
        grantLocation();
    }

    @Test
    public void uncertifiedShopGetsCertifiedAndTheMyTabSaysSo() throws IOException {
        Activity home = myTab("13800000000", R.id.tvShare);
        // The state text fills in only after the my tab's request answers; waiting for "未认证" also
        // proves the shop starts uncertified.
        TestBackend.idleUntil(() -> "未认证".equals(TestBackend.text(home, R.id.shop_state)));
        TestBackend.click(home, R.id.ll_idauth);
        Activity auth = TestBackend.follow(home);

        input(auth, R.id.rl_shopname, "鲜果共享店");
        TestBackend.click(auth, R.id.rl_time);
        pickDate(auth, day(2024, Calendar.JANUARY, 10));
        pickFirstPlace(auth);
        input(auth, R.id.rl_code, "91330106MA2B000103");
        // Each row gets its own colour, 0x302010 apart: 0xFF103050, 0xFF405060, 0xFF707070,
        // 0xFFA09080. Using one picture for two certificates is rejected, as the last test shows.
        int[] rows = {R.id.ll_img_code, R.id.ll_img_xukezheng, R.id.ll_img_idzheng, R.id.ll_img_idfan};
        for (int i = 0; i < rows.length; i++) {
            TestBackend.click(auth, rows[i]);
            pickPhoto(server, auth, picture(0xFF103050 + i * 0x302010));
        }
        submit(auth);

        assertTrue(auth.isFinishing());
        // The home screen stayed paused under the certification screen; it is brought back before
        // its state text is expected to change.
        backTo(home);
        TestBackend.idleUntil(() -> "已认证".equals(TestBackend.text(home, R.id.shop_state)));
        // Read back from the backend, so the assertions cover what was sent, not only what the
        // screen showed.
        State.Auth saved = server.state().shop(103).auth;
        assertEquals("鲜果共享店", saved.shopname);
        assertEquals("2024-01-10", saved.openday);
        // The address and coordinates are those of the first place the map offers around the
        // device.
        assertEquals("杭州市西湖区文三路100号鲜果小铺", saved.address);
        assertEquals("91330106MA2B000103", saved.certificateNo);
        assertEquals(30.2792, saved.latitude, 1e-6);
        assertEquals(120.1302, saved.longitude, 1e-6);
    }

    @Test
    public void incompleteFormsAreStoppedOnTheScreen() {
        Activity auth = MapActivityTest.certification();

        // Each refused submit names the first missing field, so the fields are filled in the order
        // the screen checks them.
        assertEquals("请输入商家名称", submitSays(auth));
        // The one-field editor refuses an empty text with its hint and stays open.
        TestBackend.click(auth, R.id.rl_shopname);
        Activity editor = TestBackend.follow(auth);
        // Reset so the toast read next is the one from this tap.
        ShadowToast.reset();
        TestBackend.click(editor, R.id.custom_title_right);
        assertEquals("输入商铺名称", TestBackend.toast());
        assertFalse(editor.isFinishing());
        TestBackend.type(editor, R.id.et_input, "鲜果共享店");
        TestBackend.click(editor, R.id.custom_title_right);
        answer(auth, editor);
        assertEquals("请输入营业执照注册时间", submitSays(auth));
        TestBackend.click(auth, R.id.rl_time);
        pickDate(auth, day(2024, Calendar.JANUARY, 10));
        assertEquals("请输入详细地址", submitSays(auth));
        pickFirstPlace(auth);
        assertEquals("请输入证件号", submitSays(auth));
        // Typed key by key, the number field keeps letters and digits only: 16 are left of this.
        TestBackend.click(auth, R.id.rl_code);
        editor = TestBackend.follow(auth);
        // Appending key by key runs each character through the field's input filters, as typing
        // does.
        for (char key : "9133 0106-MA2B0001".toCharArray()) {
            ((EditText) editor.findViewById(R.id.et_input)).getText().append(key);
        }
        TestBackend.click(editor, R.id.custom_title_right);
        answer(auth, editor);
        // The 18 keys lose the space and the hyphen, which leaves 16, two short of the 18 the
        // submit check wants.
        assertEquals("91330106MA2B0001", TestBackend.text(auth, R.id.tv_code));
        assertEquals("证件号必须是18位", submitSays(auth));
        input(auth, R.id.rl_code, "91330106MA2B000103");
        assertEquals("请上传营业执照照片", submitSays(auth));
        // None of the refused submits reached the backend.
        assertNull(server.state().shop(103).auth);
    }

    @Test
    public void typedDetailedAddressIsKeptAndBackingOutOfTheMapLeavesIt() {
        Activity auth = MapActivityTest.certification();
        input(auth, R.id.rl_detailaddress, "良渚街道果园路8号");
        assertEquals("良渚街道果园路8号", TestBackend.text(auth, R.id.tv_detailaddress));

        Activity map = MapActivityTest.openMap(auth);
        // The title's left button leaves the map without a pick; the typed address must survive
        // the result handed back.
        TestBackend.click(map, R.id.lt_main_title_left);
        answer(auth, map);
        assertEquals("良渚街道果园路8号", TestBackend.text(auth, R.id.tv_detailaddress));
    }

    @Test
    public void rejectedShopSeesTheReviewersReasonAndIsRejectedAgainForOnePhotoUsedTwice() throws IOException {
        Activity home = TestBackend.login("13800000002", "abc123", R.id.tvElse);
        ((TabLayout) home.findViewById(R.id.act_main_tb)).getTabAt(1).select();
        // Tab 1 is this shop type's my tab, not tab 3 as in myTab; the seed has its certification
        // rejected.
        TestBackend.idleUntil(() -> "认证未通过".equals(TestBackend.text(home, R.id.shop_state)));
        TestBackend.click(home, R.id.ll_idauth);
        Activity auth = TestBackend.follow(home);
        // The reason row appears only after the saved certification has loaded.
        TestBackend.idleUntil(() -> auth.findViewById(R.id.ll_refund_reason).getVisibility() == View.VISIBLE);
        assertEquals("营业执照照片不清晰，请重新上传", TestBackend.text(auth, R.id.tv_refund_reason));
        assertEquals("丽人美发", TestBackend.text(auth, R.id.tv_shopname));

        // One file for two certificate rows, which the reviewer rejects with a new reason that
        // replaces the old one.
        File photo = picture(0xFF336699);
        TestBackend.click(auth, R.id.ll_img_code);
        pickPhoto(server, auth, photo);
        TestBackend.click(auth, R.id.ll_img_idzheng);
        pickPhoto(server, auth, photo);
        submit(auth);
        backTo(home);
        TestBackend.idle();
        // The state stays rejected after resubmitting.
        assertEquals("认证未通过", TestBackend.text(home, R.id.shop_state));
        TestBackend.click(home, R.id.ll_idauth);
        Activity again = TestBackend.follow(home);
        TestBackend.idleUntil(() -> again.findViewById(R.id.ll_refund_reason).getVisibility() == View.VISIBLE);
        assertEquals("不同证件不能使用同一张照片", TestBackend.text(again, R.id.tv_refund_reason));
    }

    // ---- steps shared by the tests of the my area ----

    public static void grantLocation() {
        // Granted on the application, so every screen of the test sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** Logs in from the start and taps the home screen's 我的 tab. */
    public static Activity myTab(String phone, int typeTab) {
        Activity home = TestBackend.login(phone, "abc123", typeTab);
        ((TabLayout) home.findViewById(R.id.act_main_tb)).getTabAt(3).select();
        // Tab 3 is the my tab for the shop types this is called with; idling lets its request run.
        TestBackend.idle();
        return home;
    }

    /** Taps 提交 and returns the toast it shows. */
    private static String submitSays(Activity auth) {
        // Reset so toast() returns this tap's toast, not an older one.
        ShadowToast.reset();
        TestBackend.click(auth, R.id.btn_upload);
        return TestBackend.toast();
    }

    /** Taps 提交, waits for the reviewer's notice and closes it. */
    private static void submit(Activity auth) {
        TestBackend.click(auth, R.id.btn_upload);
        // The notice is a pop-up window; popup() gives null until it shows.
        TestBackend.idleUntil(() -> popup(R.id.btnYes) != null);
        popup(R.id.btnYes).performClick();
        TestBackend.idle();
    }

    /** Opens the map from 商家地址, takes the first place it offers and hands it back. */
    private static void pickFirstPlace(Activity auth) {
        Activity map = MapActivityTest.openMap(auth);
        MapActivityTest.tapFirstRow(map);
        answer(auth, map);
    }

    /** Opens the one-field editor from the row, types the text, taps 完成 and hands the answer back. */
    public static void input(Activity screen, int row, String text) {
        TestBackend.click(screen, row);
        Activity editor = TestBackend.follow(screen);
        TestBackend.type(editor, R.id.et_input, text);
        TestBackend.click(editor, R.id.custom_title_right);
        answer(screen, editor);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    public static void answer(Activity caller, Activity callee) {
        // Fails with the screen's name rather than handing back a result the screen never set.
        assertTrue(callee.getClass().getSimpleName() + " did not finish", callee.isFinishing());
        // receiveResult matches the callee's starting intent to the request the caller made, then
        // delivers code and data.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        TestBackend.idle();
    }

    /** The screen underneath comes back to the front (paused while the others were open, resumed now). */
    public static void backTo(Activity screen) {
        // Only lifecycle calls are made; the screen is not recreated, so its views are the ones
        // asserted on afterwards.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        TestBackend.idle();
    }

    public static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so only the given date counts; the month is
        // zero-based, as Calendar's constants are.
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** Turns the open date/time picker to the time and taps its submit button. */
    public static void pickDate(Activity screen, Calendar time) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The picker's panel is the last child added to the content view and carries the picker in
        // its tag.
        View panel = content.getChildAt(content.getChildCount() - 1);
        ((TimePickerView) panel.getTag()).setDate(time);
        panel.findViewWithTag("submit").performClick();
        TestBackend.idle();
    }

    /** Picks the file from the gallery through the photo dialog; waits until it is stored and the screen has the answer. */
    public static void pickPhoto(BackendServer server, Activity screen, File file) {
        // Counting files first lets the wait tell this upload from earlier ones.
        int stored = server.state().files.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        // The tv_take_photo row is expected to start a gallery pick (ACTION_GET_CONTENT), not the
        // camera.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits for both the stored file and the loading pop to close, so the screen has the
        // server's answer before the caller goes on.
        TestBackend.idleUntil(() -> server.state().files.size() > stored && popup(0) == null);
    }

    /** A small PNG of one colour, as a gallery holds it. */
    public static File picture(int color) throws IOException {
        File file = File.createTempFile("picked", ".png");
        // A 16×16 picture keeps uploads small; one colour lets later checks match a shown image by
        // its colour.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A view of the pop-up window showing last (its content view for id 0), or null when none shows; the screens'
     * loading pop shows while they wait for an answer.
     */
    public static View popup(int id) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A dismissed window can still be the latest one, so it must also be showing.
        if (window == null || !window.isShowing()) {
            return null;
        }
        return id == 0 ? window.getContentView() : window.getContentView().findViewById(id);
    }
}
