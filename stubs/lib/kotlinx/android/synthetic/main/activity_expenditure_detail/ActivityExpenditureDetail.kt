// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_expenditure_detail.xml
// (package kotlinx.android.synthetic.main.activity_expenditure_detail), which the Maven build cannot generate. Used by
// ExpenditureDetailActivity (ui/extension/expenditure/detail): one plain findViewById property per view id that file uses.
package kotlinx.android.synthetic.main.activity_expenditure_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.obvara.buisness.R

/**
 * Each read calls findViewById again; the generated properties cache the view.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
val Activity.tvPrice: TextView get() = findViewById(R.id.tvPrice)
val Activity.tvSelfBuy: TextView get() = findViewById(R.id.tvSelfBuy)
val Activity.tvShareBuy: TextView get() = findViewById(R.id.tvShareBuy)
val Activity.tvTime: TextView get() = findViewById(R.id.tvTime)
val Activity.tvState: TextView get() = findViewById(R.id.tvState)
val Activity.llToday: LinearLayout get() = findViewById(R.id.llToday)
val Activity.tvTodayTime: TextView get() = findViewById(R.id.tvTodayTime)
val Activity.tvTodayPrice: TextView get() = findViewById(R.id.tvTodayPrice)
val Activity.smart: SmartRefreshLayout get() = findViewById(R.id.smart)
val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)
