/*
 * Wires a ComplaintCouponActivity to its layout: the constructor looks up the title, list and
 * refresh views under source and stores them in the activity's fields, then hooks the back view's
 * tap to the activity's onViewClicked. unbind undoes both steps and may run only once per binding.
 */
package com.obvara.buisness.ui.wholesale.coupon.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;

/**
 * Binds ComplaintCouponActivity's views and its back click; unbind releases them.
 */
public class ComplaintCouponActivity_ViewBinding implements Unbinder {
  private ComplaintCouponActivity target;

  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View view2131231040;

  @UiThread
  public ComplaintCouponActivity_ViewBinding(ComplaintCouponActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintCouponActivity_ViewBinding(final ComplaintCouponActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when its id is absent under
    // source, so a layout change shows up at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231040 = view;
    // The debouncing listener drops a second tap that arrives while an earlier one is still
    // pending, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintCouponActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
  }
}
