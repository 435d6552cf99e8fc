/*
 * Binds three text views of CouponRulerActivity and wires clicks on the back view to
 * onViewClicked. It keeps that view so unbind can remove the listener. The one-argument
 * constructor searches the window's decor view.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class CouponRulerActivity_ViewBinding implements Unbinder {
  private CouponRulerActivity target;

  /**
   * Kept only so unbind can clear the back view's click listener.
   */
  private View view2131231040;

  @UiThread
  public CouponRulerActivity_ViewBinding(CouponRulerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponRulerActivity_ViewBinding(final CouponRulerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231040 = view;
    // DebouncingOnClickListener drops clicks arriving right after one already handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRulerActivity target = this.target;
    // Throws if unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvTitle = null;
    target.tvContent = null;

    // Removing the listener drops its reference to the activity.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
  }
}
