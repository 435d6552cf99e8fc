/*
 * Screen for applying for, or editing, a promotion on one goods item. The user picks the goods in
 * ChooseExtensionGoodsActivity, types self-buy and share rates as percentages, and picks start and
 * end dates, then submits. A nonzero "id" extra puts the screen in edit mode: it first loads the
 * existing promotion through getPromotion, and submit later calls editPromotion instead of
 * applyPromotion. The fields price, name and goodsIds are filled either by that load or by the
 * goods picker result. The two text watchers recompute the displayed amounts from the price label
 * whenever a rate changes.
 */
package com.obvara.buisness.ui.extension.apply

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvara.buisness.FruitShopApplication
import com.obvara.buisness.R
import com.obvara.buisness.base.BaseActivity
import com.obvara.buisness.network.DataService
import com.obvara.buisness.network.ResponeHandle
import com.obvara.buisness.network.ServiceClient
import com.obvara.buisness.ui.extension.ExtensionParam
import com.obvara.buisness.ui.extension.Promotion
import com.obvara.buisness.ui.extension.RulerWebActivity
import com.obvara.buisness.utils.CommonUtil
import com.obvara.buisness.utils.DateUtils
import com.obvara.buisness.utils.PriceUtil
import com.obvara.buisness.utils.SingleGson
import com.obvara.buisness.utils.ToastUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_apply_extension.*

/**
 * 申请推广
 */
class ApplyExtensionActivity : BaseActivity(), View.OnClickListener {
    // Goods price. The rate watchers show this raw value when the typed rate is zero, empty or
    // unparsable.
    private var price = 0.0
    private var name = ""
    // An empty string means no goods has been chosen yet, and submit refuses to send in that case.
    private var goodsIds = ""
    // Dates are written to the labels with this pattern and parsed back with the same "yyyy-MM-dd"
    // in showSelector, so the two must stay in sync.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // 0 means a new application. Any other value switches the title, triggers the initial load and
    // makes submit call the edit endpoint with this id.
    var extensionId: Long = 0

    // Returns a color resource id, not a resolved color value.
    override fun getColor(): Int {
        return R.color.white
    }

    override fun findViews(savedInstanceState: Bundle?) {
        super.findViews(savedInstanceState)
        // initViews reads the synthetic view properties, which only resolve once this layout is
        // set.
        setContentView(R.layout.activity_apply_extension)
    }

    override fun initViews() {
        super.initViews()
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               finish()
            }

        })
        tv_common_title_right.visibility = View.VISIBLE
        tv_common_title_right.text = "佣金设置规则"
        tv_common_title_right.textSize = 14f
        tv_common_title_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RulerWebActivity.startActivity(mBaseActivity, "佣金设置规则", "23")
            }
        })
        tvStartTime.setOnClickListener(this)
        tvEndTime.setOnClickListener(this)
        llGoodsCategory.setOnClickListener(this)
        tv_submit.setOnClickListener(this)

        // Shows the self-buy amount as goodsPrice * rate / 100. For example, a price of 20.0 and a
        // rate of 15 gives 20.0 * 0.15 = 3.0, formatted by PriceUtil.
        etSelfBuy.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var buyRat = 0.0
                try {
                    buyRat = etSelfBuy.text.toString().toDouble()
                } catch (e: Exception) {
                }
                // The price is read back from the label rather than from the price field. An empty
                // label counts as 0.0.
                val goodsPrice = if (tvGoodsPrice.text.toString().length > 0) {
                    tvGoodsPrice.text.toString().toDouble()
                } else {
                    0.0
                }
                // A rate of exactly 0 falls into the same branch as empty or unparsable input. In
                // that case the full price is shown, not 0.
                if (buyRat != 0.0) {
                    tvSelfBuyPrice.text =
                        "(" + PriceUtil.formatPrice2Point(goodsPrice * (buyRat / 100)) + "元)"
                } else {
                    tvSelfBuyPrice.text = "(" + price + "元)"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Same calculation as the self-buy watcher, applied to the share rate and its label.
        etShare.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val goodsPrice = if (tvGoodsPrice.text.toString().length > 0) {
                    tvGoodsPrice.text.toString().toDouble()
                } else {
                    0.0
                }
                var buyRat = 0.0
                try {
                    buyRat = etShare.text.toString().toDouble()
                } catch (e: Exception) {
                }
                if (buyRat != 0.0) {
                    tvSharePrice.text =
                        "(" + PriceUtil.formatPrice2Point(goodsPrice * (buyRat / 100)) + "元)"
                } else {
                    tvSharePrice.text = "(" + price + "元)"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        try {
            // A missing extra yields the default 0, which means a new application.
            extensionId = intent.getLongExtra("id", 0)
        }catch (e:Exception){}
        if (extensionId!=0L){
            getExtensionInfo(extensionId)
            tv_title.text = "编辑推广"
        }else{
            tv_title.text = "申请推广"
        }
    }

    private fun getExtensionInfo(id: Long) {
        val extensionParam = ExtensionParam()
        extensionParam.id = id
        // The promotion id is sent as a map built by CommonUtil.getMapParams.
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService::class.java,this@ApplyExtensionActivity).getPromotion(
            CommonUtil.getMapParams(
                extensionParam
            )
        ), object : ResponeHandle<Any> {
            override fun onSuccess(message: String, result: Any) {
                try {
                    // The untyped result is serialized back to JSON and parsed again so that Gson
                    // can map it onto Promotion.
                    val promotion: Promotion = SingleGson.getGson().fromJson(
                        SingleGson.getGson().toJson(result),
                        Promotion::class.java
                    )
                    price = promotion.goodsPrice
                    goodsIds = promotion.goodsId.toString()
                    name = promotion.goodsName

                    tvGoodsPrice.setText(price.toString())
                    tvName.setText(name)
                    // Setting these texts fires the rate watchers, which recompute the amount
                    // labels from the price. The next two lines then overwrite those labels with
                    // the server's amounts, so this order must be kept.
                    etSelfBuy.setText(promotion.buyRate.toString())
                    etShare.setText(promotion.shareRate.toString())
                    tvSelfBuyPrice.setText("(" + promotion.buyAmount + "元)")
                    tvSharePrice.setText("(" + promotion.shareAmount + "元)")
                    tvStartTime.setText(promotion.startDate)
                    tvEndTime.setText(promotion.endDate)
                } catch (e: Exception) {
                    // On a parse failure the views keep whatever they showed before, and the
                    // fields keep their earlier values.
                    e.printStackTrace()
                }
            }

            override fun onError(message: String) {}

            override fun onDismiss() {}

        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            // onActivityResult does not check request code 222. Any OK result that carries data is
            // treated as a goods selection.
            R.id.llGoodsCategory -> {
                //选择商品
                startActivityForResult(
                    Intent(mBaseActivity, ChooseExtensionGoodsActivity::class.java),
                    222
                )
            }
            R.id.tvStartTime -> {
                //选择开始时间
                showSelector(tvStartTime)
            }
            R.id.tvEndTime -> {
                //选择结束时间
                showSelector(tvEndTime)
            }
            R.id.tv_submit -> {
                //提交申请
                submit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled or data-less return leaves the previous selection untouched.
        if (null != data && resultCode == Activity.RESULT_OK) {
            name = data.getStringExtra("name")
            goodsIds = data!!.getStringExtra("goodsIds")
            price = data!!.getDoubleExtra("price", 0.0)
            tvGoodsPrice.setText(price.toString())
            tvName.setText(name)
            // Both rates reset to 100%, so each amount equals the whole price. With a price of
            // 12.5, both labels read "(12.5元)".
            etSelfBuy.setText("100")
            etShare.setText("100")
            tvSelfBuyPrice.setText("(" + tvGoodsPrice.text + "元)")
            tvSharePrice.setText("(" + tvGoodsPrice.text + "元)")
        }
    }

    // Validation runs in order: activity finishing, start date, end date, then goods. The rates
    // are sent as the trimmed strings the user typed.
    private fun submit() {
        if (mBaseActivity.isFinishing) {
            return
        }
        // An unpicked date is detected by its label still holding the placeholder text. This
        // string must match what the layout shows and what onTimeSelect writes back.
        if ("开始时间" == tvStartTime.text.toString()) {
            ToastUtils.showShort("请选择开始时间")
            return
        }
        if ("结束时间" == tvEndTime.text.toString()) {
            ToastUtils.showShort("请选择结束时间")
            return
        }
        if (goodsIds.length == 0) {
            ToastUtils.showShort("请选择商品")
            return
        }
        val applyExtensionParam = ApplyExtensionParam()
        applyExtensionParam.buyRate = etSelfBuy.text.toString().trim()
        applyExtensionParam.shareRate = etShare.text.toString().trim()
        applyExtensionParam.startDate = tvStartTime.text.toString()
        applyExtensionParam.endDate = tvEndTime.text.toString()
        applyExtensionParam.shopid = FruitShopApplication.getUserInfo().shopid
        applyExtensionParam.goodsId = goodsIds
        // The dialog is hidden only in onDismiss.
        showDialog(true)

        // The apply request is built first. In edit mode the id is set and the params are mapped
        // again, so only the edit request carries the id.
        var observable = ServiceClient.getService(DataService::class.java,this@ApplyExtensionActivity).applyPromotion(CommonUtil.getMapParams(applyExtensionParam))
        if (extensionId!=0L){
            applyExtensionParam.id = extensionId
            observable = ServiceClient.getService(DataService::class.java,this@ApplyExtensionActivity).editPromotion(CommonUtil.getMapParams(applyExtensionParam))
        }
        ServiceClient.setResponeHandle(observable, object : ResponeHandle<Any> {
            override fun onSuccess(message: String, result: Any?) {
                // The server message is shown and the screen closes. onError does nothing on its
                // own.
                ToastUtils.showShort(message)
                finish()
            }

            override fun onError(message: String) {}

            override fun onDismiss() {
                showDialog(false)
            }

        })
    }

    private fun showSelector(tv: TextView) {
        // Hides the soft keyboard so that the picker is not covered by it.
        if (KeyboardUtils.isSoftInputVisible(mBaseActivity)) {
            KeyboardUtils.hideSoftInput(mBaseActivity)
        }
        val startCalendar = Calendar.getInstance()
        val maxCalendar = Calendar.getInstance()

        if (tvStartTime == tv) {
            // Kotlin's indexed assignment calls Calendar.set(year, month, day, hour, minute) with
            // the current values. This keeps the minimum at now, so no past day can be picked as a
            // start.
            startCalendar[startCalendar[Calendar.YEAR], startCalendar[Calendar.MONTH], startCalendar[Calendar.DAY_OF_MONTH], startCalendar[Calendar.HOUR_OF_DAY]] =
                startCalendar[Calendar.MINUTE]
            // The start range ends on the same day one year later.
            maxCalendar[startCalendar[Calendar.YEAR] + 1, startCalendar[Calendar.MONTH]] =
                startCalendar[Calendar.DAY_OF_MONTH]
        } else if (tvEndTime == tv) {
            // The end range depends on the start date, so a start date must be picked first.
            if ("开始时间" == tvStartTime.text.toString()) {
                ToastUtils.showShort("请先选择开始时间")
                return
            }
            startCalendar.time = DateUtils.parseDate(tvStartTime.text.toString(), "yyyy-MM-dd")
            // Day + 29 is normalized by the lenient Calendar. For example, a start of March 10
            // gives day 39 of March next year, which becomes April 8. The start date itself is the
            // minimum.
            maxCalendar[startCalendar[Calendar.YEAR] + 1, startCalendar[Calendar.MONTH]] =
                startCalendar[Calendar.DAY_OF_MONTH] + 29
        }
        val pvTime = TimePickerBuilder(
            mBaseActivity,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {
                    // Picking a new start resets the end to its placeholder, which forces the end
                    // date to be picked again.
                    if (tvStartTime == tv) {
                        tvStartTime.text = sdf.format(date)
                        tvEndTime.text = "结束时间"
                    } else if (tvEndTime == tv) {
                        val startDate = DateUtils.parseDate(tvStartTime.text.toString(), "yyyy-MM-dd")
                        val startTime = startDate.time
                        // An end equal to the start is allowed. Only an earlier end is rejected
                        // and leaves the label unchanged.
                        if (date.time < startTime) {
                            ToastUtil.shortToast(mBaseActivity, "结束时间不能小于开始时间")
                            return
                        }
                        tvEndTime.text = sdf.format(date)
                    }
                }
            }
        )
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(14)
            .setTitleSize(16)
            .setTitleText(if (tvStartTime == tv) "请选择开始时间" else "请选择结束时间")
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.parseColor("#F9D235"))
            .setCancelColor(Color.parseColor("#A8A8A8"))
            .setDividerColor(Color.WHITE)
            .setTitleBgColor(Color.WHITE)
            .setRangDate(startCalendar, maxCalendar)
            .setTextColorCenter(Color.parseColor("#3472E0"))//设置系统选中的字体颜色
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .build()
        pvTime.show()
    }
}
