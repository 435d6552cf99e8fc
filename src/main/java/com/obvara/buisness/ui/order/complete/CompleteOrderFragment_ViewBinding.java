/*
 * Finds CompleteOrderFragment's list and refresh layout in a given root view and stores them in
 * its fields. unbind later clears those fields, and it can run only once per binding.
 */
package com.obvara.buisness.ui.order.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;

public class CompleteOrderFragment_ViewBinding implements Unbinder {
  private CompleteOrderFragment target;

  @UiThread
  public CompleteOrderFragment_ViewBinding(CompleteOrderFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the root lacks the id or holds another view
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the exception above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
