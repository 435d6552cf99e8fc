/*
 * Binds category rows for a BaseQuickAdapter and styles each row by its check flag. The checked
 * row gets a white background, a visible marker and green text; the others get a grey background,
 * a hidden marker and grey text.
 */
package com.obvara.buisness.ui.shop_manager.on_sale;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;

import java.util.List;

/**
 * 在售商品左侧品类适配器
 */
public class OSLeftAdapter extends BaseQuickAdapter<OSLeftBean.CatListBean, BaseViewHolder> {

    public OSLeftAdapter(int layoutResId, @Nullable List<OSLeftBean.CatListBean> data) {
        // BaseQuickAdapter treats a null list as empty, so data may be null.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OSLeftBean.CatListBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        View iv_line = helper.getView(R.id.iv_line);
        TextView tv_name = helper.getView(R.id.tv_name);
        // A null name shows as empty text, so a recycled row never keeps an old label.
        tv_name.setText(item.getName() == null ? "" : item.getName());
        // Both branches set background, marker and text colour, as holders are recycled.
        if (item.isCheck()) {
            ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
            iv_line.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#44c358"));
        } else {
            iv_line.setVisibility(View.GONE);
            ll_item.setBackgroundColor(Color.parseColor("#f5f5f5"));
            tv_name.setTextColor(Color.parseColor("#666666"));
        }
    }
}
