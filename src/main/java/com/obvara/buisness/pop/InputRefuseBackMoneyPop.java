/*
 * Popup with one text field whose trimmed content is passed to CallBack.onClick on confirm; cancel
 * just dismisses, and tapping outside does not close it.
 */
package com.obvara.buisness.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.obvara.buisness.R;

import razerdp.basepopup.BasePopupWindow;

public class InputRefuseBackMoneyPop extends BasePopupWindow {
    private EditText etContent;
    private CallBack mCallBack;

    public InputRefuseBackMoneyPop setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public InputRefuseBackMoneyPop(Context context) {
        super(context);
        setOutSideDismiss(false);
        etContent =  (EditText) findViewById(R.id.etContent);
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, gets an empty string when the field is blank,
                // and must be set through setCallBack first because it is not null-checked.
                mCallBack.onClick(etContent.getText().toString().trim());
                dismiss();
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_refuse_back_money);
    }

    public interface CallBack {
        void onClick(String content);
    }

}
