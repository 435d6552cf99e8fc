/*
 * Holds one promotion order as plain values: order number and time, status and type codes with
 * display names, amounts and goods details.
 */
package com.obvara.buisness.ui.extension.expenditure.detail_child

data class PromotionRecord2(
    val amount: String,
    val goodsImg: String,
    val goodsName: String,
    val orderDateTime: String,
    val orderNum: String,
    val orderStatues: Int,
    val orderStatuesName: String,
    val promotionAmount: Double,
    val promotionOrderType: Int,
    val promotionOrderTypeName: String
)
