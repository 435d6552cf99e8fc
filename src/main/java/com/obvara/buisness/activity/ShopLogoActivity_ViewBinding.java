/*
 * Connects ShopLogoActivity's three annotated view fields to the views found by id in its layout;
 * unbind nulls them again and throws if it is called twice. No click listeners are attached here,
 * so the activity sets its own in initViews and addListeners.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.TitleBar;

public class ShopLogoActivity_ViewBinding implements Unbinder {
  private ShopLogoActivity target;

  @UiThread
  public ShopLogoActivity_ViewBinding(ShopLogoActivity target) {
    // Using the decor view as root means the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopLogoActivity_ViewBinding(ShopLogoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgShowImg = Utils.findRequiredViewAsType(source, R.id.imgShowImg, "field 'imgShowImg'", ImageView.class);
    target.imgAddImg = Utils.findRequiredViewAsType(source, R.id.imgAddImg, "field 'imgAddImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShopLogoActivity target = this.target;
    // Once target has been nulled below, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgShowImg = null;
    target.imgAddImg = null;
  }
}
