package com.obvara.buisness.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储. Values without a file name go to the app's "Fruit_Shop" file (the one UserInfo.clear()
 * wipes).
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "Fruit_Shop";

    /**
     * Stores value under key: an Integer, Long, Float or Boolean keeps its type, anything else is
     * stored as its text; null removes the key.
     */
    public static void saveData(Context context, String key, Object value) {
        save(context, FILE_NAME, key, value);
    }

    /**
     * Stores value under key in the preference file fileName.
     */
    public static void saveData(Context context, String fileName, String key, String value) {
        save(context, fileName, key, value);
    }

    /**
     * The text stored under key (a number or flag as its text), "" when nothing is stored.
     */
    public static String getStringData(Context context, String key) {
        return getStringData(context, FILE_NAME, key);
    }

    public static String getStringData(Context context, String fileName, String key) {
        // Read through getAll() so an int, float or boolean comes back as text instead of throwing
        // ClassCastException, e.g. true gives "true".
        Object value = preferences(context, fileName).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The number stored under key, 0 when nothing (or no whole number) is stored.
     */
    public static int getIntData(Context context, String key) {
        // A Long keeps only its low 32 bits and a Float is truncated, so 2.9f gives 2; text goes
        // to CommonUtil.parseInt with 0 as the fallback.
        Object value = preferences(context, FILE_NAME).getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            return CommonUtil.parseInt((String) value, 0);
        }
        return 0;
    }

    /**
     * The flag stored under key, false when nothing is stored.
     */
    public static boolean getBoolean(Context context, String key) {
        Object value = preferences(context, FILE_NAME).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Text counts as true only when it reads "true", in any letter case.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    private static SharedPreferences preferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context, fileName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Double and any other type are stored as their text, e.g. 2.5d as "2.5".
            editor.putString(key, String.valueOf(value));
        }
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read already sees the new value.
        editor.apply();
    }
}
