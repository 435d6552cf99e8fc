/*
 * Shows the shop's promotions in a swipeable list with four filter tabs, paging through a server
 * list with pull-to-refresh and load-more. Every load goes through getData. It builds a request
 * from the user's token, the shop id, mPage and the status taken from whichever tab underline is
 * visible. On success it clears mPromotionList for page 1 or appends to it for later pages, then
 * hands it to the adapter. Refresh, tab switches, onResume and a successful cancel or delete all
 * reset mPage to 1 before calling getData, while load-more advances it. The row menu actions
 * choose between opening the apply screen, cancelling and deleting by the row's statues value.
 */
package com.obvara.buisness.ui.extension

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.obvara.buisness.ui.extension.apply.ApplyExtensionActivity
import com.obvara.buisness.ui.extension.apply.detail.ExtensionDetailActivity
import com.obvara.buisness.utils.CommonUtil
import com.obvara.buisness.utils.SingleGson
import com.obvara.buisness.view.widget.SlideRecyclerView

class ExtensionActivity : BaseActivity(), View.OnClickListener {
    /**
     * Backs the adapter and is indexed by click positions, so it must hold the same rows, in the
     * same order, that the adapter shows.
     */
    private val mPromotionList = ArrayList<Promotion>()
    /**
     * Next page to request, starting at 1; a page-1 response replaces the list, while higher pages
     * are appended.
     */
    private var mPage = 1
    private lateinit var mExtensionAdapter: ExtensionAdapter
    /**
     * Underline views of the four tabs; the visible one marks the selected tab, and getState reads
     * it back as the status filter.
     */
    private lateinit var viewLines: Array<View>
    override fun findViews(savedInstanceState: Bundle?) {
        super.findViews(savedInstanceState)
        setContentView(R.layout.activity_extension)
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        (findViewById<View>(R.id.tv_title) as TextView).text = "推广"
        (findViewById<View>(R.id.tv_common_title_right) as TextView).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_common_title_right) as TextView).text = "申请推广"
        (findViewById<View>(R.id.tv_common_title_right) as TextView).textSize = 14f
        (findViewById<View>(R.id.tv_common_title_right) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the apply screen with no id extra, unlike the row actions, which pass the
                // row's id.
                startActivity(Intent(mBaseActivity, ApplyExtensionActivity::class.java))
            }
        })
        // Order matters: onClick selects by index 0 to 3, and getState maps each index to a status
        // value.
        viewLines = arrayOf(
                findViewById(R.id.lineAll),
                findViewById(R.id.lineExtensioned),
                findViewById(R.id.lineUnExtension),
                findViewById(R.id.lineRequest))
        findViewById<SmartRefreshLayout>(R.id.smart).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.smart).setRefreshFooter(ClassicsFooter(this))
        // Pull-to-refresh always restarts from page 1, so the response replaces the rows.
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mPage = 1
                getData()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The page is incremented before the request, and it is rolled back if the
                // request fails.
                mPage++
                getData()
            }
        })
        // Load-more starts enabled; after each successful load, getData sets it again from the
        // response's havemore flag.
        findViewById<SmartRefreshLayout>(R.id.smart).setEnableLoadmore(true)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val divider: Drawable? = ContextCompat.getDrawable(this, R.drawable.divider_inset)
        dividerItemDecoration.setDrawable(divider!!)
        findViewById<SlideRecyclerView>(R.id.rvSlide).addItemDecoration(dividerItemDecoration)
        mExtensionAdapter = ExtensionAdapter(mBaseActivity)
        mExtensionAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, v: View?, position: Int) {
                //点击跳转推广详情页面

                startActivity(Intent(this@ExtensionActivity, ExtensionDetailActivity::class.java).putExtra("id", mPromotionList[position].id))
            }
        })
        mExtensionAdapter.setOnDeleteClickListener(object : OnDeleteClickLister {
            override fun onDeleteClick(v: View, position: Int) {
                findViewById<SlideRecyclerView>(R.id.rvSlide).closeMenu()
                // Status 0 opens the apply screen with the row's id, and statuses 1 and 2 both
                // cancel the promotion; any other value does nothing beyond closing the menu.
                when (mPromotionList[position].statues) {
                    0 -> { //重新申请推广
                        startActivity(Intent(this@ExtensionActivity, ApplyExtensionActivity::class.java).putExtra("id", mPromotionList[position].id))
                    }
                    1 -> { //取消推广
                        cancelExtension(mPromotionList[position].id)
                    }
                    2 -> { //取消推广
                        cancelExtension(mPromotionList[position].id)
                    }
                }
            }

            override fun onDetailClick(v: View, position: Int) {
                findViewById<SlideRecyclerView>(R.id.rvSlide).closeMenu()
                // Status 0 deletes the promotion and status 1 opens the apply screen with its id;
                // any other status, including 2, only closes the menu.
                when (mPromotionList[position].statues) {
                    0 -> {//撤销
                        deleteExtension(mPromotionList[position].id)

                    }
                    1 -> { //继续推广
                        startActivity(Intent(this@ExtensionActivity, ApplyExtensionActivity::class.java).putExtra("id", mPromotionList[position].id))
                    }
                }
            }


        })
        findViewById<SlideRecyclerView>(R.id.rvSlide).setAdapter(mExtensionAdapter)

        findViewById<SlideRecyclerView>(R.id.rvSlide).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // The list is still empty here and is filled when the first getData response arrives.
        mExtensionAdapter.setData(mPromotionList)
        findViewById<TextView>(R.id.tvAll).setOnClickListener(this)
        findViewById<TextView>(R.id.tvExtensioned).setOnClickListener(this)
        findViewById<TextView>(R.id.tvUnExtension).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRequest).setOnClickListener(this)

    }

    /**
     * Reloads from page 1 on every resume, so returning from the apply or detail screens shows the
     * list again from the start.
     */
    override fun onResume() {
        super.onResume()
        mPage = 1
        getData()
    }

    override fun getColor(): Int {
        return R.color.white
    }

    /**
     * Each tab passes its own underline, by position in viewLines, to setTvState.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAll -> {
                setTvState(viewLines[0])
            }
            R.id.tvExtensioned -> {
                setTvState(viewLines[1])

            }

            R.id.tvUnExtension -> {
                setTvState(viewLines[2])
            }
            R.id.tvRequest -> {
                setTvState(viewLines[3])
            }
        }
    }

    /**
     * Makes only the given underline visible and hides the others with INVISIBLE, which keeps
     * their layout space, then reloads from page 1. The visibility set here is what getState later
     * reads as the filter.
     */
    private fun setTvState(v: View) {
        for (view in viewLines) {
            if (v === view) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        }
        mPage = 1
        getData()
    }


    private fun getData() {
        val param = ExtensionParam()
        param.token = FruitShopApplication.getUserInfo().token
        param.shopid = FruitShopApplication.getUserInfo().shopid
        param.page = mPage
        // An empty state means no statues filter is sent; otherwise, for example, selecting the
        // second tab gives "2", so param.statues becomes 2.
        val state = getState()
        if (state.isNotEmpty()) {
            param.statues = state.toInt()
        }
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService::class.java, this).promotionList(CommonUtil.getMapParams(param)), object : ResponeHandle<Any> {
            override fun onDismiss() {
                // Runs after both success and error, ending the refresh or load-more animation
                // either way.
                CommonUtil.finishSmartLayout(findViewById(R.id.smart))
            }

            override fun onSuccess(des: String, result: Any) {
                // Skips updating the list when the activity has been finished by the time the
                // response arrives.
                if (mBaseActivity != null && !mBaseActivity.isFinishing) {
                    try {
                        // The result arrives untyped, so it is serialized back to JSON and parsed
                        // as ExtensionBean; a parse failure is caught and leaves the list
                        // unchanged.
                        val bean: ExtensionBean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(result), ExtensionBean::class.java)
                        // The list is cleared only once a page-1 response arrives, so the old rows
                        // stay visible while a reload is in flight.
                        if (mPage == 1) {
                            mPromotionList.clear()
                        }

                        mPromotionList.addAll(bean.promotionList)
                        mExtensionAdapter.setData(mPromotionList)
                        // Load-more stays enabled only while the response's havemore equals 0.
                        findViewById<SmartRefreshLayout>(R.id.smart).setEnableLoadmore(bean.havemore == 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(des: String) {
                // For example, a failed load of page 3 sets mPage back to 2, so the next load-more
                // asks for page 3 again; page 1 is never lowered.
                if (mPage > 1) mPage -= 1
                ToastUtils.showShort(des)
            }

        })
    }


    fun deleteExtension(id: Long) {
        // Shows a loading dialog, which onDismiss hides once the call ends, whether it succeeds or
        // fails.
        showDialog(true)
        val param = ExtensionParam()
        param.id = id
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService::class.java, this).deletePromotion(CommonUtil.getMapParams(param)), object : ResponeHandle<Any?> {
            override fun onSuccess(des: String, result: Any?) {
                ToastUtils.showShort(des)
                // Reloads from page 1, so the existing rows are replaced.
                mPage = 1
                getData()
            }

            override fun onDismiss() {
                showDialog(false)
            }

            override fun onError(des: String) {
            }

        })
    }

    fun cancelExtension(id: Long) {
        // Shows a loading dialog, which onDismiss hides once the call ends, whether it succeeds or
        // fails.
        showDialog(true)
        val param = ExtensionParam()
        param.id = id
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService::class.java, this).cancelPromotion(CommonUtil.getMapParams(param)), object : ResponeHandle<Any?> {
            override fun onSuccess(des: String, result: Any?) {
                ToastUtils.showShort(des)
                // Same reload as after delete: the list is fetched again from page 1.
                mPage = 1
                getData()
            }

            override fun onDismiss() {
                showDialog(false)
            }

            override fun onError(des: String) {
            }

        })
    }


    /**
     * Maps the visible underline to a status: the first tab gives no filter, the second "2", the
     * third "0" and the fourth "1". The first visible underline in this order wins, and if none is
     * visible no filter is sent.
     */
    private fun getState(): String {
        return if (viewLines[0].visibility == View.VISIBLE) {
            ""
        } else if (viewLines[1].visibility == View.VISIBLE) {
            "2"
        } else if (viewLines[2].visibility == View.VISIBLE) {
            "0"
        } else if (viewLines[3].visibility == View.VISIBLE) {
            "1"
        } else {
            ""
        }
    }
}
