/*
 * Binds three views of the MyInputActivity layout (the custom title, the delete image and the
 * input field) into the activity's fields, and clears them again. The constructor looks up each id
 * under the given root view and throws if a view is missing or has the wrong type. unbind nulls
 * the fields and may run only once per binding.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvito.customtitle.CustomTitle;
import com.obvara.buisness.R;

public class MyInputActivity_ViewBinding implements Unbinder {
  private MyInputActivity target;

  @UiThread
  public MyInputActivity_ViewBinding(MyInputActivity target) {
    // With no explicit root, the search runs under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInputActivity_ViewBinding(MyInputActivity target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.act_input_title, "field 'customTitle'", CustomTitle.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitle = null;
    target.img_delete = null;
    target.et_input = null;
  }
}
