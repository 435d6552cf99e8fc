/*
 * Binds the seven views of MyOrderActivity's layout to its fields and releases them again. The
 * constructor finds each view by id under the given root and writes it into the activity's
 * package-visible field. unbind nulls the same fields and works only once per binding.
 */
package com.obvara.buisness.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.TitleBar;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole screen.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvIng = Utils.findRequiredViewAsType(source, R.id.tvIng, "field 'tvIng'", TextView.class);
    // vIng and vComplete are only shown or hidden, so they stay plain Views with no cast.
    target.vIng = Utils.findRequiredView(source, R.id.vIng, "field 'vIng'");
    target.rlIng = Utils.findRequiredViewAsType(source, R.id.rlIng, "field 'rlIng'", RelativeLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.vComplete = Utils.findRequiredView(source, R.id.vComplete, "field 'vComplete'");
    target.rlComplete = Utils.findRequiredViewAsType(source, R.id.rlComplete, "field 'rlComplete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvIng = null;
    target.vIng = null;
    target.rlIng = null;
    target.tvComplete = null;
    target.vComplete = null;
    target.rlComplete = null;
  }
}
