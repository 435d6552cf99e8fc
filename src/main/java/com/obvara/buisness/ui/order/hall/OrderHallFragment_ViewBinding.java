/*
 * Connects the five view fields of OrderHallFragment to the views in its inflated layout and
 * clears them on unbind. The constructor looks up each id with findRequiredViewAsType, which fails
 * if a view is missing or has the wrong type. unbind nulls the target and every field, and a
 * second call throws IllegalStateException. Because the fields become null after unbind, the
 * fragment's late network callbacks check refreshLayout and tvLabel for null.
 */
package com.obvara.buisness.ui.order.hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;

public class OrderHallFragment_ViewBinding implements Unbinder {
  private OrderHallFragment target;

  @UiThread
  public OrderHallFragment_ViewBinding(OrderHallFragment target, View source) {
    this.target = target;

    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMessage = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvLabel = null;
  }
}
