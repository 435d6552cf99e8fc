package com.obvara.buisness.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    /**
     * Shows msg in a short toast; null shows as empty text.
     */
    public static void shortToast(Context context, String msg) {
        // Each call makes a new toast; quick successive calls queue up and show one after another.
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }
}
