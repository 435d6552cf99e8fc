/*
 * Shows a paged, pull-to-refresh list of promotion records for the signed-in user's shop, with
 * swipe-to-delete rows and a tap that opens a detail screen. initViews wires the refresh layout
 * and the adapter, and its autoRefresh call starts the first load through the refresh listener.
 * The refresh listener resets mPage to 1, load more increments it, and each then calls getData.
 * getData fetches page mPage and either replaces or extends mList. mList is the list instance the
 * adapter is given, so deleteItem and getData change the displayed rows by mutating it and then
 * notifying or re-setting the adapter.
 */
package com.obvara.buisness.ui.extension.expenditure.promotion

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.obvara.buisness.FruitShopApplication
import com.obvara.buisness.R
import com.obvara.buisness.adapter.test.BaseRecyclerViewAdapter
import com.obvara.buisness.base.BaseActivity
import com.obvara.buisness.interf.OnDeleteClickLister
import com.obvara.buisness.network.DataService
import com.obvara.buisness.network.ResponeHandle
import com.obvara.buisness.network.ServiceClient
import com.obvara.buisness.ui.extension.ExtensionBean
import com.obvara.buisness.ui.extension.ExtensionParam
import com.obvara.buisness.ui.extension.Promotion
import com.obvara.buisness.ui.extension.expenditure.detail.ExpenditureDetailActivity
import com.obvara.buisness.utils.CommonUtil
import com.obvara.buisness.utils.LogUtils
import com.obvara.buisness.utils.SingleGson
import com.obvara.buisness.view.widget.SlideRecyclerView

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_promotion_expenditure.*

class PromotionExpenditureActivity : BaseActivity() {
    // Single backing list shared with the adapter through setData; click and delete callbacks
    // index into it by adapter position, so it must stay in step with what the adapter shows.
    private val mList = ArrayList<Promotion>()
    private lateinit var mPromotionExpenditureAdapter: PromotionExpenditureAdapter
    // Page number sent with the next request, starting at 1; it is reset by refresh, raised by
    // load more and lowered again when a request fails.
    private var mPage = 1
    override fun findViews(savedInstanceState: Bundle?) {
        super.findViews(savedInstanceState)
        setContentView(R.layout.activity_promotion_expenditure)
    }

    override fun getColor(): Int {
        return R.color.white
    }

    override fun initViews() {
        super.initViews()
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = "推广支出"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        smart.setRefreshHeader(ClassicsHeader(this))
        smart.setRefreshFooter(ClassicsFooter(this))
        smart.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                mPage = 1
                getData()
            }
        })
        smart.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // The page counter moves ahead before the request and is stepped back on
                // error, so a failed load more asks for that page again next time.
                mPage += 1
                getData()
            }
        })
        smart.setEnableLoadmore(true)
        // Triggers the refresh listener, so page 1 is requested as soon as the screen opens.
        smart.autoRefresh()
        var divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(this@PromotionExpenditureActivity, R.drawable.divider_inset)!!)
        }
        rvSlide.addItemDecoration(divider)

        mPromotionExpenditureAdapter =
            PromotionExpenditureAdapter(mBaseActivity)
        mPromotionExpenditureAdapter.setOnItemClickListener(object :
            BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(
                parent: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
                view: View?,
                position: Int
            ) {
                // Only records whose isPromotion is non-zero open the detail screen; taps on other
                // rows do nothing. The record travels as the "data" extra.
                if (mList[position].isPromotion != 0) {
                    startActivity(
                        Intent(
                            this@PromotionExpenditureActivity,
                            ExpenditureDetailActivity::class.java
                        ).putExtra(
                            "data",
                            mList[position]
                        )
                    )
                }
            }
        })
        mPromotionExpenditureAdapter.setOnDeleteClickListener(object : OnDeleteClickLister {
            override fun onDeleteClick(view: View, position: Int) {
                // Closes the slid-open row menu before the delete request starts, so no row is
                // left open.
                rvSlide.closeMenu()
                deleteItem(mList[position])
            }

            // Detail taps from the swipe menu are ignored.
            override fun onDetailClick(view: View, position: Int) {
            }
        })
        rvSlide.adapter = mPromotionExpenditureAdapter
        rvSlide.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mPromotionExpenditureAdapter.setData(mList)

    }

    // Deletes one record on the server by its promotionOrderId while a dialog is shown; the local
    // list changes only after the server reports success, and an error leaves it untouched.
    private fun deleteItem(promotion: Promotion) {
        if (mBaseActivity.isFinishing) return
        val param = ExtensionParam()
        param.id = promotion.promotionOrderId
        showDialog(true)
        val observable = ServiceClient.getService(DataService::class.java, this)
            .deletePromotionRecord(CommonUtil.getMapParams(param))
        ServiceClient.setResponeHandle(observable, object : ResponeHandle<Any> {
            override fun onSuccess(message: String, data: Any?) {
                showDialog(false)
                if (mBaseActivity == null || mBaseActivity.isFinishing) return
                ToastUtils.showShort(message)
                // Removes the first element equal to this record, not the row at the tapped
                // position, so the right row goes even if the list shifted while the request was
                // pending.
                mList.remove(promotion)
                mPromotionExpenditureAdapter.notifyDataSetChanged()

            }

            override fun onError(message: String) {
                showDialog(false)
                ToastUtils.showShort(message)
            }

            override fun onDismiss() {
            }
        })
    }

    // Requests page mPage for the user's shop and merges the result into mList.
    private fun getData() {
        if (mBaseActivity.isFinishing) return
        val param = ExtensionParam()
        param.shopid = FruitShopApplication.getUserInfo().shopid
        param.page = mPage
        val observable = ServiceClient.getService(DataService::class.java, this)
            .listPromotionRecord(CommonUtil.getMapParams(param))
        ServiceClient.setResponeHandle(observable, object : ResponeHandle<Any> {
            override fun onSuccess(message: String, data: Any?) {
                if (mBaseActivity == null || mBaseActivity.isFinishing) return
                // The payload arrives as an untyped object, so it is written back to JSON and
                // parsed as ExtensionBean; a parse failure leaves it null and only logs.
                var extensionBean: ExtensionBean? = null
                try {
                    extensionBean = SingleGson.getGson()
                        .fromJson(
                            SingleGson.getGson().toJson(data),
                            ExtensionBean::class.java
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (extensionBean != null) {
                    // Page 1 replaces the list and later pages append. For example, a refresh
                    // clears 20 old rows and shows the new first page, while loading page 3 adds
                    // its rows after the 40 already shown.
                    if (mPage == 1) {
                        mList.clear()
                    }
                    mList.addAll(extensionBean.promotionList)
                    mPromotionExpenditureAdapter.setData(mList)
                    // Load more stays enabled only while havemore is 0; any other value turns it
                    // off until a later response sets it back.
                    smart.setEnableLoadmore(extensionBean.havemore == 0)
                } else {
                    LogUtils.error("返回数据异常")
                }

            }

            override fun onError(message: String) {
                // Page 1 is never lowered, so a failed refresh still asks for page 1 next time.
                if (mPage > 1) mPage -= 1
                ToastUtils.showShort(message)
            }

            override fun onDismiss() {
                // Ends the refresh header or load-more footer animation that this request started.
                CommonUtil.finishSmartLayout(smart)
            }
        })


    }
}
