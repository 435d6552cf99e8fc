/*
 * Fills one pre-sale row from a PresaleListBean. The state picks the status text, the button
 * labels and how many swipe-menu buttons show, and that sets the menu width. The start time is
 * split at its space: a time part of five or more characters, such as 08:30:00, adds a second line
 * reading 08:30, and a value with no space shows only its date, with dashes turned to slashes. The
 * price goes through String.valueOf, so 10 shows as 10.0. Both buttons report the row position to
 * one OnDeleteClickLister, which may be absent.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale;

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
import com.obvara.buisness.utils.TextUtil;

/**
 * Binds one pre-sale row: status, sale window, price, counts and picture, with swipe-menu buttons
 * that depend on the state (0 under review, 1 on shelf, 2 off shelf, 3 rejected, 4 expired).
 */
public class PreSaleAdapter extends BaseRecyclerViewAdapter<PreSaleBean.PresaleListBean> {
    /**
     * May stay null; both button listeners check it at tap time, so it can be set after rows are
     * bound.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public PreSaleAdapter(Context context) {
        super(context, R.layout.item_pre_sale);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, PreSaleBean.PresaleListBean item, final int position) {
        LinearLayout llTabs = (LinearLayout) holder.getView(R.id.llTabs);
        TextView tv_options = (TextView) holder.getView(R.id.tv_options);
        TextView tv_options2 = (TextView) holder.getView(R.id.tv_options2);
        TextView tv_status = (TextView) holder.getView(R.id.tv_item_product_status);
        // Rows are recycled, so visibility and width are reset on every bind.
        tv_options.setVisibility(View.VISIBLE);
        tv_options2.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams localParams = llTabs.getLayoutParams();
        // Two buttons take 200dp, a state with one button narrows this to 100dp, and an unknown
        // state sets it to 0, which hides the menu.
        localParams.width = ConvertUtils.dp2px(200);
        if (item.getState() == 0) {
            tv_status.setText("审核中");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else if (1 == item.getState()) {
            tv_status.setText("上架");
            tv_options.setText("下架");
            tv_options2.setVisibility(View.GONE);
            localParams.width = ConvertUtils.dp2px(100);
        } else if (2 == item.getState()) {
            tv_status.setText("下架");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else if (3 == item.getState()) {
            tv_status.setText("未通过");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else if (4 == item.getState()) {
            tv_status.setText("已过期");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else {
            tv_status.setText("");
            tv_options.setVisibility(View.GONE);
            tv_options2.setVisibility(View.GONE);
            localParams.width = ConvertUtils.dp2px(0);
        }
        // Setting the params back applies the new width, because setLayoutParams requests a layout
        // pass that changing the object alone does not.
        llTabs.setLayoutParams(localParams);

        // The sale window starts at startTime, "yyyy-MM-dd HH:mm:ss", shown as "yyyy/MM/dd" over
        // "HH:mm".
        String[] time = TextUtil.nullToStr(item.getStartTime()).split(" ");
        ((TextView) holder.getView(R.id.tv_item_time)).setText(time[0].replace("-", "/")
                + (time.length > 1 && time[1].length() >= 5 ? "\n" + time[1].substring(0, 5) : ""));
        ((TextView) holder.getView(R.id.tv_item_name)).setText(TextUtil.nullToStr(item.getName()));
        ((TextView) holder.getView(R.id.tv_item_price)).setText(String.valueOf(item.getPrice()));
        ((TextView) holder.getView(R.id.tv_item_count)).setText("预售:" + item.getPresaleCount() + "份\n" + "已售" + item.getSaleTotal() + "份");
        // The first button reports through onDeleteClick and the second through onDetailClick,
        // each with the position captured at bind time; every bind replaces both listeners.
        tv_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, position);
                }
            }
        });
        tv_options2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDetailClick(v, position);
                }
            }
        });
        // Loads picurl as a circle-cropped picture into the logo view.
        CommonUtil.glideDisplayImageCircleCrop(mContext, item.getPicurl(), (ImageView) holder.getView(R.id.iv_item_product_logo));
    }

    /**
     * Replaces any earlier listener; null makes both buttons do nothing.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
    }
}
