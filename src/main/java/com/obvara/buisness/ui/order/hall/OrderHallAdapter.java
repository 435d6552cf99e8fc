/*
 * Fills one row of the order-hall list from an OrderItemInfo: order number, buyer, prices,
 * address, goods count, times, promotion amounts, order type and a nested goods list. The button
 * labels it sets are the ones OrderHallFragment reads back to decide which action a tap starts, so
 * the two must stay in step.
 */
package com.obvara.buisness.ui.order.hall;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.GoodsAdapter;
import com.obvara.buisness.bean.model.OrderItemInfo;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.view.NestedListView;

import java.util.List;

public class OrderHallAdapter extends BaseQuickAdapter<OrderItemInfo, BaseViewHolder> {

    public OrderHallAdapter(int layoutResId, @Nullable List<OrderItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemInfo item) {
        helper.setText(R.id.tvOrderNumber, TextUtil.nullToStr_0(item.getOrdernum()))
                .setText(R.id.tvUserName, TextUtil.nullToStr(item.getName()))
                .setText(R.id.tvPrice, "￥" + item.getReal_price())
                .setText(R.id.tvAddress, TextUtil.nullToStr(item.getAddress_str()))
                .setText(R.id.tvGoodCount, "商品 (" + item.getGoods_count() + ")")
                .setText(R.id.tvOrderTime, item.getAddtime_str().substring(5))
                .setText(R.id.tvShowState, "展开")
                .setText(R.id.tvSendTime, TextUtil.nullToStr(item.getWant_time()))
                .setTextColor(R.id.tvSendTime, item.getWant_time() != null && "未选择".equals(item.getWant_time()) ? 0xff333333 : Color.RED)
                .setText(R.id.tvSendPrice, "￥"+item.getSend_price())
                .setText(R.id.tvConsumeValue, "￥"+item.getPromotionBuyAmount())
                .setText(R.id.tvShareValue, "￥"+item.getPromotionShareAmount())
                .setImageResource(R.id.imgShowState, R.mipmap.icon_arrow_right)
                .addOnClickListener(R.id.llItem)
                .addOnClickListener(R.id.imgUserPhone)
                .addOnClickListener(R.id.tvButton1)
                .addOnClickListener(R.id.tvButton2)
                .addOnClickListener(R.id.llShowState);

        // The promotion block is hidden (setGone with false) only when both amounts are zero; if
        // either is non-zero it is shown.
        if (item.getPromotionBuyAmount() == 0 && item.getPromotionShareAmount() == 0){
            helper.setGone(R.id.llExtension, false);
        } else {
            helper.setGone(R.id.llExtension, true);
        }

        // A new GoodsAdapter is built on every bind, so a recycled row never keeps the goods of
        // the order it showed before.
        NestedListView recyclerView = helper.getView(R.id.nlvComment);
        GoodsAdapter mOrderGoodsAdapter = new GoodsAdapter(mContext, item.getGoodsList());
        recyclerView.setAdapter(mOrderGoodsAdapter);



        // Every hall row gets the same two labels, and OrderHallFragment compares these exact
        // strings in its click handler.
        helper.setText(R.id.tvButton1, "取消订单")
                .setText(R.id.tvButton2, "立即接单")
                .setBackgroundRes(R.id.tvButton2, R.drawable.corners_solide_left_top_bottom_f8c90d);

        // A phone_state of 0 hides the call icon; any other value shows it.
        if (item.getPhone_state() == 0) {
            helper.setGone(R.id.imgUserPhone, false);
        } else {
            helper.setGone(R.id.imgUserPhone, true);
        }

        // Origin 1 splits on rider_type: for example origin 1 with rider_type 3 gives "自提订单".
        // Origin 2 and origin 3 each have their own label, and any other origin falls back to
        // "普通订单".
        switch (item.getOrigin()) {
            case 1:
                helper.setText(R.id.tvOrderType, item.getRider_type() == 3 ? "自提订单" : "普通订单");
                break;
            case 2:
                helper.setText(R.id.tvOrderType, "全国订单" );
                break;
            case 3:
                helper.setText(R.id.tvOrderType, "预售订单" );
                break;
            default:
                helper.setText(R.id.tvOrderType,  "普通订单");
                break;
        }
    }
}
