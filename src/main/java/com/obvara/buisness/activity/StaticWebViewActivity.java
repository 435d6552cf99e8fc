/*
 * Opens a web page in an activity, using two extras: "title" for the title bar and "url" for the
 * page. start packs both extras; initViews reads them back and loads the page; onDestroy releases
 * the WebView.
 */
package com.obvara.buisness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;

/**
 * Shows a web page (a rule page such as the seckill rules) under the title it is started with.
 */
public class StaticWebViewActivity extends BaseActivity {

    private WebView webView;

    /**
     * The extra keys here must match the keys read in initViews.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, StaticWebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_static_web_view);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webView);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // destroy runs before super.onDestroy, and only if initViews has created the view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
