/*
 * Fills one row of the shop's shared-coupon list from a MyCouponBean.CouponListBean. It sets the
 * status text, which action buttons show and the width of their strip, the validity dates, the
 * name, the kind and counts line and the picture. Button taps go to the OnDeleteClickLister set
 * with setOnDeleteClickListener, together with the row's position.
 */
package com.obvara.buisness.ui.wholesale.coupon.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.test.BaseRecyclerViewAdapter;
import com.obvara.buisness.adapter.test.RecyclerViewHolder;
import com.obvara.buisness.interf.OnDeleteClickLister;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.PriceUtil;
import com.obvara.buisness.utils.TextUtil;

/**
 * Binds one shared-coupon row. State 0 (applying) and 2 (off shelf) show 重新编辑 and 删除, which
 * MyCouponActivity answers with the edit page and a delete; state 1 (on shelf) shows only 详情.
 */
public class MyCouponAdapter extends BaseRecyclerViewAdapter<MyCouponBean.CouponListBean> {
    /**
     * Must be set before any row's button is tapped, since both click handlers call it directly.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public MyCouponAdapter(Context context) {
        super(context, R.layout.item_my_coupon);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, MyCouponBean.CouponListBean item, final int position) {
        LinearLayout llTabs = (LinearLayout) holder.getView(R.id.llTabs);
        TextView tv_options = (TextView) holder.getView(R.id.tv_options);
        TextView tv_options2 = (TextView) holder.getView(R.id.tv_options2);
        // Rows are recycled, so visibility and width are reset on every bind.
        tv_options.setVisibility(View.VISIBLE);
        tv_options2.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams localParams = llTabs.getLayoutParams();
        // The strip starts at 200dp, room for two buttons. State 1 narrows it to 100dp for its one
        // button, and an unknown state narrows it to 0.
        localParams.width = ConvertUtils.dp2px(200);
        // The states are checked in the order 0, 1, 2. Any other value hides both buttons and
        // clears the status text.
        if (item.getState() == 0) {//申请中
            ((TextView) (holder.getView(R.id.tv_item_product_status))).setText("申请中");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else if (1 == item.getState()) {//上架
            ((TextView) (holder.getView(R.id.tv_item_product_status))).setText("上架");
            tv_options.setText("详情");
            tv_options2.setVisibility(View.GONE);
            localParams.width = ConvertUtils.dp2px(100);
        } else if (2 == item.getState()) {//下架
            ((TextView) (holder.getView(R.id.tv_item_product_status))).setText("下架");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else {
            ((TextView) (holder.getView(R.id.tv_item_product_status))).setText("");
            tv_options2.setVisibility(View.GONE);
            tv_options.setVisibility(View.GONE);
            localParams.width = ConvertUtils.dp2px(0);
        }
        // The changed width takes effect only once the params are set again.
        llTabs.setLayoutParams(localParams);

        // "2020-01-02 00:00:00" to "2020/01/02": the validity period, start over end.
        String start = item.getStartTime().split(" ")[0].replace("-", "/");
        // A missing time comes back from the getter as "". Splitting it gives [""], so that side
        // of the range is blank rather than throwing.
        String end = item.getEndTime().split(" ")[0].replace("-", "/");
        ((TextView) (holder.getView(R.id.tv_item_time))).setText(start + "\n至" + end);
        ((TextView) (holder.getView(R.id.tv_item_name))).setText(TextUtil.nullToStr(item.getName()));
        // For type 1, needPrice 100 and disPrice 20 give "满100.00减20.00". Any other type shows
        // "实物券".
        String kind = item.getType() == 1
                ? "满" + PriceUtil.formatPrice2Point(item.getNeedPrice()) + "减" + PriceUtil.formatPrice2Point(item.getDisPrice())
                : "实物券";
        ((TextView) (holder.getView(R.id.tv_item_count))).setText(kind + "\n" + "发放:" + item.getPostCount() + "张"
                + "  已兑换" + item.getPayCount() + "张");
        tv_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_options (重新编辑 or 详情) reports through onDeleteClick. position is the one
                // captured at bind time.
                mDeleteClickListener.onDeleteClick(v, position);
            }
        });
        tv_options2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_options2 (删除) reports through onDetailClick.
                mDeleteClickListener.onDetailClick(v, position);
            }
        });
        //图片
        CommonUtil.glideDisplayImageRoundedCorp(mContext, item.getPicurl(), (ImageView) holder.getView(R.id.iv_item_product_logo));
    }

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
    }
}
