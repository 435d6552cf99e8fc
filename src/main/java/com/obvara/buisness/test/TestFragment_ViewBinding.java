/*
 * Connects three views of a TestFragment layout to its onViewClicked handler and later detaches
 * them. The constructor looks up each required view in source and installs a debouncing listener
 * that forwards the clicked view, so the fragment's switch on view id decides the action. unbind
 * may run only once, after which the fragment and views are released.
 */
package com.obvara.buisness.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  private View tvSafePopView;
  private View tvElseView;
  private View tvPreSaleView;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    tvSafePopView = Utils.findRequiredView(source, R.id.tvSafePop, "method 'onViewClicked'");
    tvSafePopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvElseView = Utils.findRequiredView(source, R.id.tvElse, "method 'onViewClicked'");
    tvElseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvPreSaleView = Utils.findRequiredView(source, R.id.tvPreSale, "method 'onViewClicked'");
    tvPreSaleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners keeps the anonymous classes, which capture the fragment, from holding
    // it through the views.
    tvSafePopView.setOnClickListener(null);
    tvSafePopView = null;
    tvElseView.setOnClickListener(null);
    tvElseView = null;
    tvPreSaleView.setOnClickListener(null);
    tvPreSaleView = null;
  }
}
