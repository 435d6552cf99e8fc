/*
 * Connects SwitchUserActivity to its layout. It looks up the title TextView and the RecyclerView
 * and assigns them to the activity's fields. It also routes clicks on textView1 to onViewClicked.
 * unbind reverses all of this so that the views are no longer held.
 */
package com.obvara.buisness.ui.swith_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class SwitchUserActivity_ViewBinding implements Unbinder {
  private SwitchUserActivity target;

  private View view2131231040;

  @UiThread
  public SwitchUserActivity_ViewBinding(SwitchUserActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchUserActivity_ViewBinding(final SwitchUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView1, "method 'onViewClicked'");
    view2131231040 = view;
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchUserActivity target = this.target;
    // A second unbind call throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.recyclerView = null;

    // Removing the listener breaks the view's reference back to the activity.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
  }
}
