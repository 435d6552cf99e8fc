/*
 * Binds UserMangerActivity's three view fields by id and clears them again. The one-argument
 * constructor looks them up in the activity's decor view, so the layout must already be set.
 * findRequiredViewAsType fails when an id is missing or has the wrong type, and the quoted field
 * name appears in its message.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvito.customtitle.CustomTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;
import com.obvara.buisness.view.widget.SlideRecyclerView;

public class UserMangerActivity_ViewBinding implements Unbinder {
  private UserMangerActivity target;

  @UiThread
  public UserMangerActivity_ViewBinding(UserMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMangerActivity_ViewBinding(UserMangerActivity target, View source) {
    this.target = target;

    target.customTitle = Utils.findRequiredViewAsType(source, R.id.act_user_title, "field 'customTitle'", CustomTitle.class);
    target.manger_swipe = Utils.findRequiredViewAsType(source, R.id.manger_swipe, "field 'manger_swipe'", SmartRefreshLayout.class);
    target.manger_recyclerView = Utils.findRequiredViewAsType(source, R.id.manger_recyclerView, "field 'manger_recyclerView'", SlideRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMangerActivity target = this.target;
    // Nulling target before the fields makes this the guard: a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitle = null;
    target.manger_swipe = null;
    target.manger_recyclerView = null;
  }
}
