/*
 * Loads each banner's picture into the holder's image view with Glide, showing a default icon
 * until the load finishes.
 */
package com.obvara.buisness.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseBannerImageHolder;
import com.obvara.buisness.common.GlideApp;
import com.obvara.buisness.pop.home.BannerBean;

public class BannerBeanBannerImageHolder extends BaseBannerImageHolder<BannerBean> {
    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
           // Prefers getPicUrl, and when that is null or empty falls back to getPicurl, so a
           // picture under either field is shown.
           GlideApp.with(context)
                    .load(TextUtils.isEmpty(data.getPicUrl()) ? data.getPicurl() :
                            data.getPicUrl())
                    .placeholder(R.mipmap.icon_defult)
                    .into(imageView);

    }
}
