/*
 * Binds PickImgActivity's annotated view fields and click handlers. The constructor looks up each
 * required view under the source view, assigns it to the activity, and routes clicks on the
 * title-right text and the back icon to onViewClicked through debouncing listeners. unbind
 * reverses this once, clearing the fields and detaching the listeners.
 */
package com.obvara.buisness.ui.shop_manager.pick_img;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;

public class PickImgActivity_ViewBinding implements Unbinder {
  private PickImgActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131231040;

  private View view2131231523;

  @UiThread
  public PickImgActivity_ViewBinding(PickImgActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickImgActivity_ViewBinding(final PickImgActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'tv_common_title_right' and method 'onViewClicked'");
    target.tv_common_title_right = Utils.castView(view, R.id.tv_common_title_right, "field 'tv_common_title_right'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131231040 = view;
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
    PickImgActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_common_title_right = null;
    target.smartRefresh = null;
    target.recyclerView = null;

    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
  }
}
