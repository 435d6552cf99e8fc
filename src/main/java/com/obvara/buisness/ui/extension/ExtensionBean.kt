package com.obvara.buisness.ui.extension

/**
 * 推广列表
 */
data class ExtensionBean (
    val havemore: Int,
    val promotionList: List<Promotion>)
