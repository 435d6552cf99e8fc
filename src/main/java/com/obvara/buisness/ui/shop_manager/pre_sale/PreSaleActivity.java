/*
 * Lists the shop's pre-sale goods in a paged list with swipe menus, filtered by a status tab, and
 * lets the user open, shelve or delete entries. The visible underline among the five tab lines is
 * the filter state: getState reads it to choose the state parameter, and setTvState switches it
 * and reloads page 1. getGoodsList is the single loader, and onResume, pull-to-refresh, load-more,
 * tab changes and successful shelve or delete calls all go through it. Row taps and the two
 * swipe-menu buttons open the apply screen in edit mode or call the shelf and delete services,
 * depending on each row's state.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.shop_manager.pre_sale.apply.PreSaleApplyActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.view.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售
 */
public class PreSaleActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView mTvCommonTitleRight;
    @BindView(R.id.rv_sale_by_myself)
    SlideRecyclerView mRvSaleByMyself;
    @BindView(R.id.lineAll)
    View mLineAll;
    @BindView(R.id.lineRequest)
    View mLineRequest;
    @BindView(R.id.lineUp)
    View mLineUp;
    @BindView(R.id.lineDown)
    View mLineDown;
    @BindView(R.id.lineUnPass)
    View mLineUnPass;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows shown by the adapter, which receives this list through setData; changes are followed by
     * notifyDataSetChanged.
     */
    private List<PreSaleBean.PresaleListBean> mPreSaleBeanList = new ArrayList<>();
    private PreSaleAdapter mPreSaleBeanAdapter;
    /**
     * Page the pending or last request asked for; getGoodsList sets it so the response callback
     * can tell page 1, which replaces rows, from later pages, which append.
     */
    private int mPage = 1;
    /**
     * Tab underlines; the single VISIBLE line encodes the current filter, and when none of the
     * four status lines is visible no state is sent.
     */
    private View[] viewLines;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the foreground, so changes made in the
        // apply screen show up in the list.
        getGoodsList(1);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_pre_sale);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("预售商品");
        mTvCommonTitleRight.setVisibility(View.VISIBLE);
        mTvCommonTitleRight.setText("申请预售商品");

        // setTvState shows the line it is given and hides the other four.
        viewLines = new View[]{mLineAll, mLineDown, mLineUp, mLineRequest, mLineUnPass};

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getGoodsList(mPage);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPage++;
                getGoodsList(mPage);
            }
        });
        refreshLayout.setEnableLoadmore(true);
        // autoRefresh fires the refresh listener above, which loads page 1 through getGoodsList.
        refreshLayout.autoRefresh();
        DividerItemDecoration itemDecoration01 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration01.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRvSaleByMyself.addItemDecoration(itemDecoration01);
        mPreSaleBeanAdapter = new PreSaleAdapter(mBaseActivity);

        // RecyclerView 单击监听事件
        mPreSaleBeanAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter parent, View view, int position) {
                // A tap opens the apply screen in edit mode for that row's dataid.
                PreSaleApplyActivity.startActivity(mBaseActivity, PreSaleApplyActivity.EDIT, mPreSaleBeanList.get(position).getDataid(),"返回");
            }
        });
        //RecyclerView 删除单击监听事件
        mPreSaleBeanAdapter.setOnDeleteClickListener(new OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The open swipe menu is closed before the action, whatever the row's state.
                mRvSaleByMyself.closeMenu();
                // Rows in states 0, 2, 3 or 4 reopen the apply screen for resubmission. A row in
                // state 1 is sent to shelfPreSale with state "2". Any other state does nothing.
                if (mPreSaleBeanList.get(position).getState() == 0 || 2 == mPreSaleBeanList.get(position).getState() || 3 == mPreSaleBeanList.get(position).getState() || 4 == mPreSaleBeanList.get(position).getState()) {
                    PreSaleApplyActivity.startActivity(mBaseActivity, PreSaleApplyActivity.EDIT, mPreSaleBeanList.get(position).getDataid(), "提交申请");
                } else if (1 == mPreSaleBeanList.get(position).getState()) {
                    shelfPreSale(mPreSaleBeanList.get(position).getDataid(), "2");
                }
            }

            @Override
            public void onDetailClick(View view, int position) {
                mRvSaleByMyself.closeMenu();
                // Only rows in states 0, 2, 3 or 4 can be deleted; for any other state this button
                // only closes the menu.
                if (mPreSaleBeanList.get(position).getState() == 0 || 2 == mPreSaleBeanList.get(position).getState() || 3 == mPreSaleBeanList.get(position).getState() || 4 == mPreSaleBeanList.get(position).getState()) {
                    delPreSaleGoodsByShop(mPreSaleBeanList.get(position).getDataid());
                }
            }
        });
        mRvSaleByMyself.setAdapter(mPreSaleBeanAdapter);
        mRvSaleByMyself.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Hands the shared row list to the adapter after the list view is set up.
        mPreSaleBeanAdapter.setData(mPreSaleBeanList);
    }

    @OnClick({R.id.ivBack, R.id.tv_common_title_right, R.id.tvAll, R.id.tvRequest, R.id.tvUp, R.id.tvDown, R.id.tvUnPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAll:
                //全部
                setTvState(mLineAll);
                break;
            case R.id.tvRequest:
                //申请
                setTvState(mLineRequest);
                break;
            case R.id.tvUp:
                //上架中
                setTvState(mLineUp);
                break;
            case R.id.tvDown:
                //下架中
                setTvState(mLineDown);
                break;
            case R.id.tvUnPass:
                //未通过
                setTvState(mLineUnPass);
                break;
            case R.id.tv_common_title_right:
                //申请预售商品
                Intent intent = new Intent(this, PreSaleApplyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows only the given tab's underline, using INVISIBLE so the hidden lines keep their layout
     * space, then reloads page 1 under the new filter.
     */
    private void setTvState(View v) {
        for (View line : viewLines) {
            if (v == line) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.INVISIBLE);
            }
        }
        getGoodsList(1);
    }

    /**
     * Does nothing once the activity is finishing. mPage is set before the request, so a load-more
     * from page 2 (listener increments to 3) has the callback treat page 3 as current.
     */
    private void getGoodsList(int page) {
        if (mBaseActivity.isFinishing()) {
            return;
        }
        mPage = page;
        PreSaleParam param = new PreSaleParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setPage(page);
        String state = getState();
        // An empty state means the "all" tab, so the filter parameter is left out of the request.
        if (!TextUtils.isEmpty(state)) {
            param.setState(state);
        }
        showDialog(true);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).preSaleGoodsManage(CommonUtil.getMapParams(param)),
                new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                // The refresh or load-more animation is stopped before parsing, so it ends even
                // when parsing throws.
                CommonUtil.finishSmartLayout(refreshLayout);
                try {
                    // The untyped data is serialized back to JSON and parsed into PreSaleBean.
                    PreSaleBean bean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), PreSaleBean.class);
                    if (bean != null) {
                        // Page 1 replaces the rows and re-enables load-more; later pages append.
                        if (mPage == 1) {
                            mPreSaleBeanList.clear();
                            refreshLayout.setEnableLoadmore(true);
                        }
                        mPreSaleBeanList.addAll(bean.getPresaleList());
                        mPreSaleBeanAdapter.notifyDataSetChanged();
                        // havemore == 0 turns load-more off until the next page-1 response turns
                        // it back on.
                        if (bean.getHavemore() == 0) {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        LogUtils.error("返回数据异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
                // A failed later page steps mPage back so the next load-more requests the same
                // page again; the rows already shown are kept.
                if (mPage > 1) {
                    mPage--;
                }
                CommonUtil.finishSmartLayout(refreshLayout);
            }
        });
    }

    /**
     * Maps the visible underline to a state, checked in this order: Request "0", Up "1", Down "2",
     * UnPass "3". The first visible one wins, and "" is returned when none is visible.
     */
    private String getState() {
        if (mLineRequest.getVisibility() == View.VISIBLE) {
            return "0";
        } else if (mLineUp.getVisibility() == View.VISIBLE) {
            return "1";
        } else if (mLineDown.getVisibility() == View.VISIBLE) {
            return "2";
        } else if (mLineUnPass.getVisibility() == View.VISIBLE) {
            return "3";
        }
        return "";
    }

    /**
     * Sends the row's dataid with the target state; on success it reloads page 1 so the row shows
     * its new state under the current filter.
     */
    private void shelfPreSale(long dataId, String state) {
        showDialog(true);
        PreSaleParam param = new PreSaleParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setDataid(dataId);
        param.setState(state);

        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, this).shelfPreSale(CommonUtil.getMapParams(param)),
                new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                ToastUtils.showShort(msg);
                getGoodsList(1);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * The row's dataid is sent in the id field; on success it reloads page 1 so the deleted row
     * disappears.
     */
    private void delPreSaleGoodsByShop(long dataId) {
        showDialog(true);
        PreSaleParam param = new PreSaleParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setId(dataId);

        ServiceClient.setResponeHandle(
                ServiceClient.getService(DataService.class, this).delPreSaleGoodsByShop(CommonUtil.getMapParams(param)),
                new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        ToastUtils.showShort(msg);
                        getGoodsList(1);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }
}
