/*
 * Drives the app from login through goods management, the seckill pop-up's single-item option, the
 * singles list and its apply screen, to the seckill rules page. It then checks that page's title
 * and that the URL loaded into its WebView serves text containing the price rule. Each step clicks
 * a view and follows the screen that the click starts.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StaticWebViewTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void seckillRulesOpenAsAWebPage() throws Exception {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.click(home, R.id.rl_goods_manage);
        Activity goods = TestBackend.follow(home);
        TestBackend.click(goods, R.id.ll_seckill);
        // The seckill entry opens a pop-up window, not a screen, so the single-item option is
        // tapped inside the latest pop-up's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvSecKillSingle).performClick();
        Activity singles = TestBackend.follow(goods);
        TestBackend.click(singles, R.id.tv_common_title_right);
        Activity apply = TestBackend.follow(singles);
        TestBackend.click(apply, R.id.tv_common_title_right);

        // The cast fails the test if the apply screen's title button starts anything other than
        // StaticWebViewActivity.
        StaticWebViewActivity rules = (StaticWebViewActivity) TestBackend.followWhenStarted(apply);
        assertEquals("秒杀规则", TestBackend.text(rules, R.id.tv_title));
        // The page it loads is the one the server names.
        String url = shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl();
        // The shadow WebView only records the URL, so the page is fetched directly to check what
        // the server actually serves.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page is passed as the message, so a failure prints the fetched content.
            assertTrue(page, page.contains("秒杀价格不得高于商品原价的50%"));
        }
    }
}
