/*
 * Binds the activity's views to its fields and routes clicks on five views to onViewClicked, each
 * through a debouncing listener. Every lookup is required, so the constructor fails if an id is
 * missing from the layout and must run after setContentView. unbind reverses the binding by
 * nulling the fields and detaching the listeners, and it may run only once.
 */
package com.obvara.buisness.ui.shop_manager.combination.apply;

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

public class OrdinaryGroupGoodsApplyActivity_ViewBinding implements Unbinder {
  private OrdinaryGroupGoodsApplyActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View etNumber2View;
  private View tvSubmitView;
  /**
   * Holds the iv_return view, which is bound only for clicks and has no field on the target.
   */
  private View finishView;
  private View llImageView;
  private View llGoodsListView;

  @UiThread
  public OrdinaryGroupGoodsApplyActivity_ViewBinding(OrdinaryGroupGoodsApplyActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdinaryGroupGoodsApplyActivity_ViewBinding(final OrdinaryGroupGoodsApplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mEtOriginalPrice = Utils.findRequiredViewAsType(source, R.id.etOriginalPrice, "field 'mEtOriginalPrice'", EditText.class);
    target.mEtOriginalCount = Utils.findRequiredViewAsType(source, R.id.etOriginalCount, "field 'mEtOriginalCount'", EditText.class);
    target.tvGoodsList = Utils.findRequiredViewAsType(source, R.id.tvGoodsList, "field 'tvGoodsList'", TextView.class);
    target.etGoodsGroupName = Utils.findRequiredViewAsType(source, R.id.etGoodsGroupName, "field 'etGoodsGroupName'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.etDescribe, "field 'etDescribe'", EditText.class);
    target.etNumber1 = Utils.findRequiredViewAsType(source, R.id.etNumber1, "field 'etNumber1'", EditText.class);
    // etNumber2 is both a field and a click target, so it is found once, cast to EditText for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.etNumber2, "field 'etNumber2' and method 'onViewClicked'");
    target.etNumber2 = Utils.castView(view, R.id.etNumber2, "field 'etNumber2'", EditText.class);
    etNumber2View = view;
    // The debouncing listener ignores repeated taps that arrive before the first one is handled,
    // so a double tap does not run onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSaleCount = Utils.findRequiredViewAsType(source, R.id.llSaleCount, "field 'llSaleCount'", LinearLayout.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tvSaleCount, "field 'tvSaleCount'", TextView.class);
    // iv_return, llImage and llGoodsList are bound only for clicks; the message text names only
    // the method for that reason.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImage, "method 'onViewClicked'");
    llImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoodsList, "method 'onViewClicked'");
    llGoodsListView = view;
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
    OrdinaryGroupGoodsApplyActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mEtOriginalPrice = null;
    target.mEtOriginalCount = null;
    target.tvGoodsList = null;
    target.etGoodsGroupName = null;
    target.etDescribe = null;
    target.etNumber1 = null;
    target.etNumber2 = null;
    target.etAllWeight = null;
    target.ivPicture = null;
    target.etFreight = null;
    target.etUnFreight = null;
    target.tvSubmit = null;
    target.llSaleCount = null;
    target.tvSaleCount = null;

    // Removing the listeners drops the anonymous listeners' references to the activity along with
    // the stored views.
    etNumber2View.setOnClickListener(null);
    etNumber2View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    llImageView.setOnClickListener(null);
    llImageView = null;
    llGoodsListView.setOnClickListener(null);
    llGoodsListView = null;
  }
}
