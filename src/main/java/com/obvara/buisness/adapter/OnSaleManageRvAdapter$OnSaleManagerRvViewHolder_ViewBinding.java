/*
 * Binds the on-sale row holder's five view fields to views found by id in the row, and clears them
 * again on unbind. Each lookup is required and typed, so a missing id or a wrong view type fails
 * at binding time, with the field name in the message.
 */
package com.obvara.buisness.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class OnSaleManageRvAdapter$OnSaleManagerRvViewHolder_ViewBinding implements Unbinder {
  private OnSaleManageRvAdapter.OnSaleManagerRvViewHolder target;

  @UiThread
  public OnSaleManageRvAdapter$OnSaleManagerRvViewHolder_ViewBinding(OnSaleManageRvAdapter.OnSaleManagerRvViewHolder target, View source) {
    // The target is kept so that unbind can clear the fields of the same holder.
    this.target = target;

    target.mIvItemShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_logo, "field 'mIvItemShopLogo'", ImageView.class);
    target.mTvItemShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_info, "field 'mTvItemShopInfo'", TextView.class);
    target.mCbItemStatus = Utils.findRequiredViewAsType(source, R.id.cb_item_status, "field 'mCbItemStatus'", CheckBox.class);
    target.rl_item_status = Utils.findRequiredViewAsType(source, R.id.rl_item_status, "field 'rl_item_status'", RelativeLayout.class);
    target.mRlItemFooter = Utils.findRequiredViewAsType(source, R.id.rl_item_footer, "field 'mRlItemFooter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnSaleManageRvAdapter.OnSaleManagerRvViewHolder target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mIvItemShopLogo = null;
    target.mTvItemShopInfo = null;
    target.mCbItemStatus = null;
    target.rl_item_status = null;
    target.mRlItemFooter = null;
  }
}
