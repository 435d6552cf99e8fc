/*
 * Binds the add-item screen's views into AddSelfOperatedGoodsActivity's fields by resource id,
 * wires click handlers, and undoes both in unbind. The constructor writes each target field in
 * turn, and Utils throws if a required view is missing or has the wrong type. For the seven
 * clickable views the binding also keeps its own reference, so that unbind can later detach each
 * listener. Every listener forwards to the single onViewClicked(View), which must tell the views
 * apart by id. Binding must happen on the UI thread after the layout is set, and unbind may run
 * only once.
 */
package com.obvara.buisness.ui.shop_manager.sole.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.richeditor.RichEditor;
import com.obvara.buisness.view.NestedGridView;

/**
 * Looks up AddSelfOperatedGoodsActivity's views; back, submit, the picture areas and the two
 * time rows route their clicks to onViewClicked.
 */
public class AddSelfOperatedGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where it doubles as the marker that makes a second unbind throw.
   */
  private AddSelfOperatedGoodsActivity target;

  /**
   * Each of these View fields keeps a clicked view only so that unbind can remove its listener.
   */
  private View ivListPicView;

  private View ivProductIntroView;

  private View tvBannerView;

  private View ivBackView;

  private View tvSubmitView;

  private View llUpTimeView;

  private View llDownTimeView;

  /**
   * Uses the window's decor view as the search root, so the activity must have called
   * setContentView first.
   */
  @UiThread
  public AddSelfOperatedGoodsActivity_ViewBinding(AddSelfOperatedGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSelfOperatedGoodsActivity_ViewBinding(final AddSelfOperatedGoodsActivity target, View source) {
    this.target = target;

    // Reused for every view that is both a field and a click source: the view is found once
    // untyped, cast for the field, and kept for the listener.
    View view;
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", EditText.class);
    target.etProductRealPrice = Utils.findRequiredViewAsType(source, R.id.et_product_real_price, "field 'etProductRealPrice'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etProductAddress = Utils.findRequiredViewAsType(source, R.id.et_product_address, "field 'etProductAddress'", EditText.class);
    target.etProductSubdes = Utils.findRequiredViewAsType(source, R.id.et_product_subdes, "field 'etProductSubdes'", EditText.class);
    target.gvLabel = Utils.findRequiredViewAsType(source, R.id.gv_label, "field 'gvLabel'", GridView.class);
    // If the id is not in the layout, this description goes into the exception message, naming
    // both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_list_pic, "field 'ivListPic' and method 'onViewClicked'");
    target.ivListPic = Utils.castView(view, R.id.iv_list_pic, "field 'ivListPic'", ImageView.class);
    ivListPicView = view;
    // The debouncing listener ignores further clicks until a message it posts after the first
    // click runs on the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", NestedGridView.class);
    // The time text views are bound here as plain fields; the clickable rows that hold them are
    // bound separately at the end.
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.up_time, "field 'tvUpTime'", TextView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'tvDownTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_product_intro, "field 'ivProductIntro' and method 'onViewClicked'");
    target.ivProductIntro = Utils.castView(view, R.id.iv_product_intro, "field 'ivProductIntro'", ImageView.class);
    ivProductIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.etProductSubdesSub = Utils.findRequiredViewAsType(source, R.id.et_product_subdes_sub, "field 'etProductSubdesSub'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_banner, "field 'tvBanner' and method 'onViewClicked'");
    target.tvBanner = Utils.castView(view, R.id.tv_banner, "field 'tvBanner'", TextView.class);
    tvBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommonTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_common_title_right, "field 'tvCommonTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    // On this screen the submit id is tv_submit, while the edit screen's binding looks up
    // tvSubmit, so each binding needs its own layout.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.etFreight, "field 'etFreight'", EditText.class);
    target.etUnFreight = Utils.findRequiredViewAsType(source, R.id.etUnFreight, "field 'etUnFreight'", EditText.class);
    // The time rows are click targets only, with no field on the activity, so the binding holds
    // the only reference to each.
    view = Utils.findRequiredView(source, R.id.ll_up_time, "method 'onViewClicked'");
    llUpTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down_time, "method 'onViewClicked'");
    llDownTimeView = view;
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
    AddSelfOperatedGoodsActivity target = this.target;
    // A second call throws instead of passing silently, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means the activity no longer holds its old views after
    // unbind.
    target.etProductName = null;
    target.etProductPrice = null;
    target.etProductRealPrice = null;
    target.etWeight = null;
    target.etProductAddress = null;
    target.etProductSubdes = null;
    target.gvLabel = null;
    target.ivListPic = null;
    target.rvBanner = null;
    target.tvUpTime = null;
    target.tvDownTime = null;
    target.ivProductIntro = null;
    target.editor = null;
    target.etProductSubdesSub = null;
    target.tvBanner = null;
    target.rlCommonTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommonTitleRight = null;
    target.tvSubmit = null;
    target.etFreight = null;
    target.etUnFreight = null;

    // Each listener is removed because the anonymous listener holds the activity through the
    // captured target, and the view would otherwise keep it reachable.
    ivListPicView.setOnClickListener(null);
    ivListPicView = null;
    ivProductIntroView.setOnClickListener(null);
    ivProductIntroView = null;
    tvBannerView.setOnClickListener(null);
    tvBannerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llUpTimeView.setOnClickListener(null);
    llUpTimeView = null;
    llDownTimeView.setOnClickListener(null);
    llDownTimeView = null;
  }
}
