/*
 * Binds each Promotion into a row of item_promotion_expenditure, showing goods name, today's and
 * total spend in yuan, and either a non-promotion tag or the promotion's date range. A delete
 * label on each row forwards clicks, with the row's bound position, to the listener set beforehand
 * through setOnDeleteClickListener.
 */
package com.obvara.buisness.ui.extension.expenditure.promotion

import android.content.Context
import android.view.View
import android.widget.TextView

import com.obvara.buisness.R
import com.obvara.buisness.adapter.test.BaseRecyclerViewAdapter
import com.obvara.buisness.adapter.test.RecyclerViewHolder
import com.obvara.buisness.interf.OnDeleteClickLister
import com.obvara.buisness.ui.extension.Promotion

class PromotionExpenditureAdapter(context: Context): BaseRecyclerViewAdapter<Promotion>
(context, R.layout.item_promotion_expenditure) {
    private var mDeleteClickListener: OnDeleteClickLister?=null
    fun setOnDeleteClickListener(listener: OnDeleteClickLister?)
    {
        mDeleteClickListener=listener
    }

    override fun onBindData(holder: RecyclerViewHolder, bean: Promotion, position: Int) {
        val tvOptions=holder.getView(R.id.tv_options) as TextView
        val tvGoodsName=holder.getView(R.id.tv_root_name) as TextView
        val tvTodayAmount=holder.getView(R.id.tv_today_amount) as TextView
        val tvTag=holder.getView(R.id.tvTag) as TextView
        val tvAllPrice=holder.getView(R.id.tvAllPrice) as TextView
        val tvDate=holder.getView(R.id.tvDate) as TextView
        tvGoodsName.setText(bean.goodsName)
        tvTodayAmount.setText(bean.todayAmount.toString()+"元")
        //设置总支出
        tvAllPrice.setText(bean.totalAmount.toString()+"元")
        // An isPromotion of 0 hides the date with INVISIBLE, which keeps its layout space, and any
        // other value shows the date as "startDate至endDate".
        if (bean.isPromotion==0)
        {
            tvTag.setText("非推广计划商品")
            tvDate.setVisibility(View.INVISIBLE)
        }
        else{
            tvTag.setText("时间:")
            tvDate.setVisibility(View.VISIBLE)
            tvDate.setText(bean.startDate+"至"+bean.endDate)
        }
        //控制删除
        tvOptions.setText("删除")

        tvOptions.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener must be set before a click, or the !! throws; position is the value
                // captured when the row was bound.
                mDeleteClickListener!!.onDeleteClick(v,position)
            }
        })
    }
}
