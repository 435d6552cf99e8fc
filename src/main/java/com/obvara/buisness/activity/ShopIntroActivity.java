/*
 * Shows a shop's profile (name, opening date, address) fetched from the server, and sends taps on
 * the logo, picture and description rows to their editor screens. findViews inflates and binds the
 * layout, and each onResume calls getBaseInfo, so the labels reload whenever the user comes back
 * from an editor. The success callback caches the whole response in baseResultInfo and its info
 * part in info. onViewClicked reads those two fields to fill the Intent extras, and leaves the
 * extras out while no response has arrived.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.GetBaseInfoParam;
import com.obvara.buisness.bean.result.GetBaseInfoResultBean;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.ToastUtil;

public class ShopIntroActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_shop_logo)
    LinearLayout mLlShopLogo;
    @BindView(R.id.ll_shop_image)
    LinearLayout mLlShopImage;
    @BindView(R.id.ll_shop_intro)
    LinearLayout mLlShopIntro;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_open_date)
    TextView mTvShopOpenDate;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;

    /**
     * Supplies a colour resource id to BaseActivity; this screen uses white.
     */
    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each required
        // view in it and fails when one is missing.
        setContentView(R.layout.activity_shop_intro);
        ButterKnife.bind(this);
        mTvTitle.setText("店铺介绍");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in findViews refreshes the labels each time the screen
        // returns to the foreground, for example after ShopLogoActivity saved a new logo.
        getBaseInfo();
    }

    @OnClick({R.id.iv_back, R.id.ll_shop_logo, R.id.ll_shop_image, R.id.ll_shop_intro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shop_logo:
                Intent intentLogo = new Intent(this, ShopLogoActivity.class);
                if (info != null) {
                    // Appending "" turns each value into text, so a null getter result becomes the
                    // string "null" rather than a missing extra.
                    intentLogo.putExtra("data", info.getLogo_url() + "");
                    intentLogo.putExtra("dataId", info.getLogoid() + "");
                }
                startActivity(intentLogo);
                break;
            case R.id.ll_shop_image:
                Intent intentImage = new Intent(this, ShopPicActivity.class);
                if (info != null) {
                    // The whole response, not only info, goes across as one JSON string under
                    // "picList".
                    intentImage.putExtra("picList", new Gson().toJson(baseResultInfo));
                }
                startActivity(intentImage);
                break;
            case R.id.ll_shop_intro:
                Intent intentIntro = new Intent(this, ShopPictureActivity.class);
                // The intro editor always gets type "2"; the description text is added only once
                // info is loaded.
                intentIntro.putExtra("type", "2");
                if (info != null) {
                    intentIntro.putExtra("data", info.getSubdes() + "");
                }
                startActivity(intentIntro);
                break;
        }
    }


    /**
     * Both stay null until the first successful getBaseInfo response; onViewClicked checks info
     * before reading either field.
     */
    private GetBaseInfoResultBean.InfoBean info;
    private GetBaseInfoResultBean baseResultInfo;

    // 获取店铺基本信息
    private void getBaseInfo() {
        // The dialog opened here is closed by showDialog(false) in the handler's onDismiss.
        showDialog(true);
        GetBaseInfoParam param = new GetBaseInfoParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The token goes into a param object, which CommonUtil.getMapParams flattens to a map for
        // the DataService call; ResponeHandle receives the parsed GetBaseInfoResultBean.
        ServiceClient.setResponeHandle(ServiceClient.getService(
                DataService.class, this).
                getBaseInfo(CommonUtil.getMapParams(param)), new ResponeHandle<GetBaseInfoResultBean>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, GetBaseInfoResultBean bean) {
                if (bean != null) {
                    // The caches are set before the labels, so a later tap sees the newest
                    // response.
                    baseResultInfo = bean;
                    info = bean.getInfo();
                    mTvShopName.setText(bean.getInfo().getShopname());
                    mTvShopOpenDate.setText(bean.getInfo().getCreate_time_str());
                    mTvShopAddress.setText(bean.getInfo().getAddress());
                } else {
                    // On a null bean only a log line is written; the cached fields and labels keep
                    // their earlier values.
                    LogUtils.error("返回数据异常");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // mBaseActivity, inherited from BaseActivity, is the context for the error toast.
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }


}
