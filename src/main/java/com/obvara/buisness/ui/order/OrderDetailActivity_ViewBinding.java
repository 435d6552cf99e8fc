/*
 * Binds the views of OrderDetailActivity's layout to its fields and routes six clickable views to
 * the activity's onViewClicked. The constructor looks up each id under the given root, casts it to
 * the field's type and assigns it, and keeps a private reference to each clickable view. unbind
 * nulls every field it set and then removes the six listeners through those kept references. It
 * can run only once per binding.
 */
package com.obvara.buisness.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.ComplaintView;
import com.obvara.buisness.view.NestedListView;
import com.obvara.buisness.view.TitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  private OrderDetailActivity target;

  /**
   * These six views are kept only so that unbind can detach their listeners. ivCodeQrView has no
   * matching field in the activity.
   */
  private View tvButton1View;
  private View tvButton2View;
  private View ivCodeQrView;
  private View tvCommitView;
  private View tvCopySendCodeView;
  private View tvCopyInfoView;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is found as a plain View, cast for
    // the field, remembered and given a listener.
    View view;
    // Each lookup throws if the id is absent or the view is of another type, and the quoted text
    // names the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imgUserPhone = Utils.findRequiredViewAsType(source, R.id.imgUserPhone, "field 'imgUserPhone'", ImageView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tvGoodCount, "field 'tvGoodCount'", TextView.class);
    target.tvShowState = Utils.findRequiredViewAsType(source, R.id.tvShowState, "field 'tvShowState'", TextView.class);
    target.imgShowState = Utils.findRequiredViewAsType(source, R.id.imgShowState, "field 'imgShowState'", ImageView.class);
    target.llShowState = Utils.findRequiredViewAsType(source, R.id.llShowState, "field 'llShowState'", LinearLayout.class);
    target.nlvGoods = Utils.findRequiredViewAsType(source, R.id.nlvGoods, "field 'nlvGoods'", NestedListView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tvSendPrice, "field 'tvSendPrice'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tvRiderName, "field 'tvRiderName'", TextView.class);
    target.imgPhoneRider = Utils.findRequiredViewAsType(source, R.id.imgPhoneRider, "field 'imgPhoneRider'", ImageView.class);
    target.frameOrderType = Utils.findRequiredViewAsType(source, R.id.frameOrderType, "field 'frameOrderType'", FrameLayout.class);
    target.frameSendType = Utils.findRequiredViewAsType(source, R.id.frameSendType, "field 'frameSendType'", FrameLayout.class);
    target.llRider = Utils.findRequiredViewAsType(source, R.id.llRider, "field 'llRider'", RelativeLayout.class);
    // The message names both the field and the method, since this view feeds both.
    view = Utils.findRequiredView(source, R.id.tvButton1, "field 'tvButton1' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tvButton1 = Utils.castView(view, R.id.tvButton1, "field 'tvButton1'", TextView.class);
    tvButton1View = view;
    // ButterKnife's debouncing listener drops a click while a previous one is still waiting for
    // its re-enable post. That flag is shared by every such listener, so a second quick tap on any
    // of these six views is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same onViewClicked, which has to tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onViewClicked'");
    // Same steps as tvButton1: the unchecked View is cast for the field, while the View itself is
    // kept for unbind.
    target.tvButton2 = Utils.castView(view, R.id.tvButton2, "field 'tvButton2'", TextView.class);
    tvButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    // The field is named complaintView but is bound from the cvComplaint id.
    target.complaintView = Utils.findRequiredViewAsType(source, R.id.cvComplaint, "field 'complaintView'", ComplaintView.class);
    target.llComplaintHandle = Utils.findRequiredViewAsType(source, R.id.llComplaintHandle, "field 'llComplaintHandle'", LinearLayout.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tvInvoiceType, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.tvInvoiceCompany, "field 'tvInvoiceCompany'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNumber, "field 'tvInvoiceNumber'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    // etSendCode is the only EditText bound here.
    target.etSendCode = Utils.findRequiredViewAsType(source, R.id.etSendCode, "field 'etSendCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    // Like both buttons, tvCommit is stored twice: cast in the activity field and uncast in
    // tvCommitView for listener removal.
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameSendCode = Utils.findRequiredViewAsType(source, R.id.frameSendCode, "field 'frameSendCode'", FrameLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.llSendCode = Utils.findRequiredViewAsType(source, R.id.llSendCode, "field 'llSendCode'", LinearLayout.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopySendCode, "field 'tvCopySendCode' and method 'onViewClicked'");
    // tvCopySendCode and tvCopyInfo follow the same find, cast, remember and listen steps as the
    // buttons above.
    target.tvCopySendCode = Utils.castView(view, R.id.tvCopySendCode, "field 'tvCopySendCode'", TextView.class);
    tvCopySendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMarkBox = Utils.findRequiredViewAsType(source, R.id.llMarkBox, "field 'llMarkBox'", LinearLayout.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tvSendType, "field 'tvSendType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopyInfo, "field 'tvCopyInfo' and method 'onViewClicked'");
    target.tvCopyInfo = Utils.castView(view, R.id.tvCopyInfo, "field 'tvCopyInfo'", TextView.class);
    tvCopyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExtension = Utils.findRequiredViewAsType(source, R.id.llExtension, "field 'llExtension'", LinearLayout.class);
    target.tvShareBuy = Utils.findRequiredViewAsType(source, R.id.tvShareBuy, "field 'tvShareBuy'", TextView.class);
    target.tvSelfBuy = Utils.findRequiredViewAsType(source, R.id.tvSelfBuy, "field 'tvSelfBuy'", TextView.class);
    target.rlComplaintStateStr = Utils.findRequiredViewAsType(source, R.id.rlComplaintStateStr, "field 'rlComplaintStateStr'", RelativeLayout.class);
    target.tvComplaintStateStr = Utils.findRequiredViewAsType(source, R.id.tvComplaintStateStr, "field 'tvComplaintStateStr'", TextView.class);
    // ivCodeQr only gets a click handler. No activity field receives it, so the message names just
    // the method.
    view = Utils.findRequiredView(source, R.id.ivCodeQr, "method 'onViewClicked'");
    ivCodeQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears state in a fixed order: first the target reference, then every view field, then the six
   * click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Throws on a second unbind because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.titleBar = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvName = null;
    target.tvAddress = null;
    target.imgUserPhone = null;
    target.tvGoodCount = null;
    target.tvShowState = null;
    target.imgShowState = null;
    target.llShowState = null;
    target.nlvGoods = null;
    target.tvTotalPrice = null;
    target.tvDiscountedPrice = null;
    target.tvSendPrice = null;
    target.tvSendTime = null;
    target.tvPrice = null;
    target.tvRiderName = null;
    target.imgPhoneRider = null;
    target.frameOrderType = null;
    target.frameSendType = null;
    target.llRider = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.llButtons = null;
    target.complaintView = null;
    target.llComplaintHandle = null;
    target.tvAgree = null;
    target.tvRefuse = null;
    target.tvInvoiceType = null;
    target.tvInvoiceCompany = null;
    target.tvInvoiceNumber = null;
    target.tvMark = null;
    target.etSendCode = null;
    target.tvCommit = null;
    target.frameSendCode = null;
    target.tvOrderType = null;
    target.llSendCode = null;
    target.tvSendCode = null;
    target.tvCopySendCode = null;
    target.llMarkBox = null;
    target.tvSendType = null;
    target.tvCopyInfo = null;
    target.llExtension = null;
    target.tvShareBuy = null;
    target.tvSelfBuy = null;
    target.rlComplaintStateStr = null;
    target.tvComplaintStateStr = null;

    // Each anonymous listener holds target, so detaching them stops the views from keeping the
    // activity reachable through their listeners.
    tvButton1View.setOnClickListener(null);
    tvButton1View = null;
    tvButton2View.setOnClickListener(null);
    tvButton2View = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvCopySendCodeView.setOnClickListener(null);
    tvCopySendCodeView = null;
    tvCopyInfoView.setOnClickListener(null);
    tvCopyInfoView = null;
    ivCodeQrView.setOnClickListener(null);
    ivCodeQrView = null;
  }
}
