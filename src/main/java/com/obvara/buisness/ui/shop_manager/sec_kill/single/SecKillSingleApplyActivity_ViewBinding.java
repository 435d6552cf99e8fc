/*
 * Connects SecKillSingleApplyActivity's view fields and click handler to the views in its layout,
 * and undoes that in unbind. The one-argument constructor looks views up from the window's decor
 * view. Each clickable view gets a DebouncingOnClickListener that forwards to onViewClicked, so
 * one method handles every click by switching on the view id. Clickable views are also kept in
 * fields here so unbind can detach their listeners after it nulls the activity's fields.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class SecKillSingleApplyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private SecKillSingleApplyActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its listener.
   */
  private View view2131231040;

  private View view2131231523;

  private View view2131231096;

  private View view2131231083;

  private View view2131231556;

  @UiThread
  public SecKillSingleApplyActivity_ViewBinding(SecKillSingleApplyActivity target) {
    // Binds against the whole window content, so every looked-up id must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillSingleApplyActivity_ViewBinding(final SecKillSingleApplyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231040 = view;
    // The debouncing listener ignores repeat clicks that arrive too quickly, so a double tap
    // cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSecKillTime = Utils.findRequiredViewAsType(source, R.id.tvSecKillTime, "field 'mTvSecKillTime'", TextView.class);
    target.mEtOriginalPrice = Utils.findRequiredViewAsType(source, R.id.etOriginalPrice, "field 'mEtOriginalPrice'", EditText.class);
    target.mEtSecKillPrice = Utils.findRequiredViewAsType(source, R.id.etSecKillPrice, "field 'mEtSecKillPrice'", EditText.class);
    target.tvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.tvGoodsCategory, "field 'tvGoodsCategory'", TextView.class);
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.etFreight, "field 'etFreight'", EditText.class);
    target.etUnFreight = Utils.findRequiredViewAsType(source, R.id.etUnFreight, "field 'etUnFreight'", EditText.class);
    target.etSecKillCount = Utils.findRequiredViewAsType(source, R.id.etSecKillCount, "field 'etSecKillCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSaleCount = Utils.findRequiredViewAsType(source, R.id.llSaleCount, "field 'llSaleCount'", LinearLayout.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tvSaleCount, "field 'tvSaleCount'", TextView.class);
    // llSecKillTime and llGoodsCategory have no field in the activity; only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.llSecKillTime, "method 'onViewClicked'");
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoodsCategory, "method 'onViewClicked'");
    view2131231083 = view;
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
    SecKillSingleApplyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mTvSecKillTime = null;
    target.mEtOriginalPrice = null;
    target.mEtSecKillPrice = null;
    target.tvGoodsCategory = null;
    target.etFreight = null;
    target.etUnFreight = null;
    target.etSecKillCount = null;
    target.tvSubmit = null;
    target.llSaleCount = null;
    target.tvSaleCount = null;

    // Detaching listeners removes the listeners' references back to the activity.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
  }
}
