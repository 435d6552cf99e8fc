/*
 * Shows the coupon-sharing home screen. It is a fixed list of rows that each open another
 * activity, and for user type 2 it adds a message icon with an unread badge and a complaint row
 * with a pending-count badge. initViews builds mList and the adapter once. onResume then refreshes
 * both counts from the server for type 2, and the callbacks write into mList or into the bound
 * badge view. The complaint row is added only for type 2, and getHasInfoCount relies on it sitting
 * at index 2.
 */
package com.obvara.buisness.ui.wholesale.coupon;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.activity.order.MessageListActivity;
import com.obvara.buisness.base.BaseFragment;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.params.RefreshMessageCountParams;
import com.obvara.buisness.bean.result.RefreshMessageCount;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.SettleInPop;
import com.obvara.buisness.ui.wholesale.coupon.complaint.ComplaintCouponActivity;
import com.obvara.buisness.ui.wholesale.coupon.create.CreateCouponActivity;
import com.obvara.buisness.ui.wholesale.coupon.my.MyCouponActivity;
import com.obvara.buisness.ui.wholesale.coupon.pay.SettleInRuleBean;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.GlideUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.frame_message)
    FrameLayout mFrameMessage;
    @BindView(R.id.tvMessageCount)
    TextView mTvMessageCount;

    /**
     * Renders mList in the order the rows were added in initViews; each row's badge comes from its
     * stored message count.
     */
    private BaseQuickAdapter<WholeSaleCouponBean, BaseViewHolder> mAdapter;
    private List<WholeSaleCouponBean> mList;

    /**
     * The list is created before any view exists, so initViews can append to it and the adapter
     * can wrap the same instance.
     */
    public CouponFragment() {
        mList = new ArrayList<>();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both counts are fetched on every resume, so badges update after returning from a child
        // screen. Other user types have no message frame and no complaint row, so nothing is
        // fetched for them.
        if (UserInfo.getUserType() == 2) {
            getHasInfoCount();
            getMessageCount();
        }
    }

    /**
     * The unread messages on the message icon, shown (type 2 only) as the order hall shows them.
     */
    private void getMessageCount() {
        RefreshMessageCountParams params = new RefreshMessageCountParams();
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getActivity()).refreshMessageCount(CommonUtil.getMapParams(params)), new ResponeHandle<RefreshMessageCount>() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onSuccess(String message, RefreshMessageCount data) {
                // Bindings set this field to null when they are cleared, so a reply that arrives
                // after the view is gone is dropped here instead of throwing.
                if (mTvMessageCount == null) {
                    return;
                }
                // INVISIBLE keeps the badge's space in the layout. A null body hides the badge
                // with empty text, and a count of 0 hides it with the text "0".
                mTvMessageCount.setVisibility(data != null && data.getMessage_count() > 0 ? View.VISIBLE : View.INVISIBLE);
                mTvMessageCount.setText(data == null ? "" : String.valueOf(data.getMessage_count()));
            }

            @Override
            public void onError(String message) {
            }
        });
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mTvTitle.setText("共享");
        // The third argument is the starting badge count; 0 keeps the row's badge hidden until
        // getHasInfoCount replaces it.
        mList.add(new WholeSaleCouponBean("创建共享券", R.mipmap.icon_create_coupon, 0));
        mList.add(new WholeSaleCouponBean("我的共享券", R.mipmap.icon_my_coupon, 0));
        // Only type 2 gets this third row at index 2, which is the index getHasInfoCount writes
        // into.
        if (UserInfo.getUserType() == 2)
            mList.add(new WholeSaleCouponBean("共享券投诉", R.mipmap.icon_coupon_complaint, 0));

        if (UserInfo.getUserType() != 2) {
            mFrameMessage.setVisibility(View.GONE);
        }

        mAdapter = new BaseQuickAdapter<WholeSaleCouponBean, BaseViewHolder>(R.layout.item_whole_sale, mList) {

            @Override
            protected void convert(BaseViewHolder helper, WholeSaleCouponBean item) {
                helper.setText(R.id.tvName, item.getName());
                // Badge text and visibility both come from the item count, e.g. a count of 3 shows
                // "3" and a count of 0 hides the badge.
                helper.setText(R.id.tvMessageCount, String.valueOf(item.getMessageCount()));
                GlideUtil.loadImage(mContext, item.getResId(), (ImageView) helper.getView(R.id.ivPicture));
                helper.setVisible(R.id.tvMessageCount, item.getMessageCount() != 0);

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch matches the row's label text. If a label in initViews is changed
                // without changing its case here, tapping that row does nothing.
                switch (mList.get(position).getName()) {
                    case "创建共享券":
                        startActivity(new Intent(mBaseActivity, CreateCouponActivity.class));
                        break;
                    case "我的共享券":
                        startActivity(new Intent(mBaseActivity, MyCouponActivity.class));
                        break;
                    case "共享券投诉":
                        startActivity(new Intent(mBaseActivity, ComplaintCouponActivity.class));

                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));


    }

    /**
     * Fetches the settle-in rule through CouponUtil, parses the returned JSON string into
     * SettleInRuleBean and shows it in a SettleInPop. On error nothing happens here, because
     * CouponUtil has already shown a toast with the message.
     */
    private void buyCouponCooperation() {
        CouponUtil.getSettlenRule(mBaseActivity, new RequestInterFace() {
            @Override
            public void onSuccess(Object result) {
                SettleInRuleBean bean = SingleGson.getGson().fromJson(result.toString(), SettleInRuleBean.class);
                new SettleInPop(mBaseActivity, bean).showPopupWindow();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    @OnClick(R.id.ivMessage)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMessage:
                // An empty shop id blocks the message list and shows a prompt instead.
                // FLAG_ACTIVITY_SINGLE_TOP reuses the message screen if it is already on top of
                // the stack.
                if (!TextUtils.isEmpty(FruitShopApplication.getUserInfo().getShopid())) {
                    Intent intent = new Intent(mBaseActivity, MessageListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    ToastUtil.shortToast(mBaseActivity, "请立即认证");
                }
                break;
        }
    }

    /**
     * Fetches the number of unhandled share complaints and stores it as the complaint row's badge
     * count.
     */
    private void getHasInfoCount() {
        CouponParam param = new CouponParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity)
                        .getHasInfoCount(CommonUtil.getMapParams(param)),
                new ResponeHandle() {

                    @Override
                    public void onDismiss() {
                        // Turns the dialog off through showDialog(false) once the request ends,
                        // whatever the outcome.
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object t) {
                        try {
                            // The reply arrives as an untyped object, so it is written back to
                            // JSON with Gson and then read with org.json. A missing key throws
                            // JSONException, which is caught and leaves the badge unchanged.
                            JSONObject jsonObject = new JSONObject(SingleGson.getGson().toJson(t));
                            JSONObject object = jsonObject.getJSONObject("hasInfoCount");
                            int mesCount = object.getInt("hasNotHandleShareCommplaintCount");
                            // the complaint entry is the third item of the list
                            mList.get(2).setMessageCount(mesCount);
                            // A full refresh redraws every row, including the one with the updated
                            // count.
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showShort(errMsg);
                    }
                });
    }
}
