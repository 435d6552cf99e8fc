/*
 * One day's spending; the date is matched as yyyy-MM-dd text.
 */
package com.obvara.buisness.ui.extension.expenditure.detail

data class PromotionRecord(
    val amount: String,
    val date: String
)
