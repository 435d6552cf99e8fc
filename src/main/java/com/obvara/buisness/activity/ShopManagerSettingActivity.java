/*
 * Edits one shop setting chosen by the "type" extra: "0" for opening hours, "1" for contact name
 * and "2" for contact phone. getIntentData stores the current value from the "data" extra, and
 * findViews shows only the matching row and prefills it. The right-hand title button validates the
 * input and calls updateShopManagerIfo. That method fills an UpdateManageInfoParam with the user's
 * token and the one changed field, then sends it through DataService.updateManageInfo. On success
 * it returns RESULT_OK with the new value under "data" and finishes. Hours are passed as start and
 * end times joined by a dash, for example "08:30-21:00".
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.UpdateManageInfoParam;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopManagerSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView mTvCommonTitleRight;
    @BindView(R.id.et_contrect_tel)
    EditText mEtContrectTel;
    @BindView(R.id.ll_contect_tel)
    LinearLayout mLlContectTel;
    @BindView(R.id.et_contrect_name)
    EditText mEtContrectName;
    @BindView(R.id.ll_contrect_name)
    LinearLayout mLlContrectName;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout mLlStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout mLlEndTime;
    @BindView(R.id.iv_clear_tel)
    ImageView mIvClearTel;
    @BindView(R.id.iv_clear_name)
    ImageView mIvClearName;
    /**
     * Current value passed in by the caller. It is never null after getIntentData, which turns a
     * missing extra or the literal text "null" into an empty string.
     */
    private String data;
    /**
     * Replaced by a newly built picker on every showTimePicker call.
     */
    private TimePickerView mTimePicker;
    /**
     * Setting type from the "type" extra. It selects both the visible row in findViews and the
     * field sent in updateShopManagerIfo.
     */
    private String mType;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) data = intent.getStringExtra("data");
        // Treats the literal text "null" the same as a missing extra, so the inputs start empty
        // rather than showing that word.
        if (data == null || data.equals("null")) data = "";
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_shop_manager_setting);
        ButterKnife.bind(this);
        mTvCommonTitleRight.setVisibility(View.VISIBLE);
        // The title-right text becomes the Done button that submits the edit.
        mTvCommonTitleRight.setText("完成");
        mType = getIntent().getStringExtra("type");

        // Each branch reveals only its own row. An unrecognised type leaves every row hidden and
        // the title as the layout sets it.
        switch (mType) {
            case "0":
                mTvTitle.setText("营业时间");
                mLlStartTime.setVisibility(View.VISIBLE);
                mLlEndTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data)) {
                    // For "08:30-21:00" this yields ["08:30", "21:00"]. A value without a dash
                    // makes ss[1] throw inside the try, so the start time is still shown and the
                    // end label keeps its layout text.
                    String[] ss = data.split("-");
                    try {
                        mTvStartTime.setText(ss[0] + "");
                        mTvEndTime.setText(ss[1] + "");
                    } catch (Exception e) {

                    }

                }
                break;
            case "1":
                mTvTitle.setText("联系人");
                mLlContrectName.setVisibility(View.VISIBLE);
                // Appending an empty string only turns data into text; data is never null at this
                // point.
                mEtContrectName.setText(data + "");
                break;
            case "2":
                mTvTitle.setText("联系电话");
                mLlContectTel.setVisibility(View.VISIBLE);
                mEtContrectTel.setText(data + "");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_common_title_right, R.id.iv_clear_tel, R.id.iv_clear_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // For type "0", updateShopManagerIfo validates the times and fills the result intent
            // itself. Types "1" and "2" check for input here and store the trimmed value before
            // calling it.
            case R.id.tv_common_title_right:
                Intent mIntent = new Intent();
                switch (mType) {
                    case "0":
                        updateShopManagerIfo(mType, mIntent);
                        break;
                    case "1":
                        if (!mEtContrectName.getText().toString().isEmpty()) {
                            mIntent.putExtra("data", mEtContrectName.getText().toString().trim());
                            updateShopManagerIfo(mType, mIntent);
                        } else {
                            ToastUtil.shortToast(this, "请输入联系人姓名");
                        }
                        break;
                    case "2":
                        if (!mEtContrectTel.getText().toString().isEmpty()) {
                            // The phone number is checked by RegularExpressionsUtil on the
                            // untrimmed text. A failed check shows a toast and returns without
                            // sending anything.
                            if (!RegularExpressionsUtil.isCorrectPhoneNumber(mEtContrectTel.getText().toString())) {
                                ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
                                return;
                            }
                            mIntent.putExtra("data", mEtContrectTel.getText().toString().trim());
                            updateShopManagerIfo(mType, mIntent);
                        } else {
                            ToastUtil.shortToast(this, "请输入联系电话");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_start_time:
                showTimePicker(R.id.ll_start_time);
                break;
            case R.id.ll_end_time:
                showTimePicker(R.id.ll_end_time);
                break;
            case R.id.iv_clear_name:
                mEtContrectName.setText("");
                break;
            case R.id.iv_clear_tel:
                mEtContrectTel.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh picker and shows it. viewId tells the callback whether to fill the start or
     * the end label, and any other id is ignored.
     */
    public void showTimePicker(final int viewId) {
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                Log.i("===============", getTime(date));
                switch (viewId) {
                    case R.id.ll_start_time:
                        mTvStartTime.setText(getTime(date));
                        break;
                    case R.id.ll_end_time:
                        mTvEndTime.setText(getTime(date));
                        break;
                    default:
                        break;
                }
            }
        }).isCenterLabel(false).setType(new boolean[]{false, false, false, true, true, false}).setTitleText("选择时间")
                .setBgColor(Color.parseColor("#F6F7F6")).build();
        mTimePicker.show();
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats in 24-hour form, so 9:05 in the evening becomes "21:05". This text is what
        // findViews later splits and what is sent as the open or close time.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @Override
    protected int getColor() {
        // Returns a colour resource id for the base class, not a colour value.
        return R.color.white;
    }

    /**
     * mType here is the parameter and shadows the field. mIt is the result intent, returned only
     * on success. Validation failures show a toast and return before the dialog opens, so nothing
     * is sent.
     */
    private void updateShopManagerIfo(String mType, final Intent mIt) {
        UpdateManageInfoParam params = new UpdateManageInfoParam();
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        switch (mType) {
            case "0":
                // A label that is empty or still shows the placeholder text counts as unselected.
                // The start is checked before the end, so only the first missing time is reported.
                if (TextUtils.isEmpty(mTvStartTime.getText().toString()) || "请选择".equals(mTvStartTime.getText().toString())) {

                    ToastUtil.shortToast(this,"请选择开始时间") ;
                    return;
                } else if (TextUtils.isEmpty(mTvEndTime.getText().toString()) || "请选择".equals(mTvEndTime.getText().toString())) {
                    ToastUtil.shortToast(this,"请选择结束时间") ;
                    return;
                } else {
                    // Stored in the same dash format that findViews parses; "08:30" and "21:00"
                    // give "08:30-21:00".
                    mIt.putExtra("data", mTvStartTime.getText().toString() + "-" + mTvEndTime.getText().toString());
                    params.setClose_time(mTvEndTime.getText().toString());
                    params.setOpen_time(mTvStartTime.getText().toString());
                }
                break;
            case "1":
                params.setContact_person(mEtContrectName.getText().toString().trim());
                break;
            case "2":
                params.setTel(mEtContrectTel.getText().toString().trim());
                break;
            default:
                break;
        }

        // The progress dialog opened here is closed by onDismiss.
        showDialog(true);
        ResponeHandle httpRH = new ResponeHandle() {

            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object result) {
                ToastUtil.shortToast(ShopManagerSettingActivity.this, msg);
                // The caller receives the new value under "data" only after the server reports
                // success.
                setResult(RESULT_OK, mIt);
                finish();


            }

            @Override
            public void onError(String msg) {
                // On error the activity stays open with the user's input, so the edit can be
                // retried.
                ToastUtil.shortToast(mBaseActivity, msg);
            }
        };
        // CommonUtil.getMapParams converts the param object into the map form the service call
        // takes. The call and httpRH are then handed to ServiceClient, which reports back through
        // httpRH's callbacks.
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).updateManageInfo(CommonUtil.getMapParams(params)), httpRH);
    }
}
