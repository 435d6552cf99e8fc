/*
 * Wires PreSaleActivity to its layout. The constructor finds each required view by id and stores
 * it in the activity's fields, and seven views get click listeners that all call the activity's
 * single onViewClicked, which can tell them apart only by the view passed in. Each view that has a
 * listener is also kept in a field here, because five of them are bound only for their click and
 * have no activity field. unbind must come after the constructor and runs once.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;
import com.obvara.buisness.view.widget.SlideRecyclerView;

/**
 * Binds PreSaleActivity's annotated fields and click handlers to views, and undoes that in unbind.
 */
public class PreSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private PreSaleActivity target;

  /**
   * Holds the ivBack view so unbind can remove its listener; each view field below does the same
   * for its own id.
   */
  private View view7f08008d;

  private View view7f080323;

  private View view7f080152;

  private View view7f08019e;

  private View view7f0801c5;

  private View view7f08016f;

  private View view7f0801c4;

  @UiThread
  public PreSaleActivity_ViewBinding(PreSaleActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window and
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSaleActivity_ViewBinding(final PreSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view7f08008d = view;
    // A debounced listener ignores further taps on any debounced view until the re-enable it posts
    // after a tap has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
    view7f080323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSaleByMyself = Utils.findRequiredViewAsType(source, R.id.rv_sale_by_myself, "field 'mRvSaleByMyself'", SlideRecyclerView.class);
    target.mLineAll = Utils.findRequiredView(source, R.id.lineAll, "field 'mLineAll'");
    target.mLineRequest = Utils.findRequiredView(source, R.id.lineRequest, "field 'mLineRequest'");
    target.mLineUp = Utils.findRequiredView(source, R.id.lineUp, "field 'mLineUp'");
    target.mLineDown = Utils.findRequiredView(source, R.id.lineDown, "field 'mLineDown'");
    target.mLineUnPass = Utils.findRequiredView(source, R.id.lineUnPass, "field 'mLineUnPass'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The tvAll, tvRequest, tvUp, tvDown and tvUnPass views have no activity field; the local
    // variable is reused, so the stored view field is their only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onViewClicked'");
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRequest, "method 'onViewClicked'");
    view7f08019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUp, "method 'onViewClicked'");
    view7f0801c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDown, "method 'onViewClicked'");
    view7f08016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnPass, "method 'onViewClicked'");
    view7f0801c4 = view;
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
    // The target is copied and the field cleared first, so a second call hits the null check and
    // throws.
    PreSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mRvSaleByMyself = null;
    target.mLineAll = null;
    target.mLineRequest = null;
    target.mLineUp = null;
    target.mLineDown = null;
    target.mLineUnPass = null;
    target.refreshLayout = null;

    // Each listener holds the activity, so it is removed from its view before the reference is
    // dropped; otherwise the view would keep the activity reachable.
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
    view7f080323.setOnClickListener(null);
    view7f080323 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f08019e.setOnClickListener(null);
    view7f08019e = null;
    view7f0801c5.setOnClickListener(null);
    view7f0801c5 = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
  }
}
