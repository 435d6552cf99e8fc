/*
 * Connects PayActivity's view fields and click handling to views in a layout, and undoes both in
 * unbind. Each id is looked up under the source view and cast to its field's type. The wx, ali,
 * commit and back views also get a debounced listener that forwards to the single onViewClicked,
 * which branches on id. The back button is wired for clicks only and has no field. unbind may run
 * once.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PayActivity target;

    private View view2131231147;
    private View view2131231110;
    private View view2131231522;
    private View view2131231040;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws at once, with a message naming the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        view2131231147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
        target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
        view2131231110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131231522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back needs only its click, so no field is assigned, and unbind has no field to clear
        // for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231040 = view;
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
        PayActivity target = this.target;
        // A second call throws rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.ivWx = null;
        target.llWx = null;
        target.ivAli = null;
        target.llAli = null;
        target.tvCommit = null;

        // Detaching the listeners drops the references they hold to the activity.
        view2131231147.setOnClickListener(null);
        view2131231147 = null;
        view2131231110.setOnClickListener(null);
        view2131231110 = null;
        view2131231522.setOnClickListener(null);
        view2131231522 = null;
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
    }
}
