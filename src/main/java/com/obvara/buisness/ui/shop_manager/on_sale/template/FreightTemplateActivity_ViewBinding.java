/*
 * Connects FreightTemplateActivity's fields and click handler to the views of its layout, and
 * disconnects them again on unbind. The one-argument constructor searches from the window's decor
 * view, and each lookup must find a view of the given type. Back and commit both route to
 * onViewClicked through listeners that filter out repeated rapid clicks. The two views are kept in
 * fields so that unbind can remove those listeners.
 */
package com.obvara.buisness.ui.shop_manager.on_sale.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class FreightTemplateActivity_ViewBinding implements Unbinder {
    private FreightTemplateActivity target;

    private View view7f08006c;
    private View view7f080167;

    @UiThread
    public FreightTemplateActivity_ViewBinding(FreightTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreightTemplateActivity_ViewBinding(final FreightTemplateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the view is missing or
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.etUnFreight = Utils.findRequiredViewAsType(source, R.id.etUnFreight, "field 'etUnFreight'", EditText.class);
        target.etFreight = Utils.findRequiredViewAsType(source, R.id.etFreight, "field 'etFreight'", EditText.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f08006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
        view7f080167 = view;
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
        FreightTemplateActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mRecyclerView = null;
        target.etUnFreight = null;
        target.etFreight = null;
        target.tvSelectCount = null;

        // Clearing the listeners drops their references to the activity, so these views no longer
        // keep it reachable.
        view7f08006c.setOnClickListener(null);
        view7f08006c = null;
        view7f080167.setOnClickListener(null);
        view7f080167 = null;
    }
}
