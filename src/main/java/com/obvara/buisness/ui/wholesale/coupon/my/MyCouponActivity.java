/*
 * Lists the user's shared coupons under four filter tabs, each marked by an underline view.
 * Whichever underline is visible decides the state filter sent with the couponList request, and
 * each response replaces the contents of one list that the adapter displays. The list reloads on
 * resume, pull-to-refresh, tab clicks and a successful delete. The swipe-menu actions branch on
 * each item's state: state 0 or 2 offers edit and delete, state 1 opens the detail screen, and any
 * other state does nothing.
 */
package com.obvara.buisness.ui.wholesale.coupon.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.interf.OnDeleteClickLister;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.wholesale.coupon.CouponParam;
import com.obvara.buisness.ui.wholesale.coupon.create.CreateCouponActivity;
import com.obvara.buisness.ui.wholesale.coupon.detail.CouponDetailActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.view.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 *
 */

public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvCommonTitleRight)
    TextView mTvCommonTitleRight;
    @BindView(R.id.rv_sale_by_myself)
    SlideRecyclerView mRvSaleByMyself;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lineAll)
    View mLineAll;
    @BindView(R.id.lineRequest)
    View mLineRequest;
    @BindView(R.id.lineUp)
    View mLineUp;
    @BindView(R.id.lineDown)
    View mLineDown;

    /**
     * Underline views for the four tabs. setTvState makes exactly the clicked one visible, and
     * getState reads that visibility back as the filter.
     */
    private View[] viewLines;
    /**
     * The same list instance is handed to the adapter and refilled in place. The menu callbacks
     * index into it with adapter positions, so it must match what is on screen.
     */
    private List<MyCouponBean.CouponListBean> mCouponListBeans = new ArrayList<>();
    private MyCouponAdapter mMyCouponAdapter;

    @Override
    protected int getColor() {
        return R.color.white;
    }


    /**
     * Reloading here means edits and new coupons made in screens started from this one appear on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getCouponList();
    }


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);

    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("我的共享券");

        // Array order does not matter for filtering, because getState checks the Request, Up and
        // Down lines in its own order.
        viewLines = new View[]{mLineAll, mLineDown, mLineUp, mLineRequest};

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh reloads with whichever tab is current. Both request callbacks call
        // finishSmartLayout to stop the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCouponList();

            }
        });


        // Separates rows with the inset divider drawable.
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRvSaleByMyself.addItemDecoration(mDivider);

        mMyCouponAdapter = new MyCouponAdapter(mBaseActivity);
        // The first callback opens editing for state 0 or 2 and the detail screen for state 1. The
        // second callback deletes, but only for state 0 or 2.
        mMyCouponAdapter.setOnDeleteClickListener(new OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Closes the open swipe menu before acting, so the row is not left slid open.
                mRvSaleByMyself.closeMenu();

                if (0 == mCouponListBeans.get(position).getState() || 2 == mCouponListBeans.get(position).getState()) {//编辑
                    // Passes the item's dataid and type to CreateCouponActivity in EDIT mode.
                    CreateCouponActivity.startActivity(mBaseActivity, CreateCouponActivity.EDIT, mCouponListBeans.get(position).getDataid(), mCouponListBeans.get(position).getType());
                } else if (1 == mCouponListBeans.get(position).getState()) {//优惠券详情
                    // Argument order is dataid then type, matching
                    // CouponDetailActivity.startActivity.
                    CouponDetailActivity.startActivity(mBaseActivity, mCouponListBeans.get(position).getDataid(), mCouponListBeans.get(position).getType());
                }
            }

            @Override
            public void onDetailClick(View view, int position) {
                mRvSaleByMyself.closeMenu();

                //删除共享券
                if (0 == mCouponListBeans.get(position).getState() || 2 == mCouponListBeans.get(position).getState()) {
                    // No confirmation is asked; the delete request goes straight out, and the list
                    // reloads on success.
                    delShareCoupon(mBaseActivity, mCouponListBeans.get(position).getDataid());
                }

            }
        });

        mRvSaleByMyself.setAdapter(mMyCouponAdapter);
        mRvSaleByMyself.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Hands over the shared list reference that getCouponList later refills.
        mMyCouponAdapter.setData(mCouponListBeans);
    }

    /**
     * All five views share this handler. The four tabs differ only in which underline they show
     * before reloading.
     */
    @OnClick({R.id.back, R.id.tvAll, R.id.tvDown, R.id.tvRequest, R.id.tvUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvAll:
                setTvState(mLineAll);
                break;
            case R.id.tvDown:
                setTvState(mLineDown);
                break;
            case R.id.tvRequest:
                setTvState(mLineRequest);
                break;
            case R.id.tvUp:
                setTvState(mLineUp);
                break;

        }
    }

    /**
     * 修改状态
     */
    private void setTvState(View v) {
        // Compares by reference. The matched line becomes VISIBLE and the rest INVISIBLE, so they
        // keep their layout space.
        for (View view : viewLines) {
            if (v == view) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

        // Reloads at once with the filter implied by the newly visible line.
        getCouponList();
    }

    /**
     * Builds the request from the user's token plus an optional state. For example, with the Up
     * line visible, state "1" is sent; with the All line visible, no state is set at all.
     */
    private void getCouponList() {
        CouponParam couponParam = new CouponParam();
        couponParam.setToken(FruitShopApplication.getUserInfo().getToken());
        String state = getState();
        // An empty state is omitted rather than sent, which is how the All tab asks for every
        // coupon.
        if (!TextUtils.isEmpty(state)) couponParam.setState(state);


        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .couponList(CommonUtil.getMapParams(couponParam)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String desc, Object data) {

                MyCouponBean mMyCouponBean = null;
                try {
                    // Serializes the response data back to JSON and parses it as MyCouponBean. On
                    // a parse failure mMyCouponBean stays null and the current list is kept.
                    mMyCouponBean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), MyCouponBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mMyCouponBean != null && mMyCouponBean.getCouponList() != null) {
                    // Clearing and refilling the same list keeps the adapter's reference valid. A
                    // response with an empty list empties the screen.
                    mCouponListBeans.clear();
                    mCouponListBeans.addAll(mMyCouponBean.getCouponList());
                    mMyCouponAdapter.setData(mCouponListBeans);
                } else {
                    LogUtils.error("返回数据异常");
                }

                // Stops the refresh animation whether or not the data parsed.
                CommonUtil.finishSmartLayout(refreshLayout);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);

                // Stops the refresh animation on failure too, after showing the message.
                CommonUtil.finishSmartLayout(refreshLayout);
            }
        });
    }

    /**
     * 获取状态值
     */
    private String getState() {
        // Maps the visible underline to a state string: Request gives "0", Up gives "1", Down
        // gives "2", and All gives "".
        String state = "";
        if (mLineRequest.getVisibility() == View.VISIBLE) {
            state = "0";
        } else if (mLineUp.getVisibility() == View.VISIBLE) {
            state = "1";
        } else if (mLineDown.getVisibility() == View.VISIBLE) {
            state = "2";
        }

        return state;
    }

    /**
     * 删除共享券
     */
    public void delShareCoupon(BaseActivity context, long dataid) {

        CouponParam couponParam = new CouponParam();
        couponParam.setToken(FruitShopApplication.getUserInfo().getToken());
        couponParam.setDataid(dataid);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, context)
                .delShareCoupon(CommonUtil.getMapParams(couponParam)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                // Hides the passed activity's dialog when the request ends.
                context.showDialog(false);
            }

            @Override
            public void onSuccess(String desc, Object data) {

                getCouponList();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

}
