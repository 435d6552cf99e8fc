// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_choose_extension_goods.xml
// (package kotlinx.android.synthetic.main.activity_choose_extension_goods), which the Maven build cannot generate. Used by
// ChooseExtensionGoodsActivity (ui/extension/apply): one plain findViewById property per view id that file uses.
package kotlinx.android.synthetic.main.activity_choose_extension_goods

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.obvara.buisness.R

/**
 * Looked up anew on each read, not cached.
 */
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.recyclerview_left: RecyclerView get() = findViewById(R.id.recyclerview_left)
val Activity.recyclerview_right: RecyclerView get() = findViewById(R.id.recyclerview_right)
val Activity.smartRefresh: SmartRefreshLayout get() = findViewById(R.id.smartRefresh)
