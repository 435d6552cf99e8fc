/*
 * Connects OnSaleGoodsWholesaleActivity to its layout: it assigns the activity's view fields by id
 * and routes clicks on five views to onViewClicked. The one-argument constructor uses the window's
 * decor view as the search root. unbind undoes all of this so the activity stops holding views and
 * listeners. Each click goes through DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.obvara.buisness.ui.shop_manager.on_sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;

public class OnSaleGoodsWholesaleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; because it is then null, a second unbind call throws.
   */
  private OnSaleGoodsWholesaleActivity target;

  /**
   * The five view fields keep the clickable views so unbind can detach their listeners; they are
   * named by id and hold no other meaning.
   */
  private View view2131231523;

  private View view2131231389;

  private View view2131231040;

  private View view2131231505;

  private View view2131231411;

  @UiThread
  public OnSaleGoodsWholesaleActivity_ViewBinding(OnSaleGoodsWholesaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnSaleGoodsWholesaleActivity_ViewBinding(final OnSaleGoodsWholesaleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned.
    target.tvCommonTitle = Utils.castView(view, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerviewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'recyclerviewLeft'", RecyclerView.class);
    target.recyclerviewRight = Utils.findRequiredViewAsType(source, R.id.recyclerview_right, "field 'recyclerviewRight'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitle'", TextView.class);
    // The tab underlines are bound as plain Views because only their visibility is used.
    target.mLineUp = Utils.findRequiredView(source, R.id.lineUp, "field 'mLineUp'");
    target.mLineDown = Utils.findRequiredView(source, R.id.lineDown, "field 'mLineDown'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
    target.tvUpdateCount = Utils.findRequiredViewAsType(source, R.id.tvUpdateCount, "field 'tvUpdateCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAllSelect, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
    view2131231389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivCommonBack, tvUp and tvDown have no field in the activity, so they are only found to
    // attach click handlers.
    view = Utils.findRequiredView(source, R.id.ivCommonBack, "method 'onViewClicked'");
    view2131231040 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OnSaleGoodsWholesaleActivity target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer references views after unbinding.
    target.tvCommonTitle = null;
    target.tvTitle = null;
    target.smartRefresh = null;
    target.recyclerviewLeft = null;
    target.recyclerviewRight = null;
    target.mTvTitle = null;
    target.mLineUp = null;
    target.mLineDown = null;
    target.etSearch = null;
    target.tvAllCount = null;
    target.tvUpdateCount = null;
    target.tvAllSelect = null;

    // Listeners are detached before the references are dropped, so a later click cannot reach the
    // activity.
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
  }
}
