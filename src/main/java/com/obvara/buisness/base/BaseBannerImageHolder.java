/*
 * Gives every banner page a bare ImageView with one fixed scale type, and leaves the remaining
 * Holder methods to subclasses.
 */
package com.obvara.buisness.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 轮播图holder
 *
 */
public abstract class BaseBannerImageHolder<T> implements Holder<T> {

    public ImageView imageView;
    private ImageView.ScaleType scaleType;

    public BaseBannerImageHolder() {
        // Defaults to FIT_XY, which stretches each image to the view's bounds.
        this(ImageView.ScaleType.FIT_XY);
    }

    public BaseBannerImageHolder(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public View createView(Context context) {
        // Overwritten on each call, so the field refers only to the most recently created view.
        imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        return imageView;
    }

}
