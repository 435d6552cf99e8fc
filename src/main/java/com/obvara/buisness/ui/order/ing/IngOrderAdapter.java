/*
 * Binds one in-progress order to a list row: it fills the text fields, registers the child click
 * ids that the owning fragment handles, and then decides which action buttons, rider row, phone
 * icons and send-code row appear. Visibility is settled in stages that overwrite one another. The
 * order state picks the buttons first, the rider type may then override them, and the origin
 * finally sets the order label and the send-code row. The nested goods list gets a fresh
 * GoodsAdapter on every bind.
 */
package com.obvara.buisness.ui.order.ing;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.GoodsAdapter;
import com.obvara.buisness.bean.enmu.OrderStateEnum;
import com.obvara.buisness.bean.model.OrderItemInfo;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.view.NestedListView;

import java.util.List;

/**
 * 进行中的订单
 */

public class IngOrderAdapter extends BaseQuickAdapter<OrderItemInfo, BaseViewHolder> {
    public IngOrderAdapter(int layoutResId, @Nullable List<OrderItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemInfo item) {
        // Every bind resets the expand label and arrow icon, because BaseQuickAdapter recycles
        // holders and would otherwise keep another order's values. The order time shows
        // addtime_str without its first five characters.
        helper.setText(R.id.tvOrderNumber, TextUtil.nullToStr_0(item.getOrdernum()))
                .setText(R.id.tvUserName, TextUtil.nullToStr(item.getName()))
                .setText(R.id.tvPrice,"￥"+item.getReal_price())
                .setText(R.id.tvAddress,TextUtil.nullToStr(item.getAddress_str()))
                .setText(R.id.tvGoodCount,"商品 ("+item.getGoods_count()+")")
                .setText(R.id.tvOrderTime,item.getAddtime_str().substring(5))
                .setText(R.id.tvSendCode,TextUtil.nullToStr(item.getDelivery_id()))
                .setText(R.id.tvShowState,"展开")
                .setText(R.id.tvSendPrice,"￥"+item.getSend_price())
                .setText(R.id.tvBuyTui,"￥"+item.getPromotionBuyAmount())
                .setText(R.id.tvShareTui,"￥"+item.getPromotionShareAmount())
                .setImageResource(R.id.imgShowState,R.mipmap.icon_arrow_right)
                .addOnClickListener(R.id.llItem)
                .addOnClickListener(R.id.tvCopyInfo)
                .addOnClickListener(R.id.imgPhoneRider)
                .addOnClickListener(R.id.imgUserPhone)
                .addOnClickListener(R.id.tvSendCode)
                .addOnClickListener(R.id.tvCopySendCode)
                .addOnClickListener(R.id.tvButton1)
                .addOnClickListener(R.id.tvButton2)
                .addOnClickListener(R.id.llShowState);


        //无优惠，直接隐藏
        if(item.getPromotionBuyAmount()==0&&item.getPromotionShareAmount()==0){
            // In BaseViewHolder, setGone(id, false) makes the view GONE and true makes it VISIBLE.
            // The promotion block therefore shows whenever either amount is non-zero; for example,
            // a buy amount of 0 and a share amount of 2 keeps it visible.
            helper.setGone(R.id.llExtension,false);
        }else {
            helper.setGone(R.id.llExtension,true);
        }

        //商品列表
        NestedListView nestedListView = helper.getView(R.id.nlvComment);
        // A new adapter is created on each bind so a recycled row never keeps the goods of the
        // order it showed before.
        GoodsAdapter mGoodsAdapter = new GoodsAdapter(mContext,item.getGoodsList());
        nestedListView.setAdapter(mGoodsAdapter);

        //待处理订单显示退款和立即配送按钮
        if(item.getState()==OrderStateEnum.PENDING_ORDER.getCode()){
            // Pending orders show refund plus "立即配送" on a yellow rounded drawable.
            // IngOrderFragment compares these exact texts to choose the action, so any change here
            // must match there.
            helper.setGone(R.id.tvButton1,true).setText(R.id.tvButton1,"订单退款")
                    .setGone(R.id.tvButton2,true).setText(R.id.tvButton2,"立即配送")
                    .setBackgroundRes(R.id.tvButton2,R.drawable.corners_solide_left_top_bottom_f8c90d);
        }else if(item.getState()==OrderStateEnum.ING_ORDER.getCode()){
            // Orders in delivery show only the second button, labelled "已送达".
            helper.setGone(R.id.tvButton1,false).setGone(R.id.tvButton2,true)
                    .setText(R.id.tvButton2,"已送达").setBackgroundColor(R.id.tvButton2,0xFFF8C90D);
        }else {
            // Orders in any other state hide both buttons.
            helper.setGone(R.id.tvButton1,false).setGone(R.id.tvButton2,false);
        }

        //此处只显示已送达
        if(item.getRider_type()==3){
            // Rider type 3 overrides the state result. For example, a pending order with rider
            // type 3 ends with button1 gone and button2 reading "已送达" instead of "立即配送".
            helper.setGone(R.id.tvButton1,false).setGone(R.id.tvButton2,true)
                    .setText(R.id.tvButton2,"已送达").setBackgroundColor(R.id.tvButton2,0xFFF8C90D);
        }

        //配送方
        if(item.getRider_type()==2){
            // Rider type 2 hides the rider row and its call icon, but the rider label is still
            // set.
            helper.setGone(R.id.llRider,false).setGone(R.id.imgPhoneRider,false)
                    .setText(R.id.tvRiderName,"商家配送");
        }else if(item.getRider_type()==1){
            // Rider type 1 hides both buttons whatever the state. The rider call icon follows the
            // same phone_state flag as the buyer icon. The name is appended in parentheses only
            // when it is non-empty; otherwise the label is just "配送骑手".
            helper.setGone(R.id.llRider,true).setGone(R.id.tvButton1,false).setGone(R.id.tvButton2,false)
                    .setGone(R.id.imgPhoneRider,item.getPhone_state()!=0)
                    .setText(R.id.tvRiderName,"配送骑手"+(TextUtils.isEmpty(item.getRider_name())?"":"("+item.getRider_name()+")"));

        }else if(item.getRider_type()==4){
            // Rider type 4 hides the rider row and both buttons.
            helper.setGone(R.id.llRider,false).setGone(R.id.tvButton1,false).setGone(R.id.tvButton2,false);
        }else {
            // Every other rider type, including 3, clears the rider name and hides the row, while
            // the buttons keep whatever the earlier steps set.
            helper.setGone(R.id.llRider,false).setGone(R.id.imgPhoneRider,false).setText(R.id.tvRiderName,"");
        }

        //用户电话
        if(item.getPhone_state()==0){
            // A phone_state of 0 hides the buyer call icon; any other value shows it.
            helper.setGone(R.id.imgUserPhone,false);
        }else {
            helper.setGone(R.id.imgUserPhone,true);
        }

        //订单来源
        switch (item.getOrigin()){
            // For origin 1, the label depends on rider type 3, and the send-code row is always
            // hidden.
            case 1:
                helper.setText(R.id.tvOrderType,item.getRider_type()==3?"自提订单":"普通订单").setGone(R.id.llSendCode,false);
                break;
            case 2:
                // Origins 2 and 3 show the send code only when the order is past pending and
                // delivery_id is non-empty. For example, a non-pending order with an empty
                // delivery_id keeps the row hidden.
                helper.setText(R.id.tvOrderType,"全国订单")
                        .setGone(R.id.llSendCode,item.getState()!= OrderStateEnum.PENDING_ORDER.getCode()&&!TextUtils.isEmpty(item.getDelivery_id()));
                break;
            case 3:
                helper.setText(R.id.tvOrderType,"预售订单")
                        .setGone(R.id.llSendCode,item.getState()!= OrderStateEnum.PENDING_ORDER.getCode()&&!TextUtils.isEmpty(item.getDelivery_id()));
                break;
            default:
                // Unknown origins are labelled and handled like normal orders.
                helper.setText(R.id.tvOrderType,"普通订单").setGone(R.id.llSendCode,false);
        }
    }
}
