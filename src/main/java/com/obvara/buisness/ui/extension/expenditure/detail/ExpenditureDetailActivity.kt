/*
 * Shows one promotion's spending. The header fields come from the Promotion passed in the intent,
 * and a pull-to-refresh list is filled page by page from detailPromotionRecord. Refresh resets
 * mPage to 1 and load-more increments it, then getData reads mPage; its callback replaces the list
 * on page 1 and appends on later pages. On page 1 a record dated today moves out of the list into
 * the today row. Tapping a row or the today row opens ExpenditureDetailChildActivity with the
 * promotion, a date and an amount.
 */
package com.obvara.buisness.ui.extension.expenditure.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.obvara.buisness.R
import com.obvara.buisness.base.BaseActivity
import com.obvara.buisness.network.DataService
import com.obvara.buisness.network.ResponeHandle
import com.obvara.buisness.network.ServiceClient
import com.obvara.buisness.ui.extension.ExtensionParam
import com.obvara.buisness.ui.extension.Promotion
import com.obvara.buisness.ui.extension.expenditure.detail_child.ExpenditureDetailChildActivity
import com.obvara.buisness.utils.CommonUtil
import com.obvara.buisness.utils.DateUtils
import com.obvara.buisness.utils.LogUtils
import com.obvara.buisness.utils.SingleGson
import kotlinx.android.synthetic.main.activity_expenditure_detail.*

class ExpenditureDetailActivity : BaseActivity() {
    // Set once from the intent in getIntentData, then read by the header, the request id and both
    // child-activity launches.
    private var promotion: Promotion? = null
    // Page requested next; 1 means a fresh load that replaces mList, and higher values append.
    private var mPage = 1
    lateinit var mList: ArrayList<PromotionRecord>
    lateinit var mExpenditureDetailAdapter: ExpenditureDetailAdapter
    override fun findViews(savedInstanceState: Bundle?) {
        super.findViews(savedInstanceState)
        setContentView(R.layout.activity_expenditure_detail)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast needs a Promotion under "data"; if the extra is missing the cast throws instead
        // of leaving promotion null.
        promotion = intent.getSerializableExtra("data") as Promotion
    }

    override fun initViews() {
        super.initViews()
        iv_back.setOnClickListener { finish() }
        tv_title.text = "支出详情"
        smart.setRefreshHeader(ClassicsHeader(this))
        smart.setRefreshFooter(ClassicsFooter(this))
        smart.setOnRefreshListener {
            mPage = 1
            getData()
        }
        // Increments before fetching, and onError steps it back so a failed page is asked for
        // again: if page 3 fails, mPage returns to 2 and the next load-more requests 3.
        smart.setOnLoadmoreListener {
            mPage++
            getData()
        }
        smart.setEnableLoadmore(true)
        smart.autoRefresh()
        mList = ArrayList()
        mExpenditureDetailAdapter = ExpenditureDetailAdapter(mList)
        // Each row passes its own date and amount, so the child screen shows that day's spending
        // for this promotion.
        mExpenditureDetailAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(this, ExpenditureDetailChildActivity::class.java)
                    .putExtra("data", promotion)
                    .putExtra("time", mList[position].date)
                    .putExtra("totalPrice", mList[position].amount)
            )
        }
        llToday.setOnClickListener {
            // Opens the child only when the today row holds an amount, not the placeholder or an
            // empty text.
            if (tvTodayPrice.text.toString() != "暂无数据" && tvTodayPrice.text.toString().isNotEmpty())
                startActivity(
                    Intent(this, ExpenditureDetailChildActivity::class.java)
                        .putExtra("data", promotion)
                        .putExtra("time", DateUtils.getNowTime("yyyy-MM-dd"))
                        .putExtra("totalPrice", tvTodayPrice.text.toString())
                )
        }
        recycler.adapter = mExpenditureDetailAdapter
        recycler.layoutManager = LinearLayoutManager(this)
        if (promotion != null) {
            tvPrice.text = promotion?.totalAmount.toString()
            tvName.text = promotion?.goodsName
            // Joins rate and amount, so buyRate 10 and buyAmount 5 give "10% (5元)".
            tvSelfBuy.text =
                promotion?.buyRate.toString() + "% (" + promotion?.buyAmount.toString() + "元)"
            tvShareBuy.text =
                promotion?.shareRate.toString() + "% (" + promotion?.shareAmount.toString() + "元)"
            tvTime.text = promotion?.startDate + "至" + promotion?.endDate
            tvState.text = promotion?.statuesName
        }
    }

    override fun getColor() = R.color.white


    private fun getData() {
        // A request started while the screen is closing is skipped.
        if (mBaseActivity.isFinishing) {
            return
        }
        val params = ExtensionParam()
        params.id = promotion?.id
        params.page = mPage
        val call = ServiceClient.getService(
            DataService::class.java, this
        ).detailPromotionRecord(CommonUtil.getMapParams(params))
        ServiceClient.setResponeHandle(call, object :
            ResponeHandle<Any> {
            override fun onSuccess(message: String, result: Any?) {
                // The reply can arrive after the screen has closed, and the views are left
                // untouched in that case.
                if (mBaseActivity == null || mBaseActivity.isFinishing)
                    return
                var bean: ExpenditureDetailBean? = null
                try {
                    // Converts the untyped result to JSON and parses it into
                    // ExpenditureDetailBean; if parsing fails, bean stays null and the else branch
                    // logs the error.
                    bean = SingleGson.getGson()
                        .fromJson(
                            SingleGson.getGson().toJson(result),
                            ExpenditureDetailBean::class.java
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (bean != null) {
                    if (mPage == 1) {
                        mList.clear()
                    }
                    mList.addAll(bean.promotionRecordList)
                    if (mPage == 1) {
                        // Only page 1 checks for today, so a record for today that arrives on a
                        // later page stays in the list.
                        var isToday = false
                        val time = DateUtils.getNowTime("yyyy-MM-dd")
                        tvTodayTime.text = time
                        mList.forEach {
                            if (it.date == time) {
                                isToday = true
                                tvTodayPrice.text = it.amount + "元"
                            }
                        }
                        if (isToday) {
                            // Today's record is shown in the header row instead of the list
                            mList.removeAt(0)
                        } else {
                            tvTodayPrice.text = "暂无数据"
                        }
                    }
                    mExpenditureDetailAdapter.notifyDataSetChanged()
                    // Load-more stays enabled only while havemore is 0.
                    smart.setEnableLoadmore(bean.havemore == 0)
                } else {
                    LogUtils.error("返回数据异常")
                }
            }

            override fun onError(message: String) {
                // Page 1 is never lowered, so a failed refresh still retries page 1.
                if (mPage > 1) mPage -= 1
                ToastUtils.showShort(message)
            }

            override fun onDismiss() {
                // Ends the pull indicator started by autoRefresh, refresh or load-more.
                CommonUtil.finishSmartLayout(smart)
            }
        })
    }
}
