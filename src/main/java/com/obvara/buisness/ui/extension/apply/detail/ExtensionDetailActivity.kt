/*
 * Shows one promotion's details. During setup it fills the title bar, links to a commission rules
 * web page and requests the promotion whose id came in the launching intent. When the response
 * arrives, its fields are copied into the views. The synthetic view references used in initViews
 * work only after findViews has set the layout.
 */
package com.obvara.buisness.ui.extension.apply.detail

import android.os.Bundle
import android.view.View
import com.obvara.buisness.R
import com.obvara.buisness.base.BaseActivity
import com.obvara.buisness.network.DataService
import com.obvara.buisness.network.ResponeHandle
import com.obvara.buisness.network.ServiceClient
import com.obvara.buisness.ui.extension.ExtensionParam
import com.obvara.buisness.ui.extension.Promotion
import com.obvara.buisness.ui.extension.RulerWebActivity
import com.obvara.buisness.utils.CommonUtil
import com.obvara.buisness.utils.LogUtils
import com.obvara.buisness.utils.PriceUtil
import com.obvara.buisness.utils.SingleGson
import kotlinx.android.synthetic.main.activity_extension_detail.*

/**
 * 申请推广页面
 */
class ExtensionDetailActivity : BaseActivity() {
    override fun findViews(savedInstanceState: Bundle?) {
        super.findViews(savedInstanceState)
        setContentView(R.layout.activity_extension_detail)
    }

    override fun initViews() {
        super.initViews()
        iv_back.setOnClickListener { finish() }
        tv_title.text = "申请推广"
        //ruler detail
        tv_common_title_right.visibility = View.VISIBLE
        tv_common_title_right.text = "佣金设置规则"
        tv_common_title_right.textSize = 14f
        tv_common_title_right.setOnClickListener {
            // Opens the rules page with this title and the fixed key "23", passed on unchanged.
            RulerWebActivity.startActivity(mBaseActivity, "佣金设置规则", "23")
        }

        tv_submit.setOnClickListener {
            finish()
        }
        //拿到详情
        getExtensionInfo()
    }

    private fun getExtensionInfo() {
        val mParam = ExtensionParam()
        // If the intent has no id extra, the value falls back to 0, and 0 is still sent in the
        // request.
        mParam.id = this.intent.getLongExtra("id", 0)
        ServiceClient.setResponeHandle(
            ServiceClient.getService<DataService>(
                DataService::class.java,
                this
            ).getPromotion(CommonUtil.getMapParams(mParam)), object : ResponeHandle<Any> {
                override fun onSuccess(message: String, result: Any) {
                    var bean: Promotion? = null
                    try {
                        // The result arrives as an untyped object, so it is written back to JSON
                        // and parsed again as Promotion. If parsing fails, bean stays null and the
                        // else branch below logs it.
                        bean = SingleGson.getGson().fromJson(
                            SingleGson.getGson().toJson(result),
                            Promotion::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (bean != null) {
                        tvGoodsPrice.text = bean.goodsPrice.toString()
                        tvName.text = bean.goodsName
                        // The rates go into editable fields as plain text, so the user can still
                        // change them on screen.
                        etSelfBuy.setText(bean.buyRate.toString())
                        etShare.setText(bean.shareRate.toString())
                        // Amounts are wrapped in brackets with a yuan suffix, so a buyAmount of
                        // 3.5 shows as "(3.5元)".
                        tvSelfBuyPrice.text = "(" + bean.buyAmount + "元)"
                        tvSharePrice.text = "(" + bean.shareAmount + "元)"
                        tvStartTime.text = bean.startDate
                        tvEndTime.text = bean.endDate
                        // Only the total goes through PriceUtil; the other prices are shown with
                        // their raw toString.
                        tvExtensionPrice.text = PriceUtil.formatPrice2Point(bean.totalAmount)
                    } else {
                        LogUtils.error("返回数据异常")
                    }

                }

                override fun onDismiss() {
                }

                // On error no view is touched, so fields keep their layout defaults.
                override fun onError(message: String) {
                }

            })
    }

    // Supplies the white colour resource id to BaseActivity.
    override fun getColor(): Int {
        return R.color.white
    }


}
