/*
 * Reusable input popup: chained setters fill the title, the input label and the visibility of the
 * code row, and confirm passes the trimmed text to CallBack.onClick before dismissing. Cancel only
 * dismisses, and tapping outside does not close it.
 */
package com.obvara.buisness.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.utils.TextUtil;

import razerdp.basepopup.BasePopupWindow;

public class InputTextPop extends BasePopupWindow {
    private CallBack mCallBack;
    private TextView tvTitle;
    private EditText etCode;
    private TextView tvInputName;
    private LinearLayout llCode;

    public InputTextPop setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public InputTextPop(Context context) {
        super(context);
        setOutSideDismiss(false);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etCode =  (EditText) findViewById(R.id.etCode);
        tvInputName = (TextView) findViewById(R.id.tvInputName);
        llCode = (LinearLayout) findViewById(R.id.llCode);
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mCallBack is not null-checked, so setCallBack must come before a confirm tap; a
                // blank field yields an empty string.
                mCallBack.onClick(etCode.getText().toString().trim());
                dismiss();
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_input_text);
    }


    public interface CallBack {
        void onClick(String content);
    }

    public InputTextPop setTitle(String title){
        tvTitle.setText(TextUtil.nullToStr(title));
        return this;
    }

    public InputTextPop setTvInputName(String name){
        // Unlike setTitle, the label text goes to setText without passing through
        // TextUtil.nullToStr.
        tvInputName.setText(name);
        return this;

    }
    public InputTextPop setCodeVisibility(boolean visible){
        // INVISIBLE rather than GONE keeps the row's space in the layout, so hiding it does not
        // shift the other views.
        llCode.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;

    }

}
