/*
 * Fills OrdinaryGroupGoodsActivity's four view fields from a root view and attaches debounced
 * click listeners to the two views its @OnClick lists. Those two views are kept here so unbind can
 * detach their listeners.
 */
package com.obvara.buisness.ui.shop_manager.combination;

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

/**
 * Binds OrdinaryGroupGoodsActivity's annotated fields and click handlers to views, and undoes that
 * in unbind.
 */
public class OrdinaryGroupGoodsActivity_ViewBinding implements Unbinder {
  private OrdinaryGroupGoodsActivity target;

  /**
   * Holds the right-hand title view, which is both a field and a click target.
   */
  private View view7f080323;

  /**
   * Holds the back view, which is a click target only, with no activity field.
   */
  private View view7f08009f;

  @UiThread
  public OrdinaryGroupGoodsActivity_ViewBinding(OrdinaryGroupGoodsActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdinaryGroupGoodsActivity_ViewBinding(final OrdinaryGroupGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
    view7f080323 = view;
    // Both listeners call onViewClicked, whose switch on the view id sends back to finish and the
    // title to the apply screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under rv_sale_by_myself must be a SlideRecyclerView, or binding fails with an
    // exception naming mRvGoodsGroup.
    target.mRvGoodsGroup = Utils.findRequiredViewAsType(source, R.id.rv_sale_by_myself, "field 'mRvGoodsGroup'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClicked'");
    view7f08009f = view;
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
    OrdinaryGroupGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.mTvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mRvGoodsGroup = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' hold on the activity, which each listener captures
    // as target.
    view7f080323.setOnClickListener(null);
    view7f080323 = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
  }
}
