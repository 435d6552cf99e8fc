/*
 * Single-method callback that hands the clicked view to whoever implements onclick.
 */
package com.obvito.customtitle;

import android.view.View;

public interface OnClickListen {
     void onclick(View view);

}
