/*
 * Binds each sub goods entry of an order line to a row showing its picture, loaded through
 * GlideUtil, and its name, with nullToStr guarding a null name. GoodsAdapter builds one of these
 * for each goods row's nested list.
 */
package com.obvara.buisness.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.bean.model.GoodsItemInfo;
import com.obvara.buisness.utils.GlideUtil;
import com.obvara.buisness.utils.TextUtil;

import java.util.List;

public class OrderGoodsChildListAdapter extends BaseQuickAdapter<GoodsItemInfo.SubGoodsList,BaseViewHolder> {

    public OrderGoodsChildListAdapter(int layoutResId, @Nullable List<GoodsItemInfo.SubGoodsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItemInfo.SubGoodsList item) {

        // The image view is looked up by id and cast on every bind.
        GlideUtil.loadImage(mContext,item.getPicurl(),(ImageView)helper.getView(R.id.ivPicture));
        helper.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()));
    }
}
