/*
 * Connects SecKillSingleActivity to its layout. The constructor finds each bound view by id under
 * the given root and stores it in the activity's fields. It also attaches click listeners to seven
 * views, and every listener forwards to onViewClicked. Those seven views are kept in fields here
 * so that unbind can detach their listeners; unbind also nulls every activity field set here and
 * can run only once.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.single;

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
 * Holds target only between construction and unbind; a null target means the bindings were already
 * cleared.
 */
public class SecKillSingleActivity_ViewBinding implements Unbinder {
  private SecKillSingleActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener:
   * view2131231523 holds the right title text, view2131231040 the back icon, and the other five
   * hold the tab texts.
   */
  private View view2131231523;

  private View view2131231040;

  private View view2131231385;

  private View view2131231462;

  private View view2131231411;

  private View view2131231504;

  private View view2131231505;

  @UiThread
  public SecKillSingleActivity_ViewBinding(SecKillSingleActivity target) {
    // Uses the window's decor view as the search root, so every id must appear somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillSingleActivity_ViewBinding(final SecKillSingleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or has
    // another view type, so the layout and the field types must agree.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
    view2131231523 = view;
    // DebouncingOnClickListener ignores repeat clicks that fire in quick succession, so a double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSaleByMyself = Utils.findRequiredViewAsType(source, R.id.rv_sale_by_myself, "field 'mRvSaleByMyself'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLineAll = Utils.findRequiredView(source, R.id.lineAll, "field 'mLineAll'");
    target.mLineRequest = Utils.findRequiredView(source, R.id.lineRequest, "field 'mLineRequest'");
    target.mLineUp = Utils.findRequiredView(source, R.id.lineUp, "field 'mLineUp'");
    target.mLineDown = Utils.findRequiredView(source, R.id.lineDown, "field 'mLineDown'");
    target.mLineUnPass = Utils.findRequiredView(source, R.id.lineUnPass, "field 'mLineUnPass'");
    // Views bound only for clicks have no activity field; the view is kept only in its view field
    // here.
    view = Utils.findRequiredView(source, R.id.iv_common_title_back, "method 'onViewClicked'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.tvRequest, "method 'onViewClicked'");
    view2131231462 = view;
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
    view = Utils.findRequiredView(source, R.id.tvUnPass, "method 'onViewClicked'");
    view2131231504 = view;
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
    SecKillSingleActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that they stop pointing at the old layout.
    target.mTvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mRvSaleByMyself = null;
    target.refreshLayout = null;
    target.mLineAll = null;
    target.mLineRequest = null;
    target.mLineUp = null;
    target.mLineDown = null;
    target.mLineUnPass = null;

    // Each listener captures target, so it is detached before the reference is dropped; otherwise
    // the views would still reach the activity.
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231504.setOnClickListener(null);
    view2131231504 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
  }
}
