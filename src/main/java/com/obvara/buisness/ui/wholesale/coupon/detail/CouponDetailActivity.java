/*
 * Shows the details of one shared coupon. The launching Intent carries the coupon id and kind,
 * which getIntentData copies into fields. initViews labels the kind, and requestOnCreate fetches
 * the coupon by id and fills the bound views from the parsed response. getIntentData must run
 * before initViews and requestOnCreate, because both read the fields it sets.
 */
package com.obvara.buisness.ui.wholesale.coupon.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.ui.wholesale.coupon.CouponUtil;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;

/**
 * 优惠券详情
 */

public class CouponDetailActivity extends BaseActivity {
    /**
     * Values for the couponType extra. initViews shows the coupon label only for TYPE_COUPON; any
     * other value, including the default 0, gets the other label.
     */
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_ENTITY = 2;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvCouponName)
    TextView mTvCouponName;
    @BindView(R.id.tvCouponType)
    TextView mTvCouponType;
    @BindView(R.id.tvQuota)
    TextView mTvQuota;
    @BindView(R.id.tvCount)
    TextView mTvCount;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(R.id.tvDescribe)
    TextView mTvDescribe;
    @BindView(R.id.tvExchangeCount)
    TextView tvExchangeCount;
    @BindView(R.id.tvUseCount)
    TextView tvUseCount;

    /**
     * Both fields stay 0 until getIntentData runs, or when the extras are absent.
     */
    private int couponType;
    private long dataId;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // With no extras both fields keep 0, so the label takes the non-coupon branch and
            // dataId 0 is passed to the info request.
            couponType = getIntent().getIntExtra("couponType", 0);
            dataId = getIntent().getLongExtra("dataId", 0);
        }
    }


    /**
     * Writes the extras under the same keys that getIntentData reads. Note that the arguments come
     * as id then type.
     */
    public static void startActivity(Context context, long dataId, int couponType) {
        context.startActivity(new Intent(context, CouponDetailActivity.class)
                .putExtra("couponType", couponType)
                .putExtra("dataId", dataId));
    }


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTvTitle.setText("共享券详情");
        // Compares against TYPE_COUPON only, so couponType 2 and couponType 0 show the same label.
        mTvCouponType.setText(couponType == CouponDetailActivity.TYPE_COUPON ? "共享券" : "实物");
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();

        // The callback parses the response's string form as CouponDetailBean and copies its
        // shareCouponInfo fields into the views. Numbers get unit suffixes: disPrice 5.0 becomes
        // "5.0元" and postCount 20 becomes "20张".
        CouponUtil.shareCouponInfo(mBaseActivity, dataId, new RequestInterFace() {
            @Override
            public void onSuccess(Object object) {

                CouponDetailBean.ShareCouponInfoBean shareCouponInfoBeans = SingleGson.getGson().fromJson(object.toString(), CouponDetailBean.class).getShareCouponInfo();
                CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, shareCouponInfoBeans.getPicurl(), mIvLogo);

                mTvCouponName.setText(TextUtil.nullToStr(shareCouponInfoBeans.getName()));
                mTvQuota.setText(shareCouponInfoBeans.getDisPrice() + "元");
                mTvCount.setText(shareCouponInfoBeans.getPostCount() + "张");
                // The bean's getters turn a null time into "", so a coupon with no times shows
                // only the separator "至".
                mTvTime.setText(shareCouponInfoBeans.getStartTime() + "至" + shareCouponInfoBeans.getEndTime());
                tvExchangeCount.setText(shareCouponInfoBeans.getPayCount() + "张");
                tvUseCount.setText(shareCouponInfoBeans.getUseCount() + "张");

                mTvDescribe.setText(TextUtil.nullToStr(shareCouponInfoBeans.getUseDetail()));
            }

            // On error no view is changed, so they keep their layout values.
            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * The back view finishes the screen.
     */
    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

}
