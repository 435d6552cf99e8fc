/*
 * Renders each record of the collection statistics into item_collection_manager, one row per entry
 * of the list handed in.
 */
package com.obvara.buisness.ui.collection;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;

import java.util.List;

public class CollectionManagerAdapter extends BaseQuickAdapter<CollectionManagerBean.StatisticsBean.RecordListBean, BaseViewHolder> {
    public CollectionManagerAdapter(int layoutResId, @Nullable List<CollectionManagerBean.StatisticsBean.RecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionManagerBean.StatisticsBean.RecordListBean item) {
        // operation_code goes into the tvTime view, and operation_type 0 shows 新增 while any other
        // value shows 取消.
        helper.setText(R.id.tvTime,""+item.getOperation_code())
                .setText(R.id.tvType, item.getOperation_type()==0?"新增":"取消")
                .setText(R.id.tvCount, ""+item.getOperation_count());
    }
}
