/*
 * Second step of changing the account phone: the user types a new number, requests a code for it
 * and confirms the change with that code. findViews sets the layout, binds the views and builds
 * the same 60-second countdown as the first step, and initViews reads the current number from the
 * stored user info. The code button first checks the stored number, then getCode validates the
 * typed one; the confirm button runs editPhone, which sends old number, new number, code and
 * token. On success the stored user info takes the new number and the screen closes two seconds
 * later.
 */
package com.obvara.buisness.activity.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.obvara.buisness.bean.params.EditPhoneParam;
import com.obvara.buisness.bean.params.GetCodeParam;
import com.obvara.buisness.bean.result.GetVCodeResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.ToastUtil;

import java.util.TimerTask;

public class ChangePhoneSureActivity extends BaseActivity {

   
    /**
     * Input for the new number; its text is what getCode and editPhone send as the new phone.
     */
    @BindView(R.id.et_phone)
    EditText shop_phone;// 手机号码
    @BindView(R.id.et_code)
    EditText et_code;// 验证码
    @BindView(R.id.tv_code)
    TextView tvGetCode;// 获取验证码的按钮
    /**
     * Clicking this button runs editPhone.
     */
    @BindView(R.id.btn_sure)
    Button btn_next;// 确认的按钮

    /** 当前用户的电话 **/
    private String phone;
    /** 绑定框架 **/
    private Unbinder bind;
    /** 倒计时的工具类 **/
    private CountDownTimer timer;

    @Override
    protected void requestOnCreate() {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_change_phone_sure);
        bind = ButterKnife.bind(this);

        //倒计时的 窗口
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvGetCode != null)
                    tvGetCode.setText(" | " + String.valueOf(millisUntilFinished / 1000) + "s");

            }

            @Override
            public void onFinish() {
                // Restores the label so another code can be requested.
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
            // Unbinding nulls the view fields; cancelling the timer stops later ticks from
            // reaching them.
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
        // 获取当前用户的电话
        phone = FruitShopApplication.getUserInfo().getPhone();
    }

    @Override
    protected void addListeners() {
        // 获取验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果当前电话为空直接返回不请求数据
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
                    return;
                }
                // 电话正则判断
                if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
                } else {
                    // 获取验证码的 方法
                    getCode();
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 修改手机号码
                editPhone();

            }
        });

    }

    /**
     * 修改手机号码
     */
    private void editPhone() {
        // Final so the success callback can store it as the user's phone.
        final String newphone = shop_phone.getText().toString().trim();// 手机号码
        String vcode = et_code.getText().toString().trim();// 验证码

        // Only emptiness is checked here; the format of the new number is checked in getCode.
        if (TextUtils.isEmpty(newphone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.shortToast(mBaseActivity, "请输入验证码");
            return;
        }
        showDialog(true);
        EditPhoneParam params = new EditPhoneParam();
        params.setPhone(phone);
        params.setNewPhone(newphone);
        params.setVcode(vcode);
        // The request also carries the stored user's token.
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        params.setSign(NetworkUtils.getMapParams(params));

        DataService service = ServiceClient.getService(DataService.class, this);

        ResponeHandle<Object> responeHandle = new ResponeHandle<Object>() {

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(mBaseActivity, error);
            }

            @Override
            public void onSuccess(String msg, Object obj) {
                ToastUtil.shortToast(mBaseActivity, msg);
                // Writes the new number into the user info that both steps read their phone from.
                FruitShopApplication.getUserInfo().setPhone(newphone);
                // TimerTask serves only as a Runnable here; the Handler runs finish on the thread
                // that created it after 2 * 1000 = 2000 ms.
                new Handler().postDelayed(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2 * 1000);

            }

            @Override
            public void onDismiss() {
                showDialog(false);
            }

        };
        ServiceClient.setResponeHandle(service.editphone(CommonUtil.getMapParams(params)), responeHandle);

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The code goes to this typed new number, not to the current one.
        final String newPhone = shop_phone.getText().toString().trim();// 手机号码
        // 如果输入框为空直接返回不请求数据
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
            return;
        }
        // 电话正则判断
        if (!RegularExpressionsUtil.isCorrectPhoneNumber(newPhone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
            return;
        }
        showDialog(true);
        GetCodeParam params = new GetCodeParam();
        params.setPhone(newPhone);
        // New-number code type, distinct from the old-number type used in the first step.
        params.setType(CodeStateEnum.STATE_MODIFY_PHONE_NUMBER_NEW.getCode());

        DataService service = ServiceClient.getService(DataService.class, this);

        ResponeHandle<GetVCodeResult> responeHandle = new ResponeHandle<GetVCodeResult>() {

            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, GetVCodeResult data) {
                // Unlike the first step, any success starts the countdown, even with null data.
                ToastUtil.shortToast(mBaseActivity, "发送成功");
                getVerfyCodeSuccessAndUpdataUI();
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
        // Blocks repeat requests until the countdown ends.
        tvGetCode.setEnabled(false);
        if (timer != null) {
            timer.start();
        }
    }

}
