/*
 * Parsed record page: records plus the havemore flag controlling load-more.
 */
package com.obvara.buisness.ui.extension.expenditure.detail_child

data class ExpenditureDetailChildBean(
        val havemore: Int,
        val promotionRecord2List: List<PromotionRecord2>
)
