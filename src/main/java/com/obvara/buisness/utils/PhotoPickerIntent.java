package com.obvara.buisness.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Intent that opens the system's picture picker, for startActivityForResult.
 */
public class PhotoPickerIntent extends Intent {

    /**
     * Extra holding the most pictures the caller takes.
     */
    public static final String EXTRA_PHOTO_COUNT = "MAX_COUNT";

    public PhotoPickerIntent(Context context) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE returns content URIs that can be opened as
        // streams.
        super(Intent.ACTION_GET_CONTENT);
        setType("image/*");
        addCategory(Intent.CATEGORY_OPENABLE);
    }

    /**
     * The most pictures to pick; more than one lets the picker select several.
     */
    public void setPhotoCount(int photoCount) {
        putExtra(EXTRA_PHOTO_COUNT, photoCount);
        // EXTRA_ALLOW_MULTIPLE only enables multi-select; the picker does not enforce the count,
        // so 0 or 1 means a single picture.
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, photoCount > 1);
    }
}
