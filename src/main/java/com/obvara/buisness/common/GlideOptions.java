package com.obvara.buisness.common;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests keeps as its defaults (see GlideRequests.setRequestOptions).
 * Written by hand: the app has no AppGlideModule and Glide's annotation processor does not run.
 */
public final class GlideOptions extends RequestOptions {
}
