/*
 * Looks up PersonalDataActivity's views under one root view and sends clicks on eight of them to
 * the activity's single onViewClicked. Fourteen views are stored in the activity's fields. Five of
 * them (the settle, safe, contact-phone, time and user-name rows) are also clickable; three other
 * clickable views exist only in this binder. unbind clears the fields and removes every listener,
 * and can run only once.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

/**
 * Looks up PersonalDataActivity's views; the back button, the editable rows and the logo area
 * route their clicks to onViewClicked.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, so a repeated unbind is caught and throws.
   */
  private PersonalDataActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are gone.
   */
  private View llChangesettleView;

  private View shopSafeView;

  private View llLXPhoneView;

  private View llTimeView;

  private View llUserNameView;

  /**
   * This field and the two after it belong to views the activity has no field for.
   */
  private View layoutCancalView;

  private View rlChangephoneView;

  private View llShopLogoView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Uses the decor view, so views are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // TextView. Fields assigned before a failing lookup stay set.
    target.shop_phone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shop_phone'", TextView.class);
    // The settle row is needed twice: as a LinearLayout field on the activity and as a click
    // source. One lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_changesettle, "field 'lLChangeSettle' and method 'onViewClicked'");
    target.lLChangeSettle = Utils.castView(view, R.id.ll_changesettle, "field 'lLChangeSettle'", LinearLayout.class);
    llChangesettleView = view;
    // Debounced: after one click, further clicks on any debounced view are ignored until the main
    // loop re-enables them. A double tap therefore opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners pass the clicked view to this one handler, which can tell the
        // sources apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.shop_zhanghu = Utils.findRequiredViewAsType(source, R.id.shop_zhanghu, "field 'shop_zhanghu'", TextView.class);
    target.img_shoplogo = Utils.findRequiredViewAsType(source, R.id.img_shoplogo, "field 'img_shoplogo'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.tvLXPhone = Utils.findRequiredViewAsType(source, R.id.tvLXPhone, "field 'tvLXPhone'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Unlike the other rows, shop_safe is bound as a TextView even though it is clicked.
    view = Utils.findRequiredView(source, R.id.shop_safe, "field 'shop_safe' and method 'onViewClicked'");
    target.shop_safe = Utils.castView(view, R.id.shop_safe, "field 'shop_safe'", TextView.class);
    shopSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLXPhone, "field 'llLXPhone' and method 'onViewClicked'");
    target.llLXPhone = Utils.castView(view, R.id.llLXPhone, "field 'llLXPhone'", LinearLayout.class);
    llLXPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTime, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.llTime, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserName, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = Utils.castView(view, R.id.llUserName, "field 'llUserName'", LinearLayout.class);
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llSafe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
    // Only the method is named in the description, so an error for a missing view names the click
    // handler rather than a field.
    view = Utils.findRequiredView(source, R.id.Layout_cancal, "method 'onViewClicked'");
    layoutCancalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changephone, "method 'onViewClicked'");
    rlChangephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_logo, "method 'onViewClicked'");
    llShopLogoView = view;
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
    PersonalDataActivity target = this.target;
    // A second call fails here instead of with a NullPointerException on the listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_phone = null;
    target.lLChangeSettle = null;
    target.shop_zhanghu = null;
    target.img_shoplogo = null;
    target.shop_name = null;
    target.tvLXPhone = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.shop_safe = null;
    target.llLXPhone = null;
    target.llTime = null;
    target.llUserName = null;
    target.tvTitle = null;
    target.llSafe = null;

    // Each anonymous listener holds the activity, so removing them stops these views from keeping
    // it reachable.
    llChangesettleView.setOnClickListener(null);
    llChangesettleView = null;
    shopSafeView.setOnClickListener(null);
    shopSafeView = null;
    llLXPhoneView.setOnClickListener(null);
    llLXPhoneView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    layoutCancalView.setOnClickListener(null);
    layoutCancalView = null;
    rlChangephoneView.setOnClickListener(null);
    rlChangephoneView = null;
    llShopLogoView.setOnClickListener(null);
    llShopLogoView = null;
  }
}
