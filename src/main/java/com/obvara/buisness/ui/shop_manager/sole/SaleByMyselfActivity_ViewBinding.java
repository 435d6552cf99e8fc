/*
 * Connects SaleByMyselfActivity's annotated view fields and its onViewClicked handler to the
 * inflated layout, and disconnects them again. The constructor looks up each required view under
 * the given root and assigns it to the activity. For the seven clickable views it installs a
 * listener that forwards to onViewClicked and keeps the view in a field of this class. unbind
 * reverses this: it nulls the activity's fields and removes those listeners. unbind works once; a
 * second call throws.
 */
package com.obvara.buisness.ui.shop_manager.sole;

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

public class SaleByMyselfActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and checks for null to detect a repeated call.
   */
  private SaleByMyselfActivity target;

  /**
   * Each of these fields keeps one clickable view, assigned in the constructor, so unbind can
   * remove its listener. Tab views that have no activity field are reachable only through these.
   */
  private View view2131231040;

  private View view2131231523;

  private View view2131231385;

  private View view2131231462;

  private View view2131231505;

  private View view2131231411;

  private View view2131231504;

  @UiThread
  public SaleByMyselfActivity_ViewBinding(SaleByMyselfActivity target) {
    // Searches the window's decor view, so the content view must already be set; the activity
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleByMyselfActivity_ViewBinding(final SaleByMyselfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the view is absent, and the description string names the field
    // and method in that failure. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131231040 = view;
    // Every clickable view gets the same kind of listener. It forwards to onViewClicked, which
    // tells the views apart by id, and the debouncing base class filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSaleByMyself = Utils.findRequiredViewAsType(source, R.id.rv_sale_by_myself, "field 'mRvSaleByMyself'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The underline views are bound as plain View, with no cast, because the activity only changes
    // their visibility.
    target.mLineAll = Utils.findRequiredView(source, R.id.line_all, "field 'mLineAll'");
    target.mLineRequest = Utils.findRequiredView(source, R.id.line_request, "field 'mLineRequest'");
    target.mLineUp = Utils.findRequiredView(source, R.id.lineUp, "field 'mLineUp'");
    target.mLineDown = Utils.findRequiredView(source, R.id.lineDown, "field 'mLineDown'");
    target.mLineUnPass = Utils.findRequiredView(source, R.id.lineUnPass, "field 'mLineUnPass'");
    // The tab text views are bound only for clicks; the activity has no field for them, so this
    // class holds the sole reference used later in unbind.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request, "method 'onViewClicked'");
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
    SaleByMyselfActivity target = this.target;
    // Clearing target before the field resets makes a second unbind fail at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mRvSaleByMyself = null;
    target.refreshLayout = null;
    target.mLineAll = null;
    target.mLineRequest = null;
    target.mLineUp = null;
    target.mLineDown = null;
    target.mLineUnPass = null;

    // Removing each listener releases the listener's reference to the activity; the view field is
    // then cleared as well.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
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
