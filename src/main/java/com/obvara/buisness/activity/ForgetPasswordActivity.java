/*
 * Lets a user request a password-recovery verification code for a phone number, then checks that
 * code with the server before opening RestPasswordActivity. findViews sets the layout and binds
 * the views, and initViews and addListeners then use those bound fields: initViews builds a
 * 60-second countdown, and addListeners wires the get-code and next buttons. A get-code tap
 * validates the phone and calls getCode; only a non-null result disables the button and starts the
 * countdown, whose onFinish re-enables it. A next tap validates both fields and calls checkVcode,
 * whose success passes the phone and code on as intent extras. onDestroy releases the bindings and
 * cancels the timer.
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

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.enmu.CodeStateEnum;
import com.obvara.buisness.bean.params.CheckVcodeParam;
import com.obvara.buisness.bean.params.GetCodeParam;
import com.obvara.buisness.bean.result.GetVCodeResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBarFilling;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Holds the binding made in findViews; calling unbind on it in onDestroy sets every bound view
     * field back to null.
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
    @BindView(R.id.tvRest)
    TextView tvRest;
    /**
     * Created in initViews and started only by getVerfyCodeSuccessAndUpdataUI, so the button shows
     * a countdown only after the server has returned a code result.
     */
    private CountDownTimer timer;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up each view ID
        // inside the content view.
        setContentView(R.layout.activity_forget_password_phone);
        bind = ButterKnife.bind(this);
    }

    /**
     * Posts the phone, the code and the recovery type to the server. The type is sent as a string
     * here, while getCode sends the raw value. Only a success response moves the user on to the
     * reset screen; errors show the server message as a toast.
     */
    private void checkVcode(final String phone, final String code) {
        CheckVcodeParam checkVcodeParam = new CheckVcodeParam();
        checkVcodeParam.setPhone(phone);
        checkVcodeParam.setVcode(code);
        checkVcodeParam.setType(CodeStateEnum.STATE_RECOVER_PASSWORD.getCode() + "");

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).checkvcode(NetworkUtils.getMapParams(checkVcodeParam)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String notic, Object objectData) {
                Intent intent = new Intent(ForgetPasswordActivity.this,RestPasswordActivity.class);
                // RestPasswordActivity receives the already-verified phone and code under the
                // "vcode" and "phone" keys, so both screens must use the same key names.
                intent.putExtra("vcode", "" + code);
                intent.putExtra("phone", "" + phone);
                goActivityByIntent(intent);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Cancelling stops any pending ticks or onFinish calls from reaching the views after the
        // activity is gone.
        timer.cancel();
        timer = null;
    }

    private void getVerfyCodeSuccessAndUpdataUI() {
        // Keeping the button disabled for the whole countdown blocks repeat requests until
        // onFinish enables it again.
        tvGetCode.setEnabled(false);
        if (timer != null) {
            timer.start();
        }
    }



    @Override
    protected void initViews() {
        super.initViews();
        titleBarFilling.setTitle("忘记密码");
        titleBarFilling.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The total is 60000 ms with a tick every 1000 ms. Integer division truncates the
        // remaining time, so a tick at 59999 ms left shows " | 59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check covers a tick that arrives after unbind has cleared the bound
                // field.
                if (tvGetCode != null) {
                    tvGetCode.setText(" | " + String.valueOf(millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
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
                // The phone must be non-empty and pass the phone-number pattern before any request
                // is sent. Each failure shows a toast and returns early.
                final String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
                    return;
                }
                if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入正确的账号或密码");
                    return;
                }
                if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入正确的账号或密码");
                    return;
                }
                getCode(phone);
            }
        });
        tvRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String phone = etPhone.getText().toString();
                // The next button repeats the phone check, so a code can't be verified against an
                // empty or invalid number.
                if (TextUtils.isEmpty(phone) || !RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入正确的账号或密码");
                    return;
                }
                final String code = etVCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入验证码");
                    return;
                }
                checkVcode(phone,code);
            }
        });
    }

    private void getCode(final String phone) {
        showDialog(true);
        GetCodeParam getCodeParam = new GetCodeParam();
        getCodeParam.setPhone(phone);
        getCodeParam.setType(CodeStateEnum.STATE_RECOVER_PASSWORD.getCode());

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).getVcode(CommonUtil.getMapParams(getCodeParam)), new ResponeHandle<GetVCodeResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String notic, GetVCodeResult objectData) {
                // A null payload is only logged, so the button stays enabled and the countdown
                // never starts.
                if (objectData != null) {
                    getVerfyCodeSuccessAndUpdataUI();
                } else {
                    LogUtils.error("返回数据异常");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
            }
        });
    }


}
