/*
 * Callback for list rows, passing the tapped view and its position.
 */
package com.obvara.buisness.interf;

import android.view.View;

public interface OnDeleteClickLister {

    void onDeleteClick(View view, int p);//删除某项监听

    void onDetailClick(View view, int p);//点击某项监听
}
