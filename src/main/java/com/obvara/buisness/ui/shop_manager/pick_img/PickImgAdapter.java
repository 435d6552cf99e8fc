/*
 * Binds each image entry to a grid cell: loads its URL into the picture view and sets the round
 * checkbox background to checked or unchecked from the entry's check flag. Selection itself is
 * handled by the screen that owns the list; this adapter only draws the flag.
 */
package com.obvara.buisness.ui.shop_manager.pick_img;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.utils.GlideUtil;

import java.util.List;

public class PickImgAdapter extends BaseQuickAdapter<PickImgBean.PicListBean, BaseViewHolder> {

    public PickImgAdapter(int layoutResId, @Nullable List<PickImgBean.PicListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickImgBean.PicListBean item) {
        GlideUtil.loadImage(mContext,item.getPicurl(),(ImageView) helper.getView(R.id.ivPicture));
        // Both branches set a background, so a recycled cell never keeps the checkbox state of the
        // item it showed before.
        if(item.isCheck()){
            helper.setBackgroundRes(R.id.ivCheck, R.mipmap.checkbox_round_checked);
        }else{
            helper.setBackgroundRes(R.id.ivCheck,R.mipmap.checkbox_round_normal);
        }
    }
}
