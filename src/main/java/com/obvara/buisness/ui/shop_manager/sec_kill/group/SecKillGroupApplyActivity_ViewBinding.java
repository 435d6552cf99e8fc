/*
 * Butter Knife view binding for SecKillGroupApplyActivity. The constructor finds each view by id,
 * stores it in the activity's fields, and attaches debouncing click listeners that forward to
 * onViewClicked. Seven views get listeners, and each is kept in a field here so unbind can detach
 * it. The one-argument constructor binds against the window's decor view. unbind reverses all of
 * this and may run only once.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.group;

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

public class SecKillGroupApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private SecKillGroupApplyActivity target;

  /**
   * Views that carry click listeners are kept only so unbind can remove those listeners.
   */
  private View view2131231040;

  private View view2131231523;

  private View view2131230887;

  private View view2131231086;

  private View view2131231556;

  private View view2131231096;

  private View view2131231084;

  @UiThread
  public SecKillGroupApplyActivity_ViewBinding(SecKillGroupApplyActivity target) {
    // Binding against the decor view covers every view set by setContentView, so it must run after
    // the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillGroupApplyActivity_ViewBinding(final SecKillGroupApplyActivity target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // stored for unbinding.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.title_right, "field 'mTvCommonTitleRight'", TextView.class);
    view2131231523 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSecKillTime = Utils.findRequiredViewAsType(source, R.id.tvSecKillTime, "field 'mTvSecKillTime'", TextView.class);
    target.mEtOriginalPrice = Utils.findRequiredViewAsType(source, R.id.etOriginalPrice, "field 'mEtOriginalPrice'", EditText.class);
    target.mEtSecKillPrice = Utils.findRequiredViewAsType(source, R.id.etSecKillPrice, "field 'mEtSecKillPrice'", EditText.class);
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tvGoodsList, "field 'tvGoodsList'", TextView.class);
    target.etGoodsGroupName = Utils.findRequiredViewAsType(source, R.id.etGoodsGroupName, "field 'etGoodsGroupName'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.etDescribe, "field 'etDescribe'", EditText.class);
    target.etNumber1 = Utils.findRequiredViewAsType(source, R.id.etNumber1, "field 'etNumber1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etNumber2, "field 'etNumber2' and method 'onViewClicked'");
    target.etNumber2 = Utils.castView(view, R.id.etNumber2, "field 'etNumber2'", EditText.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAllWeight = Utils.findRequiredViewAsType(source, R.id.etAllWeight, "field 'etAllWeight'", EditText.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.etFreight, "field 'etFreight'", EditText.class);
    target.etUnFreight = Utils.findRequiredViewAsType(source, R.id.etUnFreight, "field 'etUnFreight'", EditText.class);
    target.etSecKillCount = Utils.findRequiredViewAsType(source, R.id.etSecKillCount, "field 'etSecKillCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSaleCount = Utils.findRequiredViewAsType(source, R.id.llSaleCount, "field 'llSaleCount'", LinearLayout.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tvSaleCount, "field 'tvSaleCount'", TextView.class);
    // Views bound only for clicks get no activity field, just a listener.
    view = Utils.findRequiredView(source, R.id.iv_common_title_back, "method 'onViewClicked'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImage, "method 'onViewClicked'");
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSecKillTime, "method 'onViewClicked'");
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoodsList, "method 'onViewClicked'");
    view2131231084 = view;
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
    SecKillGroupApplyActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mTvSecKillTime = null;
    target.mEtOriginalPrice = null;
    target.mEtSecKillPrice = null;
    target.tvGoodsList = null;
    target.etGoodsGroupName = null;
    target.etDescribe = null;
    target.etNumber1 = null;
    target.etNumber2 = null;
    target.etAllWeight = null;
    target.ivPicture = null;
    target.etFreight = null;
    target.etUnFreight = null;
    target.etSecKillCount = null;
    target.tvSubmit = null;
    target.llSaleCount = null;
    target.tvSaleCount = null;

    // Removing each listener drops the views' references back to the activity.
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
  }
}
