package com.obvara.buisness.utils;

import android.util.Log;

import com.obvara.buisness.common.Settings;

/**
 * 日志; debug lines are written only while Settings.DEBUG is on
 */
public class LogUtils {

    public static void error(String msg) {
        // String.valueOf turns a null msg into "null", because Log rejects a null message.
        Log.e(Settings.TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        if (Settings.DEBUG) {
            Log.d(Settings.TAG, String.valueOf(msg));
        }
    }
}
