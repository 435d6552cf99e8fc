/*
 * Fills RestPasswordActivity's four bound view fields from its layout and clears them again on
 * unbind. It registers no listeners, so the activity wires the submit click itself.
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

public class RestPasswordActivity_ViewBinding implements Unbinder {
  private RestPasswordActivity target;

  @UiThread
  public RestPasswordActivity_ViewBinding(RestPasswordActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestPasswordActivity_ViewBinding(RestPasswordActivity target, View source) {
    this.target = target;

    target.titleBarFilling = Utils.findRequiredViewAsType(source, R.id.titleBarFilling, "field 'titleBarFilling'", TitleBarFilling.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestPasswordActivity target = this.target;
    // target is cleared first, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarFilling = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.tvChange = null;
  }
}
