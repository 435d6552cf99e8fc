/*
 * Finds the goods-choosing screen's views in a root view, stores them in the activity's fields,
 * and attaches debounced click listeners to five views that all call onViewClicked. The clickable
 * views are also kept in this object's own fields. unbind needs them to detach the listeners after
 * the activity's references are cleared. Binding happens once, in a constructor, and unbind must
 * be called at most once.
 */
package com.obvara.buisness.ui.shop_manager.choosegoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;

/**
 * Binds ChooseGoodsActivity's annotated fields and click handlers to views, and undoes that in
 * unbind.
 */
public class ChooseGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the binding as cleared.
   */
  private ChooseGoodsActivity target;

  /**
   * Holds a clickable view so unbind can remove its listener; the other four view fields do the
   * same.
   */
  private View view7f080140;

  private View view7f0801d6;

  private View view7f0801c5;

  private View view7f08016f;

  private View view7f0801b6;

  @UiThread
  public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGoodsActivity_ViewBinding(final ChooseGoodsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into a field where there is one,
    // saved, and given its listener.
    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recyclerviewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerviewLeft, "field 'recyclerviewLeft'", RecyclerView.class);
    target.recyclerviewRight = Utils.findRequiredViewAsType(source, R.id.recyclerviewRight, "field 'recyclerviewRight'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The cast is separate from the lookup so the same view serves both the field and the click
    // handler; a wrong view type fails here.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so one handler serves all five listeners.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle' and method 'onViewClicked'");
    target.tvCommonTitle = Utils.castView(view, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view7f0801d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Plain View fields need no cast, so only findRequiredView is used.
    target.mLineUp = Utils.findRequiredView(source, R.id.lineUp, "field 'mLineUp'");
    target.mLineDown = Utils.findRequiredView(source, R.id.lineDown, "field 'mLineDown'");
    // A click-only view: it gets no activity field, just the saved reference and a listener.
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
    view = Utils.findRequiredView(source, R.id.tvSort, "method 'onViewClicked'");
    view7f0801b6 = view;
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
    ChooseGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second call fails at the check above.
    this.target = null;

    target.etSearch = null;
    target.recyclerviewLeft = null;
    target.recyclerviewRight = null;
    target.smartRefresh = null;
    target.ivBack = null;
    target.mTvTitle = null;
    target.tvCommonTitle = null;
    target.tvTitle = null;
    target.mLineUp = null;
    target.mLineDown = null;

    // Removing the listeners means the views no longer reference the activity, which each listener
    // captures as target.
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
    view7f0801d6.setOnClickListener(null);
    view7f0801d6 = null;
    view7f0801c5.setOnClickListener(null);
    view7f0801c5 = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
  }
}
