/*
 * Lists the shop's combo goods page by page in a swipe-menu list; pull-to-refresh and load-more
 * both go through getGoodsList, which writes into mGoodsList and updates the paging state. Row
 * taps and the two swipe buttons read their row from mGoodsList by adapter position, so the list
 * and the adapter must stay in step. Shelf changes and deletes both end by reloading page 1, as
 * does every onResume. Each of these reloads drops any later pages already loaded.
 */
package com.obvara.buisness.ui.shop_manager.combination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.test.BaseRecyclerViewAdapter;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.interf.OnDeleteClickLister;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.shop_manager.GoodsUtil;
import com.obvara.buisness.ui.shop_manager.combination.apply.OrdinaryGroupGoodsApplyActivity;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillParam;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合商品: the shop's ordinary combos, paged, with per-row actions that depend on the state (0
 * under review, 1 approved, 2 off shelf, 3 on shelf, 4 rejected).
 */
public class OrdinaryGroupGoodsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView mTvCommonTitleRight;
    @BindView(R.id.rv_sale_by_myself)
    SlideRecyclerView mRvGoodsGroup;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set up once in initViews and refreshed only through notifyDataSetChanged.
     */
    private OrdinaryGroupGoodsAdapter mAdapter;
    /**
     * Handed to the adapter once in initViews; after that it is only cleared and appended in
     * place, never reassigned.
     */
    private List<OrdinaryGroupGoodsBean.GoodsListBean> mGoodsList = new ArrayList<>();
    /**
     * The last page loaded successfully; load-more asks for mPage + 1.
     */
    private int mPage = 1;

    /**
     * Reloads page 1 on every return, so what the apply screen changed shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Apart from pull-to-refresh and the reloads after a delete or shelf change, this is the
        // only place page 1 is requested.
        getGoodsList(1);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_ordinary_group_goods);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("组合商品");

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getGoodsList(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with pages 1 and 2 loaded, mPage is 2 and this asks for page 3.
                getGoodsList(mPage + 1);
            }
        });
        // Enabled at first; each successful load then sets it from havemore.
        refreshLayout.setEnableLoadmore(true);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRvGoodsGroup.addItemDecoration(divider);

        mAdapter = new OrdinaryGroupGoodsAdapter(mBaseActivity);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // Opens the editor in EDIT mode for the row's dataid; this call and the resubmit
                // call below differ only in their last text argument.
                OrdinaryGroupGoodsApplyActivity.startActivity(mBaseActivity, OrdinaryGroupGoodsApplyActivity.EDIT,
                        mGoodsList.get(position).getDataid(), "返回");
            }
        });
        mAdapter.setOnDeleteClickListener(new OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Closes the open swipe menu before acting, so the row is not left slid open.
                mRvGoodsGroup.closeMenu();
                OrdinaryGroupGoodsBean.GoodsListBean item = mGoodsList.get(position);
                // On shelf: take it off; under review, off shelf or rejected: edit and resubmit.
                if (3 == item.getState()) {
                    // The new state is passed as a string; state 1 and any other value match
                    // neither branch and do nothing.
                    shelfGoodsInfo(item.getDataid(), "2");
                } else if (0 == item.getState() || 2 == item.getState() || 4 == item.getState()) {
                    OrdinaryGroupGoodsApplyActivity.startActivity(mBaseActivity, OrdinaryGroupGoodsApplyActivity.EDIT,
                            item.getDataid(), "提交申请");
                }
            }

            @Override
            public void onDetailClick(View view, int position) {
                mRvGoodsGroup.closeMenu();
                // Only rows under review or off shelf show the delete button.
                if (0 == mGoodsList.get(position).getState() || 2 == mGoodsList.get(position).getState()) {
                    // The server deletion runs through GoodsUtil; on success page 1 is reloaded,
                    // and onError has an empty body.
                    GoodsUtil.delGroupGoodsByShop(mBaseActivity, mGoodsList.get(position).getDataid(), new RequestInterFace() {
                        @Override
                        public void onSuccess(Object o) {
                            getGoodsList(1);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
                }
            }
        });
        mRvGoodsGroup.setAdapter(mAdapter);
        mRvGoodsGroup.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter.setData(mGoodsList);
    }

    @OnClick({R.id.iv_common_back, R.id.tv_common_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_common_title_right:
                // Opens the apply screen with no extras, unlike the EDIT launches from a row.
                startActivity(new Intent(this, OrdinaryGroupGoodsApplyActivity.class));
                break;
        }
    }

    /**
     * Page 1 replaces the rows, later pages append them; havemore 0 turns load-more off.
     */
    private void getGoodsList(final int page) {
        // Skips the request once the activity is finishing, so no reply tries to update a closing
        // screen.
        if (mBaseActivity.isFinishing()) {
            return;
        }
        SecKillParam param = new SecKillParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setPage(page);
        // The dialog shown here is hidden in the handle's onDismiss below.
        showDialog(true);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).goodsGroupManage(CommonUtil.getMapParams(param)),
                new ResponeHandle<Object>() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        // Runs first, so it is reached even when parsing fails below.
                        CommonUtil.finishSmartLayout(refreshLayout);
                        OrdinaryGroupGoodsBean bean = null;
                        try {
                            // data arrives as a plain Object, so it is written to JSON and read
                            // back as OrdinaryGroupGoodsBean; a parse failure leaves bean null and
                            // takes the log branch.
                            bean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), OrdinaryGroupGoodsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean != null && bean.getGoodsList() != null) {
                            // Advanced only on a usable reply: if loading page 3 fails, mPage
                            // stays 2 and the next load-more asks for page 3 again.
                            mPage = page;
                            if (page == 1) {
                                // Cleared only after a usable page-1 reply arrives, so a failed
                                // refresh keeps the old rows on screen.
                                mGoodsList.clear();
                            }
                            mGoodsList.addAll(bean.getGoodsList());
                            mAdapter.notifyDataSetChanged();
                            // For example, havemore 1 keeps load-more on, while a reply with no
                            // havemore key parses as 0 and turns it off.
                            refreshLayout.setEnableLoadmore(bean.getHavemore() != 0);
                        } else {
                            LogUtils.error("返回数据异常");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Shows the server's message; mPage and the rows stay as they were.
                        ToastUtil.shortToast(mBaseActivity, msg);
                        CommonUtil.finishSmartLayout(refreshLayout);
                    }
                });
    }

    /**
     * Changes a combo's shelf state, then reloads page 1.
     */
    private void shelfGoodsInfo(long dataId, String state) {
        showDialog(true);
        SecKillParam param = new SecKillParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // dataId picks the combo; the swipe action above passes "2" as the state.
        param.setDataid(dataId);
        param.setState(state);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).shelfGoodsInfo(CommonUtil.getMapParams(param)),
                new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        // Shows the server's message, then reloads page 1. On success that resets
                        // mPage to 1 and replaces all rows, so with three pages loaded only page 1
                        // remains afterwards.
                        ToastUtils.showShort(msg);
                        getGoodsList(1);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure nothing is reloaded, so the row keeps the state it shows.
                        ToastUtil.shortToast(mBaseActivity, msg);
                    }
                });
    }

    @Override
    protected int getColor() {
        // Overrides BaseActivity's getColor with the white colour resource id.
        return R.color.white;
    }
}
