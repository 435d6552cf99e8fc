/*
 * First step of changing the account phone: shows the current user's number with its middle
 * masked, sends a verification code to that number and checks the code the user types. findViews
 * sets the layout, binds the views and builds a 60-second countdown. initViews and addListeners
 * use those bound views, so they depend on findViews having run first. A successful code request
 * disables the code button and starts the countdown, whose end re-enables it. A successful check
 * opens ChangePhoneSureActivity and closes this screen, and onDestroy unbinds the views and
 * cancels the timer.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.FruitShopApplication;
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

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.shop_phone)
    TextView shop_phone;
    @BindView(R.id.et_code)
    EditText et_code;// 验证码
    @BindView(R.id.tv_code)
    TextView tvGetCode;// 获取验证码的按钮
    @BindView(R.id.btn_next)
    Button btn_next;// 下一步的按钮

    /** 当前用户的电话 **/
    private String phone;

    /** 倒计时的工具类 **/
    private CountDownTimer timer;
    /** 绑定框架 **/
    private Unbinder bind;

    @Override
    protected void requestOnCreate() {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        bind = ButterKnife.bind(this);

        //倒计时的 窗口
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards ticks that arrive after unbind has set the view fields to null.
                if (tvGetCode != null)
                    tvGetCode.setText(" | " + String.valueOf(millisUntilFinished / 1000) + "s");

            }

            @Override
            public void onFinish() {
                // Restores the button label so a new code can be requested.
                tvGetCode.setText(" | 获取验证码  ");
                if (tvGetCode != null)
                    tvGetCode.setEnabled(true);

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑
        if (bind != null) {
            // Unbinding nulls the bound view fields; cancelling the timer stops any further tick
            // or finish callbacks.
            bind.unbind();
        }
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
    protected void initViews() {
        // 获取当前用户的电话并显示到控件上
        phone = FruitShopApplication.getUserInfo().getPhone();
        // Expects at least 11 characters: keeps the first three and the characters at index 7 to
        // 10, e.g. 13812345678 shows as 138****5678.
        shop_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
    }

    @Override
    protected void addListeners() {
        // 获取验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果电话为空直接返回不请求数据
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
                    return;
                }
                // 电话正则判断
                if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
                } else {
                    // 获取验证码的 方法
                    getCode(phone);
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判断验证码是否正确
                checkVcode();

            }
        });

    }

    /**
     * 判断验证码是否正确
     */
    private void checkVcode() {
        // After trim, a code made only of spaces counts as empty and is rejected below.
        String vcode = et_code.getText().toString().trim();// 验证码

        // 判断验证码输入框是否为空，如果为空就不请求
        if (vcode == null || vcode.length() == 0) {
            ToastUtil.shortToast(getApplicationContext(), "请输入验证码");
            return;
        }

        // 请求接口数据
        CheckVcodeParam params = new CheckVcodeParam();
        params.setPhone(phone);
        // Same old-number code type that getCode requests, sent as text, so the check targets the
        // code sent for this step.
        params.setType(CodeStateEnum.STATE_MODIFY_PHONE_NUMBER_OLD.getCode() + "");
        params.setVcode(vcode);
        DataService service = ServiceClient.getService(DataService.class, this);
        ResponeHandle<Object> responeHandle = new ResponeHandle<Object>() {

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(mBaseActivity, error);
            }

            @Override
            public void onSuccess(String msg, Object obj) {
            	// Moves on to entering the new number; finish removes this screen so back does not
            	// return to it.
            	Intent intent = new Intent(ChangePhoneActivity.this, ChangePhoneSureActivity.class);
				startActivity(intent);
				finish();
            }

            @Override
            public void onDismiss() {
                // Hides the progress dialog once the request ends.
                showDialog(false);
            }

        };
        ServiceClient.setResponeHandle(service.checkvcode(NetworkUtils.getMapParams(params)), responeHandle);
    }

    /**
     * 获取验证码
     */
    private void getCode(String mobile) {
        // The dialog stays up until onDismiss hides it.
        showDialog(true);
        GetCodeParam params = new GetCodeParam();
        params.setPhone(mobile);
        params.setType(CodeStateEnum.STATE_MODIFY_PHONE_NUMBER_OLD.getCode());

        DataService service = ServiceClient.getService(DataService.class, this);

        ResponeHandle<GetVCodeResult> responeHandle = new ResponeHandle<GetVCodeResult>() {

            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, GetVCodeResult data) {
                // The countdown starts only when the response carries data; a null body is just
                // logged and the button stays enabled.
                if (data != null) {
                    ToastUtil.shortToast(mBaseActivity, msg);
                    getVerfyCodeSuccessAndUpdataUI();
                } else {
                    LogUtils.error("返回数据异常");
                }

            }

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(mBaseActivity, error);
            }


        };

        ServiceClient.setResponeHandle(service.getVcode(CommonUtil.getMapParams(params)), responeHandle);
    }

    /**
     * 获取验证码成功后，完善ui
     */
    private void getVerfyCodeSuccessAndUpdataUI() {
        // Disabling blocks repeat requests until onFinish re-enables the button 60 seconds later.
        tvGetCode.setEnabled(false);
        if (timer != null) {
            timer.start();
        }
    }

}
