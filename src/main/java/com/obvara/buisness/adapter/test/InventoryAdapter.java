/*
 * Fills a product row from a goods list entry: sale total, name, picture, a status label, and an
 * action button whose caption depends on the entry's state code. Clicking the action button
 * reports the bound position through the OnDeleteClickLister's onDeleteClick. A second button is
 * always hidden but still wired to onDetailClick. Entries with an unrecognised state get an empty
 * label and a collapsed control area.
 */
package com.obvara.buisness.adapter.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.obvara.buisness.R;
import com.obvara.buisness.bean.result.AloneGoodsListResultBean;
import com.obvara.buisness.interf.OnDeleteClickLister;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;

public class InventoryAdapter extends BaseRecyclerViewAdapter<AloneGoodsListResultBean.GoodsListBean> {
    private OnDeleteClickLister mDeleteClickListener = null;

    public InventoryAdapter(Context context) {
        super(context, R.layout.item_sale_by_myself);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, AloneGoodsListResultBean.GoodsListBean item, final int position) {
        LinearLayout llControl;
        final TextView tvOptions;
        final TextView tvOptions2;
        TextView tvSaleCount;

        llControl = (LinearLayout) viewHolder.getView(R.id.llTabs);
        tvOptions = (TextView) viewHolder.getView(R.id.tv_options);
        tvOptions2 = (TextView) viewHolder.getView(R.id.tv_options2);
        tvSaleCount = (TextView) viewHolder.getView(R.id.tvSaleCount);
        tvSaleCount.setText(String.valueOf(item.getSaleTotal()));
        // Visibility and width are reset on every bind because rows are recycled; a row last bound
        // to an unknown state would otherwise keep width 0 and a hidden button.
        tvOptions.setVisibility(View.VISIBLE);
        tvOptions2.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = llControl.getLayoutParams();
        // dp2px converts for the screen density, so the control column is 100 dp wide.
        layoutParams.width = ConvertUtils.dp2px(100);
        //state   状态: 0 已申请, 1 审核通过, 2 已下架, 3 上架, 4 未通过
        if ("2".equals(item.getState())) {
            ((TextView) viewHolder.getView(R.id.tv_item_product_status)).setText("已下架");
            tvOptions.setText("重新编辑");
        } else if ("3".equals(item.getState())) {
            ((TextView) viewHolder.getView(R.id.tv_item_product_status)).setText("上架");
            tvOptions.setText("下架");
        } else if ("4".equals(item.getState())) {
            ((TextView) viewHolder.getView(R.id.tv_item_product_status)).setText("未通过");
            tvOptions.setText("重新编辑");
        } else if ("0".equals(item.getState())) {
            ((TextView) viewHolder.getView(R.id.tv_item_product_status)).setText("已申请");
            tvOptions.setText("取消申请");
        } else if ("1".equals(item.getState())) {
            ((TextView) viewHolder.getView(R.id.tv_item_product_status)).setText("审核通过");
            tvOptions.setText("下架");
        } else {
            ((TextView) viewHolder.getView(R.id.tv_item_product_status)).setText("");
            // Any other code, including a null state, lands here: the control column shrinks to
            // zero width and the action button disappears.
            layoutParams.width = ConvertUtils.dp2px(0);
            tvOptions.setVisibility(View.GONE);
        }
        // The params are set back so the view lays itself out again with the new width.
        llControl.setLayoutParams(layoutParams);

        ((TextView) viewHolder.getView(R.id.tv_item_product_info)).setText(TextUtil.nullToStr(item.getName()));

        // 设置响应点击事件
        tvOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still takes effect;
                // the position is the one captured when the row was bound.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, position);
                }
            }
        });

        // tvOptions2 was set to GONE above, so this listener fires only if something else makes it
        // visible.
        tvOptions2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDetailClick(v, position);
                }
            }
        });

        // The picture URL is passed along with the logo ImageView to a CommonUtil helper.
        CommonUtil.glideDisplayImageCircleCrop(mContext, item.getPic_url(),
                ((ImageView) viewHolder.getView(R.id.iv_item_product_logo)));
    }

    public void setOnDeleteClickListener(OnDeleteClickLister mDeleteClickListener) {
        this.mDeleteClickListener = mDeleteClickListener;
    }
}
