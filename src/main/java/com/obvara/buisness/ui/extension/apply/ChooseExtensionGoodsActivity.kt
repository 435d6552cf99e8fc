/*
 * Lets the user pick a single product, browsed by category, and hands it back to the calling
 * screen. On start it loads the shop's categories, highlights the first one and fetches page 1 of
 * its goods into the right list. Tapping a category, pull-to-refresh and load-more all go through
 * getGoodsData, which either resets or advances the page counter. Tapping a goods row makes it the
 * only checked item and stores it in mapGoods under the current category name. The title-bar
 * button reads that entry, copies its details into this activity's intent as the result, and
 * finishes.
 */
package com.obvara.buisness.ui.extension.apply

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.obvara.buisness.FruitShopApplication
import com.obvara.buisness.R
import com.obvara.buisness.base.BaseActivity
import com.obvara.buisness.base.BaseResult
import com.obvara.buisness.bean.params.AcceptListParam
import com.obvara.buisness.network.DataService
import com.obvara.buisness.network.ResponeHandle
import com.obvara.buisness.network.ServiceClient
import com.obvara.buisness.ui.shop_manager.choosegoods.CGLeftAdapter
import com.obvara.buisness.ui.shop_manager.choosegoods.CGLeftBean
import com.obvara.buisness.ui.shop_manager.choosegoods.CGParam
import com.obvara.buisness.ui.shop_manager.choosegoods.CGRightBean
import com.obvara.buisness.utils.CommonUtil
import com.obvara.buisness.utils.LogUtils
import com.obvara.buisness.utils.SingleGson
import com.obvara.buisness.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_choose_extension_goods.*

import retrofit2.adapter.rxjava.Result

import rx.Observable

class ChooseExtensionGoodsActivity : BaseActivity() {
    /**
     * 是否正在加载  防止多次点击
     */
    private var isLoading = false
    /**
     * Created in initViews and then used with !!, so notifyLeftRVIndex and the category success
     * callback must run after initViews.
     */
    private var leftAdapter: CGLeftAdapter? = null
    private lateinit var rightAdapter: ChooseExtensionGoodsRightAdapter
    /**
     * Page number of the last request: a refresh sets it to 1, load-more adds 1, and a failed
     * request steps it back when above 1.
     */
    private var page: Int = 0
    private val LeftBeans: MutableList<CGLeftBean.CatListBean> = ArrayList()
    private val rightBeans: MutableList<CGRightBean.GoodsListBean> = ArrayList()
    /**
     * Category name to checked goods. The row click clears the map before adding, so it holds at
     * most one entry with one item.
     */
    private val mapGoods: HashMap<String, ArrayList<CGRightBean.GoodsListBean>> = HashMap()

    /**
     * Index of the highlighted category; it starts at 0 to match the first category that the
     * category load checks.
     */
    private var curPosition = 0
    private var curCategory: String = ""
    private var subids = ""
    /**
     * -1 means no category is known yet, and getGoodsData then sends no catid.
     */
    private var curCid: Long = -1 //用于选择的分类ids

    override fun getColor(): Int {
        return R.color.white
    }

    override fun findViews(savedInstanceState: Bundle?) {
        super.findViews(savedInstanceState)
        setContentView(R.layout.activity_choose_extension_goods)
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_title).text = "选择商品"
        findViewById<TextView>(R.id.tv_title).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.tv_common_title_right).text = "下一步"
        findViewById<TextView>(R.id.tv_common_title_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_common_title_right).textSize = 14f
        // The break leaves only the inner loop, but because mapGoods holds at most one checked
        // item, the extras are written at most once.
        findViewById<TextView>(R.id.tv_common_title_right).setOnClickListener {
            var isSelectGoods = false
            for (s in mapGoods.keys) {
                for (i in mapGoods[s]?.indices!!) {
                    if (mapGoods[s]!![i].isCheck) {
                        val price = mapGoods[s]!![i].price
                        intent.putExtra("price", price) //传递的价格
                        intent.putExtra("name", mapGoods[s]!![i].name) //商品名称
                        intent.putExtra("goodsIds", mapGoods[s]!![i].dataid.toString()) //商品ids
                        // The category id is looked up by the map key's name, for example key "A"
                        // matching a category named "A" with dataid 12 gives "12"; if no name
                        // matches, curCid is used.
                        intent.putExtra("curCid", (LeftBeans.firstOrNull { it.name == s }?.dataid ?: curCid).toString()) //分类id
                        isSelectGoods = true
                        break
                    }
                }
            }
            // With nothing selected, the activity finishes without setting a result, so the caller
            // gets Android's default cancelled result.
            if (isSelectGoods) {
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }

        leftAdapter = CGLeftAdapter(R.layout.item_choose_goods_left, LeftBeans)
        // Taps are ignored while isLoading is true. Tapping the category that is already current
        // skips the highlight change but still reloads page 1.
        leftAdapter!!.setOnItemClickListener { adapter, view, position ->
            //防止多次点击
            if (isLoading) {
                return@setOnItemClickListener
            }
            notifyLeftRVIndex(position)
            getGoodsData(true)
        }

        recyclerview_left.layoutManager = LinearLayoutManager(mBaseActivity)
        recyclerview_left.adapter = leftAdapter

        rightAdapter = ChooseExtensionGoodsRightAdapter(R.layout.item_choose_extension_goods_right, rightBeans)
        // Unchecks every row and then checks the tapped one, so only one product can be checked at
        // a time.
        rightAdapter.setOnItemChildClickListener { adapter, view, position ->
            run {
                //将所有的 check 标签设为  false
                for (i in rightBeans.indices) {
                    rightBeans[i].isCheck = false
                }
                rightBeans[position].isCheck = true
                if (rightBeans[position].isCheck) {
                    // 处理数据
                    //一次只能选中一个产品
                    mapGoods.clear()
                    // mapGoods was just cleared, so the tapped item is stored as a new one-element
                    // list under curCategory.
                    if (mapGoods.containsKey(curCategory)) {
                        if (mapGoods[curCategory]!!.size > 0) {
                            mapGoods[curCategory]!!.add(rightBeans[position])
                        }
                    } else {
                        val list: ArrayList<CGRightBean.GoodsListBean> = ArrayList()
                        list.add(rightBeans[position])
                        mapGoods[curCategory] = list
                    }
                } else {
                    if (mapGoods.containsKey(curCategory)) {
                        val list = mapGoods[curCategory]!!
                        for (i in list.indices) {
                            if (rightBeans[position].name == list[i].name) {
                                list.removeAt(i)
                                break
                            }
                        }
                    }
                }
                // A full redraw is needed because the previously checked row also changed.
                rightAdapter.notifyDataSetChanged()
            }
        }
        recyclerview_right.layoutManager = LinearLayoutManager(mBaseActivity)
        recyclerview_right.adapter = rightAdapter

        smartRefresh.setRefreshHeader(ClassicsHeader(this))
        smartRefresh.setRefreshFooter(ClassicsFooter(this))
        // Pull-down calls getGoodsData(true) to reset to page 1, and pull-up calls
        // getGoodsData(false) for the next page.
        smartRefresh.setEnableLoadmore(true)
        smartRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getGoodsData(true)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                getGoodsData(false)
            }
        })
    }

    override fun addListeners() {
    }

    /**
     * Starts the load chain: categories first, then the success callback requests the first
     * category's goods.
     */
    override fun requestOnCreate() {
        //获取商品分类
        getGoodsCategory()
    }

    /**
     * 点击RecyclerView Item时选中并且刷新
     */
    private fun notifyLeftRVIndex(position: Int) {
        // Re-selecting the current item would uncheck and recheck the same row, so it returns
        // early.
        if (curPosition == position) {
            return
        }
        tvTitle.text = LeftBeans[position].name
        // The old index is unchecked and redrawn before curPosition is overwritten, because
        // curPosition is still the old row's index at this point.
        LeftBeans[curPosition].isCheck = false
        leftAdapter!!.notifyItemChanged(curPosition)
        LeftBeans[position].isCheck = true
        curCid = LeftBeans[position].dataid
        curCategory = LeftBeans[position].name
        leftAdapter!!.notifyItemChanged(position)
        recyclerview_left.smoothScrollToPosition(position)
        curPosition = position
    }

    private fun getGoodsCategory() {
        val param = AcceptListParam()
        // Categories are requested for the signed-in user's shop, with type 0.
        param.shopid = FruitShopApplication.getUserInfo().shopid
        param.type = 0
        val call = ServiceClient.getService(DataService::class.java, this).getCategory(CommonUtil.getMapParams(param))
        ServiceClient.setResponeHandle(call,
                object : ResponeHandle<Any> {
                    override fun onDismiss() {
                        showDialog(false)
                    }

                    override fun onSuccess(message: String?, result: Any) {
                        try {
                            // The callback receives an untyped result, so it is turned back into
                            // JSON and parsed as CGLeftBean.
                            val bean: CGLeftBean? = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(result), CGLeftBean::class.java)
                            bean?.let {
                                LeftBeans.clear()
                                LeftBeans.addAll(bean.catList)
                                // An empty catList makes index 0 throw; the catch below then
                                // reports it through loadError.
                                curCid = LeftBeans[0].dataid
                                curCategory = LeftBeans[0].name
                                LeftBeans[0].isCheck = true
                                tvTitle.text = curCategory
                                leftAdapter!!.notifyDataSetChanged()
                                // 请求该分类下的商品
                                getGoodsData(true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            loadError(e.message)
                        }
                    }

                    override fun onError(message: String) {
                        loadError(message)
                    }
                })
    }

    /**
     * Shows the message, empties the goods list and drops any selection. Exceptions here are
     * printed, not rethrown.
     */
    private fun loadError(message: String?) {
        try {
            ToastUtil.shortToast(mBaseActivity, message)
            rightBeans.clear()
            rightAdapter.notifyDataSetChanged()
            //重置右侧数据
            mapGoods.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getGoodsData(isRefresh: Boolean) {
        if (isRefresh) {
            // Example: a refresh gives page 1 and two load-mores give page 3; if page 3 fails,
            // onError sets page back to 2, so the next load-more asks for 3 again.
            page = 1
        } else {
            page += 1
        }
        val param = CGParam()
        param.token = FruitShopApplication.getUserInfo().token
        // Until a category is chosen, catid stays unset and the request goes out without a
        // category filter.
        if (curCid != -1L) {
            param.catid = curCid
        }
        param.page = page
        // Fixed page size of 20 rows; state is always sent as 1.
        param.rows = 20
        param.state = 1
        val call: Observable<Result<BaseResult<Any>>> = ServiceClient.getService(DataService::class.java, this)
                .getGoodsList(CommonUtil.getMapParams(param))

        ServiceClient.setResponeHandle(call, object : ResponeHandle<Any> {
            // Stops the refresh header or footer animation whether the request succeeds or fails.
            override fun onDismiss() {
                //"加载商品数据结束";
                CommonUtil.finishSmartLayout(smartRefresh)
            }

            override fun onSuccess(message: String, result: Any) {
                try {
                    // The animation is stopped here as well as in onDismiss, so the list never
                    // waits on the dismiss callback.
                    CommonUtil.finishSmartLayout(smartRefresh)
                    // Same round trip through JSON as in the category load, this time into
                    // CGRightBean.
                    val bean: CGRightBean? = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(result), CGRightBean::class.java)
                    bean?.let {
                        // A havamore value of 0 is the only case that adds rows. Any other value
                        // shows the no-more-data toast; a refresh then empties the list.
                        if (it.havamore == 0) {
                            if (isRefresh) {
                                rightBeans.clear()
                            }
                            // On load-more the new rows are added after the existing ones; a
                            // refresh clears the list first.
                            rightBeans.addAll(bean.goodsList)
                            rightAdapter.notifyDataSetChanged()
                        } else {
                            if (isRefresh) {
                                rightBeans.clear()
                                rightAdapter.notifyDataSetChanged()
                            }
                            ToastUtils.showShort("暂无更多数据了!")
                        }
                    } ?: run { LogUtils.error("返回数据异常") }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Keeps the current rows and steps page back by one, so a retried load-more asks for
            // the same page again.
            override fun onError(message: String) {
                ToastUtil.shortToast(mBaseActivity, message)
                if (page > 1) page -= 1
                CommonUtil.finishSmartLayout(smartRefresh)
            }
        })
    }
}
