/*
 * Form for replying to one comment, identified by the commentid taken from the launching intent.
 * The reply button checks the typed text and then calls replyComment. That method signs a request
 * with the comment id, text, shop id and token, and sends it. A blocking dialog stays up until the
 * response is dismissed. On success the screen closes; on error it stays open with the text kept.
 */
package com.obvara.buisness.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.params.ReplyCommentParam;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBar;

public class ReplyCommentActivity extends BaseActivity {

    private Unbinder bind;

    /**
     * Stays null when the activity was started without a "commentid" extra, and is then sent as
     * null.
     */
    private String commentid;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.etCommentContent)
    EditText etCommentContent;

    @BindView(R.id.tvReply)
    TextView tvReply;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_comment_input);
        // Binding has to follow setContentView, because the titleBar field used on the next line
        // is filled in by this call.
        bind = ButterKnife.bind(this);
        titleBar.setTitle("回复评论");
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
            commentid = intent.getStringExtra("commentid");
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentText = etCommentContent.getText().toString();
                // Empty text and text longer than 200 characters are refused with a toast and
                // nothing is sent. For example, 200 characters are accepted and 201 are rejected.
                if (TextUtils.isEmpty(commentText)) {
                    ToastUtil.shortToast(mBaseActivity, "请输入回复内容");
                    return;
                }
                if (commentText.length() > 200) {
                    ToastUtil.shortToast(mBaseActivity, "字数超过上限");
                    return;
                }
                replyComment(commentText);
            }
        });
    }

    private void replyComment(String content) {
        // The dialog opened here is closed in onDismiss.
        showDialog(true);
        ReplyCommentParam param = new ReplyCommentParam();
        param.setCommentid(commentid);
        param.setContent(content);
        param.setShopid(FruitShopApplication.getUserInfo().getShopid());
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The map is built twice, so the request includes the sign computed from the other fields.
        param.setSign(CommonUtil.getMapParams(param));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .replayComment(CommonUtil.getMapParams(param)), new ResponeHandle() {
                    @Override
                    public void onDismiss() {
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String s, Object obj) {
                        ToastUtil.shortToast(mBaseActivity, "回复成功");
                        // The activity closes only on success, so after an error the typed reply
                        // is still there to send again.
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.shortToast(mBaseActivity, error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in findViews; calling it twice would throw, so bind must be
        // unbound only here.
        bind.unbind();
    }
}
