/*
 * Shows the title and content of one message, identified by a messageId string extra.
 * getIntentData stores that id, and requestOnCreate sends the detail request with the token and a
 * sign. The response fills the two text views, and a progress dialog is shown while the request
 * runs.
 */
package com.obvara.buisness.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.MessageDetailParam;
import com.obvara.buisness.bean.result.MessagDetailResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBar;

/**
 * 消息详情
 **/
public class MessageDetailActivity extends BaseActivity {

    private Unbinder bind;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * Set from the intent in getIntentData; stays null when there is no intent or no such extra.
     */
    private String messageId;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        bind = ButterKnife.bind(this);

        titleBar.setTitle("消息详情");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();

        if (intent != null) {
            messageId = intent.getStringExtra("messageId");
        }
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // The request reads messageId, so getIntentData has to have run before this hook.
        getMessageDetail();
    }

    private void getMessageDetail() {
        showDialog(true);
        final MessageDetailParam messageDetailParam = new MessageDetailParam();
        messageDetailParam.setToken(FruitShopApplication.getUserInfo().getToken());
        // String concatenation turns a null id into the text "null" instead of failing.
        messageDetailParam.setMessageid(messageId + "");
        // The sign is computed from the token and message id set above, and then it is sent with
        // them in the final parameter map.
        messageDetailParam.setSign(CommonUtil.getMapParams(messageDetailParam));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).getMessageDetail(CommonUtil.getMapParams(messageDetailParam)), new ResponeHandle<MessagDetailResult>() {


            @Override
            public void onDismiss() {
                // Hides the dialog opened at the start of getMessageDetail, whether the request
                // succeeded or failed.
                showDialog(false);

            }

            @Override
            public void onSuccess(String message, MessagDetailResult data) {
                // A null result or null detail leaves both text views as the layout defines them.
                // A null title or content shows as "null" because of the concatenation.
                if (data != null && data.getMessageDetail() != null) {
                    tvTitle.setText(data.getMessageDetail().getTitle() + "");
                    tvContent.setText(data.getMessageDetail().getContent()+"");
                }

            }

            @Override
            public void onError(String message) {
                ToastUtil.shortToast(mBaseActivity, message);
            }
        });

    }


    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after super.onDestroy; titleBar and the two text fields are
        // null afterwards.
        bind.unbind();

    }
}
