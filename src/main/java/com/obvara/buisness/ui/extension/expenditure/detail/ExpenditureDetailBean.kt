/*
 * One parsed page of records; havemore controls whether load-more is enabled.
 */
package com.obvara.buisness.ui.extension.expenditure.detail

data class ExpenditureDetailBean(
    val havemore: Int,
    val promotionRecordList: List<PromotionRecord>
)
