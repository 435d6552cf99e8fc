/*
 * Shows a paged, pull-to-refresh list of the shop's self-operated goods, filtered by a status tab,
 * and lets the user act on rows through a swipe menu. Every load goes through getGoodsList, which
 * stores the requested page in mPage; the response callbacks read mPage to decide whether to
 * replace or append, and roll it back on error. The status filter is not kept in a field: getState
 * derives it from which underline view in viewLines is visible. Row actions and onResume both
 * reload page 1, so the list is refetched after the add or edit screens close.
 */
package com.obvara.buisness.ui.shop_manager.sole;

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
import butterknife.ButterKnife;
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
import com.obvara.buisness.adapter.test.InventoryAdapter;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.AloneGoodsListParam;
import com.obvara.buisness.bean.params.ChangeAloneStateParam;
import com.obvara.buisness.bean.result.AloneGoodsListResultBean;
import com.obvara.buisness.interf.OnDeleteClickLister;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.shop_manager.sole.apply.AddSelfOperatedGoodsActivity;
import com.obvara.buisness.ui.shop_manager.sole.apply.EditSelfOperatedGoodsActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SaleByMyselfActivity extends BaseActivity {

    /**
     * Page most recently requested, shared by the refresh and load-more listeners and the response
     * callbacks; it never goes below 1.
     */
    private int mPage = 1;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView mTvCommonTitleRight;
    @BindView(R.id.rv_sale_by_myself)
    SlideRecyclerView mRvSaleByMyself;
    private InventoryAdapter mInventoryAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows from all pages loaded so far; adapter click positions index into this list, so it has
     * to stay in step with what the adapter was last given.
     */
    private List<AloneGoodsListResultBean.GoodsListBean> mGoodsList = new ArrayList<>();
    @BindView(R.id.line_all)
    View mLineAll;
    @BindView(R.id.line_request)
    View mLineRequest;
    @BindView(R.id.lineUp)
    View mLineUp;
    @BindView(R.id.lineDown)
    View mLineDown;
    @BindView(R.id.lineUnPass)
    View mLineUnPass;
    /**
     * The five tab underlines; setTvState leaves only the selected one visible, and getState turns
     * that visibility into the state filter.
     */
    private View[] viewLines;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made in the add or edit screens show up
        // without a manual refresh.
        getGoodsList(1);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_sale_by_myself);
        ButterKnife.bind(this);
        mTvTitle.setText("独营商品");
        mTvCommonTitleRight.setVisibility(View.VISIBLE);
        mTvCommonTitleRight.setText("申请独营");
        // The order here does not matter to setTvState; getState checks the underlines in its own
        // fixed order.
        viewLines = new View[]{mLineAll, mLineDown, mLineUp, mLineRequest, mLineUnPass};
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 so onSuccess clears the list rather than
                // appending to it.
                mPage = 1;
                getGoodsList(mPage);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page counter is advanced before the request and is rolled back on error, so
                // a failed load-more asks for that page again next time.
                mPage++;
                getGoodsList(mPage);
            }
        });
        // Load-more starts enabled; onSuccess turns it off once the server reports havemore as 0.
        refreshLayout.setEnableLoadmore(true);
        // 默认刷新
        refreshLayout.autoRefresh();
        mRvSaleByMyself.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItem = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRvSaleByMyself.addItemDecoration(dividerItem);
        mInventoryAdapter = new InventoryAdapter(this);
        mInventoryAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter parent, View convertView, int position) {
                // Opens the edit screen for the tapped row, passing its dataid as a string under
                // "goodsId" and a "type" extra different from the one the resubmit path sends.
                startActivity(new Intent(mBaseActivity, EditSelfOperatedGoodsActivity.class).putExtra("goodsId", String.valueOf(mGoodsList.get(position).getDataid())).putExtra("type","返回"));
            }
        });
        mInventoryAdapter.setOnDeleteClickListener(new OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View v, int position) {
                // The menu is closed before any request so the swiped row is reset before the list
                // can be reloaded.
                mRvSaleByMyself.closeMenu();
                if ("0".equals(mGoodsList.get(position).getState())) {
                    delAloneState(mGoodsList.get(position).getDataid());
                } else if ("2".equals(mGoodsList.get(position).getState()) || "4".equals(mGoodsList.get(position).getState())) {
                    startActivity(new Intent(mBaseActivity, EditSelfOperatedGoodsActivity.class).putExtra("goodsId", String.valueOf(mGoodsList.get(position).getDataid())).putExtra("type", "提交申请"));
                } else if ("3".equals(mGoodsList.get(position).getState()) || "1".equals(mGoodsList.get(position).getState())) {
                    changeAloneState(mGoodsList.get(position).getDataid(), "2");
                }
            }

            @Override
            public void onDetailClick(View v, int position) {
                // The detail button only closes the swipe menu; it starts no request or
                // navigation.
                mRvSaleByMyself.closeMenu();
            }
        });
        mRvSaleByMyself.setAdapter(mInventoryAdapter);
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @OnClick({R.id.iv_back, R.id.tv_common_title_right, R.id.tv_all, R.id.tv_request, R.id.tvUnPass, R.id.tvUp, R.id.tvDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_common_title_right:
                startActivity(new Intent(this, AddSelfOperatedGoodsActivity.class));
                break;
            case R.id.tv_all:
                setTvState(mLineAll);
                break;
            case R.id.tvUnPass:
                setTvState(mLineUnPass);
                break;
            case R.id.tvUp:
                setTvState(mLineUp);
                break;
            case R.id.tvDown:
                setTvState(mLineDown);
                break;
            case R.id.tv_request:
                setTvState(mLineRequest);
                break;
        }
    }

    /**
     * Shows only the tapped tab's underline and reloads page 1. This must happen in that order,
     * because getGoodsList reads the new filter back from these visibilities.
     */
    private void setTvState(View view) {
        for (View line : viewLines) {
            if (view == line) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.INVISIBLE);
            }
        }
        getGoodsList(1);
    }

    //     0 待提交   1审核通过     2已下架    3 上架中      4审核不通过
    private String getState() {
        // The underlines are checked in a fixed order; if only the "all" underline is visible, the
        // result is "", and getGoodsList then sends no state. Example: tapping tvUp leaves mLineUp
        // visible, which gives "3".
        if (mLineRequest.getVisibility() == View.VISIBLE) {
            return "0";
        } else if (mLineDown.getVisibility() == View.VISIBLE) {
            return "2";
        } else if (mLineUp.getVisibility() == View.VISIBLE) {
            return "3";
        } else if (mLineUnPass.getVisibility() == View.VISIBLE) {
            return "4";
        }
        return "";
    }

    private void getGoodsList(int page) {
        // Skips the request while the activity is finishing, so no dialog or callback is set up
        // for a screen that is going away.
        if (mBaseActivity.isFinishing()) {
            return;
        }
        // Set before the request so the callbacks see which page this response belongs to; tab
        // switches and row actions reset paging this way by passing 1.
        mPage = page;
        showDialog(true);
        AloneGoodsListParam param = new AloneGoodsListParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setPage(page + "");
        // With no tab filter the state parameter is left off, so the request covers goods in every
        // state.
        if (!TextUtils.isEmpty(getState())) {
            param.setState(getState());
        }
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).aloneGoodsList(CommonUtil.getMapParams(param)), new ResponeHandle<AloneGoodsListResultBean>() {
            @Override
            public void onDismiss() {
                // Hides the loading dialog that was shown before the request.
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, AloneGoodsListResultBean data) {
                try {
                    if (data != null) {
                        // Page 1 replaces the list and later pages append. Example: 10 rows on
                        // screen, then page 2 returns 10 more, and the adapter gets all 20.
                        if (mPage == 1) {
                            mGoodsList.clear();
                        }
                        mGoodsList.addAll(data.getGoodsList());
                        mInventoryAdapter.setData(mGoodsList);
                        // havemore of 0 means there are no further pages; any other value keeps
                        // load-more available.
                        if (data.getHavemore() == 0) {
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.setEnableLoadmore(true);
                        }

                    } else {
                        // A null body leaves the current list untouched; the spinners below are
                        // still finished.
                        LogUtils.error("返回数据异常");
                    }
                    // Both the refresh header and the load-more footer are finished.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
                // Page 1 is never decremented, which keeps mPage at least 1 for the next request.
                if (mPage > 1) {
                    mPage--;
                }
                // Error path also stops the refresh and load-more spinners so neither stays stuck.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 修改独营商品状态，type 为目标状态
     */
    private void changeAloneState(String dataId, String type) {
        // Sends token, dataid, shopid and do_type. On success it shows the server message and
        // reloads page 1. On error it only shows the message, and the list is left as it was.
        showDialog(true);
        ChangeAloneStateParam param = new ChangeAloneStateParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setDataid(dataId);
        param.setShopid(FruitShopApplication.getUserInfo().getShopid());
        param.setDo_type(type);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).changeAloneState(CommonUtil.getMapParams(param)), new ResponeHandle() {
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
     * 删除独营商品
     */
    private void delAloneState(String dataId) {
        // Uses the same parameter class as changeAloneState but sets only token and dataid.
        // Success shows the message and reloads page 1; an error only shows the message.
        showDialog(true);
        ChangeAloneStateParam param = new ChangeAloneStateParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setDataid(dataId);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).delAloneState(CommonUtil.getMapParams(param)), new ResponeHandle() {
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
}
