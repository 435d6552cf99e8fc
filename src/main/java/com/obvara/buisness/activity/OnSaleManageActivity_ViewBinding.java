/*
 * Connects OnSaleManageActivity's view fields to views in a layout, routes clicks back to it, and
 * later undoes both. The constructor looks up each id under the source view, casts the view to the
 * field's type and stores it on the activity. The four clickable views also get a debounced
 * listener that forwards to the activity's single onViewClicked, which has to tell them apart by
 * id. The activity-only constructor searches the window's decor view, so it has to run after the
 * content layout is in place. unbind releases everything and may be called once.
 */
package com.obvara.buisness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.buisness.R;

public class OnSaleManageActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind, which is how a second unbind is detected.
     */
    private OnSaleManageActivity target;

    /**
     * The four clickable views are kept so unbind can detach their listeners. Each field holds the
     * view found for one of the click ids.
     */
    private View view2131231040;
    private View view2131231523;
    private View view2131231135;
    private View view2131231119;

    @UiThread
    public OnSaleManageActivity_ViewBinding(OnSaleManageActivity target) {
        // Searches the whole window, so every id below must already be inflated into it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnSaleManageActivity_ViewBinding(final OnSaleManageActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method if iv_back is absent, instead of leaving
        // the field null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131231040 = view;
        // The listener captures target, so the activity stays reachable through this view until
        // unbind clears it. The debouncing base ignores rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
        target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
        view2131231523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'mTvSaleType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sale_type, "field 'mLlSaleType' and method 'onViewClicked'");
        target.mLlSaleType = Utils.castView(view, R.id.ll_sale_type, "field 'mLlSaleType'", LinearLayout.class);
        view2131231135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvFruitName = Utils.findRequiredViewAsType(source, R.id.tv_fruit_name, "field 'mTvFruitName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fruit_name, "field 'mLlFruitName' and method 'onViewClicked'");
        target.mLlFruitName = Utils.castView(view, R.id.ll_fruit_name, "field 'mLlFruitName'", LinearLayout.class);
        view2131231119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvOnSaleManagerList = Utils.findRequiredViewAsType(source, R.id.rv_on_sale_manager_list, "field 'mRvOnSaleManagerList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // darkView and mDivLine are stored as plain View, so no type check is made on them.
        target.darkView = Utils.findRequiredView(source, R.id.main_darkview, "field 'darkView'");
        target.mDivLine = Utils.findRequiredView(source, R.id.main_div_line, "field 'mDivLine'");
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'tvTotal'", TextView.class);
        target.tvNewAdd = Utils.findRequiredViewAsType(source, R.id.new_add, "field 'tvNewAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnSaleManageActivity target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the guard above trips on any later call.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvCommonTitleRight = null;
        target.mTvSaleType = null;
        target.mLlSaleType = null;
        target.mTvFruitName = null;
        target.mLlFruitName = null;
        target.mRvOnSaleManagerList = null;
        target.refreshLayout = null;
        target.darkView = null;
        target.mDivLine = null;
        target.tvTotal = null;
        target.tvNewAdd = null;

        // Removing the listeners drops their captured reference to the activity, so these views no
        // longer keep it alive.
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
        view2131231523.setOnClickListener(null);
        view2131231523 = null;
        view2131231135.setOnClickListener(null);
        view2131231135 = null;
        view2131231119.setOnClickListener(null);
        view2131231119 = null;
    }
}
