/*
 * Shows a bottom, full-width sheet with only two choices: pick from the album, which is reported
 * through getFromPhotoAlbumMany, or cancel. Unlike the three-choice dialog it has no camera row.
 * Its cancel button only dismisses and does not notify the listener. The listener is read at click
 * time, so it can be set any time before a tap.
 */
package com.obvara.buisness.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvara.buisness.R;

import java.util.Objects;

/**
 * 只能选择不拍摄
 */
public class ChoicePhotoWithoutTakrDialog extends Dialog implements View.OnClickListener {

    private TextView tvTakePhoto;
    private TextView tvCancel;
    private ChoiceMenuListener mListener;

    public ChoicePhotoWithoutTakrDialog(Context context) {
        this(context, R.style.GraphVerifyDialogTheme);
    }

    private ChoicePhotoWithoutTakrDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_choice_photo_without_take);
        tvTakePhoto = (TextView) findViewById(R.id.tv_take_photo);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTakePhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // A tap outside the sheet does not close it.
        setCanceledOnTouchOutside(false);
        // The window is stretched to MATCH_PARENT width and pinned to the bottom. requireNonNull
        // throws if the dialog has no window.
        final WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }


    public ChoicePhotoWithoutTakrDialog setChoiceMenuListener(ChoiceMenuListener mListener) {
        this.mListener = mListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        // Dismissal comes after the callback, so the listener sees the dialog still open. Any
        // other view id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.tv_take_photo:
                if (mListener != null) {
                    mListener.getFromPhotoAlbumMany();
                }
                this.dismiss();
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * This interface shares its simple name with ChoicePhotoDialog.ChoiceMenuListener but is a
     * separate type, so callers must import or qualify the right one.
     */
    public interface ChoiceMenuListener {

        void getFromPhotoAlbumMany();
    }
}
