/*
 * Connects ShopManagerSettingActivity's layout to its fields and click handler. The constructor
 * looks up every bound view by id under the given root and assigns it to the matching field.
 * Clicks on the back icon, the Done text, both time rows and both clear icons are routed to
 * target.onViewClicked. Views that receive listeners are also held here, so unbind() can detach
 * them after nulling the activity's fields. Binding must happen on the UI thread once the layout
 * is set, and unbind() may run only once.
 */
package com.obvara.buisness.activity;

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

public class ShopManagerSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeat call.
   */
  private ShopManagerSettingActivity target;

  /**
   * One saved reference per click target. These are needed because unbind() clears the activity's
   * fields before it removes the listeners.
   */
  private View ivBackView;
  private View tvCommonTitleRightView;
  private View llStartTimeView;
  private View llEndTimeView;
  private View ivClearTelView;
  private View ivClearNameView;

  @UiThread
  public ShopManagerSettingActivity_ViewBinding(ShopManagerSettingActivity target) {
    // Searches the decor view, so the content view must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManagerSettingActivity_ViewBinding(final ShopManagerSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing under source.
    // castView throws likewise when the type does not match.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // being dispatched. A quick double tap on any of these views therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The Done text needs a listener because onViewClicked submits the edit from here.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'mTvCommonTitleRight' and method 'onViewClicked'");
    target.mTvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'mTvCommonTitleRight'", TextView.class);
    tvCommonTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit texts, their rows and the start time label are bound by type only. They get no
    // listener, so unbind() merely nulls them.
    target.mEtContrectTel = Utils.findRequiredViewAsType(source, R.id.et_contrect_tel, "field 'mEtContrectTel'", EditText.class);
    target.mLlContectTel = Utils.findRequiredViewAsType(source, R.id.ll_contect_tel, "field 'mLlContectTel'", LinearLayout.class);
    target.mEtContrectName = Utils.findRequiredViewAsType(source, R.id.et_contrect_name, "field 'mEtContrectName'", EditText.class);
    target.mLlContrectName = Utils.findRequiredViewAsType(source, R.id.ll_contrect_name, "field 'mLlContrectName'", LinearLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    // The time rows, not the labels inside them, carry the listener that opens the time picker.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'mLlStartTime' and method 'onViewClicked'");
    target.mLlStartTime = Utils.castView(view, R.id.ll_start_time, "field 'mLlStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'mLlEndTime' and method 'onViewClicked'");
    target.mLlEndTime = Utils.castView(view, R.id.ll_end_time, "field 'mLlEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear icons are bound like the other click targets; their clicks empty the matching edit
    // text in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_clear_tel, "field 'mIvClearTel' and method 'onViewClicked'");
    target.mIvClearTel = Utils.castView(view, R.id.iv_clear_tel, "field 'mIvClearTel'", ImageView.class);
    ivClearTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'mIvClearName' and method 'onViewClicked'");
    target.mIvClearName = Utils.castView(view, R.id.iv_clear_name, "field 'mIvClearName'", ImageView.class);
    ivClearNameView = view;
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
    ShopManagerSettingActivity target = this.target;
    // The reference is cleared just after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the thirteen fields set in the constructor.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvCommonTitleRight = null;
    target.mEtContrectTel = null;
    target.mLlContectTel = null;
    target.mEtContrectName = null;
    target.mLlContrectName = null;
    target.mTvStartTime = null;
    target.mLlStartTime = null;
    target.mTvEndTime = null;
    target.mLlEndTime = null;
    target.mIvClearTel = null;
    target.mIvClearName = null;

    // Detaching the six listeners removes their reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommonTitleRightView.setOnClickListener(null);
    tvCommonTitleRightView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    ivClearTelView.setOnClickListener(null);
    ivClearTelView = null;
    ivClearNameView.setOnClickListener(null);
    ivClearNameView = null;
  }
}
