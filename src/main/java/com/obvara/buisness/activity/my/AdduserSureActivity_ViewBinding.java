/*
 * Binds the password field, the repeat-password field and the confirm button of
 * AdduserSureActivity to its fields by resource id, and nulls them again on unbind.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class AdduserSureActivity_ViewBinding implements Unbinder {
  private AdduserSureActivity target;

  @UiThread
  public AdduserSureActivity_ViewBinding(AdduserSureActivity target) {
    // Searches the whole window tree, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdduserSureActivity_ViewBinding(AdduserSureActivity target, View source) {
    this.target = target;

    // Fails here if the id is absent or the view is not an EditText, naming the field in the
    // error.
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_passagain = Utils.findRequiredViewAsType(source, R.id.et_passagain, "field 'et_passagain'", EditText.class);
    target.btnsure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnsure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdduserSureActivity target = this.target;
    // A second unbind throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pass = null;
    target.et_passagain = null;
    target.btnsure = null;
  }
}
