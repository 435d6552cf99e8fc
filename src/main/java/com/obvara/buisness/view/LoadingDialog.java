/*
 * Shows a wrap-content dialog centred on the screen, with no view lookups of its own. The
 * constructor stops touches outside it from closing it, so a stray tap leaves it up while the
 * request runs.
 */
package com.obvara.buisness.view;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseDialog;

/**
 * Small centred spinner with a "loading" line, shown while a request runs.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    /**
     * The spinner layout needs no view references, so nothing is looked up.
     */
    @Override
    protected void findViews() {
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
    }
}
