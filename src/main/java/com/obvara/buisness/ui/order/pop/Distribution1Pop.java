/*
 * Shows a popup with two choice rows and a close icon. The first row reports to setLeftOnClick and
 * the second to setRightOnClick, and both then dismiss the popup, while the close icon only
 * dismisses. The listener is read at tap time, so setOnClickListener must be called before either
 * row is tapped.
 */
package com.obvara.buisness.ui.order.pop;

import android.content.Context;
import android.view.View;

import com.obvara.buisness.R;

import razerdp.basepopup.BasePopupWindow;

public class Distribution1Pop extends BasePopupWindow {
    private OnClickListener mOnClickListener;

    public Distribution1Pop(Context context) {
        super(context);
        findViewById(R.id.llType1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller handles the choice before the popup is dismissed.
                mOnClickListener.setLeftOnClick(v);
                dismiss();
            }
        });
        findViewById(R.id.llType2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.setRightOnClick(v);
                dismiss();
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // Only this layout sets which two options the rows show.
        return createPopupById(R.layout.pop_distribution1_type);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void setLeftOnClick(View view);

        void setRightOnClick(View view);
    }
}
