package com.obvara.buisness.utils;

import com.google.gson.Gson;

/**
 * One Gson for the whole app.
 */
public class SingleGson {

    /**
     * Gson instances are thread-safe, so this one can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
