/*
 * Process-wide mutable values for screen size, status bar height and file paths, which keep their
 * initial values until code assigns them, plus fixed log tags, a debug flag and a temp-file
 * extension.
 */
package com.obvara.buisness.common;

public class Settings {
    public static int DISPLAY_WIDTH = 0;
    public static int DISPLAY_HEIGHT = 0;
    public static int STATUS_BAR_HEIGHT = 0;
    public static String APK_PATH = "";
    public static String PIC_PATH = "";
    public static String TEMP_PATH = "";
    // 每张图的缓冲文件的扩展名
    public static final String PICTURE_TEMP_EXTENSION = ".tmp";
    public static final String DEBUG_TAG = "Android--->obvara";

    public static boolean DEBUG = true;
    public static final String TAG = "fruit";

}
