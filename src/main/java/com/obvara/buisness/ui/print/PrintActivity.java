/*
 * Screen for binding a printer. It reads the printer's number, code and name from three fields,
 * checks that each one is filled, and sends them together with the logged-in user's token through
 * the network service. On success it shows the server's message and closes; on error it shows the
 * message and keeps the input for another try.
 */
package com.obvara.buisness.ui.print;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;

public class PrintActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etPrintNumber)
    EditText mEtPrintNumber;
    @BindView(R.id.etPrintCode)
    EditText mEtPrintCode;
    @BindView(R.id.etPrintName)
    EditText mEtPrintName;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_print);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("绑定打印机");
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    /**
     * The back icon and the send button both route here, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.iv_back, R.id.tv_request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_request:
                request();
                break;
        }
    }

    /**
     * Fields are checked in the order number, code, name. The first blank one shows its prompt and
     * returns, so no request is sent. Values are trimmed, so input of only spaces counts as blank.
     */
    private void request() {
        PrintParam param = new PrintParam();
        if (mEtPrintNumber.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入打印机编号");
            return;
        } else {
            param.setCode(mEtPrintNumber.getText().toString().trim());
        }

        if (mEtPrintCode.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入打印机识别码");
            return;
        } else {
            param.setUnincode(mEtPrintCode.getText().toString().trim());
        }

        if (mEtPrintName.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入打印机名称");
            return;
        } else {
            param.setName(mEtPrintName.getText().toString().trim());
        }

        // Requires a logged-in user. The token joins the same parameter object, which is flattened
        // into a map for the request.
        param.setToken(FruitShopApplication.getUserInfo().getToken());

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity).bindPrint(CommonUtil.getMapParams(param)), new ResponeHandle() {

            @Override
            public void onDismiss() {
                // Hides the progress dialog once the call finishes, whatever its outcome.
                PrintActivity.this.showDialog(false);
            }

            @Override
            public void onSuccess(String responeInfo, Object t) {
                ToastUtils.showShort(responeInfo);
                PrintActivity.this.finish();
            }

            @Override
            public void onError(String responeInfo) {
                ToastUtils.showShort(responeInfo);
            }
        });
    }

}
