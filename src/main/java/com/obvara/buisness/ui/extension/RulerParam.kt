/*
 * Carries one optional type string on top of BaseParam, defaulting to null.
 */
package com.obvara.buisness.ui.extension

import com.obvara.buisness.base.BaseParam

class RulerParam(
    var type: String? = null
) : BaseParam()
