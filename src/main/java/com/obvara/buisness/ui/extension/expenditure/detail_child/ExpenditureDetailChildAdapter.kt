/*
 * Binds each PromotionRecord2 to a list row showing order number, time of day, order type name and
 * the amount formatted by PriceUtil.
 */
package com.obvara.buisness.ui.extension.expenditure.detail_child

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvara.buisness.R
import com.obvara.buisness.utils.PriceUtil

class ExpenditureDetailChildAdapter(mList: List<PromotionRecord2>) : BaseQuickAdapter<PromotionRecord2, BaseViewHolder>(R.layout.item_expenditure_detail_child, mList) {
    override fun convert(helper: BaseViewHolder, item: PromotionRecord2) {
        with(helper) {
            with(item) {
                // The time is cut from eight to three characters before the end, so a value ending
                // in hh:mm:ss shows hh:mm. The string needs at least eight characters.
                setText(R.id.tvNumber, orderNum)
                        .setText(R.id.tvTime, orderDateTime.substring(orderDateTime.length - 8, orderDateTime.length - 3))
                        .setText(R.id.tvBuyType, promotionOrderTypeName)
                        .setText(R.id.tvGet, PriceUtil.formatPrice2Point(promotionAmount))
            }
        }
    }
}
