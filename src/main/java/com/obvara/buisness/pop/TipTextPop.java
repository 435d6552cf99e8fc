/*
 * Builds a two-button confirm dialog whose title and text are set through chained setters before
 * it is shown. The confirm button closes the dialog first and then runs the callback, if one was
 * set; cancel only closes it.
 */
package com.obvara.buisness.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Confirmation with a title, a message, cancel and confirm; confirm runs the callback and closes.
 */
public class TipTextPop extends BasePopupWindow {
    private CallBack mCallBack;
    private TextView tvTitle;
    private TextView tvContent;

    public TipTextPop(Context context) {
        super(context);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onClick();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tip_text);
    }

    public TipTextPop setTitle(String title) {
        // A null title becomes an empty string, so the view never receives null.
        tvTitle.setText(title == null ? "" : title);
        return this;
    }

    public TipTextPop setContent(String content) {
        // A null message becomes an empty string in the same way.
        tvContent.setText(content == null ? "" : content);
        return this;
    }

    /**
     * Returns this so a caller can chain the title, content and callback in one expression; with a
     * null callback, confirm only closes.
     */
    public TipTextPop setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public interface CallBack {
        void onClick();
    }
}
