/*
 * Binds Promotion rows to item_extension views for a RecyclerView list, choosing the option
 * buttons, their labels and the width of their container from the statues value. Taps on either
 * button are passed with the row position to the OnDeleteClickLister, which must be set through
 * setOnDeleteClickListener.
 */
package com.obvara.buisness.ui.extension

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.obvara.buisness.R
import com.obvara.buisness.adapter.test.BaseRecyclerViewAdapter
import com.obvara.buisness.adapter.test.RecyclerViewHolder
import com.obvara.buisness.interf.OnDeleteClickLister

class ExtensionAdapter(
    context: Context
) :
    BaseRecyclerViewAdapter<Promotion>(context, R.layout.item_extension) {
    override fun onBindData(holder: RecyclerViewHolder, bean: Promotion, position: Int) {
        val llTabs = holder.getView<LinearLayout>(R.id.llTabs)
        val tvOption = holder.getView<TextView>(R.id.tv_options)
        val tvOption2 = holder.getView<TextView>(R.id.tv_options2)
        // Both buttons are reset to visible because a recycled holder may keep GONE from an
        // earlier row.
        tvOption.visibility = View.VISIBLE
        tvOption2.visibility = View.VISIBLE
        val llParams = llTabs.layoutParams

        // 200dp fits two buttons. Status 2 shrinks it to 100dp for one button, and unknown
        // statuses collapse it to 0dp.
        llParams.width = ConvertUtils.dp2px(200f)
        when (bean.statues) {
            0 -> {
                tvOption.text = "重新编辑"
                tvOption2.text = "删除"
            }
            1 -> {
                tvOption.text = "取消申请"
                tvOption2.text = "重新编辑"
            }
            2 -> {
                llParams.width = ConvertUtils.dp2px(100f)
                tvOption2.visibility = View.GONE
                tvOption.text = "取消推广"
            }
            else -> {
                llParams.width = ConvertUtils.dp2px(0f)
                tvOption.visibility = View.GONE
                tvOption2.visibility =View.GONE
            }
        }
        llTabs.layoutParams = llParams
        // The first button always reports onDeleteClick and the second onDetailClick, whatever
        // their label. The listener must read the row's status to pick the action.
        tvOption.setOnClickListener {
            mDeleteClickListener.onDeleteClick(it, position)
        }

        tvOption2.setOnClickListener {
            mDeleteClickListener.onDetailClick(it, position)
        }
        holder.getView<TextView>(R.id.tvGoodsName).text = bean.goodsName

        // A buyRate of 5.0 and a buyAmount of 12.5 show as "5.0%" above "(12.5元)".
        holder.getView<TextView>(R.id.tvExtensionBuy).text = "${bean.buyRate}%\n(${bean.buyAmount}元)"

        holder.getView<TextView>(R.id.tvExtensionShare).text = "${bean.shareRate}%\n(${bean.shareAmount}元)"

        holder.getView<TextView>(R.id.tvTime).text = "${bean.startDate}\n至${bean.endDate}"
        holder.getView<TextView>(R.id.tvStatus).text =getType(bean.statues)

    }

    /**
     * Unknown statuses get an empty label.
     */
    private fun getType(statues: Int):String {
        return when(statues){
            0 -> "未推广"
            1 ->
                "已申请"
            2 ->
                "已推广"
            else -> ""
        }
    }

    /**
     * Because this is lateinit, a tap before setOnDeleteClickListener runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDeleteClickListener: OnDeleteClickLister
    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        this.mDeleteClickListener = listener
    }
}
