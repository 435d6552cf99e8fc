/*
 * Wires the three share-sheet views of a MyShareActivity to its onViewClicked handler and removes
 * those listeners again on unbind. Each listener is a debouncing one that forwards the clicked
 * view, so onViewClicked tells the buttons apart by view id. The views are kept in fields only so
 * that unbind can detach them, and unbind throws if it is called a second time.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  private View imgWeixinView;
  private View imgPengyoujuanView;
  private View tvCancalView;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // With no explicit root, the search runs under the activity window's decor view, so the
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_weixin, "method 'onViewClicked'");
    imgWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgpengyoujuan, "method 'onViewClicked'");
    imgPengyoujuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancal, "method 'onViewClicked'");
    tvCancalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    imgWeixinView.setOnClickListener(null);
    imgWeixinView = null;
    imgPengyoujuanView.setOnClickListener(null);
    imgPengyoujuanView = null;
    tvCancalView.setOnClickListener(null);
    tvCancalView = null;
  }
}
