/*
 * Connects ShopPicActivity's titleBar, imgShowImg and rvPicList fields to the views with those
 * ids, and clears them again in unbind. findRequiredViewAsType throws if a view is missing or of
 * another type.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.NestedGridView;
import com.obvara.buisness.view.TitleBar;

public class ShopPicActivity_ViewBinding implements Unbinder {
  private ShopPicActivity target;

  @UiThread
  public ShopPicActivity_ViewBinding(ShopPicActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPicActivity_ViewBinding(ShopPicActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgShowImg = Utils.findRequiredViewAsType(source, R.id.imgShowImg, "field 'imgShowImg'", ImageView.class);
    target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rvPicList, "field 'rvPicList'", NestedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPicActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgShowImg = null;
    target.rvPicList = null;
  }
}
