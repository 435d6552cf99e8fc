/*
 * Connects SecKillGroupActivity's annotated fields to views found under a root view, and attaches
 * click handlers that forward to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup throws if its id is missing, and the message names
 * the field or method involved. Every clickable view is kept in its own field so unbind can detach
 * its listener. unbind nulls the activity's bound fields and may run only once.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.group;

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

public class SecKillGroupActivity_ViewBinding implements Unbinder {
  private SecKillGroupActivity target;

  /**
   * These views are held only so that unbind can remove their click listeners.
   */
  private View view2131231523;

  private View view2131231040;

  private View view2131231385;

  private View view2131231462;

  private View view2131231505;

  private View view2131231411;

  private View view2131231504;

  @UiThread
  public SecKillGroupActivity_ViewBinding(SecKillGroupActivity target) {
    // Searches the activity's whole window view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillGroupActivity_ViewBinding(final SecKillGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_common_title_right is both a bound field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
    view2131231523 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been reset, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSaleByMyself = Utils.findRequiredViewAsType(source, R.id.rv_sale_by_myself, "field 'mRvSaleByMyself'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The underline views are bound as plain View with no click handler.
    target.mLineAll = Utils.findRequiredView(source, R.id.line_all, "field 'mLineAll'");
    target.mLineRequest = Utils.findRequiredView(source, R.id.line_request, "field 'mLineRequest'");
    target.mLineUp = Utils.findRequiredView(source, R.id.lineUp, "field 'mLineUp'");
    target.mLineDown = Utils.findRequiredView(source, R.id.lineDown, "field 'mLineDown'");
    target.mLineUnPass = Utils.findRequiredView(source, R.id.lineUnPass, "field 'mLineUnPass'");
    // The back arrow is only a click target and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClicked'");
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
    view = Utils.findRequiredView(source, R.id.tvRquest, "method 'onViewClicked'");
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
    SecKillGroupActivity target = this.target;
    // A second unbind fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used up.
    this.target = null;

    target.mTvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mRvSaleByMyself = null;
    target.refreshLayout = null;
    target.mLineAll = null;
    target.mLineRequest = null;
    target.mLineUp = null;
    target.mLineDown = null;
    target.mLineUnPass = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231504.setOnClickListener(null);
    view2131231504 = null;
  }
}
