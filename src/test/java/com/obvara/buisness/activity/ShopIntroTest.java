/*
 * Edits shop 101 through its intro screen after a shop login as 13800000000: logo, description and
 * picture grid. Each upload goes through pickFromGallery, which returns a small PNG file as the
 * gallery's result. Each upload adds a record to the server's files list, and the tests read new
 * ids by their index there. backTo replays the pause and resume that a return to the intro causes,
 * then waits for the loading pop to close before the intro is used again. The last test shows that
 * empty saves are refused and the shop's pictures stay as they were.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ShopIntroTest {

    private backend.BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    /**
     * Fails with AssertionError instead of returning null if shop 101 is missing from server
     * state.
     */
    private State.Shop shop() {
        for (State.Shop s : server.state().shops) {
            if (s.shopid == 101) {
                return s;
            }
        }
        throw new AssertionError();
    }

    private ShopIntroActivity openIntro() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.click(home, R.id.rl_shop_intro);
        ShopIntroActivity intro = (ShopIntroActivity) TestBackend.follow(home);
        // The intro loads its data asynchronously; the shop name appearing marks the load as done.
        TestBackend.idleUntil(() -> "鲜果小铺".equals(TestBackend.text(intro, R.id.tv_shop_name)));
        return intro;
    }

    /** The user comes back to this screen from the one above it; it reloads behind its loading pop. */
    private static void backTo(Activity activity) {
        // The instrumentation calls the lifecycle methods directly; no screen above is actually
        // closed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle();
    }

    /** Waits until the screen's loading pop has gone: the answer it waited for arrived. */
    private static void settle() {
        // Reads the most recent popup window the application shows and idles until it is no longer
        // showing.
        TestBackend.idleUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Picks "从相册选择" in the photo dialog and hands the gallery's answer back: a small PNG. */
    private static void pickFromGallery(Activity screen) throws Exception {
        // Drains the started-for-result queue, so the next poll returns only what the dialog click
        // starts.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // Passes over what was started before.
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The dialog option must start a content picker, which is answered below with a file URI.
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        // A 4x4 ARGB bitmap written as PNG to a temp file stands in as the image chosen in the
        // gallery.
        File file = File.createTempFile("shop", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI to the screen against the intent it started, as a
        // returning gallery would.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        return TestBackend.toast();
    }

    @Test
    public void logoAndDescriptionChangedFromTheIntro() throws Exception {
        ShopIntroActivity intro = openIntro();
        assertEquals("杭州市西湖区文三路100号", TestBackend.text(intro, R.id.tv_shop_address));

        // A new logo: pick, upload, save.
        TestBackend.click(intro, R.id.ll_shop_logo);
        ShopLogoActivity logo = (ShopLogoActivity) TestBackend.follow(intro);
        TestBackend.click(logo, R.id.imgAddImg);
        pickFromGallery(logo);
        // The file count before the upload: the new upload's record lands at this index, e.g. with
        // n files it is files.get(n).
        int files = server.state().files.size();
        settle();
        long uploaded = server.state().files.get(files).id;
        assertEquals("上传成功", toastAfter(() -> TestBackend.click(logo, R.id.title_bar_menu)));
        // The save is answered asynchronously, so the test idles until the logo screen finishes.
        TestBackend.idleUntil(logo::isFinishing);
        assertEquals(Long.valueOf(uploaded), shop().logo);

        // A new description.
        backTo(intro);
        TestBackend.click(intro, R.id.ll_shop_intro);
        ShopPictureActivity text = (ShopPictureActivity) TestBackend.follow(intro);
        assertEquals("店铺简介", TestBackend.text(text, R.id.tv_title));
        assertEquals("社区水果店，每日新鲜到货，3公里内送货上门。", TestBackend.text(text, R.id.et_shop_intro));
        TestBackend.type(text, R.id.et_shop_intro, "社区水果店，当季鲜果当天送达。");
        assertEquals("简介上传成功", toastAfter(() -> TestBackend.click(text, R.id.tv_common_title_right)));
        assertTrue(text.isFinishing());

        // Back on the intro, its editors open with the new logo and text.
        backTo(intro);
        TestBackend.click(intro, R.id.ll_shop_logo);
        Intent logoAgain = TestBackend.nextScreen(intro);
        // The logo editor gets a URL ending in /files/<id> as "data" and the bare id as "dataId".
        assertTrue(logoAgain.getStringExtra("data").endsWith("/files/" + uploaded));
        assertEquals(String.valueOf(uploaded), logoAgain.getStringExtra("dataId"));
        TestBackend.click(intro, R.id.ll_shop_intro);
        ShopPictureActivity textAgain = (ShopPictureActivity) TestBackend.follow(intro);
        assertEquals("社区水果店，当季鲜果当天送达。", TestBackend.text(textAgain, R.id.et_shop_intro));
    }

    /**
     * Idles after the lookup so the grid's adapter holds the loaded pictures before it is read.
     */
    private static GridView grid(Activity pics) {
        GridView grid = pics.findViewById(R.id.rvPicList);
        TestBackend.idle();
        return grid;
    }

    /** The cells of the grid, as the adapter draws them. */
    private static View cell(GridView grid, int position) {
        // Passing a null convertView makes the adapter build a fresh cell each call, with the
        // listeners the adapter attaches.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void picturesAddedAndRemovedUpToEight() throws Exception {
        ShopIntroActivity intro = openIntro();
        TestBackend.click(intro, R.id.ll_shop_image);
        ShopPicActivity pics = (ShopPicActivity) TestBackend.follow(intro);
        GridView grid = grid(pics);
        // The shop's three pictures and the add cell.
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(cell(grid, 3).findViewById(R.id.iv_add_photo) != null);

        // Remove the first picture shown (the last of the shop's, id 7), then add five.
        cell(grid, 0).findViewById(R.id.iconImageClose).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        int files = server.state().files.size();
        for (int i = 1; i <= 5; i++) {
            // The add cell sits in the last position, at count minus one.
            cell(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.iv_add_photo).performClick();
            TestBackend.idle();
            pickFromGallery(pics);
            // A final copy for the lambda: on the second pass, for example, it waits for 5 cells,
            // which are four pictures and the add cell.
            int shown = 3 + i;
            TestBackend.idleUntil(() -> grid.getAdapter().getCount() == shown);
        }
        // Seven pictures and the add cell.
        assertEquals(8, grid.getAdapter().getCount());
        assertTrue(cell(grid, 7).findViewById(R.id.iv_add_photo) != null);
        // An eighth fills the grid: the add cell goes.
        cell(grid, 7).findViewById(R.id.iv_add_photo).performClick();
        TestBackend.idle();
        pickFromGallery(pics);
        // The cell count stays 8 here, so the wait is for position 7 to turn from the add cell
        // into a picture.
        TestBackend.idleUntil(() -> cell(grid, 7).findViewById(R.id.iv_add_photo) == null);
        assertEquals(8, grid.getAdapter().getCount());

        assertEquals("上传成功", toastAfter(() -> TestBackend.click(pics, R.id.title_bar_menu)));
        assertTrue(pics.isFinishing());
        // Six uploads, newest first, followed by the shop's remaining 6 and 5: the save keeps the
        // grid's order, with new pictures ahead of older ones.
        List<Long> expected = Arrays.asList(
                server.state().files.get(files + 5).id, server.state().files.get(files + 4).id,
                server.state().files.get(files + 3).id, server.state().files.get(files + 2).id,
                server.state().files.get(files + 1).id, server.state().files.get(files).id, 6L, 5L);
        assertEquals(expected, shop().pics);

        // Back on the intro, the picture screen opens with the saved eight.
        backTo(intro);
        TestBackend.click(intro, R.id.ll_shop_image);
        ShopPicActivity again = (ShopPicActivity) TestBackend.follow(intro);
        assertEquals(8, grid(again).getAdapter().getCount());
        assertTrue(cell(grid(again), 7).findViewById(R.id.iv_add_photo) == null);
    }

    @Test
    public void nothingToSaveIsStopped() {
        ShopIntroActivity intro = openIntro();
        TestBackend.click(intro, R.id.ll_shop_image);
        ShopPicActivity pics = (ShopPicActivity) TestBackend.follow(intro);
        GridView grid = grid(pics);
        // Removing position 0 three times clears all three pictures, leaving only the add cell.
        for (int i = 0; i < 3; i++) {
            cell(grid, 0).findViewById(R.id.iconImageClose).performClick();
        }
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("请选择图片", toastAfter(() -> TestBackend.click(pics, R.id.title_bar_menu)));
        // The refused save keeps the screen open.
        assertFalse(pics.isFinishing());

        TestBackend.click(intro, R.id.ll_shop_intro);
        ShopPictureActivity text = (ShopPictureActivity) TestBackend.follow(intro);
        TestBackend.type(text, R.id.et_shop_intro, "");
        assertEquals("请输入简介", toastAfter(() -> TestBackend.click(text, R.id.tv_common_title_right)));
        assertFalse(text.isFinishing());
        // The removals were never saved, so the server still holds the shop's original three
        // pictures.
        assertEquals(Arrays.asList(5L, 6L, 7L), shop().pics);
    }
}
