/*
 * Binds one completed-order row. It fills the text fields, registers the child views whose taps
 * CompleteOrderFragment handles, and shows or hides the promotion, rider, tracking-number and
 * buyer-phone blocks. Which blocks show depends on the amounts, rider_type, phone_state and
 * origin.
 */
package com.obvara.buisness.ui.order.complete;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.bean.model.OrderItemInfo;
import com.obvara.buisness.utils.TextUtil;

import java.util.List;

public class CompleteOrderAdapter extends BaseQuickAdapter<OrderItemInfo, BaseViewHolder> {
    public CompleteOrderAdapter(int layoutResId, @Nullable List<OrderItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemInfo item) {
        // Each bind resets the expand label and arrow to the collapsed state. The order time drops
        // its first five characters with substring(5), which throws when the string is shorter
        // than five characters.
        helper.setText(R.id.tvOrderNumber, TextUtil.nullToStr_0(item.getOrdernum()))
                .setText(R.id.tvCustomerName, TextUtil.nullToStr(item.getName()))
                .setText(R.id.tvCustomerPrice, "￥" + item.getReal_price())
                .setText(R.id.tvAddress, TextUtil.nullToStr(item.getAddress_str()))
                .setText(R.id.tvGoodCount, "商品 (" + item.getGoods_count() + ")")
                .setText(R.id.tvOrderTime, item.getAddtime_str().substring(5))
                .setText(R.id.tvSendCode, TextUtil.nullToStr(item.getDelivery_id()))
                .setText(R.id.tvShowState, "展开")
                .setText(R.id.tvSendPrice, "￥" + item.getSend_price())
                .setText(R.id.tvExtension, "￥" + item.getPromotionBuyAmount())
                .setText(R.id.tvShareExtension, "￥" + item.getPromotionShareAmount())
                .setImageResource(R.id.imgShowState, R.mipmap.icon_arrow_right)
                .addOnClickListener(R.id.llItem)
                .addOnClickListener(R.id.imgPhoneRider)
                .addOnClickListener(R.id.tvSendCode)
                .addOnClickListener(R.id.tvCopySendCode)
                .addOnClickListener(R.id.imgUserPhone)
                .addOnClickListener(R.id.llShowState);

        // The promotion block is hidden only when both amounts are exactly 0; either one being
        // non-zero shows it.
        if (item.getPromotionBuyAmount() == 0 && item.getPromotionShareAmount() == 0) {
            helper.setGone(R.id.llExtension, false);
        } else {
            helper.setGone(R.id.llExtension, true);
        }
        //骑手类型 1=配送骑手 2=商家配送 3=到店自提 4=快递配送
        if (item.getRider_type() == 2) {
            // With merchant delivery there is no rider to call, so the rider phone button stays
            // hidden.
            helper.setGone(R.id.llRider, true)
                    .setGone(R.id.imgPhoneRider, false)
                    .setText(R.id.tvRiderName, "商家配送");
        } else if (item.getRider_type() == 1) {
            // The rider phone button follows phone_state: 0 hides it, any other value shows it. A
            // non-empty rider name is appended in brackets, so the name Li gives "配送骑手(Li)".
            helper.setGone(R.id.llRider, true)
                    .setGone(R.id.imgPhoneRider, item.getPhone_state() == 0 ? false : true)
                    .setText(R.id.tvRiderName, "配送骑手" + (TextUtils.isEmpty(item.getRider_name()) ? "" : "(" + item.getRider_name() + ")"));
        } else {
            // Pickup, courier and unknown rider types hide the whole rider block and clear the
            // name.
            helper.setGone(R.id.llRider, false)
                    .setGone(R.id.imgPhoneRider, false)
                    .setText(R.id.tvRiderName, "");
        }
        // This check runs after the chain above, so for type 4 it overwrites the empty rider name
        // set there, although llRider stays hidden.
        if (item.getRider_type() == 4) {
            helper.setGone(R.id.llSendCode, true)
                    .setText(R.id.tvRiderName, "快递配送");
        } else {
            helper.setGone(R.id.llSendCode, false);
        }
        //用户电话按钮
        if (item.getPhone_state() == 0) {
            helper.setGone(R.id.imgUserPhone, false);
        } else {
            helper.setGone(R.id.imgUserPhone, true);
        }
        //订单类型
        switch (item.getOrigin()) {
            case 1:
                // Origin 1 is labelled as pickup only when rider_type is 3; every other rider type
                // gets the normal-order label.
                helper.setText(R.id.tvOrderType, item.getRider_type() == 3 ? "自提订单" : "普通订单");
                break;
            case 2:
                helper.setText(R.id.tvOrderType, "全国订单");
                break;
            case 3:
                helper.setText(R.id.tvOrderType, "预售订单");
                break;
            default:
                // Any origin outside 1 to 3 falls back to the normal-order label.
                helper.setText(R.id.tvOrderType, "普通订单");
                break;
        }
    }
}
