/*
 * Validates the sub-account's phone, requests a verification code for it, and checks the code
 * before moving to the password screen. The phone is validated both on "get code" and on "next",
 * because the number can be edited between the two taps. A 60-second CountDownTimer, created in
 * findViews and shared by the listeners and onDestroy, locks the code button after a code is sent.
 * Each request shows the progress dialog, and its onDismiss hides it again whether the request
 * succeeds or fails.
 */
package com.obvara.buisness.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.ToastUtil;

/**
 * First step of adding a sub-account: the new account's phone gets a code (type 6); a verified
 * code opens AdduserSureActivity, where its password is set.
 */
public class AddUserActivity extends BaseActivity {

    private EditText et_phone;// 子账号手机号
    private EditText et_code;// 验证码
    private TextView tvGetCode;// 获取验证码的按钮
    private Button btn_next;// 下一步的按钮

    /** 倒计时的工具类 **/
    private CountDownTimer timer;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_code);
        btn_next = (Button) findViewById(R.id.btn_next);

        //倒计时的 窗口
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 42,700 ms left shows as "42s".
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the views of a destroyed screen. Setting the
        // field to null also stops a code response that arrives later from restarting the timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void addListeners() {
        // 获取验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a number typed with spaces around it still passes the phone pattern
                // check.
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
                } else if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
                } else {
                    getCode(phone);
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVcode();
            }
        });
    }

    /**
     * 判断验证码是否正确
     */
    private void checkVcode() {
        // Final, because the success callback passes both values on as extras.
        final String phone = et_phone.getText().toString().trim();
        final String vcode = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
            return;
        }
        if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.shortToast(mBaseActivity, "请输入验证码");
            return;
        }
        showDialog(true);
        CheckVcodeParam params = new CheckVcodeParam();
        params.setPhone(phone);
        // This check sends the type as a string built from the enum code; getCode sends the same
        // code as a number.
        params.setType(CodeStateEnum.STATE_ADD_SUB_ACCOUNT.getCode() + "");
        params.setVcode(vcode);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).checkvcode(NetworkUtils.getMapParams(params)), new ResponeHandle<Object>() {

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(mBaseActivity, error);
            }

            @Override
            public void onSuccess(String msg, Object obj) {
                // The phone and code go on to the password step, which adds the account; this
                // screen closes so back returns to the account list.
                Intent intent = new Intent(AddUserActivity.this, AdduserSureActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("vcode", vcode);
                startActivity(intent);
                finish();
            }

            @Override
            public void onDismiss() {
                showDialog(false);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        // The dialog stays up until onDismiss, on both the success path and the error path.
        showDialog(true);
        GetCodeParam params = new GetCodeParam();
        params.setPhone(phone);
        params.setType(CodeStateEnum.STATE_ADD_SUB_ACCOUNT.getCode());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).getVcode(CommonUtil.getMapParams(params)), new ResponeHandle<GetVCodeResult>() {

            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, GetVCodeResult data) {
                ToastUtil.shortToast(mBaseActivity, msg);
                // The button is disabled only after the send succeeds. After an error it stays
                // enabled, so the user can retry at once.
                tvGetCode.setEnabled(false);
                if (timer != null) {
                    timer.start();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(mBaseActivity, error);
            }
        });
    }
}
