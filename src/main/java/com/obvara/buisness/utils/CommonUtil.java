package com.obvara.buisness.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvara.buisness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用工具: 请求参数、图片加载、MD5、数字格式
 */
public class CommonUtil {

    /**
     * Corner radius of the rounded images, in dp.
     */
    private static final float CORNER_RADIUS_DP = 4f;

    /**
     * Turns a param object into the request map: one entry per field, the field's name as key
     * (for a Kotlin param its property name) and String.valueOf of its value, fields of the
     * superclasses included. A field left null is not sent; static and transient fields (such as
     * BaseParam's sign) are left out. Generic so that it fits any map type the caller needs; the
     * values are always strings.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> getMapParams(Object param) {
        Map<String, String> map = new LinkedHashMap<>();
        if (param == null) {
            // Null gives an empty map, not null, so callers can always add entries to it.
            return (Map<String, T>) (Map<String, ?>) map;
        }
        List<Class<?>> classes = new ArrayList<>();
        // Inserting at the front puts superclass fields first. For C extends B, B's fields are
        // added before C's.
        for (Class<?> c = param.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Synthetic fields are skipped as well, such as this$0 of an inner class, which
                // would otherwise be sent as a parameter.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // Lets non-public fields be read.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(param);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value != null) {
                    // A subclass field with the same name as a superclass field replaces that
                    // value but keeps the superclass field's place in the order.
                    map.put(field.getName(), String.valueOf(value));
                }
            }
        }
        // The cast only satisfies the compiler. Reading a value as anything but String throws
        // ClassCastException.
        return (Map<String, T>) (Map<String, ?>) map;
    }

    /**
     * Hex MD5 of the UTF-8 bytes of text, in upper case when isUpperCase is set.
     */
    public static String MD5(String text, boolean isUpperCase) {
        MessageDigest digest;
        try {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // text must not be null.
        byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff reads the byte as unsigned, so -1 prints as ff, not ffffffff. The 02 width
            // keeps a leading zero, so the result is always 32 characters.
            hex.append(String.format(isUpperCase ? "%02X" : "%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * True for null, blank text and the text "null".
     */
    public static boolean isEmptyString(String text) {
        // The text is trimmed before the comparison, so " null " also counts as empty.
        return text == null || text.trim().length() == 0 || "null".equals(text.trim());
    }

    /**
     * The int value of text, or defaultValue when text is not a whole number.
     */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are allowed, so " 42 " gives 42. "4.5" and numbers past the int
            // range give defaultValue.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The number without trailing zeros, e.g. 2.0 gives "2" and 2.50 gives "2.5".
     */
    public static String formatFloatNumber(double number) {
        // valueOf goes through Double.toString, so 0.1 gives "0.1" rather than its binary
        // expansion. toPlainString keeps 1e10 from showing as "1E+10". NaN and infinity throw
        // NumberFormatException.
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }

    /**
     * Ends both the refresh and the load-more of the layout; a layout already gone is skipped.
     */
    public static void finishSmartLayout(SmartRefreshLayout layout) {
        if (layout == null) {
            return;
        }
        layout.finishRefresh();
        layout.finishLoadmore();
    }

    //================================图片加载===========================================

    /**
     * Rounded corners over a centre crop, with the default image while loading and on failure.
     */
    public static void glideDisplayImageRoundedCorp(Context context, String url, ImageView imageView) {
        displayRounded(context, url, imageView, true, true);
    }

    /**
     * Same as the url form, for a local file.
     */
    public static void glideDisplayImageRoundedCorp(Context context, File file, ImageView imageView) {
        displayRounded(context, file, imageView, true, true);
    }

    /**
     * Rounded corners over a centre crop, no default image.
     */
    public static void glideDisplayImageRoundedCorpNoDefault(Context context, String url, ImageView imageView) {
        displayRounded(context, url, imageView, true, false);
    }

    /**
     * Rounded corners over the whole image, no default image.
     */
    public static void glideDisplayImageRoundedCorpNoDefaultNoCenterCrop(Context context, String url, ImageView imageView) {
        displayRounded(context, url, imageView, false, false);
    }

    /**
     * Goods pictures: rounded corners over a centre crop, with the default image.
     */
    public static void glideGoodesImageRoundedCorp(Context context, String url, ImageView imageView) {
        displayRounded(context, url, imageView, true, true);
    }

    /**
     * Cropped to a circle, with the default image while loading and on failure.
     */
    public static void glideDisplayImageCircleCrop(Context context, String url, ImageView imageView) {
        glideDisplayImageCircleCrop(context, url, imageView, R.mipmap.icon_defult);
    }

    /**
     * Cropped to a circle, with defaultResId while loading and on failure.
     */
    public static void glideDisplayImageCircleCrop(Context context, String url, ImageView imageView, int defaultResId) {
        // When the screen is gone there is no manager, so nothing is loaded and the view keeps
        // what it showed.
        RequestManager manager = GlideUtil.requestManager(context);
        if (manager == null) {
            return;
        }
        manager.load(url)
                .apply(new RequestOptions().circleCrop().placeholder(defaultResId).error(defaultResId))
                .into(imageView);
    }

    /**
     * The drawable resource resId cropped to a circle, with defaultResId while loading and on
     * failure.
     */
    public static void glideDisplayImageCircleCropByRid(Context context, int resId, ImageView imageView, int defaultResId) {
        RequestManager manager = GlideUtil.requestManager(context);
        if (manager == null) {
            return;
        }
        manager.load(resId)
                .apply(new RequestOptions().circleCrop().placeholder(defaultResId).error(defaultResId))
                .into(imageView);
    }

    /**
     * model is a String url or a File, and Glide chooses the loader by its type.
     */
    @SuppressWarnings("unchecked")
    private static void displayRounded(Context context, Object model, ImageView imageView, boolean centerCrop, boolean withDefault) {
        RequestManager manager = GlideUtil.requestManager(context);
        if (manager == null) {
            return;
        }
        // The radius in px for this screen. For example, 4dp at density 3 gives 12px.
        RoundedCorners corners = new RoundedCorners(DensityUtils.dp2px(context, CORNER_RADIUS_DP));
        // CenterCrop runs before the rounding so that the corners are cut from the cropped image.
        // In the other order the crop would cut the rounded corners off.
        RequestOptions options = centerCrop
                ? new RequestOptions().transform(new CenterCrop(), corners)
                : new RequestOptions().transform(corners);
        if (withDefault) {
            options = options.placeholder(R.mipmap.icon_defult).error(R.mipmap.icon_defult);
        }
        manager.load(model).apply(options).into(imageView);
    }
}
