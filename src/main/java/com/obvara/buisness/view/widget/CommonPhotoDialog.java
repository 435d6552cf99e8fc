/*
 * Builds a photo-source dialog whose camera and album labels and click handlers are supplied
 * through chained setters before it is shown. initView copies the stored labels into the TextViews
 * when the dialog is created, so labels set after the first show do not appear. The camera and
 * album buttons get anonymous listeners that replace the dialog's own onClick, while cancel goes
 * through onClick. Every button dismisses the dialog, and so does any touch that no view inside
 * the dialog consumes.
 */
package com.obvara.buisness.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.R;

public class CommonPhotoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View.OnClickListener cameraListener;

    /**
     * Label texts held until initView runs; a null label shows as an empty string.
     */
    String camera;
    String album;

    TextView mCameraTv;
    TextView mAlbumTv;
    TextView mCancleTv;

    private View.OnClickListener albumListener;
    private View.OnClickListener cancleListener;

    public CommonPhotoDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_photo);
        initView();
    }

    private void initView() {
        mCameraTv = (TextView) findViewById(R.id.photo_camera);
        mAlbumTv = (TextView) findViewById(R.id.photo_album);
        mCancleTv = (TextView) findViewById(R.id.photo_cancle);
        // For camera and album these assignments are replaced a few lines below, so only the
        // cancel button keeps this class as its listener.
        mCameraTv.setOnClickListener(this);
        mAlbumTv.setOnClickListener(this);
        mCancleTv.setOnClickListener(this);
        mCameraTv.setText(camera == null ? "" : camera);
        // The anonymous listener replaces the one set above. A camera tap therefore runs
        // cameraListener, if any, and dismisses here rather than in onClick.
        mCameraTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cameraListener != null)
                    cameraListener.onClick(v);
                dismiss();
            }
        });
        mAlbumTv.setText(album == null ? "" : album);
        mAlbumTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (albumListener != null) {
                    albumListener.onClick(v);
                }
                dismiss();
            }
        });

    }

    /**
     * The camera and album cases are not reached through the listeners set in initView. Each case
     * still calls the handler before dismissing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_camera:
                //照相机
                if (cameraListener != null) {
                    cameraListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.photo_album:
                //相册
                if (albumListener != null) {
                    albumListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.photo_cancle:
                //取消
                if (null != cancleListener) {
                    cancleListener.onClick(v);
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * A Dialog receives only touches that no view inside it consumed, such as taps outside its
     * content, so any such touch closes it before the default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    public CommonPhotoDialog setCameraButton(CharSequence tips,
                                             final android.view.View.OnClickListener listener) {
        this.cameraListener = listener;
        // Concatenating with an empty string turns a null tips into the text "null". So once this
        // setter is called, the empty-string fallback in initView no longer applies.
        camera =  tips + "";
        return this;
    }

    public CommonPhotoDialog setAlbumButton(CharSequence tips,
                                            final android.view.View.OnClickListener listener) {
        this.albumListener = listener;
        album =  tips + "";
        return this;
    }

    /**
     * Only the handler is set here; the cancel button's text comes from the layout.
     */
    public CommonPhotoDialog setCancleButton(android.view.View.OnClickListener listener) {
        this.cancleListener = listener;
        return this;
    }

}
