/*
 * Binds one goods card in the right-hand grid: its picture, name and a check badge drawn from the
 * item's check flag. For some screen types the card also shows a tappable price block, and taps on
 * it go to the host's child-click listener.
 */
package com.obvara.buisness.ui.shop_manager.choosegoods;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.utils.GlideUtil;

import java.util.List;

/**
 * 品类右侧商品适配器
 */
public class CGRightAdapter extends BaseQuickAdapter<CGRightBean.GoodsListBean, BaseViewHolder> {

    /**
     * The screen type comes from the host: values 1 and 3 show the price block, and every other
     * value hides it.
     */
    private int type;

    public CGRightAdapter(int layoutResId, @Nullable List<CGRightBean.GoodsListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CGRightBean.GoodsListBean item) {
        if (type == 1 || type == 3) {
            helper.setVisible(R.id.llPrice, true);
            helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
            // Registering the child click lets the host handle price taps apart from taps on the
            // whole card.
            helper.addOnClickListener(R.id.llPrice);
        } else {
            helper.setVisible(R.id.llPrice,false);
        }

        GlideUtil.loadImage(mContext,item.getPic_url(), (ImageView) helper.getView(R.id.ivPicture));
        helper.setText(R.id.tvName,item.getName());
        // The badge is set in both branches so a recycled card never keeps a stale check state.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.ivCheck,R.mipmap.checkbox_round_checked);
        } else {
            helper.setBackgroundRes(R.id.ivCheck,R.mipmap.checkbox_round_normal);
        }
    }
}
