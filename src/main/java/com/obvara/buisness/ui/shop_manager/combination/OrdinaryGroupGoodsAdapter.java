/*
 * Binds each combined-goods entry to a list row. The entry's numeric state picks the status label,
 * which of the two action buttons appear and how wide their container is. Each bind first makes
 * both buttons visible and sets the container to 200dp, then the state branch narrows that, so a
 * recycled row never keeps the previous entry's layout. Button taps are passed, with the row
 * position, to the listener given through setOnDeleteClickListener.
 */
package com.obvara.buisness.ui.shop_manager.combination;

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

public class OrdinaryGroupGoodsAdapter extends BaseRecyclerViewAdapter<OrdinaryGroupGoodsBean.GoodsListBean> {


    /**
     * Receives both button taps. It stays null until setOnDeleteClickListener is called, and a tap
     * before then throws NullPointerException.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public OrdinaryGroupGoodsAdapter(Context context) {
        super(context, R.layout.item_ordinary_goods_group);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, final OrdinaryGroupGoodsBean.GoodsListBean entity, final int position) {
        LinearLayout tablyout = (LinearLayout) holder.getView(R.id.llTabs);
        TextView options1 = (TextView) holder.getView(R.id.tv_options);
        TextView options2 = (TextView) holder.getView(R.id.tv_options2);
        TextView count = (TextView) holder.getView(R.id.tv_item_count);
        // Two lines: the requested group count from getCombTotal, then the sold group count from
        // getSaleTotal.
        count.setText("申请:" + entity.getCombTotal() + "组\n" + "已售" +entity.getSaleTotal()+"组");

        options1.setVisibility(View.VISIBLE);
        options2.setVisibility(View.VISIBLE);
        // The width follows the visible buttons: 200dp for two, 100dp for one, 0 for none. It only
        // takes effect through setLayoutParams after all branches.
        ViewGroup.LayoutParams layoutParams = tablyout.getLayoutParams();
        layoutParams.width = ConvertUtils.dp2px(200);

        if (3 == entity.getState()) {
            ((TextView) holder.getView(R.id.tv_item_product_status)).setText("上架");
            options1.setText("下架");
            layoutParams.width = ConvertUtils.dp2px(100);
            options2.setVisibility(View.GONE);
        } else if (2 == entity.getState()) {
            ((TextView) holder.getView(R.id.tv_item_product_status)).setText("下架");
            options1.setText("重新编辑");
            options2.setText("删除");
        } else if (4 == entity.getState()) {
            ((TextView) holder.getView(R.id.tv_item_product_status)).setText("未通过");
            options1.setText("重新编辑");
            layoutParams.width = ConvertUtils.dp2px(100);
            options2.setVisibility(View.GONE);
        } else {
            if (entity.getState() == 0) {
                ((TextView) holder.getView(R.id.tv_item_product_status)).setText("审核中");
                options1.setText("重新编辑");
                options2.setText("删除");
            } else {
                // State 1 and any value not listed hide both buttons. An unlisted state also
                // clears the status text, so a recycled row shows no stale label.
                if (1 == entity.getState()) {
                    ((TextView) holder.getView(R.id.tv_item_product_status)).setText("审核通过");
                    layoutParams.width = ConvertUtils.dp2px(0);
                    options1.setVisibility(View.GONE);
                    options2.setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_item_product_status)).setText("");
                    layoutParams.width = ConvertUtils.dp2px(0);
                    options1.setVisibility(View.GONE);
                    options2.setVisibility(View.GONE);
                }
            }
        }
        tablyout.setLayoutParams(layoutParams);
        // Keeps month and day from the dash-separated date before the first space, so "YYYY-MM-DD
        // hh:mm" becomes "MM-DD". A date with fewer than three dash parts throws
        // ArrayIndexOutOfBoundsException.
        String[] times = entity.getAddTime().split(" ")[0].split("-");
        ((TextView) holder.getView(R.id.tv_item_time)).setText(times[1] + "-" + times[2]);
        ((TextView) holder.getView(R.id.tv_item_name)).setText(TextUtil.nullToStr(entity.getName()));
        ((TextView) holder.getView(R.id.tv_item_price)).setText(String.valueOf(entity.getPrice()));

        // The position is fixed at bind time. The first button calls onDeleteClick and the second
        // calls onDetailClick, whatever label the state gave them.
        options1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteClickListener.onDeleteClick(v, position);
            }
        });
        options2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteClickListener.onDetailClick(v, position);
            }
        });

        CommonUtil.glideDisplayImageCircleCrop(mContext, entity.getPicurl(), (ImageView) holder.getView(R.id.iv_item_product_logo));
    }

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

}
