/*
 * Connects ShopManageActivity's layout to its fields and click handler. The constructor looks up
 * each view by id under the given root, which is the activity's decor view by default, and stores
 * it in the target's field. Clicks on the back icon and the four row layouts are routed to
 * target.onViewClicked. The clickable views are also kept in this object's own fields, so unbind()
 * can remove their listeners after clearing the target's fields. Construction must happen on the
 * UI thread after the layout is set, and unbind() may be called only once.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class ShopManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). A null value here means the bindings were
   * already cleared.
   */
  private ShopManageActivity target;

  /**
   * Clickable views are kept separately from the target's fields so unbind() can detach their
   * listeners after it has already nulled those fields.
   */
  private View ivBackView;
  private View llShopOnTimeView;
  private View llShopContrectPeopleView;
  private View llShopContrectTelView;
  private View llShopReceiveOrderView;

  @UiThread
  public ShopManageActivity_ViewBinding(ShopManageActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManageActivity_ViewBinding(final ShopManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent under source. castView throws when the view is not an ImageView. The same holds for
    // every lookup below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // being dispatched, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound by type only and gets no click listener, so unbind() only nulls it.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_on_time, "field 'mLlShopOnTime' and method 'onViewClicked'");
    target.mLlShopOnTime = Utils.castView(view, R.id.ll_shop_on_time, "field 'mLlShopOnTime'", LinearLayout.class);
    llShopOnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_contrect_people, "field 'mLlShopContrectPeople' and method 'onViewClicked'");
    target.mLlShopContrectPeople = Utils.castView(view, R.id.ll_shop_contrect_people, "field 'mLlShopContrectPeople'", LinearLayout.class);
    llShopContrectPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_contrect_tel, "field 'mLlShopContrectTel' and method 'onViewClicked'");
    target.mLlShopContrectTel = Utils.castView(view, R.id.ll_shop_contrect_tel, "field 'mLlShopContrectTel'", LinearLayout.class);
    llShopContrectTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_receive_order, "field 'mLlShopReceiveOrder' and method 'onViewClicked'");
    target.mLlShopReceiveOrder = Utils.castView(view, R.id.ll_shop_receive_order, "field 'mLlShopReceiveOrder'", LinearLayout.class);
    llShopReceiveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display views for the hours, contact name and contact phone, plus the toggle. None of them
    // gets a listener here, and a missing id or wrong type throws as above.
    target.mTvShopOnTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_on_time, "field 'mTvShopOnTime'", TextView.class);
    target.mTvContrectName = Utils.findRequiredViewAsType(source, R.id.tv_contrect_name, "field 'mTvContrectName'", TextView.class);
    target.mTvContrectTel = Utils.findRequiredViewAsType(source, R.id.tv_contrect_tel, "field 'mTvContrectTel'", TextView.class);
    target.mTbShopManage = Utils.findRequiredViewAsType(source, R.id.tb_shop_manage, "field 'mTbShopManage'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManageActivity target = this.target;
    // Guards against a second unbind. The reference is cleared right after this check, so any
    // repeat call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the view references the activity holds.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlShopOnTime = null;
    target.mLlShopContrectPeople = null;
    target.mLlShopContrectTel = null;
    target.mLlShopReceiveOrder = null;
    target.mTvShopOnTime = null;
    target.mTvContrectName = null;
    target.mTvContrectTel = null;
    target.mTbShopManage = null;

    // Each saved view drops its anonymous listener, and with it the listener's reference to the
    // target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llShopOnTimeView.setOnClickListener(null);
    llShopOnTimeView = null;
    llShopContrectPeopleView.setOnClickListener(null);
    llShopContrectPeopleView = null;
    llShopContrectTelView.setOnClickListener(null);
    llShopContrectTelView = null;
    llShopReceiveOrderView.setOnClickListener(null);
    llShopReceiveOrderView = null;
  }
}
