/*
 * Lets a user attach a phone number to the account described by the wxuninid and type extras of
 * the launching Intent. The user first asks for a verification code. When that request succeeds,
 * the code button is disabled and a 60-second countdown runs. The user then submits the phone and
 * code through bindPhone. On success the returned user is saved to the application's user info and
 * the type is stored as an integer preference. The screen then opens the main or the
 * other-industry screen depending on that type.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.BaseResult;
import com.obvara.buisness.bean.enmu.CodeStateEnum;
import com.obvara.buisness.bean.params.BindPhoneParam;
import com.obvara.buisness.bean.params.GetCodeParam;
import com.obvara.buisness.bean.result.GetVCodeResult;
import com.obvara.buisness.bean.result.UserDetailResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ResponseCodeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.wholesale.OtherIndustryActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.SharedPreferencesUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBarFilling;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Handle returned by ButterKnife.bind in findViews and released in onDestroy.
     */
    private Unbinder bind;
    @BindView(R.id.titleBarFilling)
    TitleBarFilling titleBarFilling;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVCode)
    EditText etVCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * Built in initViews and started only after a code request succeeds; it rewrites the code
     * button's label each second and re-enables the button at the end.
     */
    private CountDownTimer timer;
    /**
     * Both values are copied from Intent extras and sent unchanged in the bind request; type also
     * chooses the destination screen in afterLogin.
     */
    private String wxuninid;
    private String type;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.activity_bind_phone);
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        timer.cancel();
        timer = null;
    }

    //获取验证码成功后刷新UI
    private void getVerfyCodeSuccessAndUpdataUI() {
        //获取验证码，将此按钮设置为不可点击状态
        tvGetCode.setEnabled(false);
        // If initViews has not built the timer, the button stays disabled and no countdown runs to
        // re-enable it.
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // With no Intent, or a missing extra, the fields stay null and are sent as null in the
        // bind request.
        if (intent != null) {
            wxuninid = intent.getStringExtra("wxuninid");
            type = intent.getStringExtra("type");
        }
    }

    //绑定手机
    private void bindPhone() {
        //  1.验证手机号和验证码是否符合规则;
        String phone = etPhone.getText().toString();
        // The checks run in order: empty phone, phone format, empty code. The first failure shows
        // a toast and returns without any request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
            return;
        }
        if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
            return;
        }

        String vcode = etVCode.getText().toString();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.shortToast(mBaseActivity, "请输入验证码");
            return;
        }
        // The param object is flattened to a map by NetworkUtils.getMapParams before the
        // DataService bindPhone call.
        BindPhoneParam param = new BindPhoneParam();
        param.setPhone(phone);
        param.setVcode(vcode);
        param.setWxuninid(wxuninid);
        param.setType(type);

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .bindPhone(NetworkUtils.getMapParams(param)), new ResponseCodeHandle<Object>() {
            @Override
            public void onDismiss() {
                // The handler calls onDismiss to hide the progress dialog.
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (data != null) {
                    // The payload arrives as an untyped object, so it is serialized back to JSON
                    // and parsed as UserDetailResult to reach its typed fields.
                    UserDetailResult result = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data), UserDetailResult.class);
                    // If the result holds no user, nothing is saved and the screen stays open.
                    if (result.getUser() != null) {
                        FruitShopApplication.getUserInfo().save(result.getUser());
                        afterLogin(result);
                    }
                } else {
                    LogUtils.error("返回数据异常");
                }
            }

            @Override
            public void onSuccess(BaseResult<Object> data) {
                if (data != null) {
                    if (data.getMsg() != null)
                        ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBarFilling.setTitle("绑定手机");
        titleBarFilling.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 60000 ms total with 1000 ms ticks. Each tick shows the remaining milliseconds divided by
        // 1000, so 42500 ms left displays " | 42s".
        timer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // A tick can arrive after unbind has set the view field to null, hence the check.
                if (tvGetCode != null) {
                    tvGetCode.setText(" | " + String.valueOf(millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                // Restores the default label so another code can be requested.
                tvGetCode.setText(" | 获取验证码  ");
                if (tvGetCode != null) {
                    tvGetCode.setEnabled(true);
                }
            }
        };

    }

    @Override
    protected void addListeners() {
        super.addListeners();
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  1.验证手机号是否符合规则;
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
                    return;
                }
                if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
                    return;
                }
                getCode(phone);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });

    }

    /**
     * Maps type "0", "1" and "3" to MainActivity and "2" to OtherIndustryActivity, storing the
     * matching integer as user_type. Any other value stores nothing and stays on this screen.
     */
    private void afterLogin(UserDetailResult result) {
        ToastUtil.shortToast(mBaseActivity, "绑定成功");

        FruitShopApplication.getUserInfo().save(result.getUser());
        switch (type) {
            case "0":
                saveUserType(0);
                goActivity(MainActivity.class);
                break;
            case "1":
                saveUserType(1);
                goActivity(MainActivity.class);
                break;
            case "2":
                saveUserType(2);
                goActivity(OtherIndustryActivity.class);
                break;
            case "3":
                saveUserType(3);
                goActivity(MainActivity.class);
                break;
        }

    }

    //  存储用户类型
    private void saveUserType(int type) {
        // Saved under the key "user_type" in the application's shared preferences.
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(),
                "user_type", type);
    }

    private void getCode(String phone) {
        // The progress dialog opened here is closed by the handler's onDismiss.
        showDialog(true);

        GetCodeParam param = new GetCodeParam();
        param.setPhone(phone);
        param.setType(CodeStateEnum.STATE_BIND_PHONE_NUMBER.getCode());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .getVcode(CommonUtil.getMapParams(param)), new ResponeHandle<GetVCodeResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, GetVCodeResult data) {
                ToastUtil.shortToast(mBaseActivity, msg);
                // Only a successful code request starts the countdown; after an error the button
                // stays enabled for a retry.
                getVerfyCodeSuccessAndUpdataUI();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
            }
        });

    }


}
