/*
 * Connects OtherIndustryActivity's tab layout and view pager to its fields. unbind clears those
 * fields again and may run only once.
 */
package com.obvara.buisness.ui.wholesale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.utils.NoAnimationViewPager;

public class OtherIndustryActivity_ViewBinding implements Unbinder {
  private OtherIndustryActivity target;

  @UiThread
  public OtherIndustryActivity_ViewBinding(OtherIndustryActivity target) {
    // Uses the window's decor view as the root for both view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherIndustryActivity_ViewBinding(OtherIndustryActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.act_main_tb, "field 'tb'", TabLayout.class);
    // Throws if act_mina_vp is missing or is not a NoAnimationViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.act_mina_vp, "field 'vp'", NoAnimationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherIndustryActivity target = this.target;
    // A second unbind call throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.vp = null;
  }
}
