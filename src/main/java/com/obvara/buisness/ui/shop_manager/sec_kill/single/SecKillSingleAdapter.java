/*
 * Renders one row per seckill item: the state label, apply time, name, counts, a circular picture,
 * and a slide-out menu of up to two options whose text and width depend on the item's state.
 * Clicks on the options go to the OnDeleteClickLister set through setOnDeleteClickListener,
 * together with the row position. The first option calls onDeleteClick and the second calls
 * onDetailClick, and the activity decides what each does from the same state.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.single;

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
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillBean;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;

public class SecKillSingleAdapter extends BaseRecyclerViewAdapter<SecKillBean.SeckillListBean> {
    /**
     * Must be set before any option is clicked, because the click handlers call it without a null
     * check.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public SecKillSingleAdapter(Context context) {
        super(context, R.layout.item_sec_kill_single);
    }

    /**
     * Rows are recycled, so every bind first makes both options VISIBLE again and resets the menu
     * to 200dp; the state branch then narrows them. Without this reset, a row last bound as state
     * 1 would keep its hidden option.
     */
    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, SecKillBean.SeckillListBean dataBean, int position) {
        LinearLayout llTabs = (LinearLayout) viewHolder.getView(R.id.llTabs);
        TextView tv_options = (TextView) viewHolder.getView(R.id.tv_options);
        TextView tv_options2 = (TextView) viewHolder.getView(R.id.tv_options2);
        tv_options.setVisibility(View.VISIBLE);
        tv_options2.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = llTabs.getLayoutParams();
        layoutParams.width = ConvertUtils.dp2px(200);
        llTabs.setLayoutParams(layoutParams);
        //待审核
        if (dataBean.getState() == 0) {
            ((TextView)viewHolder.getView(R.id.tv_item_product_status)).setText("审核中");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
            llTabs.setLayoutParams(layoutParams);
        } else if(1 == dataBean.getState()){
            ((TextView)viewHolder.getView(R.id.tv_item_product_status)).setText("上架");
            // State 1 has a single option, so the menu is narrowed to 100dp to fit it.
            tv_options.setText("下架");
            tv_options2.setVisibility(View.GONE);
            layoutParams.width =ConvertUtils.dp2px(100);
            llTabs.setLayoutParams(layoutParams);
        }else if(2 == dataBean.getState()){
            ((TextView)viewHolder.getView(R.id.tv_item_product_status)).setText("下架");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        }else if(3 == dataBean.getState()){
            ((TextView)viewHolder.getView(R.id.tv_item_product_status)).setText("未通过");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        }else if(4 == dataBean.getState()){
            ((TextView)viewHolder.getView(R.id.tv_item_product_status)).setText("已过期");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        }else {
            // Any other state gets a zero-width menu with both options gone, so swiping reveals
            // nothing.
            layoutParams.width =ConvertUtils.dp2px(0);
            llTabs.setLayoutParams(layoutParams);
            tv_options2.setVisibility(View.GONE);
            tv_options.setVisibility(View.GONE);
        }

        // Expects applyTime as "YYYY-MM-DD hh:mm:ss": the date has '-' replaced by '/', and the
        // first five characters of the time (hh:mm) go on a second line. A value with no space, or
        // a time part shorter than five characters, makes split[1] or substring throw.
        String[] split = dataBean.getApplyTime().split(" ");
        ((TextView)viewHolder.getView(R.id.tv_item_time)).setText(split[0].replace("-","/") + "\n"+split[1].substring(0,5));
        // 标题
        ((TextView)viewHolder.getView(R.id.tv_item_name)).setText(TextUtil.nullToStr(dataBean.getName()));

        // 申请数，已售数
        ((TextView)viewHolder.getView(R.id.tv_item_count)).setText("申请:"+dataBean.getSeckillCount() +
            "份\n"+"已售"+dataBean.getSaleTotal()+"份");

        // position is the one captured at bind time; the activity uses it to index its own list.
        tv_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteClickListener.onDeleteClick(v, position);
            }
        });

        tv_options2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteClickListener.onDetailClick(v, position);
            }
        });

        CommonUtil.glideDisplayImageCircleCrop(mContext,
                dataBean.getPicurl(),
                (ImageView) viewHolder.getView(R.id.iv_item_product_logo));
    }

    /**
     * The activity passes its menu handler here in initViews.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister onDeleteClickListener) {
        mDeleteClickListener = onDeleteClickListener;
    }
}
