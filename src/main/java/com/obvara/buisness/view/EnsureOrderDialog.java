/*
 * Wraps a two-button dialog whose title, text and button handlers are set by the caller, with a
 * phone number kept alongside so a click handler can read it back through getPhone. callAtoB is
 * the network path: it closes the dialog, shows the host BaseActivity's loading state and posts
 * the token and phone to the backend. onDismiss hides the loading state, and a usable answer opens
 * the dialer prefilled with the returned number. ACTION_DIAL only fills in the number; nothing is
 * dialled on its own.
 */
package com.obvara.buisness.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.BaseDialog;
import com.obvara.buisness.bean.result.CallAtoBResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether to call the buyer or the rider. The confirm button of the callers runs
 * callAtoB(phone): the backend answers the number to call (it connects the shop to that
 * phone), and the dialer opens with it.
 */
public class EnsureOrderDialog extends BaseDialog {
    // Assigned in findViews(), which runs inside the super constructor, so no initialisers here.
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Held only for the caller; this class never reads it, and callAtoB takes its number as a
     * parameter.
     */
    private String phone;

    public EnsureOrderDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ensure_order;
    }

    @Override
    protected void findViews() {
        tvTitle = (TextView) findViewById(R.id.ensure_order_title);
        tvContent = (TextView) findViewById(R.id.ensure_order_content);
        tvLeft = (TextView) findViewById(R.id.ensure_order_left);
        tvRight = (TextView) findViewById(R.id.ensure_order_right);
    }

    @Override
    protected void setWindowParam() {
        // 80% of the screen width, for example 864 px on a screen 1080 px wide.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setWindowParams(width, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 1);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title == null ? "" : title);
    }

    public void setContent(String content) {
        tvContent.setText(content == null ? "" : content);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setLeftOnClick(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightOnClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * Closes the dialog, asks the backend for the number that reaches the given phone and opens
     * the dialer with it; a failure is shown as a toast.
     */
    public void callAtoB(String phone) {
        // The dialog is dismissed first, so it closes even when the phone is empty and no request
        // is sent.
        dismiss();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("暂无联系电话");
            return;
        }
        // The loading indicator is available only when the dialog was built with a BaseActivity;
        // with any other context the request runs without it.
        final BaseActivity baseActivity = mContext instanceof BaseActivity ? (BaseActivity) mContext : null;
        if (baseActivity != null) {
            baseActivity.showDialog(true);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", FruitShopApplication.getUserInfo().getToken());
        params.put("phone", phone);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mContext).callAtoB(params), new ResponeHandle<CallAtoBResult>() {
            @Override
            public void onDismiss() {
                if (baseActivity != null) {
                    baseActivity.showDialog(false);
                }
            }

            @Override
            public void onSuccess(String msg, CallAtoBResult result) {
                // A reply without a number counts as no contact: the server's message is shown if
                // there is one, otherwise the fixed text.
                if (result == null || TextUtils.isEmpty(result.getPhone())) {
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? "暂无联系电话" : msg);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getPhone()));
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
            }

            @Override
            public void onError(String err) {
                ToastUtils.showShort(err);
            }
        });
    }
}
