/*
 * Shows a paged news list with pull-to-refresh and load-more. A refresh asks for page 1 and
 * replaces the list, while load-more asks for the page after currentPage and appends to it. Both
 * go through getNewsList, whose success handler changes newsItems (the list the adapter reads),
 * notifies the adapter and records the page. The server's havemore flag turns load-more on or off,
 * and the layout's spinners stop when a call ends. Tapping an item opens its detail page by data
 * id.
 */
package com.obvara.buisness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obvara.buisness.R;
import com.obvara.buisness.activity.news.NewsDetailActivity;
import com.obvara.buisness.adapter.recyclerviewadapter.CommonAdapter;
import com.obvara.buisness.adapter.recyclerviewadapter.base.ViewHolder;
import com.obvara.buisness.base.BaseFragment;
import com.obvara.buisness.bean.model.NewsItem;
import com.obvara.buisness.bean.params.NewsListParam;
import com.obvara.buisness.bean.result.NewsListResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter, so it must be changed in place and never reassigned, or the adapter
     * would keep showing the old list.
     */
    private List<NewsItem> newsItems;
    private CommonAdapter<NewsItem> listInfoCommonAdapter;
    /**
     * Last page that loaded successfully; only getNewsList's success handler changes it.
     */
    private int currentPage = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newsItems = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        listInfoCommonAdapter = new CommonAdapter<NewsItem>(mBaseActivity, R.layout.item_news_layout, newsItems) {
            @Override
            protected void convert(ViewHolder viewHolder, final NewsItem item, int position) {
                RelativeLayout rlItem = viewHolder.getView(R.id.rlItem);
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mBaseActivity, NewsDetailActivity.class);
                        // SINGLE_TOP reuses the detail activity if it is already at the top of the
                        // stack instead of stacking a copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("dataId", item.getDataid() + "");
                        startActivity(intent);
                    }
                });
                TextView tvTitle = viewHolder.getView(R.id.tvTtitle);
                // Concatenating with an empty string shows a null title as the text null instead
                // of throwing.
                tvTitle.setText(item.getTitle() + "");
                TextView tvTime = viewHolder.getView(R.id.tvTime);
                tvTime.setText(item.getTimestr() + "");
                ImageView imgPic = viewHolder.getView(R.id.imgPic);
                CommonUtil.glideDisplayImageRoundedCorp(getActivity(), item.getPicurl(), imgPic);
            }
        };

        recyclerView.setAdapter(listInfoCommonAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last loaded one; onSuccess records it only when it
                // loads, so a failed page is requested again next time.
                getNewsList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNewsList(1);
            }
        });
        refreshLayout.setEnableLoadmore(true);
        // autoRefresh fires onRefresh, so the first page loads through the same path as a pull.
        refreshLayout.autoRefresh();

    }

    /**
     * 资讯列表
     */
    private void getNewsList(final int page) {
        NewsListParam param = new NewsListParam();
        param.setPage(page);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getActivity()).newsList(CommonUtil.getMapParams(param)), new ResponeHandle<NewsListResult>() {
            @Override
            public void onDismiss() {
                // Null once the view is unbound, because the answer can arrive after the view is
                // gone.
                if (refreshLayout != null) {
                    // Both spinners are stopped because the handler does not know which gesture
                    // started the call.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                showDialog(false);
            }

            @Override
            public void onSuccess(String message, NewsListResult data) {
                List<NewsItem> tempList = data.getNewsList();
                // A null list changes nothing, including currentPage and the load-more state.
                if (tempList != null) {
                    // Page 1 replaces the contents; for example, after three pages a pull to
                    // refresh clears them, shows only the new first page, and currentPage goes
                    // back to 1.
                    if (page == 1) {
                        newsItems.clear();
                        newsItems.addAll(tempList);
                    } else {
                        newsItems.addAll(tempList);
                    }
                    if (refreshLayout != null) {
                        // havemore 1 keeps load-more on; any other value turns it off until a
                        // later refresh reports more again.
                        if (data.getHavemore() == 1) {
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            //分页加载完毕
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                    listInfoCommonAdapter.notifyDataSetChanged();
                    // Set to the page just shown, for example 3 after a successful load-more from
                    // page 2.
                    currentPage = page;
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(getActivity(), error);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_news_list;
    }
}
