package com.obvara.buisness.utils;

import android.content.Context;

/**
 * Keeps the path of the picture a camera capture of the screen writes to.
 */
public class ImageCaptureManager {

    /**
     * Null until a capture has been started; nothing in the app starts one through this class yet.
     */
    private String mCurrentPhotoPath;

    /**
     * context is not kept, and the constructor sets nothing.
     */
    public ImageCaptureManager(Context context) {
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
