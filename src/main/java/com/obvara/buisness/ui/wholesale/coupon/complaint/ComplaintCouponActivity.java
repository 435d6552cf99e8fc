/*
 * Lists open coupon complaints in a pull-to-refresh RecyclerView and lets the user mark one as
 * handled. findViews sets the layout, initViews builds the refresh layout and the adapter around
 * mComplaintList, and requestOnCreate opens the progress dialog and loads the list.
 * getComplaintList replaces the list's contents in place and ends the refresh. handleComplaint
 * sends the handled request through CouponUtil and reloads the list on success. Both paths share
 * mComplaintList and the progress dialog.
 */
package com.obvara.buisness.ui.wholesale.coupon.complaint;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.recyclerviewadapter.CommonAdapter;
import com.obvara.buisness.adapter.recyclerviewadapter.base.ViewHolder;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.wholesale.coupon.CouponParam;
import com.obvara.buisness.ui.wholesale.coupon.CouponUtil;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享券投诉: the open complaints of customers about the shop's shared coupons. 处理 marks one
 * handled, after which it leaves the list; the badge on CouponFragment follows on its onResume.
 */
public class ComplaintCouponActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list, which is cleared and refilled in place.
     */
    private List<ComplaintCouponBean.ComplaintListBean> mComplaintList = new ArrayList<>();
    /**
     * Built once in initViews over mComplaintList; the rows update only because
     * notifyDataSetChanged is called after each refill.
     */
    private CommonAdapter<ComplaintCouponBean.ComplaintListBean> mAdapter;

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_complaint_coupon);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("共享券投诉");

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The whole open list comes in one call, so there is no load-more.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull fetches the whole list again, and finishSmartLayout in both callbacks
                // ends the refresh animation.
                getComplaintList();
            }
        });

        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRecyclerView.addItemDecoration(mDivider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonAdapter<ComplaintCouponBean.ComplaintListBean>(mBaseActivity, R.layout.item_complaint_coupon, mComplaintList) {
            // convert runs each time a row is bound and sets the click listener again, so a
            // recycled row's 处理 button always acts on the item it currently shows.
            @Override
            protected void convert(ViewHolder holder, final ComplaintCouponBean.ComplaintListBean item, int position) {
                holder.setText(R.id.tvCouponName, item.getCouponName());
                holder.setText(R.id.tvTime, item.getAddtime());
                holder.setText(R.id.tvName, item.getName());
                holder.setText(R.id.tvPhone, item.getPhone());
                // Only the code gets the 券码: label; the other texts are set exactly as the getters
                // return them.
                holder.setText(R.id.tvCode, "券码:" + item.getCode());
                holder.setText(R.id.tvContent, item.getContent());
                CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, item.getPicurl(), (ImageView) holder.getView(R.id.ivLogo));
                holder.setOnClickListener(R.id.tvHandle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the complaint's order id, so handling is keyed by order rather
                        // than by list position.
                        handleComplaint(item.getOrderid());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // Only the first load opens the dialog; a pull refresh relies on the refresh header
        // instead.
        showDialog(true);
        getComplaintList();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Replaces the list with the open complaints. A response that fails to parse leaves the list
     * as it is.
     */
    private void getComplaintList() {
        // Only the token is set, so the request carries no paging or filter values.
        CouponParam param = new CouponParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .couponComplaintList(CommonUtil.getMapParams(param)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                // Called for every outcome, both on the first load and on a pull refresh, where no
                // dialog was opened.
                showDialog(false);
            }

            @Override
            public void onSuccess(String desc, Object data) {
                ComplaintCouponBean bean = null;
                try {
                    // data arrives untyped, so it is written back to JSON and read again as
                    // ComplaintCouponBean; on an exception the stack trace is printed and bean
                    // stays null.
                    bean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), ComplaintCouponBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null list is treated as bad data, so to clear the screen an empty open list
                // has to come back as an empty array. On this path the old rows stay and only a
                // log line is written.
                if (bean != null && bean.getComplaintList() != null) {
                    mComplaintList.clear();
                    mComplaintList.addAll(bean.getComplaintList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    LogUtils.error("返回数据异常");
                }
                // Ends the refresh on success whether or not the data parsed, so the header does
                // not keep spinning.
                CommonUtil.finishSmartLayout(refreshLayout);
            }

            @Override
            public void onError(String msg) {
                // The error path also ends the refresh but leaves the list as it was.
                ToastUtils.showShort(msg);
                CommonUtil.finishSmartLayout(refreshLayout);
            }
        });
    }

    /**
     * CouponUtil only closes the dialog, so it is opened here. On success the server message is
     * shown and the list reloaded; the error toast comes from CouponUtil.
     */
    private void handleComplaint(long orderId) {
        showDialog(true);
        CouponUtil.couponComplaintHandle(mBaseActivity, orderId, new RequestInterFace() {
            @Override
            public void onSuccess(Object msg) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                ToastUtils.showShort(String.valueOf(msg));
                // The handled complaint disappears only through this reload from the server; the
                // row is never removed locally.
                getComplaintList();
            }

            // Nothing happens here, so a failed request leaves the list and the row unchanged.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
