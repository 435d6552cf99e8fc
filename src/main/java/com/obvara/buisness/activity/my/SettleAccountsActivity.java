package com.obvara.buisness.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.SetSettleAccountParam;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;

/**
 * 结算账户: shows the current settlement account (extra "account") and saves a new one; the saved
 * account is kept in UserInfo, which PersonalDataActivity shows on resume.
 */
public class SettleAccountsActivity extends BaseActivity {

    private EditText et_account;
    private Button btn_sure;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_settle_accounts);
        et_account = (EditText) findViewById(R.id.et_account);
        btn_sure = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initViews() {
        String account = getIntent().getStringExtra("account");
        if (!TextUtils.isEmpty(account)) {
            et_account.setText(account);
            et_account.setSelection(account.length());
        }
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void addListeners() {
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSettleAccount();
            }
        });
    }

    /**
     * 设置结算账户
     */
    private void setSettleAccount() {
        final String account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.shortToast(mBaseActivity, "请输入结算账户");
            return;
        }
        showDialog(true);
        SetSettleAccountParam param = new SetSettleAccountParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setSettlement_account(account);
        param.setSign(NetworkUtils.getMapParams(param));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).setSettleAccount(CommonUtil.getMapParams(param)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object o) {
                ToastUtil.shortToast(mBaseActivity, msg);
                FruitShopApplication.getUserInfo().setSettlement_account(account);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }
}
