/*
 * Fills the five view fields of ForgetPasswordActivity by looking up each ID under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.TitleBarFilling;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing from the layout or its view has a
    // different type, so a layout change fails at bind time rather than later.
    target.titleBarFilling = Utils.findRequiredViewAsType(source, R.id.titleBarFilling, "field 'titleBarFilling'", TitleBarFilling.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.etVCode, "field 'etVCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tvRest, "field 'tvRest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null before the fields are cleared, so a second unbind call throws
    // IllegalStateException instead of running twice.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind, which is why
    // code that runs later, such as timer ticks, has to null-check them.
    target.titleBarFilling = null;
    target.etPhone = null;
    target.etVCode = null;
    target.tvGetCode = null;
    target.tvRest = null;
  }
}
