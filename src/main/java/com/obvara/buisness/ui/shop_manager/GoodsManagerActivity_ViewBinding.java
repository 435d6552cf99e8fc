/*
 * Connects GoodsManagerActivity's fields and click handler to its layout. The constructor looks up
 * each required view and stores the back button, title and pre-sale views into the activity's
 * fields. It also gives six views a click listener that forwards to onViewClicked. unbind later
 * reverses all of this and may run only once per binding.
 */
package com.obvara.buisness.ui.shop_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private GoodsManagerActivity target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener; this one
   * holds the m_iv_back view, and the rest follow in the order the constructor assigns them.
   */
  private View view2131231040;

  private View view2131231129;

  private View view2131231130;

  private View view2131231132;

  private View view2131231136;

  private View view2131231113;

  @UiThread
  public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
    // Searches the activity's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    view2131231040 = view;
    // A debouncing listener ignores further clicks until the main thread has cycled once, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound only as a field; it gets no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pre_sale, "field 'llPreSale' and method 'onViewClicked'");
    target.llPreSale = Utils.castView(view, R.id.ll_pre_sale, "field 'llPreSale'", LinearLayout.class);
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four entries are bound for clicks only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_product_on_sale, "method 'onViewClicked'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_product_by_self, "method 'onViewClicked'");
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seckill, "method 'onViewClicked'");
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_combination, "method 'onViewClicked'");
    view2131231113 = view;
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
    GoodsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so a repeat call fails at the check
    // above rather than touching null fields.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.llPreSale = null;

    // Each listener is removed before its view reference is dropped, so a later click cannot reach
    // the unbound activity.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
  }
}
