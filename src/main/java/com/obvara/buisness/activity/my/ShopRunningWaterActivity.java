/*
 * Shows the shop's balance and amount waiting to be settled, with a paged list of money records,
 * and opens a dialog with one record's details when a row is tapped. BaseActivity's onCreate runs
 * the hooks in order: findViews sets the layout, initViews hands the shared flows list to
 * FlowsAdapter, addListeners wires refresh, load-more and row taps, and requestOnCreate loads page
 * 1. Every list request goes through getFlowingList, which keeps mPage and flows in step with the
 * server's pages.
 */
package com.obvara.buisness.activity.my;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.FlowsAdapter;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.model.FlowingInfo;
import com.obvara.buisness.bean.params.FlowingDetailParam;
import com.obvara.buisness.bean.params.FlowingListParam;
import com.obvara.buisness.bean.result.FlowingListResult;
import com.obvara.buisness.bean.result.FlowingResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金流水: the shop's balance, the amount still to be settled and its money records page by
 * page; tapping a record shows it in full.
 */
public class ShopRunningWaterActivity extends BaseActivity {

    private TextView tv_balance;
    private TextView tv_balance_wait;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_flows;

    /**
     * Owned here and given by reference to FlowsAdapter in initViews; each change to it must be
     * followed by notifyDataSetChanged, and row taps index into it by adapter position.
     */
    private List<FlowingInfo> flows = new ArrayList<>();
    private FlowsAdapter flowsAdapter;
    /**
     * Last page loaded successfully; it changes only in onSuccess, so a failed load-more leaves it
     * as is and the next pull asks for the same page again, e.g. with mPage 2 a failed request for
     * page 3 is retried as page 3.
     */
    private int mPage = 1;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before the lookups below, and BaseActivity binds ButterKnife only
        // after this hook returns.
        setContentView(R.layout.activity_shop_running_water);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_balance_wait = (TextView) findViewById(R.id.tv_balance_wait);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv_flows = (RecyclerView) findViewById(R.id.rv_flows);
    }

    @Override
    protected int getColor() {
        // BaseActivity passes this to initStateBar, giving this screen a white status bar on API
        // 21 and up.
        return R.color.white;
    }

    @Override
    protected void initViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Built here because addListeners, which runs next, sets its click listener.
        flowsAdapter = new FlowsAdapter(R.layout.item_flows, flows);
        rv_flows.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_flows.setAdapter(flowsAdapter);
    }

    @Override
    protected void addListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at page 1, which clears the list on success.
                getFlowingList(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after the last good one; load-more is only enabled while the
                // last answer reported havemore as 1.
                getFlowingList(mPage + 1);
            }
        });
        flowsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the row's index in flows because the adapter shows that same list.
                getFlowingDetail(flows.get(position).getDataid());
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        // Runs after views and listeners exist, since onSuccess writes to the text views and the
        // adapter.
        getFlowingList(1);
    }

    /**
     * Page 1 replaces the records, a later page appends them; load-more stays on while havemore
     * is 1.
     */
    private void getFlowingList(final int page) {
        // A closing screen starts no popup and no request.
        if (isFinishing()) return;
        showDialog(true);
        FlowingListParam param = new FlowingListParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setPage(page);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).flowingList(CommonUtil.getMapParams(param)), new ResponeHandle<FlowingListResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
                CommonUtil.finishSmartLayout(refreshLayout);
            }

            @Override
            public void onSuccess(String msg, FlowingListResult result) {
                // Recorded only on success, so mPage names a page whose records are already in
                // flows.
                mPage = page;
                tv_balance.setText("￥" + CommonUtil.formatFloatNumber(result.getBalance()));
                tv_balance_wait.setText("￥" + CommonUtil.formatFloatNumber(result.getBalance_wait()));
                // Page 1 replaces the rows; any later page, e.g. page 3, appends to the rows
                // already shown.
                if (page == 1) {
                    flows.clear();
                }
                if (result.getFlowingList() != null) {
                    flows.addAll(result.getFlowingList());
                }
                flowsAdapter.notifyDataSetChanged();
                // Any value other than 1 turns load-more off, so the footer stops asking for
                // pages.
                refreshLayout.setEnableLoadmore(result.getHavemore() == 1);
                // Checked after merging, so the toast shows only when no page has given any
                // record, not when just a later page is empty.
                if (flows.isEmpty()) {
                    ToastUtil.shortToast(mBaseActivity, "暂无资金流水");
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }

    /**
     * 流水详情
     */
    private void getFlowingDetail(long dataid) {
        showDialog(true);
        FlowingDetailParam param = new FlowingDetailParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setDataid(dataid);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).flowingDetail(CommonUtil.getMapParams(param)), new ResponeHandle<FlowingResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, FlowingResult result) {
                // The answer may arrive after the user leaves; no dialog is built for a finishing
                // screen.
                if (isFinishing()) return;
                StringBuilder text = new StringBuilder();
                // Amount and time lines always appear; order number and remark lines are added
                // only when non-empty, so a record without either shows two lines.
                text.append("金额：").append(CommonUtil.formatFloatNumber(result.getMoney()));
                text.append("\n时间：").append(TextUtil.nullToStr(result.getTime_str()));
                if (!TextUtils.isEmpty(result.getOrdernum())) {
                    text.append("\n订单号：").append(result.getOrdernum());
                }
                if (!TextUtils.isEmpty(result.getRemark())) {
                    text.append("\n说明：").append(result.getRemark());
                }
                new AlertDialog.Builder(mBaseActivity)
                        .setTitle(TextUtil.nullToStr(result.getType_str()))
                        .setMessage(text.toString())
                        .setPositiveButton("确定", null)
                        .show();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }
}
