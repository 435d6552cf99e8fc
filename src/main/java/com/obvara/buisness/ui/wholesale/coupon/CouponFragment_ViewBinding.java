/*
 * Connects CouponFragment's annotated fields and its click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each required view by id and assigns
 * it to the fragment, failing if a view is missing or has the wrong type. It then attaches a click
 * listener that forwards to onViewClicked. unbind may run only once; a second call throws.
 */
package com.obvara.buisness.ui.wholesale.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was attached to.
   */
  private View view2131231032;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'mTvMessageCount'", TextView.class);
    target.mFrameMessage = Utils.findRequiredViewAsType(source, R.id.frame_message, "field 'mFrameMessage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
    view2131231032 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to the fragment.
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
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the fragment's late callbacks detect that the view is gone, as
    // getMessageCount checks for mTvMessageCount.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvMessageCount = null;
    target.mFrameMessage = null;

    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
