/*
 * Holds optional values on top of BaseParam. Each defaults to null, so callers fill only the ones
 * they use.
 */
package com.obvara.buisness.ui.extension

import com.obvara.buisness.base.BaseParam

class ExtensionParam(
        var token: String? =null,
        var id: Long? =null,
        var orderBy: Int?=null,
        var statues: Int?=null,
        var date: String?=null,
        var page: Int? = null,
        var shopid: String? = null
) : BaseParam()
