// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_promotion_expenditure.xml
// (package kotlinx.android.synthetic.main.activity_promotion_expenditure), which the Maven build cannot generate. Used by
// PromotionExpenditureActivity (ui/extension/expenditure/promotion): one plain findViewById property per view id that file uses.
package kotlinx.android.synthetic.main.activity_promotion_expenditure

import android.app.Activity
import com.obvara.buisness.view.widget.SlideRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.obvara.buisness.R

/**
 * Uncached lookup, unlike the caching synthetic property.
 */
val Activity.smart: SmartRefreshLayout get() = findViewById(R.id.smart)
val Activity.rvSlide: SlideRecyclerView get() = findViewById(R.id.rvSlide)
