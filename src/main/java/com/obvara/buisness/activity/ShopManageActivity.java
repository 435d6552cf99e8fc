/*
 * Shows and edits a shop's operating settings: a time string, a contact person, a contact phone
 * and an on/off state toggle. getShopManagerIfo loads these into the labels and caches the info
 * part. Each row tap opens ShopManagerSettingActivity with a type code and the current value, and
 * onActivityResult reloads when that screen returns. A toggle tap sends the new state through
 * updateShopManagerIfo, which reloads on success and flips the switch back on error. Editing works
 * only when the stored user's getManagestatE() equals 1; otherwise the rows do nothing and the
 * toggle takes no taps.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.GetManageInfoParam;
import com.obvara.buisness.bean.params.UpdateManageInfoParam;
import com.obvara.buisness.bean.result.GetManageInfoResultBean;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.ToastUtil;

public class ShopManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_shop_receive_order)
    LinearLayout mLlShopReceiveOrder;
    @BindView(R.id.ll_shop_on_time)
    LinearLayout mLlShopOnTime;
    @BindView(R.id.ll_shop_contrect_people)
    LinearLayout mLlShopContrectPeople;
    @BindView(R.id.ll_shop_contrect_tel)
    LinearLayout mLlShopContrectTel;
    @BindView(R.id.tb_shop_manage)
    ToggleButton mTbShopManage;
    @BindView(R.id.tv_shop_on_time)
    TextView mTvShopOnTime;
    @BindView(R.id.tv_contrect_name)
    TextView mTvContrectName;
    @BindView(R.id.tv_contrect_tel)
    TextView mTvContrectTel;

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_shop_manage);
        ButterKnife.bind(this);
        mTvTitle.setText("店铺管理");
        // The load is asynchronous, so the permission check and listener setup below run before
        // any data arrives.
        getShopManagerIfo();
        // The toggle accepts taps only when this check passes; onViewClicked repeats the same
        // check for each editor row.
        if (FruitShopApplication.getUserInfo().getManagestatE().equals(1)) {
            mTbShopManage.setClickable(true);
            mTbShopManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ToggleButton flips its state before calling this listener, so isChecked is
                    // already the new state. A checked switch sends "0" and an unchecked one sends
                    // "1", which matches the load, where state "0" checks the switch and "1"
                    // unchecks it.
                    if (mTbShopManage.isChecked()) {
                        updateShopManagerIfo("0", mTbShopManage.isChecked());
                    } else {
                        updateShopManagerIfo("1", mTbShopManage.isChecked());
                    }
                }
            });
        } else {
            mTbShopManage.setClickable(false);
        }
    }

    /**
     * Request codes for the three editor rows; onActivityResult does not tell them apart and
     * reloads in every case.
     */
    private final int YINGYE_TIME = 1000;
    private final int CONTRECT_NAME = 1001;
    private final int CONTRECT_TEL = 1002;

    @OnClick({R.id.iv_back, R.id.ll_shop_contrect_people, R.id.ll_shop_contrect_tel, R.id.ll_shop_on_time, R.id.ll_shop_receive_order})
    public void onViewClicked(View view) {
        // The Intent is built for every tap, including back, but it is started only in the editor
        // cases.
        Intent intent = new Intent(this, ShopManagerSettingActivity.class);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shop_on_time:
                if (FruitShopApplication.getUserInfo().getManagestatE().equals(1)) {
                    // Type "0", "1" and "2" tell the settings screen which value is being edited;
                    // data carries the current value, or "" while nothing has loaded yet.
                    intent.putExtra("type", "0");
                    intent.putExtra("data", info != null ? info.getTime_str() + "" : "");
                    startActivityForResult(intent, YINGYE_TIME);
                }
                break;
            case R.id.ll_shop_contrect_people:
                if (FruitShopApplication.getUserInfo().getManagestatE().equals(1)) {
                    intent.putExtra("type", "1");
                    intent.putExtra("data", info != null ? info.getContact_person() + "" : "");
                    startActivityForResult(intent, CONTRECT_NAME);
                }
                break;
            case R.id.ll_shop_contrect_tel:
                if (FruitShopApplication.getUserInfo().getManagestatE().equals(1)) {
                    intent.putExtra("type", "2");
                    intent.putExtra("data", info != null ? info.getTel() + "" : "");
                    startActivityForResult(intent, CONTRECT_TEL);
                }
                break;
        }
    }


    /**
     * Null until the first successful load; each editor case falls back to an empty string while
     * it is null.
     */
    private GetManageInfoResultBean.InfoBean info;

    private void getShopManagerIfo() {
        showDialog(true);
        GetManageInfoParam param = new GetManageInfoParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(
                DataService.class, this).
                getManageInfo(CommonUtil.getMapParams(param)), new ResponeHandle<GetManageInfoResultBean>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, GetManageInfoResultBean bean) {
                if (bean != null) {
                    info = bean.getInfo();
                    // An empty or null value shows "未设置" instead of a blank label; the contact
                    // name and phone below follow the same rule.
                    if (!TextUtils.isEmpty(bean.getInfo().getTime_str())) {
                        mTvShopOnTime.setText(bean.getInfo().getTime_str());
                    } else {
                        mTvShopOnTime.setText("未设置");
                    }

                    if (!TextUtils.isEmpty(bean.getInfo().getContact_person())) {
                        mTvContrectName.setText(bean.getInfo().getContact_person());
                    } else {
                        mTvContrectName.setText("未设置");
                    }
                    if (!TextUtils.isEmpty(bean.getInfo().getTel())) {
                        mTvContrectTel.setText(bean.getInfo().getTel());
                    } else {
                        mTvContrectTel.setText("未设置");
                    }
                    // A state other than "0" or "1" leaves the toggle as it was.
                    if ("0".equals(bean.getInfo().getState())) {
                        mTbShopManage.setChecked(true);
                    } else if ("1".equals(bean.getInfo().getState())) {
                        mTbShopManage.setChecked(false);
                    }
                } else {
                    LogUtils.error("返回数据异常");
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }

    private void updateShopManagerIfo(String status, final boolean check) {
        showDialog(true);
        UpdateManageInfoParam param = new UpdateManageInfoParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // status is "0" or "1", chosen from the toggle's new state in the click listener.
        param.setState(status);
        ServiceClient.setResponeHandle(ServiceClient.getService(
                DataService.class, this).
                updateManageInfo(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object o) {
                // The server's message is shown, then a full reload makes the labels and toggle
                // match the stored state.
                ToastUtil.shortToast(ShopManageActivity.this, msg);
                getShopManagerIfo();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
                // check is the state the tap produced, so setting !check puts the switch back
                // where it was before the tap.
                mTbShopManage.setChecked(!check);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for any requestCode and resultCode, including a cancelled edit.
        getShopManagerIfo();
    }
}
