/*
 * Binds each SecKillBean.SeckillListBean to an item_sec_kill_group row: status text, formatted
 * apply time, name, counts, a circular logo, and a two-button swipe menu whose labels and width
 * depend on the state. Both menu buttons report the bound position to the listener set through
 * setOnDeleteClickListener: the first goes to onDeleteClick and the second to onDetailClick.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.group;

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

public class SecKillGroupAdapter extends BaseRecyclerViewAdapter<SecKillBean.SeckillListBean>{
    /**
     * Receives swipe-menu taps. It must be set before any button is tapped, because the click
     * handlers call it without a null check.
     */
    private OnDeleteClickLister mDeleteClickListener;
    public SecKillGroupAdapter(Context context) {
        super(context, R.layout.item_sec_kill_group);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, SecKillBean.SeckillListBean item, final int position) {
        LinearLayout llTabs = (LinearLayout) holder.getView(R.id.llTabs);
        TextView tv_options = (TextView) holder.getView(R.id.tv_options);
        TextView tv_options2 = (TextView) holder.getView(R.id.tv_options2);
        // Rows are recycled, so both buttons and the 200dp menu width are reset to their defaults
        // before the state branch changes them.
        tv_options.setVisibility(View.VISIBLE);
        tv_options2.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams localParams = llTabs.getLayoutParams();
        localParams.width = ConvertUtils.dp2px(200);
        llTabs.setLayoutParams(localParams);
        //审核中
        if (item.getState()==0) {
            ((TextView)(holder.getView(R.id.tv_item_product_status))).setText("审核中");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
            llTabs.setLayoutParams(localParams);
        } else if (1 == item.getState()) {//上架中
            ((TextView)(holder.getView(R.id.tv_item_product_status))).setText("上架");
            tv_options.setText("下架");
            // State 1 has a single off-shelf button, so the second button is hidden and the menu
            // shrinks to 100dp.
            tv_options2.setVisibility(View.GONE);
            localParams.width = ConvertUtils.dp2px(100);
            llTabs.setLayoutParams(localParams);
        } else if ( 2 == item.getState()){//已下架
            ((TextView)(holder.getView(R.id.tv_item_product_status))).setText("下架");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else if ( 3 == item.getState()){//未通过
            ((TextView)(holder.getView(R.id.tv_item_product_status))).setText("未通过");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else if ( 4 == item.getState()){//已过期
            ((TextView)(holder.getView(R.id.tv_item_product_status))).setText("已过期");
            tv_options.setText("重新编辑");
            tv_options2.setText("删除");
        } else {
            // Unknown states show no buttons and get a zero-width menu.
            tv_options2.setVisibility(View.GONE);
            tv_options.setVisibility(View.GONE);
            localParams.width =ConvertUtils.dp2px(0);
            llTabs.setLayoutParams(localParams);
        }
        String applyTime =item.getApplyTime();
        // Needs a space-separated value whose second part has at least five characters. The date
        // part has '-' replaced by '/', and the first five characters of the time part go on a
        // second line.
        String[] time =applyTime.split(" ");
        ((TextView)(holder.getView(R.id.tv_item_time))).setText(time[0].replace("-","/")+"\n"+time[1].substring(0,5));
        ((TextView)(holder.getView(R.id.tv_item_name))).setText(TextUtil.nullToStr(item.getName()));
        ((TextView)(holder.getView(R.id.tv_item_count))).setText("申请:"+item.getSeckillCount()+"组"+"\n"+"已售"+item.getSaleTotal()+"组");
        // position is captured at bind time, so a tap reports the index the row had when it was
        // last bound.
        tv_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity picks the action from the row's state: reopen for editing, or take
                // off the shelf.
                mDeleteClickListener.onDeleteClick(v,position);
            }
        });
        tv_options2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteClickListener.onDetailClick(v,position);
            }
        });
        //图片
        CommonUtil.glideDisplayImageCircleCrop(mContext, item.getPicurl(), (ImageView) holder.getView(R.id.iv_item_product_logo));
    }

    /**
     * Must be called before rows can be tapped; SecKillGroupActivity sets it in initViews.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        this.mDeleteClickListener=deleteClickListener;
    }
}
