/*
 * Looks up ShopPictureActivity's views by id under one root view, stores them in the activity's
 * fields, and sends clicks on three of them to the activity's onViewClicked. The constructor does
 * every lookup and sets every listener in one pass. unbind undoes this: it clears the activity's
 * fields, removes the three listeners and drops this binder's own references. Unbinding works
 * once; a second call throws.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

/**
 * Looks up ShopPictureActivity's views; back, the title's right-hand action and the add area
 * route their clicks to onViewClicked.
 */
public class ShopPictureActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShopPictureActivity target;

  /**
   * The three click-wired views are also kept here, so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View tvCommonTitleRightView;

  private View ivBackView;

  private View llAddPicView;

  @UiThread
  public ShopPictureActivity_ViewBinding(ShopPictureActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPictureActivity_ViewBinding(final ShopPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if the
    // id is not in the layout or the view has another type. If it throws midway, the fields
    // assigned before it stay set.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
    tvCommonTitleRightView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main loop re-enables it after the previous click. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same handler with the clicked view, so the handler can tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
    target.mTvUploadPicInfo = Utils.findRequiredViewAsType(source, R.id.tv_upload_pic_info, "field 'mTvUploadPicInfo'", TextView.class);
    target.mLlRootShopPicture = Utils.findRequiredViewAsType(source, R.id.ll_root_shop_picture, "field 'mLlRootShopPicture'", LinearLayout.class);
    target.tvLogoPreview = Utils.findRequiredViewAsType(source, R.id.tv_logo_preview, "field 'tvLogoPreview'", TextView.class);
    target.mEtShopIntro = Utils.findRequiredViewAsType(source, R.id.et_shop_intro, "field 'mEtShopIntro'", EditText.class);
    target.mLlShopIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_shop_introduce, "field 'mLlShopIntroduce'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_pic, "field 'mLlAddPic' and method 'onViewClicked'");
    target.mLlAddPic = Utils.castView(view, R.id.ll_add_pic, "field 'mLlAddPic'", LinearLayout.class);
    llAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPictureActivity target = this.target;
    // A second call fails here instead of with a NullPointerException on the view fields that the
    // first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mIvBack = null;
    target.mIvShopLogo = null;
    target.mTvUploadPicInfo = null;
    target.mLlRootShopPicture = null;
    target.tvLogoPreview = null;
    target.mEtShopIntro = null;
    target.mLlShopIntroduce = null;
    target.mLlAddPic = null;

    // Each anonymous listener holds the activity, so removing the listeners stops these views from
    // keeping it alive.
    tvCommonTitleRightView.setOnClickListener(null);
    tvCommonTitleRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddPicView.setOnClickListener(null);
    llAddPicView = null;
  }
}
