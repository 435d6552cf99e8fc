/*
 * Base dialog that fixes the setup order for subclasses. Each constructor sets the content layout
 * and looks up views right away, and onCreate then applies the subclass's window settings through
 * setWindowParam. The setWindowParams overloads are helpers for that step. The shorter ones fill
 * the width, or the width and height, with MATCH_PARENT and delegate to the three-argument form,
 * while the four-argument form picks its own dim level.
 */
package com.obvara.buisness.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * dialog基类
 */
public abstract class BaseDialog extends Dialog {
    public Context mContext;


    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        // Runs inside the constructor chain, so getLayoutId and findViews execute before any
        // subclass field initializers; implementations must not depend on subclass fields.
        setContentView(getLayoutId());
        findViews();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(getLayoutId());
        findViews();
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        mContext = context;
        setContentView(getLayoutId());
        findViews();
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 获取控件
     */
    protected abstract void findViews();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowParam();
    }

    /**
     * 设置窗口参数
     */
    protected abstract void setWindowParam();

    /**
     * 全屏显示的弹窗
     *
     * @param windowGravity
     */
    public void setWindowParams(int windowGravity) {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                windowGravity);
    }

    /**
     * 宽度占满的弹窗
     * @param height
     * @param windowGravity
     */
    public void setWindowParams(int height, int windowGravity) {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, height, windowGravity);
    }

    /**
     * 配置窗口
     * @param width
     * @param height
     * @param windowGravity
     */
    public void setWindowParams(int width, int height, int windowGravity) {
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Dims the content behind the dialog fully. For example, width 600, height WRAP_CONTENT
        // and gravity BOTTOM give a 600px-wide dialog anchored at the bottom.
        winParams.dimAmount = 1.0f;
        winParams.width = width;
        winParams.height = height;
        winParams.gravity = windowGravity;
        win.setAttributes(winParams);
    }


    public void setWindowParams(int width, int height, int windowGravity,
                                int isDarkBackgroundClosed) {
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the value 1 gives a half dim of 0.5; any other value, such as 0 or 2, sets the dim
        // to 0.
        if (isDarkBackgroundClosed == 1) {
            winParams.dimAmount = 0.5f;
        } else {
            winParams.dimAmount = 0;
        }
        winParams.width = width;
        winParams.height = height;
        winParams.gravity = windowGravity;
        win.setAttributes(winParams);
    }

}
