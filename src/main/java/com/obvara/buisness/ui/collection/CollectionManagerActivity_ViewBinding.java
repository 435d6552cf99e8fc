/*
 * Binds CollectionManagerActivity's six view fields by id, routes clicks on llTime to its
 * onViewClicked, and undoes both in unbind. The one-argument constructor searches the activity's
 * decor view. Each lookup is required and typed, so a missing view or a wrong class fails at bind
 * time. unbind may run once; it clears the activity fields and the llTime listener.
 */
package com.obvara.buisness.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.TitleBarFilling;

public class CollectionManagerActivity_ViewBinding implements Unbinder {
  private CollectionManagerActivity target;

  private View llTimeView;

  @UiThread
  public CollectionManagerActivity_ViewBinding(CollectionManagerActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionManagerActivity_ViewBinding(final CollectionManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarFilling = Utils.findRequiredViewAsType(source, R.id.titleBarFilling, "field 'titleBarFilling'", TitleBarFilling.class);
    target.mTvAllCollection = Utils.findRequiredViewAsType(source, R.id.tvAllCollection, "field 'mTvAllCollection'", TextView.class);
    target.mTvNewAdd = Utils.findRequiredViewAsType(source, R.id.tvNewAdd, "field 'mTvNewAdd'", TextView.class);
    target.mTvNewCancel = Utils.findRequiredViewAsType(source, R.id.tvNewCancel, "field 'mTvNewCancel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llTime, "method 'onViewClicked'");
    llTimeView = view;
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
    // The local copy lets the fields be nulled after this.target is reset, so a repeated call
    // fails at the check instead of clearing twice.
    CollectionManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarFilling = null;
    target.mTvAllCollection = null;
    target.mTvNewAdd = null;
    target.mTvNewCancel = null;
    target.mRecyclerView = null;
    target.tvTime = null;

    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
