/*
 * Connects ShopIntroActivity's annotated fields to the views in its layout and routes clicks on
 * four of them to onViewClicked. The constructor finds each required view by id, casts it to the
 * field's type and stores it in the target. For each clickable view it also keeps the View in a
 * field of its own, so unbind can later detach that view's listener. unbind reverses this work
 * only once: it nulls the target's fields and removes the listeners, and a second call throws.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class ShopIntroActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind checks it to tell whether
     * the bindings are still live.
     */
    private ShopIntroActivity target;

    private View view2131231040;
    private View view2131231139;
    private View view2131231140;
    private View view2131231142;

    @UiThread
    public ShopIntroActivity_ViewBinding(ShopIntroActivity target) {
        // With only the activity given, the search root is its window's decor view, which holds
        // the content layout, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopIntroActivity_ViewBinding(final ShopIntroActivity target, View source) {
        this.target = target;

        View view;
        // The description text names both the field and the click method; Utils puts it in the
        // error it raises when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The view is kept under this field name so unbind can remove its listener later.
        view2131231040 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a
        // double tap on a row does not open the same editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields without a click method are found and cast in one step, and no View is kept
        // for them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shop_logo, "field 'mLlShopLogo' and method 'onViewClicked'");
        target.mLlShopLogo = Utils.castView(view, R.id.ll_shop_logo, "field 'mLlShopLogo'", LinearLayout.class);
        view2131231142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_image, "field 'mLlShopImage' and method 'onViewClicked'");
        target.mLlShopImage = Utils.castView(view, R.id.ll_shop_image, "field 'mLlShopImage'", LinearLayout.class);
        view2131231139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_intro, "field 'mLlShopIntro' and method 'onViewClicked'");
        target.mLlShopIntro = Utils.castView(view, R.id.ll_shop_intro, "field 'mLlShopIntro'", LinearLayout.class);
        view2131231140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvShopOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_shop_open_date, "field 'mTvShopOpenDate'", TextView.class);
        target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopIntroActivity target = this.target;
        // Because target is nulled just below, a second unbind fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds the views once bindings are
        // cleared.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mLlShopLogo = null;
        target.mLlShopImage = null;
        target.mLlShopIntro = null;
        target.mTvShopName = null;
        target.mTvShopOpenDate = null;
        target.mTvShopAddress = null;

        // The listeners are removed because each one is an anonymous class that references the
        // activity; afterwards the stored views are dropped too.
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
        view2131231142.setOnClickListener(null);
        view2131231142 = null;
        view2131231139.setOnClickListener(null);
        view2131231139 = null;
        view2131231140.setOnClickListener(null);
        view2131231140 = null;
    }
}
