/*
 * Wires MyFragment's views. The constructor looks up four display views into the fragment's fields
 * and attaches a click listener to seven rows, each of which forwards to onViewClicked. Each
 * clickable view is kept in its own field so that unbind can detach its listener. unbind may run
 * only once, and afterwards the fragment's view fields are null.
 */
package com.obvara.buisness.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private MyFragment target;

  private View view2131231273;

  private View view2131231269;

  private View view2131231272;

  private View view2131231260;

  private View view2131231120;

  private View view2131231190;

  private View view2131231265;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type fails here, and the quoted field
    // name appears in the message.
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'img_logo'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_state = Utils.findRequiredViewAsType(source, R.id.shop_state, "field 'shop_state'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_myziliao, "method 'onViewClicked'");
    view2131231265 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start the same
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usermanger, "method 'onViewClicked'");
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_water, "method 'onViewClicked'");
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onViewClicked'");
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_user, "method 'onViewClicked'");
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idauth, "method 'onViewClicked'");
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myset, "method 'onViewClicked'");
    view2131231190 = view;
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
    MyFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets MyFragment's onSuccess detect a destroyed view through shop_name.
    target.img_logo = null;
    target.shop_name = null;
    target.shop_state = null;
    target.ivBg = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
  }
}
