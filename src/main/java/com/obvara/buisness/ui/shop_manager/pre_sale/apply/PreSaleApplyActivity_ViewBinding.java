/*
 * Connects PreSaleApplyActivity to its form layout. The constructor finds each required view by id
 * and writes it into the activity's fields, and ten of the views also get a debounced listener
 * that calls the activity's one onViewClicked. Each clickable view is kept in a field here too,
 * because ivPreSaleQuestion is bound only for its click and has no activity field. unbind clears
 * every activity field and detaches every listener; it must run after the constructor and only
 * once.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.richeditor.RichEditor;
import com.obvara.buisness.view.NestedGridView;

/**
 * Looks up PreSaleApplyActivity's views; back, submit, the picture areas and the four time rows
 * route their clicks to onViewClicked.
 */
public class PreSaleApplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind before anything else, so a second unbind finds null and throws.
   */
  private PreSaleApplyActivity target;

  /**
   * Stored only so unbind can clear tvSubmit's listener; each view field below does the same for
   * its own view.
   */
  private View tvSubmitView;

  private View ivBackView;

  private View tvBannerView;

  private View ivListPicView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View ivProductIntroView;

  private View tvSendStartTimeView;

  private View tvSendEndTimeView;

  private View ivPreSaleQuestionView;

  @UiThread
  public PreSaleApplyActivity_ViewBinding(PreSaleApplyActivity target) {
    // Uses the decor view as root, so ids are searched across the whole window and setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSaleApplyActivity_ViewBinding(final PreSaleApplyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw with the quoted field name, and a view of
    // another class fails the cast the same way, so the layout and the activity fields must change
    // together.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    // Clickable fields go through findRequiredView and then castView, so the same view both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The listener calls the activity it captured, so unbind must remove it; otherwise the view
    // keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title views are bound as fields only, with no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommonTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_common_title_right, "field 'tvCommonTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banner, "field 'tvBanner' and method 'onViewClicked'");
    target.tvBanner = Utils.castView(view, R.id.tv_banner, "field 'tvBanner'", TextView.class);
    tvBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a NestedGridView, so any other class at this id fails the cast here.
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", NestedGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_list_pic, "field 'ivListPic' and method 'onViewClicked'");
    target.ivListPic = Utils.castView(view, R.id.iv_list_pic, "field 'ivListPic'", ImageView.class);
    ivListPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The form inputs from here on are bound as plain fields with no listeners.
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", EditText.class);
    target.etProductSubdes = Utils.findRequiredViewAsType(source, R.id.et_product_subdes, "field 'etProductSubdes'", EditText.class);
    target.etProductSubdesSub = Utils.findRequiredViewAsType(source, R.id.et_product_subdes_sub, "field 'etProductSubdesSub'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etProductAddress = Utils.findRequiredViewAsType(source, R.id.et_product_address, "field 'etProductAddress'", EditText.class);
    target.tvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.tvGoodsCategory, "field 'tvGoodsCategory'", TextView.class);
    // The sale start and end rows and the two send-time rows further down share onViewClicked, so
    // the view passed in is the only thing that tells them apart there.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvLabel = Utils.findRequiredViewAsType(source, R.id.gv_label, "field 'gvLabel'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_product_intro, "field 'ivProductIntro' and method 'onViewClicked'");
    target.ivProductIntro = Utils.castView(view, R.id.iv_product_intro, "field 'ivProductIntro'", ImageView.class);
    ivProductIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rich editor is looked up by type, so a different class at this id fails at bind time.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.tvSendStartTime, "field 'tvSendStartTime' and method 'onViewClicked'");
    target.tvSendStartTime = Utils.castView(view, R.id.tvSendStartTime, "field 'tvSendStartTime'", TextView.class);
    tvSendStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendEndTime, "field 'tvSendEndTime' and method 'onViewClicked'");
    target.tvSendEndTime = Utils.castView(view, R.id.tvSendEndTime, "field 'tvSendEndTime'", TextView.class);
    tvSendEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.etFreight, "field 'etFreight'", EditText.class);
    target.etUnFreight = Utils.findRequiredViewAsType(source, R.id.etUnFreight, "field 'etUnFreight'", EditText.class);
    target.llSaleCount = Utils.findRequiredViewAsType(source, R.id.llSaleCount, "field 'llSaleCount'", LinearLayout.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tvSaleCount, "field 'tvSaleCount'", TextView.class);
    target.etPreSaleCount = Utils.findRequiredViewAsType(source, R.id.etPreSaleCount, "field 'etPreSaleCount'", EditText.class);
    // Bound for its click only; the stored view field is its only reference in this class.
    view = Utils.findRequiredView(source, R.id.ivPreSaleQuestion, "method 'onViewClicked'");
    ivPreSaleQuestionView = view;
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
    // The field is nulled before any other step, so a second call fails the check.
    PreSaleApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views go with the layout; a field added in the constructor
    // needs a matching line here.
    target.rlCommonTitle = null;
    target.tvSubmit = null;
    target.tvTitle = null;
    target.tvCommonTitleRight = null;
    target.ivBack = null;
    target.tvBanner = null;
    target.rvBanner = null;
    target.ivListPic = null;
    target.etProductName = null;
    target.etProductPrice = null;
    target.etProductSubdes = null;
    target.etProductSubdesSub = null;
    target.etWeight = null;
    target.etProductAddress = null;
    target.tvGoodsCategory = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.gvLabel = null;
    target.ivProductIntro = null;
    target.editor = null;
    target.tvSendStartTime = null;
    target.tvSendEndTime = null;
    target.etFreight = null;
    target.etUnFreight = null;
    target.llSaleCount = null;
    target.tvSaleCount = null;
    target.etPreSaleCount = null;

    // Listeners are removed through the stored views, which is why each clickable view was kept.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBannerView.setOnClickListener(null);
    tvBannerView = null;
    ivListPicView.setOnClickListener(null);
    ivListPicView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivProductIntroView.setOnClickListener(null);
    ivProductIntroView = null;
    tvSendStartTimeView.setOnClickListener(null);
    tvSendStartTimeView = null;
    tvSendEndTimeView.setOnClickListener(null);
    tvSendEndTimeView = null;
    ivPreSaleQuestionView.setOnClickListener(null);
    ivPreSaleQuestionView = null;
  }
}
