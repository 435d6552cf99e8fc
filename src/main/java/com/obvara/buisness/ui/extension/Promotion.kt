/*
 * Read-only promotion record that is Serializable, so it can go into an Intent extra.
 * ExtensionAdapter reads statues, and only 0, 1 and 2 get buttons and a status label.
 */
package com.obvara.buisness.ui.extension

import java.io.Serializable

data class Promotion(
    val buyAmount: Double,
    val buyRate: Double,
    val endDate: String,
    val goodsId: Int,
    val goodsImg: String,
    val promotionOrderId: Long,
    val goodsName: String,
    val goodsPrice: Double,
    val goodsSellCount: Int,
    val id: Long,
    val shareAmount: Double,
    val shareRate: Double,
    val sort: Int,
    val startDate: String,
    val statues: Int,
    val isPromotion: Int,
    val statuesName: String,
    val totalAmount: Double,
    val todayAmount: Double
):Serializable
