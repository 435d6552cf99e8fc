/*
 * Connects the activity's views to the CreateCouponActivity fields and sends their clicks to its
 * onViewClicked. The constructor looks up each required view under the source view, assigns all
 * fourteen bound fields, and for the eight clickable views keeps the view in a field of its own
 * and attaches a debouncing listener. unbind clears the activity fields and detaches those
 * listeners; it may run only once per binding.
 */
package com.obvara.buisness.ui.wholesale.coupon.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class CreateCouponActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private CreateCouponActivity target;
    /**
     * Clickable views kept so unbind can remove their listeners; ibClose and tvSubmit have no
     * matching activity field, so these are the only references held to them.
     */
    private View viewTitleRight;
    private View viewStartTime;
    private View viewEndTime;
    private View viewLogo;
    private View viewTypeEntity;
    private View viewTypeCoupon;
    private View viewClose;
    private View viewSubmit;

    @UiThread
    public CreateCouponActivity_ViewBinding(CreateCouponActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateCouponActivity_ViewBinding(final CreateCouponActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description when the id is absent or the
        // view is of another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'mTvTitle'", TextView.class);
        View view;
        // Found as a plain View first so the same object both fills the field after casting and
        // receives the listener.
        view = Utils.findRequiredView(source,R.id.tv_common_title_right, "field 'tv_common_title_right' and method 'onViewClicked'");
        target.tv_common_title_right = Utils.castView(view, R.id.tv_common_title_right, "field 'tv_common_title_right'", TextView.class);
        viewTitleRight = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one's reset
        // has run on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
             target.onViewClicked(p0);
            }
        });

        target.etCouponName = Utils.findRequiredViewAsType(source, R.id.etCouponName, "field 'etCouponName'", EditText.class);
        target.mEtNumber1 = Utils.findRequiredViewAsType(source, R.id.etNumber1, "field 'mEtNumber1'", EditText.class);
        target.mEtNumber2 = Utils.findRequiredViewAsType(source, R.id.etNumber2, "field 'mEtNumber2'", EditText.class);
        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'mEtCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'onViewClicked'");
        target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        viewLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.etDescribe, "field 'mEtDescribe'", EditText.class);
        target.llCouponType=Utils.findRequiredViewAsType(source, R.id.llCouponType,  "field 'llCouponType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTypeEntity, "field 'tvTypeEntity' and method 'onViewClicked'");
        target.tvTypeEntity=Utils.castView(view, R.id.tvTypeEntity, "field 'tvTypeEntity'", TextView.class);
        viewTypeEntity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvTypeCoupon, "field 'tvTypeCoupon' and method 'onViewClicked'");
        target.tvTypeCoupon=Utils.castView(view, R.id.tvTypeCoupon, "field 'tvTypeCoupon'", TextView.class);
        viewTypeCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llCouponPrice=Utils.findRequiredViewAsType(source, R.id.llCouponPrice,  "field 'llCouponPrice'", LinearLayout.class);

        // No activity field exists for this view; it is only wired to onViewClicked, whose ibClose
        // case finishes the activity.
        view=Utils.findRequiredView(source, R.id.ibClose, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Wired only to onViewClicked, whose tvSubmit case runs createCoupon.
        view=Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        CreateCouponActivity target = this.target;
        // A second call fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the binding ends.
        target.mTvTitle = null;
        target.tv_common_title_right = null;
        target.etCouponName=null;
        target.mEtNumber1 = null;
        target.mEtNumber2 = null;
        target.mEtCount=null;
        target.tvStartTime=null;
        target.tvEndTime=null;
        target.ivLogo=null;
        target.mEtDescribe=null;
        target.llCouponType=null;
        target.tvTypeEntity=null;
        target.tvTypeCoupon=null;
        target.llCouponPrice=null;

        // The saved view references let listeners be removed even though the activity fields were
        // already cleared above.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewLogo.setOnClickListener(null);
        viewLogo = null;
        viewTypeEntity.setOnClickListener(null);
        viewTypeEntity = null;
        viewTypeCoupon.setOnClickListener(null);
        viewTypeCoupon = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
