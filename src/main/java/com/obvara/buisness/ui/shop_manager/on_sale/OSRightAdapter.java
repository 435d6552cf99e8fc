package com.obvara.buisness.ui.shop_manager.on_sale;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.utils.GlideUtil;

import java.util.List;

/**
 * 在售商品右侧商品适配器: picture, name and the check mark of each goods item; prices are shown and
 * changed on the freight screen, so the price cell stays hidden here.
 */
public class OSRightAdapter extends BaseQuickAdapter<OSRightBean.GoodsListBean, BaseViewHolder> {

    public OSRightAdapter(int layoutResId, @Nullable List<OSRightBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind. The price cell is hidden each time, so no recycled cell can show it.
     */
    @Override
    protected void convert(BaseViewHolder helper, OSRightBean.GoodsListBean item) {
        helper.setVisible(R.id.llPrice, false);
        // The picture is loaded on each bind, so a recycled cell gets this item's image and not
        // the last one's.
        GlideUtil.loadImage(mContext, item.getPic_url(), (ImageView) helper.getView(R.id.ivPicture));
        helper.setText(R.id.tvName, item.getName());
        // Set in both branches so recycled cells do not keep another item's checkbox image.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.ivCheck, R.mipmap.checkbox_round_checked);
        } else {
            helper.setBackgroundRes(R.id.ivCheck, R.mipmap.checkbox_round_normal);
        }
    }
}
