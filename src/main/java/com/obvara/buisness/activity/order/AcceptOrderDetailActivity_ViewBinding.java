/*
 * Binds AcceptOrderDetailActivity's view fields to the views of its layout, and clears them again,
 * as the Unbinder that ButterKnife.bind returns for that activity. The constructor looks up each
 * id under the window's decor view and assigns the typed view to the matching field. unbind sets
 * the same fields back to null. The field list here must match the activity's @BindView fields one
 * for one.
 */
package com.obvara.buisness.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.NestedListView;
import com.obvara.buisness.view.TitleBar;

public class AcceptOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; afterwards null marks the bindings as cleared.
   */
  private AcceptOrderDetailActivity target;

  @UiThread
  public AcceptOrderDetailActivity_ViewBinding(AcceptOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptOrderDetailActivity_ViewBinding(AcceptOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. A layout change therefore fails at bind time rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imgUserPhone = Utils.findRequiredViewAsType(source, R.id.imgUserPhone, "field 'imgUserPhone'", ImageView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tvGoodCount, "field 'tvGoodCount'", TextView.class);
    target.tvShowState = Utils.findRequiredViewAsType(source, R.id.tvShowState, "field 'tvShowState'", TextView.class);
    target.imgShowState = Utils.findRequiredViewAsType(source, R.id.imgShowState, "field 'imgShowState'", ImageView.class);
    target.llShowState = Utils.findRequiredViewAsType(source, R.id.llShowState, "field 'llShowState'", LinearLayout.class);
    target.nlvGoods = Utils.findRequiredViewAsType(source, R.id.nlvGoods, "field 'nlvGoods'", NestedListView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAcceptNow = Utils.findRequiredViewAsType(source, R.id.tvAcceptNow, "field 'tvAcceptNow'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second call finds null and throws instead of clearing
    // twice.
    AcceptOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is being destroyed.
    target.titleBar = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvName = null;
    target.tvAddress = null;
    target.imgUserPhone = null;
    target.tvGoodCount = null;
    target.tvShowState = null;
    target.imgShowState = null;
    target.llShowState = null;
    target.nlvGoods = null;
    target.tvTotalPrice = null;
    target.tvDiscountedPrice = null;
    target.tvSendTime = null;
    target.tvPrice = null;
    target.tvAcceptNow = null;
    target.tvMark = null;
  }
}
