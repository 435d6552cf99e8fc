/*
 * Binds MyCouponActivity's title, list, refresh layout and four underline views from a root view.
 * It also puts a debounced click listener on each of five clickable views, and every listener
 * forwards the clicked view to onViewClicked, which tells them apart by id. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields, removes all five
 * listeners and refuses a second call.
 */
package com.obvara.buisness.ui.wholesale.coupon.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;
import com.obvara.buisness.view.widget.SlideRecyclerView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind.
   */
  private MyCouponActivity target;

  /**
   * This field and the four below hold the clickable views so unbind can detach their listeners.
   */
  private View view2131231040;

  private View view2131231385;

  private View view2131231505;

  private View view2131231411;

  private View view2131231462;

  /**
   * Uses the activity window's decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from the layout or has the wrong
    // class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCommonTitleRight = Utils.findRequiredViewAsType(source, R.id.tvCommonTitleRight, "field 'mTvCommonTitleRight'", TextView.class);
    target.mRvSaleByMyself = Utils.findRequiredViewAsType(source, R.id.rv_sale_by_myself, "field 'mRvSaleByMyself'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The underline fields are plain View, so these lookups need no class check.
    target.mLineAll = Utils.findRequiredView(source, R.id.lineAll, "field 'mLineAll'");
    target.mLineRequest = Utils.findRequiredView(source, R.id.lineRequest, "field 'mLineRequest'");
    target.mLineUp = Utils.findRequiredView(source, R.id.lineUp, "field 'mLineUp'");
    target.mLineDown = Utils.findRequiredView(source, R.id.lineDown, "field 'mLineDown'");
    // Each click block finds the view, stores it for unbind, and sets a listener that passes the
    // clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231040 = view;
    // The debouncing base class drops a repeat click while one is still being handled, so one tap
    // causes at most one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 gives onViewClicked the view whose id its switch reads.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onViewClicked'");
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUp, "method 'onViewClicked'");
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDown, "method 'onViewClicked'");
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRequest, "method 'onViewClicked'");
    view2131231462 = view;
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
    MyCouponActivity target = this.target;
    // Fails on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps it from holding views after unbinding.
    target.mTvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mRvSaleByMyself = null;
    target.refreshLayout = null;
    target.mLineAll = null;
    target.mLineRequest = null;
    target.mLineUp = null;
    target.mLineDown = null;

    // Each listener refers to the activity, so each is detached before its stored view is dropped.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
  }
}
