/*
 * Lets the user set a new password for a phone number whose phone and verification code arrive as
 * intent extras. The new password is entered twice, checked, hashed and sent to the find-password
 * endpoint. The BaseActivity hooks split the work: findViews binds the layout, getIntentData reads
 * the extras, initViews sets up the title bar, and addListeners wires the submit button to
 * restPassword.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.FindPasswordParam;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBarFilling;

public class RestPasswordActivity extends BaseActivity {
    @BindView(R.id.titleBarFilling)
    TitleBarFilling titleBarFilling;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.tvChange)
    TextView tvChange;
    private Unbinder bind;
    private String phone;
    /**
     * Starts as an empty string but becomes null if the intent lacks the extra; TextUtils.isEmpty
     * in restPassword covers both cases.
     */
    private String vcode = "";

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_rest_password);
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            vcode = intent.getStringExtra("vcode");
            phone = intent.getStringExtra("phone");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBarFilling.setTitle("重置密码");
        titleBarFilling.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restPassword();
            }
        });
    }

    /**
     * Stops with a toast at the first failing check (empty or badly formed password, then empty or
     * mismatched confirmation) and otherwise sends the request. The password gets the same double
     * MD5 as in RegisteredActivity. Phone and code are added only when non-empty, so a missing
     * extra leaves the field unset rather than blank.
     */
    private void restPassword() {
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
            ToastUtil.shortToast(mBaseActivity, "请确认密码");
            return;
        } else if (!passwordAgain.equals(password)) {
            ToastUtil.shortToast(mBaseActivity, "请输入两次相同的密码");
            return;
        }
        password = CommonUtil.MD5(CommonUtil.MD5(password, false) + password, false);
        FindPasswordParam param = new FindPasswordParam();
        param.setPassword(password);
        if (!TextUtils.isEmpty(vcode)) {
            param.setVcode(vcode);
        }
        if (!TextUtils.isEmpty(phone)) {
            param.setPhone(phone);
        }
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).findPassword(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                // The dialog is hidden whatever the outcome. On success a fixed message is shown
                // instead of the server's, and the user is sent to LoginActivity.
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object result) {
                ToastUtil.shortToast(mBaseActivity, "重置成功");
                goActivity(LoginActivity.class);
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
        // Nulls the bound view fields; a second unbind would throw.
        bind.unbind();
    }
}
