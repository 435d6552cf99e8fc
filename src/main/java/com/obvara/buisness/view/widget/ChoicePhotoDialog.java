/*
 * Shows a full-width sheet pinned to the bottom of the screen with three choices: camera, album
 * and cancel. The tapped choice is passed to a ChoiceMenuListener and then the dialog closes
 * itself. The caller sets the listener and, if needed, the camera row's visibility through
 * setTvCameraVisibility. The visibility must be set before the dialog is first shown, because
 * onCreate reads it only once while building the views. Every button press dismisses the dialog,
 * whether or not a listener is set.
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
 * 上传照片的弹窗
 */
public class ChoicePhotoDialog extends Dialog implements View.OnClickListener {

    private TextView tvCamera;
    private View line1;
    private TextView tvTakePhoto;
    private TextView tvCancel;
    private int selectPhotoType = 0;
    private ChoiceMenuListener mListener;
    /**
     * Visibility value applied to both the camera row and its divider in onCreate. The default 0
     * equals View.VISIBLE, so the camera row shows unless the caller changes it.
     */
    private int state;

    private ChoicePhotoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChoicePhotoDialog(Context context) {
        this(context, R.style.GraphVerifyDialogTheme);
    }

    /**
     * Only stores a View visibility constant such as VISIBLE, INVISIBLE or GONE. It takes effect
     * only if called before onCreate runs, since this setter does not touch views that already
     * exist.
     */
    public void setTvCameraVisibility(int state) {
        this.state = state;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_choice_photo);
        tvCamera = (TextView) findViewById(R.id.tv_camera);
        line1 = (View) findViewById(R.id.line1);
        tvTakePhoto = (TextView) findViewById(R.id.tv_take_photo);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // A tap outside the sheet does not close it, so the user has to use a button or the back
        // key.
        setCanceledOnTouchOutside(false);
        // requireNonNull throws a NullPointerException if the dialog has no window. The copied
        // attributes are then stretched to full width, pinned to the bottom, and written back with
        // setAttributes so they take effect.
        final WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        // The null checks let the layout leave out the divider or the camera row; whichever view
        // is present still gets the stored state.
        if (line1 != null) {
            line1.setVisibility(state);
        }
        if (tvCamera != null) {
            tvCamera.setVisibility(state);
        }
    }


    public ChoicePhotoDialog setChoiceMenuListener(ChoiceMenuListener mListener) {
        this.mListener = mListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        // Each case calls the listener first and dismisses after, so the listener runs while the
        // dialog is still showing. With a null listener the tap just closes the dialog.
        switch (v.getId()) {
            case R.id.tv_camera:
                if (mListener != null) {
                    mListener.getFromCamera();
                }
                this.dismiss();
                break;
            case R.id.tv_take_photo:
                if (mListener != null) {
                    mListener.getFromPhotoAlbum();
                }
                this.dismiss();
                break;
            case R.id.tv_cancel:
                if (mListener != null) {
                    mListener.cancelDialog();
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * cancelDialog fires only from the Cancel button, not from the back key or any other
     * dismissal.
     */
    public interface ChoiceMenuListener {

        void getFromPhotoAlbum();

        void cancelDialog();

        void getFromCamera();
    }
}
