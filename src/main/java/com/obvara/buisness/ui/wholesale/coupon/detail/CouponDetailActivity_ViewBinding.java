/*
 * Connects CouponDetailActivity's annotated fields to the views found under a root view, and
 * routes clicks on the back view to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. unbind reverses the setup, clearing the fields and the
 * listener, and may only be called once.
 */
package com.obvara.buisness.ui.wholesale.coupon.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  /**
   * Keeps the back view so unbind can detach its listener later.
   */
  private View view2131231040;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has the wrong class, so the layout must contain each of these ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'mTvCouponName'", TextView.class);
    target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.tvCouponType, "field 'mTvCouponType'", TextView.class);
    target.mTvQuota = Utils.findRequiredViewAsType(source, R.id.tvQuota, "field 'mTvQuota'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'mTvDescribe'", TextView.class);
    target.tvExchangeCount = Utils.findRequiredViewAsType(source, R.id.tvExchangeCount, "field 'tvExchangeCount'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tvUseCount, "field 'tvUseCount'", TextView.class);
    // Only the back view gets a click listener; the other bound views are read and written by the
    // activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231040 = view;
    // Butter Knife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has finished dispatching, so a double tap does not call finish twice.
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
    CouponDetailActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mTvTitle = null;
    target.mTvCouponName = null;
    target.mTvCouponType = null;
    target.mTvQuota = null;
    target.mTvCount = null;
    target.mTvTime = null;
    target.mIvLogo = null;
    target.mTvDescribe = null;
    target.tvExchangeCount = null;
    target.tvUseCount = null;

    // Detaching the listener drops its reference to the activity.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
  }
}
