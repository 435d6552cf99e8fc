/*
 * Binds the login screen's views to the fields of a LoginActivity and sends clicks on eight of
 * them to that activity's onViewClicked. The constructor looks up each view by id in a source
 * view, casts it to the field's type and stores it on the target. For each clickable view, it also
 * keeps the view in a field of this object and attaches a debouncing click listener. unbind must
 * run after binding: it nulls the target's fields and removes the listeners, and a second call
 * throws.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later checks it to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Each of these eight fields keeps a clickable view so that unbind can remove its listener after
   * the target's own fields are nulled.
   */
  private View view2131230793;

  private View view2131231421;

  private View view2131231458;

  private View view2131230990;

  private View view2131231484;

  private View view2131231481;

  private View view2131231509;

  private View view2131231412;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // Clickable views are first found as a plain View so one reference can be cast into the target
    // field, kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    view2131230793 = view;
    // A DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap on a button calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onViewClicked, which has to tell the views apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeixin, "field 'imgWeixin' and method 'onViewClicked'");
    target.imgWeixin = Utils.castView(view, R.id.imgWeixin, "field 'imgWeixin'", ImageView.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // logo and tvAgreementDesc get no listener, so this object keeps no field for them and unbind
    // only nulls them on the target.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.tvAgreementDesc = Utils.findRequiredViewAsType(source, R.id.tvAgreementDesc, "field 'tvAgreementDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShop, "field 'mTvShop' and method 'onViewClicked'");
    target.mTvShop = Utils.castView(view, R.id.tvShop, "field 'mTvShop'", TextView.class);
    view2131231484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWholesale, "field 'mTvWholesale' and method 'onViewClicked'");
    target.mTvWholesale = Utils.castView(view, R.id.tvWholesale, "field 'mTvWholesale'", TextView.class);
    view2131231509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvElse, "field 'mTvElse' and method 'onViewClicked'");
    target.mTvElse = Utils.castView(view, R.id.tvElse, "field 'mTvElse'", TextView.class);
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tvShare, "field 'mTvShare'", TextView.class);
    view2131231481 = view;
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
    LoginActivity target = this.target;
    // Throws on a second unbind instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this object stops holding the activity even if a later step
    // throws.
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.imgWeixin = null;
    target.logo = null;
    target.tvAgreementDesc = null;
    target.mTvShop = null;
    target.mTvWholesale = null;
    target.mTvElse = null;
    target.mTvShare = null;

    // Removing each listener drops its reference to the activity, which the anonymous listener
    // holds through the captured target.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131231484.setOnClickListener(null);
    view2131231484 = null;
    view2131231509.setOnClickListener(null);
    view2131231509 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
  }
}
