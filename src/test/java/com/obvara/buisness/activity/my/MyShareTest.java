package com.obvara.buisness.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyShareTest {

    @Before
    public void setUp() {
        // Fresh backend so the seeded shop and its state text are as expected.
        TestBackend.fresh();
    }

    /**
     * 我的 → 分享: a chat or moments share goes to the WeChat SDK, which finds no WeChat here, so the
     * screen stays as it is; WeChat's answer that a share went out is shown and closes the screen.
     */
    @Test
    public void shareGoesToWeChatAndItsAnswerClosesTheScreen() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.shop_state)).getText().length() > 0);
        TestBackend.click(home, R.id.myShare);
        Activity share = TestBackend.follow(home);
        assertTrue(share instanceof MyShareActivity);

        // no WeChat on this device: nothing answers an intent for its screens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowToast.reset();
        TestBackend.click(share, R.id.img_weixin);
        TestBackend.click(share, R.id.imgpengyoujuan);
        // Neither tap started a screen: the intents were refused.
        assertNull(TestBackend.nextScreen(share));
        // Failing to reach WeChat shows no toast either.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(share.isFinishing());

        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        // 0 is WeChat's success code.
        sent.errCode = 0;
        Activity entry = InsuranceTest.weChatAnswers(sent, WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals("分享成功", TestBackend.toast());
        // The answer closes the share screen too, not only the entry screen.
        assertTrue(share.isFinishing());
    }
}
