/*
 * Binds the new-number input, code input, code button and confirm button of
 * ChangePhoneSureActivity to its fields, and nulls them on unbind. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class ChangePhoneSureActivity_ViewBinding implements Unbinder {
  private ChangePhoneSureActivity target;

  @UiThread
  public ChangePhoneSureActivity_ViewBinding(ChangePhoneSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneSureActivity_ViewBinding(ChangePhoneSureActivity target, View source) {
    this.target = target;

    // shop_phone is an EditText from id et_phone and btn_next comes from btn_sure; a missing or
    // mistyped view fails here.
    target.shop_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'shop_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvGetCode'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneSureActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_phone = null;
    target.et_code = null;
    target.tvGetCode = null;
    target.btn_next = null;
  }
}
