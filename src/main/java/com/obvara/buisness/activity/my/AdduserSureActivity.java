/*
 * Checks the new password twice, then sends an add-account request with the current user's token,
 * the phone and code passed in as extras, and a salted double MD5 of the password. The extras are
 * read in getIntentData; the button listener depends on the @BindView fields having been bound by
 * ButterKnife. A failure only shows the server's message and leaves the screen open for another
 * try.
 */
package com.obvara.buisness.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.AddAccountParam;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.ToastUtil;

/**
 * Second step of adding a sub-account: its password, typed twice, is sent with the phone and code
 * of AddUserActivity; on success the screen closes back to the account list, which reloads.
 */
public class AdduserSureActivity extends BaseActivity {

    /**
     * These views are null until ButterKnife binds this activity, so btnsure must be bound before
     * addListeners runs.
     */
    @BindView(R.id.et_pass)
    EditText et_pass;// 密码
    @BindView(R.id.et_passagain)
    EditText et_passagain;// 确认密码
    @BindView(R.id.btn_sure)
    Button btnsure;// 确定的按钮

    /**
     * Both come from AddUserActivity's extras; either may be null if the screen is started without
     * them.
     */
    private String phone;
    private String vcode;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_adduser_sure);
    }

    @Override
    protected void getIntentData() {
        phone = getIntent().getStringExtra("phone");
        vcode = getIntent().getStringExtra("vcode");
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void addListeners() {
        btnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAccount();
            }
        });
    }

    /**
     * 新增子账号
     */
    private void addAccount() {
        // Not trimmed, so any spaces typed are part of the password that is checked and hashed.
        String password = et_pass.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.shortToast(mBaseActivity, "请输入密码");
            return;
        } else if (!RegularExpressionsUtil.isCorrectPassword(password)) {
            ToastUtil.shortToast(mBaseActivity, "请输入6-20位的数字、字母的密码");
            return;
        }
        String passwordAgain = et_passagain.getText().toString();
        if (TextUtils.isEmpty(passwordAgain)) {
            ToastUtil.shortToast(mBaseActivity, "请确认密码");
            return;
        } else if (!passwordAgain.equals(password)) {
            ToastUtil.shortToast(mBaseActivity, "请输入两次相同的密码");
            return;
        }
        showDialog(true);
        AddAccountParam param = new AddAccountParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setPhone(phone);
        // An empty or missing code is left unset on the request instead of being sent as an empty
        // value.
        if (!TextUtils.isEmpty(vcode)) {
            param.setVcode(vcode);
        }
        // For the password "abc123", the MD5 of "abc123" is joined with "abc123" itself, and that
        // joined string is hashed again. The plain password is never put on the request.
        param.setPassword(CommonUtil.MD5(CommonUtil.MD5(password, false) + password, false));
        // The sign is built from the param as it stands now, so it must come after token, phone,
        // code and password are set. Any field set later would not be covered.
        param.setSign(NetworkUtils.getMapParams(param));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).addAccount(CommonUtil.getMapParams(param)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object o) {
                ToastUtil.shortToast(mBaseActivity, msg);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }
}
