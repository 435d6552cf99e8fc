/*
 * Binds each goods entry of the list into a row showing price, picture, name and a round checkbox
 * whose image follows the entry's isCheck flag.
 */
package com.obvara.buisness.ui.extension.apply

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvara.buisness.R
import com.obvara.buisness.ui.shop_manager.choosegoods.CGRightBean
import com.obvara.buisness.utils.GlideUtil

class ChooseExtensionGoodsRightAdapter(layoutId: Int, list: MutableList<CGRightBean.GoodsListBean>) : BaseQuickAdapter<CGRightBean.GoodsListBean, BaseViewHolder>(layoutId, list) {


    override fun convert(helper: BaseViewHolder, item: CGRightBean.GoodsListBean) {
        // The price is converted to a Double before the yuan sign is added, so a price of 12 shows
        // as ￥12.0.
        helper.setText(R.id.tvPrice, "￥" + item.price.toDouble())
        GlideUtil.loadImage(mContext, item.pic_url, helper.getView(R.id.ivPicture))
        helper.setText(R.id.tvName, item.name)
        // Both branches set the image, because recycled row views would otherwise keep the
        // previous entry's checkbox state.
        if (item.isCheck) {
            helper.setBackgroundRes(R.id.ivCheck, R.mipmap.checkbox_round_checked)
        } else {
            helper.setBackgroundRes(R.id.ivCheck, R.mipmap.checkbox_round_normal)

        }
        // Only reports taps on the checkbox to the adapter's child click listener; this method
        // never changes isCheck itself.
        helper.addOnClickListener(R.id.ivCheck)
    }

}
