/*
 * Connects ComplaintListActivity's three view fields to views found by id under a root view, which
 * defaults to the window's decor view, and clears them on unbind. findRequiredViewAsType looks up
 * each view and casts it to the field's type.
 */
package com.obvara.buisness.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;
import com.obvara.buisness.view.TitleBar;

public class ComplaintListActivity_ViewBinding implements Unbinder {
    private ComplaintListActivity target;

    @UiThread
    public ComplaintListActivity_ViewBinding(ComplaintListActivity target) {
        // The one-argument form searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintListActivity_ViewBinding(ComplaintListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintListActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
