// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_extension_detail.xml
// (package kotlinx.android.synthetic.main.activity_extension_detail), which the Maven build cannot generate. Used by
// ExtensionDetailActivity (ui/extension/apply/detail): one plain findViewById property per view id that file uses.
package kotlinx.android.synthetic.main.activity_extension_detail

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.obvara.buisness.R

/**
 * Looks up on every read; the synthetic property caches each view per activity.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_common_title_right: TextView get() = findViewById(R.id.tv_common_title_right)
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
val Activity.tvGoodsPrice: TextView get() = findViewById(R.id.tvGoodsPrice)
val Activity.etSelfBuy: EditText get() = findViewById(R.id.etSelfBuy)
val Activity.tvSelfBuyPrice: TextView get() = findViewById(R.id.tvSelfBuyPrice)
val Activity.etShare: EditText get() = findViewById(R.id.etShare)
val Activity.tvSharePrice: TextView get() = findViewById(R.id.tvSharePrice)
val Activity.tvStartTime: TextView get() = findViewById(R.id.tvStartTime)
val Activity.tvEndTime: TextView get() = findViewById(R.id.tvEndTime)
val Activity.tvExtensionPrice: TextView get() = findViewById(R.id.tvExtensionPrice)
val Activity.tv_submit: TextView get() = findViewById(R.id.tv_submit)
