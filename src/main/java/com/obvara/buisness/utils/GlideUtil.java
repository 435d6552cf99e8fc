package com.obvara.buisness.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载
 */
public class GlideUtil {

    /**
     * Loads the picture at url (a web address or a local path) into imageView as it is.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // With no usable manager nothing is loaded, and the view keeps its current image.
        RequestManager manager = requestManager(context);
        if (manager != null) {
            manager.load(url).into(imageView);
        }
    }

    /**
     * Loads the drawable resource resId into imageView.
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        RequestManager manager = requestManager(context);
        if (manager != null) {
            manager.load(resId).into(imageView);
        }
    }

    /**
     * Glide's request manager for context, or null when context is missing or is a screen already
     * destroyed (Glide refuses to load for it; an answer may arrive after the screen closed).
     */
    static RequestManager requestManager(Context context) {
        if (context == null) {
            return null;
        }
        // Glide.with throws for a destroyed activity, so such a context is turned away here. Other
        // contexts pass through.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        // Loads follow the context's lifecycle, so loads for an activity stop when the activity is
        // destroyed.
        return Glide.with(context);
    }
}
