/*
 * Shows the expenditure records of one promotion. It reads the promotion from the launching
 * intent, fills a summary header, and loads pages of records from detailPromotionRecord2 into a
 * RecyclerView. Pull-to-refresh, load-more and a type pop-up all work by changing mPage and
 * curOrderBy and then calling getData. Each response either replaces or extends mList, depending
 * on whether page 1 was requested.
 */
package com.obvara.buisness.ui.extension.expenditure.detail_child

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
import com.obvara.buisness.pop.SlideBottomListPop
import com.obvara.buisness.ui.extension.ExtensionParam
import com.obvara.buisness.ui.extension.Promotion
import com.obvara.buisness.utils.CommonUtil
import com.obvara.buisness.utils.SingleGson
import kotlinx.android.synthetic.main.activity_expenditure_detail_child.*

class ExpenditureDetailChildActivity : BaseActivity() {
    // Comes from the "data" extra, and the non-null cast requires that extra to be present.
    private var promotion: Promotion? = null

    // Page sent with each request. It is reset to 1 on refresh or type change, raised on
    // load-more, and lowered again when a later page fails so the next load-more asks for the same
    // page.
    private var mPage = 1

    // Sent as orderBy: 0 when 自购赚 is picked, 1 for any other pop-up choice.
    var curOrderBy = 0

    override fun findViews(savedInstanceState: Bundle?) {
        super.findViews(savedInstanceState)
        setContentView(R.layout.activity_expenditure_detail_child)
    }

    override fun getColor(): Int {
        return R.color.white
    }

    override fun getIntentData() {
        super.getIntentData()
        promotion = intent.getSerializableExtra("data") as Promotion
    }


    override fun initViews() {
        super.initViews()
        iv_back.setOnClickListener {
            finish()
        }
        tv_title.text = "支出详情"
        smart.setRefreshHeader(ClassicsHeader(this))
        smart.setRefreshFooter(ClassicsFooter(this))
        smart.setOnRefreshListener {
            // Page 1 makes onSuccess clear the list instead of appending to it.
            mPage = 1
            getData()
        }
        smart.setOnLoadmoreListener {
            // Raised before the request; onError undoes this if the request fails.
            mPage++
            getData()
        }
        smart.setEnableLoadmore(true)
        smart.autoRefresh()

        mList = ArrayList()
        mExpenditureDetailChildAdapter = ExpenditureDetailChildAdapter(mList)
        recycler.adapter = mExpenditureDetailChildAdapter
        recycler.layoutManager = LinearLayoutManager(this)

        tvType.setOnClickListener {
            val list = ArrayList<String>()
            list.add("自购赚")
            list.add("分享赚")

            // The pop-up is sized by the list, here two rows.
            val pop = SlideBottomListPop(mBaseActivity, list.size)
            pop.setList(list)
            pop.setOnItemClickListener(object : SlideBottomListPop.OnItemClickListener {
                override fun callBack(s: String?) {
                    curOrderBy = when (s) {
                        "自购赚" -> {
                            0
                        }
                        else -> {
                            1
                        }
                    }
                    // a new sort order starts again from the first page
                    mPage = 1
                    showDialog(true)
                    getData()
                    pop.dismiss()
                }
            })
            pop.showPopupWindow()
        }

        // The header fields are filled only when a promotion was passed. The price and date below
        // come from their own extras.
        if (promotion != null) {
            tvName.text = promotion?.goodsName
            tvSelfBuy.text = "${promotion?.buyRate}% (${promotion?.buyAmount}元)"
            tvShareBuy.text = "${promotion?.shareRate}% (${promotion?.shareAmount}元)"
            tvTime.text = "${promotion?.startDate}至${promotion?.endDate}"
            tvState.text = promotion?.statuesName
        }
        tvPrice.text = intent.getStringExtra("totalPrice")
        // The same "time" extra is sent as the date parameter in getData.
        tvExpenditureDate.text = intent.getStringExtra("time") + "推广总支出(元)"
    }

    lateinit var mList: ArrayList<PromotionRecord2>
    lateinit var mExpenditureDetailChildAdapter: ExpenditureDetailChildAdapter
    // Builds the request from the current page, promotion id, date and order. On success, page 1
    // replaces mList and any later page is appended.
    fun getData() {
        val param = ExtensionParam()
        param.date = intent.getStringExtra("time")
        param.page = mPage
        param.id = promotion?.id
        param.orderBy = curOrderBy
        ServiceClient.getService(DataService::class.java, this).detailPromotionRecord2(CommonUtil.getMapParams(param))
                .setResponeHandle(object : ResponeHandle<Any> {
                    override fun onDismiss() {
                        // Runs at the end of each request and stops the refresh or load-more
                        // indicator and the dialog.
                        CommonUtil.finishSmartLayout(smart)
                        showDialog(false)
                    }

                    override fun onSuccess(message: String, result: Any?) {
                        // Responses that arrive while the activity is finishing are dropped.
                        if (mBaseActivity.isFinishing) {
                            return
                        }
                        try {
                            // The untyped result is serialized and parsed again so Gson can map it
                            // onto the bean.
                            val bean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(result), ExpenditureDetailChildBean::class.java)
                            if (mPage == 1) {
                                mList.clear()
                            }
                            mList.addAll(bean.promotionRecord2List)
                            mExpenditureDetailChildAdapter.notifyDataSetChanged()

                            // A havemore of 0 keeps load-more on, and any other value turns it
                            // off. A parse failure is only printed and leaves the list unchanged.
                            smart.setEnableLoadmore(bean.havemore == 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(message: String) {
                        // Page 1 is never decremented, so the value stays at least 1.
                        if (mPage > 1) {
                            mPage--
                        }
                        ToastUtils.showShort(message)
                    }

                })
    }
}
