/*
 * Looks up IdentityAuthenticationActivity's views under one root view and sends clicks on eleven
 * of them to the activity's single onViewClicked. Thirteen views are stored in the activity's
 * fields. Only btn_upload is both stored and click-wired; the other ten clickable rows and image
 * areas are kept only inside this binder. unbind clears the thirteen fields and removes all eleven
 * listeners. A binder can be unbound only once.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

/**
 * Looks up IdentityAuthenticationActivity's views; the rows and image areas of the form route
 * their clicks to onViewClicked.
 */
public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it first, so a repeated call throws instead of running twice.
   */
  private IdentityAuthenticationActivity target;

  /**
   * The only clickable view that is also a field on the activity.
   */
  private View btnUploadView;

  /**
   * From here on, each field holds a view that is bound only for its click. The activity gets no
   * field for it, so this binder is the only place that can remove its listener.
   */
  private View rlTimeView;

  private View rlShopaddressView;

  private View rlCodeView;

  private View llImgCodeView;

  private View llImgXukezhengView;

  private View llImgIdzhengView;

  private View llImgIdfanView;

  private View rlDetailaddressView;

  private View rlShopnameView;

  private View llImgZhigongshangView;

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    // Searches the activity window's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(final IdentityAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup throws IllegalStateException
    // with this field name in the message. Lookups are not rolled back, so fields assigned before
    // the throw stay set.
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_detailaddress = Utils.findRequiredViewAsType(source, R.id.tv_detailaddress, "field 'tv_detailaddress'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // Found as a plain View first, so the same object can be cast for the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onViewClicked'");
    target.btn_upload = Utils.castView(view, R.id.btn_upload, "field 'btn_upload'", Button.class);
    btnUploadView = view;
    // The debouncing listener drops another click on any debounced view until the main loop
    // re-enables clicks, so a quick double tap on upload reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same method with the clicked view. The handler tells them
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.img_idzheng = Utils.findRequiredViewAsType(source, R.id.img_idzheng, "field 'img_idzheng'", ImageView.class);
    target.img_idfan = Utils.findRequiredViewAsType(source, R.id.img_idfan, "field 'img_idfan'", ImageView.class);
    target.img_xukezheng = Utils.findRequiredViewAsType(source, R.id.img_xukezheng, "field 'img_xukezheng'", ImageView.class);
    target.img_zhigongshang = Utils.findRequiredViewAsType(source, R.id.img_zhigongshang, "field 'img_zhigongshang'", ImageView.class);
    // The refund-reason views are bound as fields with no click handling.
    target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'llRefundReason'", LinearLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    // The description names only the method, so a missing rl_time in the layout is reported as a
    // missing click target.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopaddress, "method 'onViewClicked'");
    rlShopaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_code, "method 'onViewClicked'");
    rlCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img_code, "method 'onViewClicked'");
    llImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img_xukezheng, "method 'onViewClicked'");
    llImgXukezhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img_idzheng, "method 'onViewClicked'");
    llImgIdzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img_idfan, "method 'onViewClicked'");
    llImgIdfanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detailaddress, "method 'onViewClicked'");
    rlDetailaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopname, "method 'onViewClicked'");
    rlShopnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img_zhigongshang, "method 'onViewClicked'");
    llImgZhigongshangView = view;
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
    IdentityAuthenticationActivity target = this.target;
    // Guards against a second unbind, since every view field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a half-finished unbind cannot be repeated.
    this.target = null;

    target.tv_shopname = null;
    target.tv_time = null;
    target.tv_address = null;
    target.tv_detailaddress = null;
    target.tv_code = null;
    target.btn_upload = null;
    target.img_code = null;
    target.img_idzheng = null;
    target.img_idfan = null;
    target.img_xukezheng = null;
    target.img_zhigongshang = null;
    target.llRefundReason = null;
    target.tvRefundReason = null;

    // Each listener holds the activity, so removing them drops the views' references back to it.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlShopaddressView.setOnClickListener(null);
    rlShopaddressView = null;
    rlCodeView.setOnClickListener(null);
    rlCodeView = null;
    llImgCodeView.setOnClickListener(null);
    llImgCodeView = null;
    llImgXukezhengView.setOnClickListener(null);
    llImgXukezhengView = null;
    llImgIdzhengView.setOnClickListener(null);
    llImgIdzhengView = null;
    llImgIdfanView.setOnClickListener(null);
    llImgIdfanView = null;
    rlDetailaddressView.setOnClickListener(null);
    rlDetailaddressView = null;
    rlShopnameView.setOnClickListener(null);
    rlShopnameView = null;
    llImgZhigongshangView.setOnClickListener(null);
    // After this point the binder holds no views, and the activity holds none of the views bound
    // here.
    llImgZhigongshangView = null;
  }
}
