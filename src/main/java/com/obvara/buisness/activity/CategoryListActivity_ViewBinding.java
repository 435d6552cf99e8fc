/*
 * Assigns CategoryListActivity's title bar and its two lists from the views with matching ids, and
 * clears those fields on unbind.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.NestedListView;
import com.obvara.buisness.view.TitleBar;

public class CategoryListActivity_ViewBinding implements Unbinder {
  private CategoryListActivity target;

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    // The activity window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup fail, naming the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.catList = Utils.findRequiredViewAsType(source, R.id.catList, "field 'catList'", NestedListView.class);
    target.secondList = Utils.findRequiredViewAsType(source, R.id.secondList, "field 'secondList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListActivity target = this.target;
    // Only one unbind is allowed; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.catList = null;
    target.secondList = null;
  }
}
