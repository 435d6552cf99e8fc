/*
 * Connects RegisteredActivity's annotated fields to the views of its layout and wires its click
 * handler. The two-argument constructor finds each view by id, casts it to the field's type and
 * assigns it. For the five clickable views it also keeps its own reference and installs a
 * debouncing listener that calls onViewClicked. unbind reverses this: it clears the target, nulls
 * every field and removes the listeners, and a second call throws.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.TitleBarFilling;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private RegisteredActivity target;

  /**
   * The five clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View tvGetCodeView;
  private View tvShopView;
  private View tvWholesalerView;
  private View tvElseView;
  private View tvLoginView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view is of another type.
    target.titleBarFilling = Utils.findRequiredViewAsType(source, R.id.titleBarFilling, "field 'titleBarFilling'", TitleBarFilling.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.etVCode, "field 'etVCode'", EditText.class);
    // For clickable views, lookup and cast are done separately so the same view can be stored here
    // and given a listener. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores repeated clicks in quick succession and passes the clicked
    // view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.etInvitationCode, "field 'etInvitationCode'", EditText.class);
    target.etAccountType = Utils.findRequiredViewAsType(source, R.id.etAccountType, "field 'etAccountType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tvShop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWholesaler, "field 'tvWholesaler' and method 'onViewClicked'");
    target.tvWholesaler = Utils.castView(view, R.id.tvWholesaler, "field 'tvWholesaler'", TextView.class);
    tvWholesalerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvElse, "field 'tvElse' and method 'onViewClicked'");
    target.tvElse = Utils.castView(view, R.id.tvElse, "field 'tvElse'", TextView.class);
    tvElseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.rlInvitationCode = Utils.findRequiredViewAsType(source, R.id.rlInvitationCode, "field 'rlInvitationCode'", RelativeLayout.class);
    target.tvAgreementDesc = Utils.findRequiredViewAsType(source, R.id.tvAgreementDesc, "field 'tvAgreementDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredActivity target = this.target;
    // target is cleared before the fields are, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarFilling = null;
    target.etPhone = null;
    target.etVCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etInvitationCode = null;
    target.etAccountType = null;
    target.tvShop = null;
    target.tvWholesaler = null;
    target.tvElse = null;
    target.tvLogin = null;
    target.tvLabel = null;
    target.rlInvitationCode = null;
    target.tvAgreementDesc = null;

    // Each listener holds the target, so removing it stops the views from calling into the
    // activity after unbind.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvWholesalerView.setOnClickListener(null);
    tvWholesalerView = null;
    tvElseView.setOnClickListener(null);
    tvElseView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
