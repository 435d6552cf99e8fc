/*
 * Binds each flow record to a row showing its time text, amount and type text. nullToStr guards
 * the two text fields, while the amount goes through String.valueOf.
 */
package com.obvara.buisness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.bean.model.FlowingInfo;
import com.obvara.buisness.utils.TextUtil;

import java.util.List;

public class FlowsAdapter extends BaseQuickAdapter<FlowingInfo,BaseViewHolder> {

    public FlowsAdapter(int layoutResId, @Nullable List<FlowingInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FlowingInfo info) {
        holder.setText(R.id.item_flow_time, TextUtil.nullToStr(info.getTime_str()));
        // Shown as String.valueOf renders it, with no currency sign or rounding applied here.
        holder.setText(R.id.item_flow_money, String.valueOf(info.getMoney()));
        holder.setText(R.id.item_flow_type, TextUtil.nullToStr(info.getType_str()));
    }
}
