/*
 * Shows the signed-in user's messages as a paged, pull-to-refresh list. initViews builds an
 * adapter over messageListResults and starts an automatic refresh. getMessageList signs and sends
 * a page request. Its callback either replaces the list (page 1) or appends to it (later pages),
 * turns load-more on or off from the server's flag, and records the page it loaded in currentPage.
 * Tapping a row marks it read locally and opens MessageDetailActivity with the message id.
 */
package com.obvara.buisness.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.model.MessageItem;
import com.obvara.buisness.bean.params.MessageListParam;
import com.obvara.buisness.bean.result.MessageListResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter backed directly by messageListResults, so changing that list and calling
     * notifyDataSetChanged is how rows update.
     */
    private BaseQuickAdapter<MessageItem, BaseViewHolder> mAdapter;
    private int currentPage = 1; // 当前页码


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_message_list);
    }

    /**
     * Shared by the adapter, the click handler and the request callback; it is created in
     * initViews before any of them can run.
     */
    private ArrayList<MessageItem> messageListResults;

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTitle("消息中心");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        messageListResults = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new BaseQuickAdapter<MessageItem, BaseViewHolder>(R.layout.item_message_layout, messageListResults) {
            @Override
            protected void convert(BaseViewHolder helper, MessageItem item) {
                // Null title or content is shown as empty text. A non-empty time is cut to its
                // first 16 characters. A read state of 1 draws all three texts in gray; any other
                // value draws a dark title and lighter content and time.
                helper.setText(R.id.tv_title, TextUtil.nullToStr(item.getTitle()))
                        .setText(R.id.tv_content, TextUtil.nullToStr(item.getContent()))
                        .setText(R.id.tv_time, TextUtils.isEmpty(item.getTime()) ? "" : item.getTime().substring(0, 16))
                        .setTextColor(R.id.tv_title, item.getReadState() == 1 ? Color.GRAY : 0xff333333)
                        .setTextColor(R.id.tv_content, item.getReadState() == 1 ? Color.GRAY : 0xff999999)
                        .setTextColor(R.id.tv_time, item.getReadState() == 1 ? Color.GRAY : 0xff999999);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the read state in the list at once, so the row is already gray when the
                // user comes back from the detail screen.
                messageListResults.get(position).setReadState(1);
                adapter.notifyDataSetChanged();

                Intent intent = new Intent(mBaseActivity, MessageDetailActivity.class);
                // The id is appended to an empty string so it is passed as a String extra under
                // the key "messageId".
                intent.putExtra("messageId", messageListResults.get(position).getMessageid() + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always starts again from page 1; onSuccess then clears the old
                // rows.
                getMessageList(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last loaded one; onSuccess records it only when it
                // loads, so a failed page is requested again next time.
                getMessageList(currentPage + 1);
            }
        });
        refreshLayout.setEnableLoadmore(true);
        // Triggers onRefresh, so the first page loads without the user pulling.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    private void getMessageList(final int page) {
        MessageListParam param = new MessageListParam();
        param.setPage(page);
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The sign is computed from the parameters first, and the map is then rebuilt so the
        // request carries the sign as well.
        param.setSign(CommonUtil.getMapParams(param));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .getMessageList(CommonUtil.getMapParams(param)), new ResponeHandle<MessageListResult>() {

            @Override
            public void onDismiss() {
                // The field is checked for null before the spinners are stopped. Both are stopped
                // because one callback handles refresh and load-more alike.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                showDialog(false);
            }

            @Override
            public void onSuccess(String obj, MessageListResult result) {
                List<MessageItem> messages = result.getMessageList();
                // A null list changes nothing: the rows, the load-more flag and currentPage all
                // stay as they were.
                if (messages != null) {
                    if (page == 1) {
                        messageListResults.clear();
                        messageListResults.addAll(messages);
                    } else {
                        messageListResults.addAll(messages);
                    }
                    if (refreshLayout != null) {
                        // A havemore of 1 keeps load-more available; any other value turns it off,
                        // so the footer stops asking for pages.
                        if (result.getHavemore() == 1) {
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // Recorded only after the rows are merged. Example: after page 1 and a
                    // successful load-more of page 2, currentPage is 2, so the next load-more asks
                    // for page 3.
                    currentPage = page;
                }
            }

            @Override
            public void onError(String error) {
                // The server's error text is shown as a toast; the rows and currentPage keep their
                // earlier values.
                ToastUtil.shortToast(mBaseActivity, error);
            }
        });
    }

}
