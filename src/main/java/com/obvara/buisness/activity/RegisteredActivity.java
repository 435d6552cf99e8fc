/*
 * Drives the account sign-up screen. The user picks a merchant type, requests an SMS verification
 * code for a phone number, then submits the phone, code, password and an optional invitation code
 * to the server. Clicks on the code button, the three type buttons and the submit button all reach
 * onViewClicked, which dispatches to getCode, changeBtn or register. The chosen type is stored in
 * shopType, which only changeBtn sets, and register reads it to decide whether an invitation code
 * is required. A 60-second countdown built in findViews starts after a successful code request and
 * is cancelled in onDestroy.
 */
package com.obvara.buisness.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.enmu.CodeStateEnum;
import com.obvara.buisness.bean.enmu.ShopTypeEnum;
import com.obvara.buisness.bean.params.GetCodeParam;
import com.obvara.buisness.bean.params.RegisterParam;
import com.obvara.buisness.bean.result.GetVCodeResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.PrivacyPolicyUtil;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBarFilling;

public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.titleBarFilling)
    TitleBarFilling titleBarFilling;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVCode)
    EditText etVCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.etInvitationCode)
    EditText etInvitationCode;
    @BindView(R.id.etAccountType)
    TextView etAccountType;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.tvWholesaler)
    TextView tvWholesaler;
    @BindView(R.id.tvElse)
    TextView tvElse;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.rlInvitationCode)
    RelativeLayout rlInvitationCode;
    @BindView(R.id.tvAgreementDesc)
    TextView tvAgreementDesc;
    /**
     * Handle returned by ButterKnife.bind in findViews; onDestroy unbinds through it, which nulls
     * every bound view field.
     */
    private Unbinder bind;

    /**
     * findViews replaces this 0 right away with the SHOP code via changeBtn, and each type button
     * click overwrites it.
     */
    private int shopType = 0;

    /**
     * Created once in findViews, started on each successful code request, then cancelled and
     * nulled in onDestroy.
     */
    private CountDownTimer timer;


    /**
     * Checks the form in a fixed order and stops at the first problem with a toast and no request:
     * phone, verification code, password format, matching confirmation, then the invitation code
     * rule for the chosen type. Only when every check passes does it build a RegisterParam and
     * send it, moving to LoginActivity on success.
     */
    private void register() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入手机号");
            return;
        } else if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
            ToastUtil.shortToast(mBaseActivity, "请输入正确的账号或密码");
            return;
        }
        String vcode = etVCode.getText().toString();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.shortToast(mBaseActivity, "请输入验证码");
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.shortToast(mBaseActivity, "请输入密码");
            return;
        } else if (!RegularExpressionsUtil.isCorrectPassword(password)) {
            ToastUtil.shortToast(mBaseActivity, "请输入6-20位的数字、字母的密码");
            return;
        }
        String passwordAgain = etPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(passwordAgain)) {
            ToastUtil.shortToast(mBaseActivity, "请输入确认密码");
            return;
        } else if (!passwordAgain.equals(password)) {
            ToastUtil.shortToast(mBaseActivity, "请输入两次相同的密码");
            return;
        }
        String invitationCode = etInvitationCode.getText().toString();
        if (shopType < 0) {
            ToastUtil.shortToast(mBaseActivity, "请确认选择商家类型");
            return;
        } else if (shopType == ShopTypeEnum.SHOP.getCode() || shopType == ShopTypeEnum.ELSE.getCode()) {
            if (TextUtils.isEmpty(invitationCode)) {
                ToastUtil.shortToast(mBaseActivity, "请输入邀请码");
                return;
            }
        }
        RegisterParam registerParam = new RegisterParam();
        registerParam.setPhone(phone);
        // An empty invitation code is left unset, so no invite value is sent for it.
        if (!TextUtils.isEmpty(invitationCode)) {
            registerParam.setInvite_code(invitationCode);
        }
        // The password is hashed twice before sending: the MD5 of the plain text is joined to the
        // plain text and the result is hashed again, so input abc123 becomes MD5(MD5(abc123) +
        // abc123). RestPasswordActivity hashes the same way.
        password = CommonUtil.MD5(CommonUtil.MD5(password, false) + password, false);
        registerParam.setPassword(password);
        registerParam.setType(String.valueOf(shopType));
        registerParam.setVcode(vcode);
        // The param object is flattened to a map for the call. onDismiss hides the progress dialog
        // whatever the outcome, and the server's message is shown on both success and error.
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).register(CommonUtil.getMapParams(registerParam)),
                new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, Object result) {
                        ToastUtil.shortToast(mBaseActivity, msg);
                        goActivity(LoginActivity.class);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.shortToast(mBaseActivity, msg);
                    }
                });
    }

    /**
     * Deselects all three type buttons, then selects one, stores its code in shopType, updates the
     * label and shows or hides the invitation row. Any code other than SHOP or WHOLESALER falls
     * through to ELSE.
     */
    private void changeBtn(int type) {
        tvShop.setSelected(false);
        tvWholesaler.setSelected(false);
        tvElse.setSelected(false);
        if (type == ShopTypeEnum.SHOP.getCode()) {
            shopType = ShopTypeEnum.SHOP.getCode();
            tvShop.setSelected(true);
            tvLabel.setText("商家");
            rlInvitationCode.setVisibility(View.VISIBLE);
        } else if (type == ShopTypeEnum.WHOLESALER.getCode()) {
            shopType = ShopTypeEnum.WHOLESALER.getCode();
            tvWholesaler.setSelected(true);
            tvLabel.setText("直供商");
            rlInvitationCode.setVisibility(View.GONE);
        } else {
            shopType = ShopTypeEnum.ELSE.getCode();
            tvElse.setSelected(true);
            tvLabel.setText("其他行业");
            rlInvitationCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_registered);
        bind = ButterKnife.bind(this);
        titleBarFilling.setTitle("注册账号");
        titleBarFilling.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with SHOP selected, so the invitation row is shown and shopType holds a real type
        // code before any click.
        changeBtn(ShopTypeEnum.SHOP.getCode());
        // Counts 60 seconds in 1-second ticks. Each tick shows whole seconds by integer division,
        // so 45500 ms remaining shows as 45s.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // unbind nulls this field, so a tick that arrives after that is skipped.
                if (tvGetCode != null) {
                    tvGetCode.setText(" | " + String.valueOf(millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                // Restores the label and selects the button again, reversing
                // getVerfyCodeSuccessAndUpdataUI, which deselected it.
                tvGetCode.setText(" | 获取验证码  ");
                if (tvGetCode != null) {
                    tvGetCode.setSelected(true);
                }
            }
        };
        PrivacyPolicyUtil.setPrivacyPolicy("点击立即注册即表示您同意",mBaseActivity,tvAgreementDesc);
    }

    @OnClick({R.id.tvGetCode, R.id.tvShop, R.id.tvWholesaler, R.id.tvElse, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // The phone is checked here as well as in register, because a code can be
                // requested before the rest of the form is filled.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入手机号码");
                    return;
                } else if (!RegularExpressionsUtil.isCorrectPhoneNumber(phone)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入正确的手机号码");
                    return;
                }
                getCode(phone);
                break;
            case R.id.tvShop:
                changeBtn(ShopTypeEnum.SHOP.getCode());
                break;
            case R.id.tvWholesaler:
                changeBtn(ShopTypeEnum.WHOLESALER.getCode());
                break;
            case R.id.tvElse:
                changeBtn(ShopTypeEnum.ELSE.getCode());
                break;
            case R.id.tvLogin:
                register();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog, then asks for a registration-kind verification code for the
     * phone; onDismiss hides the dialog again.
     */
    private void getCode(String phone) {
        showDialog(true);
        GetCodeParam getCodeParam = new GetCodeParam();
        getCodeParam.setPhone(phone);
        getCodeParam.setType(CodeStateEnum.CODE_REGISTERED.getCode());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).getVcode(CommonUtil.getMapParams(getCodeParam)),
                new ResponeHandle<GetVCodeResult>() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String msg, GetVCodeResult result) {
                        // A null result is only logged, and the countdown does not start.
                        if (result != null) {
                            ToastUtil.shortToast(mBaseActivity, msg);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields. Cancelling stops further ticks, and nulling the timer
        // makes getVerfyCodeSuccessAndUpdataUI skip the start if a late response arrives.
        bind.unbind();
        timer.cancel();
        timer = null;
    }

    /**
     * Deselects the code button and starts the countdown; the countdown's onFinish selects the
     * button again.
     */
    private void getVerfyCodeSuccessAndUpdataUI() {
        tvGetCode.setSelected(false);
        if (timer != null)
            timer.start();
    }
}
