/*
 * Callback for a photo tap, given the view, its index and a camera flag.
 */
package com.obvara.buisness.adapter;

import android.view.View;

public interface OnPhotoClickListener{
    void onClick(View view, int index, boolean showCamera);
}
