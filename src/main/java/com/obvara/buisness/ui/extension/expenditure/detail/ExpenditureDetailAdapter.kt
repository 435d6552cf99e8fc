/*
 * Binds each PromotionRecord to one row of item_expenditure_detail, showing its date and amount
 * text.
 */
package com.obvara.buisness.ui.extension.expenditure.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvara.buisness.R

class ExpenditureDetailAdapter (mList: List<PromotionRecord>)
    : BaseQuickAdapter<PromotionRecord, BaseViewHolder>(R.layout.item_expenditure_detail, mList) {
     override fun convert(helper: BaseViewHolder, item: PromotionRecord) {
        helper
            .setText(R.id.tvTime, item.date.replace("-","."))
            .setText(R.id.tvPrice, item.amount)
    }
}
