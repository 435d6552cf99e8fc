package com.obvara.buisness.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseDialog;

/**
 * One-line text input (a goods label) with cancel and confirm buttons; callers read the text
 * with getContent() in the confirm handler and may limit it through tvContent.setFilters().
 */
public class InputOrderDialog extends BaseDialog {
    // Assigned in findViews(), which runs inside the super constructor, so no initialisers here.
    public EditText tvContent;
    private TextView tvLeft;
    private TextView tvRight;

    public InputOrderDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_order;
    }

    @Override
    protected void findViews() {
        tvContent = (EditText) findViewById(R.id.input_order_content);
        tvLeft = (TextView) findViewById(R.id.input_order_left);
        tvRight = (TextView) findViewById(R.id.input_order_right);
    }

    @Override
    protected void setWindowParam() {
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setWindowParams(width, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 1);
        // Opens the keyboard together with the dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Each time the dialog opens the field starts empty.
     */
    @Override
    public void show() {
        // Cleared before showing, so the previous text never appears.
        tvContent.setText("");
        super.show();
        // Focus is requested once shown, so the keyboard types into the field.
        tvContent.requestFocus();
    }

    public String getContent() {
        // Trimmed: "  苹果 " gives "苹果", and blanks give an empty string.
        return tvContent.getText().toString().trim();
    }

    public void setLeftOnClick(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightOnClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
