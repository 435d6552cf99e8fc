/*
 * Shows an HTML text fetched from the server inside a WebView, under a title chosen by the caller.
 * startActivity packs a title and a type string into the intent. findViews sets the layout,
 * initViews wires the back button, sets the title and configures the WebView, and requestOnCreate
 * sends the type to getAgreement. The success callback reads the content field of the reply and
 * loads it, so it relies on the webView field that initViews assigns.
 */
package com.obvara.buisness.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;

import org.json.JSONObject;

public class RulerWebActivity extends BaseActivity {

    /**
     * Assigned in initViews and later used by the network success callback in initData.
     */
    private WebView webView;

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must provide the webView, tvTitle and ivBack ids that initViews looks up.
        setContentView(R.layout.activity_ruler_web);
    }

    /**
     * 启动规则网页页面
     *
     * @param context
     */
    public static void startActivity(Context context, String title, String type) {
        // The extra keys "title" and "type" must match the ones initViews and initData read back.
        Intent intent = new Intent(context, RulerWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getIntent() == null) {
            finish();
        }

        webView = (WebView) findViewById(R.id.webView);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setUseWideViewPort方法设置webview推荐使用的窗口,设置为true
        webSettings.setUseWideViewPort(true);
        // setLoadWithOverviewMode方法是设置webview加载的页面的模式,也设置为true
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持文件
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);


        // A default font size of 40 applies to text that sets no size of its own, and text zoom is
        // pinned at 100 percent.
        webSettings.setDefaultFontSize(40);
        webView.getSettings().setTextZoom(100);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Maps screen density to a default zoom. 240 dpi, DENSITY_XHIGH (320) and DENSITY_TV (213)
        // get FAR, 160 gets MEDIUM and 120 gets CLOSE. Any other value, such as 480, falls through
        // to MEDIUM.
        int mDensity = dm.densityDpi;
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }


    @Override
    public void requestOnCreate() {
        super.requestOnCreate();
        initData();
    }

    /**
     * Builds a RulerParam from the "type" extra and turns it into a parameter map with
     * CommonUtil.getMapParams. It then hands the getAgreement call to ServiceClient together with
     * a callback.
     */
    private void initData() {
        RulerParam param = new RulerParam();
        param.setType(getIntent().getStringExtra("type"));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity)
                .getAgreement(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onSuccess(String msg, Object data) {
                try {
                    // The payload arrives as an untyped Object, so it is written back to JSON with
                    // Gson and reparsed with org.json to pull out the content string.
                    JSONObject jsonObject = new JSONObject(SingleGson.getGson().toJson(data));
                    String content = jsonObject.getString("content");
                    // The HTML is passed as plain UTF-8 text, so characters such as '#' and '%'
                    // are kept as written.
                    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                } catch (Exception e) {
                    // A missing content field or an unparsable payload throws here. It is only
                    // printed, so the WebView stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDismiss() {

            }

            // Errors are ignored as well, which leaves the page blank with only the title shown.
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Nothing to do here, because the extras are read directly in initViews and initData.
     */
    @Override
    public void getIntentData() {

    }

    /**
     * Gives the base class the white color resource id.
     */
    @Override
    protected int getColor() {
        return R.color.white;
    }
}
