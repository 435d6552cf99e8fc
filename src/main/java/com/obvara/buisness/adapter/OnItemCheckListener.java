/*
 * Callback for a photo's check change, given its position, state and selected count, returning a
 * boolean.
 */
package com.obvara.buisness.adapter;

import com.obvara.buisness.model.Photo;

/**
 * 图片选中时的回调,可以得到选择照片的总数，多余最大选择数的回调
 */
public interface OnItemCheckListener {
    boolean OnItemCheck(int position, Photo path, boolean isChecked, int selectedItemCount);
}
