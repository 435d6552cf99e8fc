package com.obvara.buisness.common;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * RequestBuilder handed out by GlideRequests, so chained option calls keep the GlideRequest type.
 * Written by hand: the app has no AppGlideModule and Glide's annotation processor does not run.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // The constructor is package-private, so only classes of this package can create a
        // GlideRequest.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The cast holds because the base method returns this request or a clone of it, and a clone
     * keeps the GlideRequest class.
     */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Only placeholder is overridden. Other option methods return a plain RequestBuilder and
        // end the GlideRequest chain.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }
}
