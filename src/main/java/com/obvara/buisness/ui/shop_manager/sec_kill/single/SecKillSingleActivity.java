/*
 * Shows the shop's seckill single items in a paged, pull-to-refresh list filtered by five tabs,
 * and lets the user edit, delete or change the shelf state of each row. Every load goes through
 * getGoodsList, which records the requested page in mPage and sends type 0 plus the state chosen
 * by the visible tab underline. Its reply either replaces (page 1) or extends mSeckillListBeans,
 * the list the adapter renders. Tab clicks, resume, pull-to-refresh and a successful shelf change
 * all restart at page 1, while load-more asks for mPage + 1. The row menu callbacks branch on each
 * row's state: states 0, 2, 3 and 4 open the edit screen or delete the row, and state 1 calls
 * shelfPreSale.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.single;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import java.util.Map;

/**
 * <pre>
 *     desc   :秒杀单品活动
 * </pre>
 */
public class SecKillSingleActivity extends BaseActivity {


    // 全部，下架，上架，申请中，未通过
    private View[] viewLines;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView mTvCommonTitleRight;
    @BindView(R.id.rv_sale_by_myself)
    SlideRecyclerView mRvSaleByMyself;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Tab underlines; setTvState leaves one of them visible, and getState reads which one to
     * choose the state filter sent with the list request.
     */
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

    private SecKillSingleAdapter mSecKillSingleAdapter;
    /**
     * Rows shown by the adapter; positions from the adapter callbacks index straight into this
     * list, so it must stay in step with what the adapter last drew.
     */
    private List<SecKillBean.SeckillListBean> mSeckillListBeans = new ArrayList<>();
    /**
     * Latest requested page, counted from 1; getGoodsList sets it before each request, and each
     * reply compares its own page with it to drop stale results.
     */
    private int mPage = 1;

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the foreground, so rows changed on the
        // apply screen appear without a manual pull.
        getGoodsList( 1);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_sec_kill_single);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("秒杀单品管理");
        mTvCommonTitleRight.setVisibility(View.VISIBLE);
        mTvCommonTitleRight.setText("申请秒杀");

        // Gathered so that setTvState can show one underline and hide the rest in a single loop.
        viewLines = new View[]{mLineAll, mLineDown, mLineUp, mLineRequest, mLineUnPass};

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull restarts paging; the reply for page 1 clears the list before adding rows.
                mPage = 1;
                getGoodsList( mPage);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; if that request fails, onError steps mPage back so the
                // next load-more retries the same page.
                mPage += 1;
                getGoodsList( mPage);
            }
        });

        // Enabled up front; each reply's havemore flag turns it off or on again.
        refreshLayout.setEnableLoadmore(true);
        // Starts the header animation and fires the onRefresh listener above, so page 1 is fetched
        // as soon as the screen opens.
        refreshLayout.autoRefresh();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        //设置分割线
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(SecKillSingleActivity.this, R.drawable.divider_inset));
        //为列表添加分割线
        mRvSaleByMyself.addItemDecoration(dividerItemDecoration);

        mSecKillSingleAdapter = new SecKillSingleAdapter(mBaseActivity);

        mSecKillSingleAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // Tapping a row opens the apply screen in EDIT mode for that row's dataid,
                // whatever its state.
                SecKillSingleApplyActivity.startActivity(mBaseActivity, SecKillSingleApplyActivity.EDIT, mSeckillListBeans.get(position).getDataid(), "返回");
            }
        });

        mSecKillSingleAdapter.setOnDeleteClickListener(new OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Closes the swiped-open menu first, then branches on the row state: states 0, 2,
                // 3 and 4 (labelled 重新编辑 in the adapter) reopen the edit screen, state 1 (labelled
                // 下架) sends state "2" through shelfPreSale, and any other state does nothing.
                mRvSaleByMyself.closeMenu();
                // 待审核，下架，未通过，已过期
                if (0 == mSeckillListBeans.get(position).getState() || 2 == mSeckillListBeans.get(position).getState() || 3 == mSeckillListBeans.get(position).getState() || 4 == mSeckillListBeans.get(position).getState()) {
                    SecKillSingleApplyActivity.startActivity(mBaseActivity, SecKillSingleApplyActivity.EDIT, mSeckillListBeans.get(position).getDataid(), "提交申请");
                } else if (1 == mSeckillListBeans.get(position).getState()) {
                    // 上架
                    shelfPreSale(mSeckillListBeans.get(position).getDataid(), "2");
                }
            }

            @Override
            public void onDetailClick(View view, int position) {
                mRvSaleByMyself.closeMenu();
                // Only states 0, 2, 3 and 4 can be deleted; for these the adapter labels the
                // second option 删除, and state 1 rows hide it.
                if (0 == mSeckillListBeans.get(position).getState() || 2 == mSeckillListBeans.get(position).getState() || 3 == mSeckillListBeans.get(position).getState() || 4 == mSeckillListBeans.get(position).getState()) {
                    final SecKillBean.SeckillListBean deleteBean = mSeckillListBeans.get(position);
                    // The server delete runs first; the row leaves the local list only on success,
                    // and onError leaves it in place.
                    GoodsUtil.delSecKillGoodsByShop(mBaseActivity, deleteBean.getDataid(), new RequestInterFace() {
                        @Override
                        public void onSuccess(Object data) {
                            // The item was captured when the menu was tapped, so the same row is
                            // removed even if the list reloaded before the reply arrived.
                            mSeckillListBeans.remove(deleteBean);
                            mSecKillSingleAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            }
        });
        mRvSaleByMyself.setAdapter(mSecKillSingleAdapter);
        mRvSaleByMyself.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Hands the shared list to the adapter before any reply arrives, so later replies only
        // refill that same list and call setData again.
        mSecKillSingleAdapter.setData(mSeckillListBeans);
    }

    /**
     * The back icon closes the screen, the right title text opens the apply screen with no extras,
     * and each tab text sends its own underline to setTvState.
     */
    @OnClick({R.id.iv_common_title_back, R.id.tv_common_title_right, R.id.tvAll, R.id.tvRequest, R.id.tvUp, R.id.tvDown, R.id.tvUnPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.tv_common_title_right:
                startActivity(new Intent(this, SecKillSingleApplyActivity.class));
                break;
            case R.id.tvAll:
                setTvState(mLineAll);
                break;
            case R.id.tvRequest:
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
     * Makes lineView the only visible underline (the others become INVISIBLE and keep their layout
     * space), then reloads from page 1 because getState now returns the new tab's filter.
     */
    private void setTvState(View lineView) {
        for (View s : viewLines) {
            if (lineView == s) {
                s.setVisibility(View.VISIBLE);

            } else {
                s.setVisibility(View.INVISIBLE);
            }
        }
        getGoodsList( 1);
    }

    private void getGoodsList( int page) {
        // No request is sent once the activity is finishing.
        if (mBaseActivity.isFinishing()) {
            return;
        }
        // 记录当前请求的页码，返回时据此决定是否清空列表
        mPage = page;


        SecKillParam secKillParam = new SecKillParam();
        secKillParam.setToken(FruitShopApplication.getUserInfo().getToken());
        secKillParam.setPage(page);
        // 秒杀单品：0
        secKillParam.setType(0);
        // getState returns "" only when none of the four filtered underlines is visible; setState
        // is then skipped.
        String state = getState();
        if (!TextUtils.isEmpty(state)) {
            secKillParam.setState(state);
        }
        Map<String, String> params = CommonUtil.getMapParams(secKillParam);

        ServiceClient.setResponeHandle(ServiceClient
                        .getService(DataService.class, this).secKillGoodsManage(params),
                new ResponeHandle<Object>() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String message, Object data) {

                        SecKillBean secKillBean = null;
                        try {
                            // The payload arrives as an untyped Object, so it is written back to
                            // JSON and parsed as SecKillBean; a parse failure leaves secKillBean
                            // null and only prints the trace.
                            secKillBean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), SecKillBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Example: while page 2 is in flight the user pulls to refresh, which sets
                        // mPage to 1; the late page-2 reply has page 2 != mPage 1 and is dropped,
                        // while the page-1 reply clears and refills the list.
                        if (secKillBean != null && page == mPage) {
                            // Page 1 replaces the list and any later page appends to it. A reply
                            // for a page other than the latest requested one is ignored.
                            if (page == 1) {
                                mSeckillListBeans.clear();
                            }
                            mSeckillListBeans.addAll(secKillBean.getSeckillList());
                            // The same list object is passed again, so the adapter redraws with
                            // the merged rows.
                            mSecKillSingleAdapter.setData(mSeckillListBeans);

                            // A havemore of 0 stops the footer from asking for more pages; any
                            // other value turns load-more back on, for example on a refresh after
                            // the last page was reached.
                            if (secKillBean.getHavemore() == 0) {
                                // 没有更多
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                // 还有更多
                                refreshLayout.setEnableLoadmore(true);
                            }
                        } else if (secKillBean == null) {
                            // Only a null parse is logged; a valid but stale reply is dropped
                            // silently.
                            LogUtils.error("返回数据异常");
                        }
                        // Both the refresh and a load-more started from the footer are finished here.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.shortToast(mBaseActivity, message);
                        // Rolls back a failed load-more so that the next one retries it: if page 3
                        // fails while mPage is 3, mPage becomes 2 and the next load-more asks for
                        // 3 again. A failed page 1 or a stale failure leaves mPage unchanged.
                        if (page > 1 && page == mPage) {
                            mPage = page - 1;
                        }
                        // Finished on failure as well, so neither the header nor the footer keeps
                        // spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
        );
    }

    /**
     * Maps the visible underline to the state string, checked in this order: lineRequest gives
     * "0", lineUp "1", lineDown "2" and lineUnPass "3", matching the adapter's labels 审核中, 上架, 下架
     * and 未通过.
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
     * 上架/下架
     */
    private void shelfPreSale(long dataid, String state) {
        // Shows the loading dialog; onDismiss below hides it.
        showDialog(true);

        SecKillParam secKillParam = new SecKillParam();
        secKillParam.setToken(FruitShopApplication.getUserInfo().getToken());
        secKillParam.setDataid(dataid);
        // The target state for the row; the row menu passes "2" for a state-1 row.
        secKillParam.setState(state);
        Map<String, String> params = CommonUtil.getMapParams(secKillParam);

        ServiceClient.setResponeHandle(ServiceClient
                        .getService(DataService.class, this).shelfSecKill(params),
                new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String message, Object data) {
                        ToastUtils.showShort(message);
                        // Reloads from page 1 so the row shows its new state under the current tab
                        // filter.
                        getGoodsList( 1);
                    }

                    @Override
                    public void onError(String message) {
                        // On failure only a toast is shown and the list is not reloaded, so the
                        // row keeps its old state.
                        ToastUtil.shortToast(mBaseActivity, message);
                    }
                }
        );
    }

}
