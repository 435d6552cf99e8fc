/*
 * Shows a rule's title and content fetched from the server under a fixed header. requestOnCreate
 * starts the fetch, the success callback parses the response as JSON and fills two text views, and
 * the back view finishes the activity.
 */
package com.obvara.buisness.activity.my;

import android.os.Bundle;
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
import com.obvara.buisness.ui.wholesale.coupon.CouponParam;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponRulerActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_coupon_ruler);
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // The callbacks write to tvTitle and tvContent, so those views must be bound when the
        // response arrives.
        insuranceRule();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_title.setText("共享券");

    }

    /**
     * Sends only the stored user's token; the progress dialog stays until onDismiss.
     */
    public void insuranceRule() {
        showDialog(true);
        CouponParam params = new CouponParam();
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        DataService service = ServiceClient.getService(DataService.class, mBaseActivity);

        ResponeHandle<Object> responeHandle = new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                try {
                    // Parses the response body's text as a JSON object. Both keys are read before
                    // any setText, so a missing title or content throws JSONException, which is
                    // caught and printed, and both views keep their old text.
                    JSONObject object = new JSONObject(data.toString());
                    String title = object.getString("title");
                    String content = object.getString("content");
                    tvTitle.setText(TextUtil.nullToStr(title));
                    tvContent.setText(TextUtil.nullToStr(content));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Failures only show a toast; the text views are left untouched.
                ToastUtils.showShort(error);
            }
        };
        ServiceClient.setResponeHandle(service.shareRule(CommonUtil.getMapParams(params)), responeHandle);
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }


    /**
     * Runs through the debounced listener set up in the view binding.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
