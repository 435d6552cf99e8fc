/*
 * Shows one news article. getIntentData reads the article id from the "dataId" extra, then
 * requestOnCreate calls getHtml. getHtml asks the server for the article and, on success, fills
 * the title, the time and a WebView with the article's HTML. The back button in the title bar
 * closes the activity.
 */
package com.obvara.buisness.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.model.NewsItem;
import com.obvara.buisness.bean.params.NewsDetailParam;
import com.obvara.buisness.bean.result.NewsDetailResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBarFilling;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBarFilling titleBar;
    @BindView(R.id.wbDetail)
    WebView wbDetail;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;


    private Unbinder bind;
    private String dataId;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        bind = ButterKnife.bind(this);
        titleBar.setTitle("资讯详情");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Title and time start empty and stay empty if the answer carries no article.
        tvTitle.setText("");
        tvTime.setText("");
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if(intent!=null){
            // dataId stays null when the extra is absent.
            dataId = intent.getStringExtra("dataId");
        }
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // getHtml reads dataId, so getIntentData has to have run before this.
        getHtml();
    }

    private void getHtml() {
        showDialog(true);
        NewsDetailParam param = new NewsDetailParam();
        // Long.valueOf needs a decimal string, e.g. "57" gives 57; a null or non-numeric id throws
        // NumberFormatException. Unlike the account requests, no token or sign is set here.
        param.setDataid(Long.valueOf(dataId));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity).newsDetail(CommonUtil.getMapParams(param)), new ResponeHandle<NewsDetailResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, NewsDetailResult newsDetailResult) {
                // A missing result or article leaves the screen as it is and shows no message.
                if(newsDetailResult !=null &&newsDetailResult.getInfo()!=null){
                    NewsItem newsItem = newsDetailResult.getInfo();
                    // Appending "" turns whatever the getter returns into text, and a null value
                    // shows as the word null.
                    tvTitle.setText(newsItem.getTitle()+"");
                    tvTime.setText(newsItem.getTimestr()+"");
                    // The HTML string is rendered with no base URL, so relative links and image
                    // paths in the content have nothing to resolve against.
                    wbDetail.loadDataWithBaseURL(null, newsItem.getContent(), "text/html", "utf-8", null);

                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if it has already run, so this must be its only
        // call.
        bind.unbind();
    }
}
