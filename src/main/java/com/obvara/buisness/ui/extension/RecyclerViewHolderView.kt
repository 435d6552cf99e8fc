package com.obvara.buisness.ui.extension

import android.view.View
import com.obvara.buisness.adapter.test.RecyclerViewHolder

/**
 * Typed form of RecyclerViewHolder.getView for the rows bound here, e.g.
 * `holder.getView<TextView>(R.id.tvTime)`; the cached view is cast to the asked type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> RecyclerViewHolder.getView(viewId: Int): T = getView(viewId) as T
