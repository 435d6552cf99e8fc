/*
 * Lists the shop's seckill group entries page by page, filtered by whichever state tab is
 * selected, and lets each row be opened for editing, taken off the shelf or deleted. getGoodsList
 * is the single load path: onResume, pull-to-refresh, load-more, tab switches and a successful
 * shelf change all feed into it. It reads the current filter back from which tab underline is
 * visible. mSeckillListBeans is the one list given to SecKillGroupAdapter, and the row and
 * swipe-menu callbacks index into it by adapter position. mPage tracks the last requested page and
 * is stepped back when a later page fails.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillBean;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillParam;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SecKillGroupActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView mTvCommonTitleRight;
    @BindView(R.id.rv_sale_by_myself)
    SlideRecyclerView mRvSaleByMyself;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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
    private SecKillGroupAdapter mSecKillGroupAdapter;

    /**
     * Underlines of the five filter tabs. setTvState leaves only the chosen one visible, and
     * getState reads the filter back from whichever one is visible.
     */
    private View[] viewLines;

    /**
     * Rows shown by the adapter. It is cleared only when a page-1 response arrives, so later pages
     * are appended to it.
     */
    private List<SecKillBean.SeckillListBean> mSeckillListBeans = new ArrayList<>();
    /**
     * One-based page of the most recent request. Load-more increments it before requesting, and
     * onError steps it back so that a retry asks for the same page again.
     */
    private int mPage = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the foreground, so changes made in
        // SecKillGroupApplyActivity show on return.
        getGoodsList(1);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_sec_kill_group);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTvTitle.setText("秒杀组合管理");
        mTvCommonTitleRight.setVisibility(View.VISIBLE);
        mTvCommonTitleRight.setText("申请秒杀");

        // setTvState compares these views by identity, so their order here does not matter;
        // getState checks them in its own fixed order.
        viewLines = new View[]{mLineAll, mLineDown, mLineUp, mLineRequest, mLineUnPass};

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes onSuccess clear the list before it adds the new rows.
                mPage = 1;
                getGoodsList(mPage);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is bumped before the request. For example, with page 2 loaded, pulling
                // up requests page 3; if that fails, onError returns mPage to 2.
                mPage++;
                getGoodsList(mPage);
            }
        });
        refreshLayout.setEnableLoadmore(true);
        // autoRefresh starts the header animation and fires onRefresh, which requests page 1.
        refreshLayout.autoRefresh();

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRvSaleByMyself.addItemDecoration(divider);

        mSecKillGroupAdapter = new SecKillGroupAdapter(mBaseActivity);
        mSecKillGroupAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int i) {
                // A row tap opens the entry in EDIT mode by its dataid. The position indexes
                // mSeckillListBeans, the list the adapter was given.
                SecKillGroupApplyActivity.startActivity(mBaseActivity, SecKillGroupApplyActivity.EDIT, mSeckillListBeans.get(i).getDataid(), "返回");
            }
        });
        mSecKillGroupAdapter.setOnDeleteClickListener(new OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                //重新申请
                mRvSaleByMyself.closeMenu();
                //审核中/已下架/未通过/已过期 全部重新申请
                if (mSeckillListBeans.get(position).getState() == 0 || 2 ==mSeckillListBeans.get(position).getState()
                        || 3 ==mSeckillListBeans.get(position).getState() || 4 ==mSeckillListBeans.get(position).getState() ) {
                    // States 0, 2, 3 and 4 reopen the entry in EDIT mode so it can be resubmitted.
                    // The last argument differs from the one passed by the plain row tap.
                    SecKillGroupApplyActivity.startActivity(mBaseActivity, SecKillGroupApplyActivity.EDIT, mSeckillListBeans.get(position).getDataid(), "提交申请");
                } else if (1 == mSeckillListBeans.get(position).getState()) {//上架时 下架处理
                    // State 1 rows get the off-shelf action instead: shelfPreSale asks the server
                    // for state "2" and reloads page 1 on success. A row in any other state does
                    // nothing here.
                    shelfPreSale(mSeckillListBeans.get(position).getDataid(), "2");
                }
            }

            @Override
            public void onDetailClick(View view, int position) {
                //删除
                mRvSaleByMyself.closeMenu();
                if (mSeckillListBeans.get(position).getState() == 0 || 2 ==mSeckillListBeans.get(position).getState()
                        || 3 ==mSeckillListBeans.get(position).getState() || 4 ==mSeckillListBeans.get(position).getState()) {
                    // Delete is sent only for states 0, 2, 3 and 4. The adapter already hides this
                    // button for state 1, so this check is a second guard.
                    GoodsUtil.delSecKillGoodsByShop(mBaseActivity, mSeckillListBeans.get(position).getDataid(), new RequestInterFace() {
                        @Override
                        public void onSuccess(Object o) {
                            // The row is removed locally at the position captured when the menu
                            // was tapped, with no reload. On error the list is left unchanged.
                            mSeckillListBeans.remove(position);
                            mSecKillGroupAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
                }
            }
        });
        mRvSaleByMyself.setAdapter(mSecKillGroupAdapter);
        mRvSaleByMyself.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives the list here and again after every successful load.
        mSecKillGroupAdapter.setData(mSeckillListBeans);
    }


    /**
     * One handler serves the back arrow, the apply button and the five filter tabs. Each tab goes
     * through setTvState.
     */
    @OnClick({R.id.iv_common_back, R.id.tv_common_title_right, R.id.tvAll, R.id.tvRquest, R.id.tvUp, R.id.tvDown, R.id.tvUnPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_common_title_right://申请秒杀
                // Opens the apply screen with no extras, unlike the edit paths, which pass EDIT
                // and a dataid.
                startActivity(new Intent(this, SecKillGroupApplyActivity.class));
                break;
            case R.id.tvAll:
                setTvState(mLineAll);
                break;
            case R.id.tvRquest:
                setTvState(mLineRequest);
                break;
            case R.id.tvUp:
                setTvState(mLineUp);
                break;
            case R.id.tvDown:
                setTvState(mLineDown);
                break;
            case R.id.tvUnPass:
                setTvState(mLineUnPass);
                break;
        }
    }

    /**
     * Shows only the chosen tab's underline, then reloads page 1 under the new filter. Tapping the
     * tab that is already selected also reloads.
     */
    private void setTvState(View view) {
        for (View mViewLine : viewLines) {
            if (view == mViewLine) {
                mViewLine.setVisibility(View.VISIBLE);
            } else {
                mViewLine.setVisibility(View.INVISIBLE);
            }
        }
        getGoodsList(1);
    }

    //获取秒杀商品列表
    private void getGoodsList(int page) {
        // No request is made once the activity is finishing.
        if (mBaseActivity.isFinishing()) return;
        // Keeps mPage in step with the requested page, so callers that pass 1 (resume, tab switch,
        // shelf change) reset pagination.
        mPage = page;
        SecKillParam param = new SecKillParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setPage(page);
        // Type is fixed at 1 for every list request.
        param.setType(1);
        String state = getState();
        // The All tab gives an empty state, and in that case the state field is left unset instead
        // of being sent empty.
        if (!TextUtils.isEmpty(state)) {
            param.setState(state);
        }
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).secKillGoodsManage(CommonUtil.getMapParams(param)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object result) {
                SecKillBean secKillBean = null;
                try {
                    // The body arrives as a generic Object, so it is turned back into JSON and
                    // parsed into SecKillBean. If parsing fails, secKillBean stays null and the
                    // else branch only logs an error.
                    secKillBean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(result), SecKillBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (secKillBean != null) {
                    // Page 1 replaces the list and any higher page appends to it. For example, 10
                    // rows are shown and page 2 returns 10 more, giving 20 rows.
                    if (mPage == 1) {
                        mSeckillListBeans.clear();
                    }
                    mSeckillListBeans.addAll(secKillBean.getSeckillList());
                    mSecKillGroupAdapter.setData(mSeckillListBeans);

                    // A havemore of 0 turns load-more off; any other value turns it back on.
                    if (secKillBean.getHavemore() == 0) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                } else {
                    LogUtils.error("返回数据异常");
                }
                // Both the refresh and load-more are finished. Whether more pages can load is left
                // to setEnableLoadmore.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
                // Undoes the load-more increment. Page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Maps the visible underline to the server's state filter: request 0, up 1, down 2, unpass 3.
     * The All tab, or no visible underline, yields an empty string. No tab sends 4.
     */
    private String getState() {
        if (mLineRequest.getVisibility() == View.VISIBLE) {
            return "0";
        }
        if (mLineUp.getVisibility() == View.VISIBLE) {
            return "1";
        }
        if (mLineDown.getVisibility() == View.VISIBLE) {
            return "2";
        }
        if (mLineUnPass.getVisibility() == View.VISIBLE) {
            return "3";
        }
        return "";
    }

    /**
     * Changes one entry's shelf state on the server; the swipe menu calls it only with "2". A
     * dialog shows until onDismiss. On success it toasts the message and reloads page 1; on error
     * it only toasts.
     */
    private void shelfPreSale(long dataId, String state) {
        showDialog(true);
        SecKillParam param = new SecKillParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setDataid(dataId);
        param.setState(state);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).shelfSecKill(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object result) {
                ToastUtils.showShort(msg);
                //刷新所有列表
                getGoodsList(1);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
            }
        });
    }

    @Override
    protected int getColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.white;
    }
}
