/*
 * Holds mutable fields, with strings defaulting to empty and id to null until set.
 */
package com.obvara.buisness.ui.extension.apply

import com.obvara.buisness.base.BaseParam

/**
 * Every argument has a default, so it can be built empty and filled in later.
 */
class ApplyExtensionParam(
    var buyRate: String = "",
    var endDate: String = "",
    var id: Long? = null,
    var goodsId: String = "",
    var shareRate: String = "",
    var shopid: String = "",
    var startDate: String = "",
) : BaseParam()
