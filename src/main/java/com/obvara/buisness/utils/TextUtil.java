package com.obvara.buisness.utils;

/**
 * 文本工具
 */
public class TextUtil {

    /**
     * text, or "" when it is null.
     */
    public static String nullToStr(String text) {
        return text == null ? "" : text;
    }

    /**
     * text, or "0" when it is null or empty.
     */
    public static String nullToStr_0(String text) {
        // Whitespace-only text is not empty and comes back unchanged.
        return text == null || text.length() == 0 ? "0" : text;
    }
}
