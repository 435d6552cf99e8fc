/*
 * Collects, checks and submits a seckill application for one goods item, either adding it
 * (ORDINARY) or editing an existing entry (EDIT). startActivity packs startType, goodsId and type
 * into extras, and getIntentData reads them back; initViews then branches on startType. In EDIT
 * mode it fetches the entry and fills the form. Shared fields (price, secKillTime, picid,
 * priceOld, dataId, goodsIds, curCid) are filled by the goods picker result, the time popup or
 * that fetch. addAloneGoods reads them when the submit button is pressed and passes the assembled
 * SecKillApplyParam to GoodsUtil's add or edit call.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.pop.TimeMdHPopWin;
import com.obvara.buisness.ui.shop_manager.GoodsUtil;
import com.obvara.buisness.ui.shop_manager.choosegoods.ChooseGoodsActivity;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillApplyParam;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillDetailBean;
import com.obvara.buisness.utils.DateUtils;
import com.obvara.buisness.utils.PriceUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.widget.dateareapicker.DateUtil;

import java.util.Date;

/**
 * 普通店主单个商品申请秒杀
 */

public class SecKillSingleApplyActivity extends BaseActivity {
    /**
     * 普通店主添加单个商品到秒杀专场
     */
    public final static int ORDINARY = 0;
    /**
     * 修改秒杀商品信息
     */
    public static final int EDIT = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView mTvCommonTitleRight;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;
    /**
     * Label for the submit button; when it equals "返回" the screen is view-only, so submit just
     * closes it and the sale-count row is shown. getIntentData replaces this default with the
     * extra, which is null if the extra is absent.
     */
    private String type = "提交申请";
    /**
     * Upper bound for the entered original price: the picked goods' price in ORDINARY mode,
     * overwritten with priceOld at submit in EDIT mode.
     */
    private double price;
    /**
     * Start time as "yyyy-MM-dd HH:00:00" from the popup, or the loaded applyTime; empty means
     * none chosen yet and blocks submission.
     */
    private String secKillTime = "";
    private int startType;
    private long goodsId;
    /**
     * Zero means no picture id was loaded, and then none is sent.
     */
    private int picid;
    private double priceOld;
    /**
     * Id of the existing seckill entry, sent as the param id when editing.
     */
    private long dataId;

    /**
     * 普通店主单个商品申请秒杀
     *
     * @param activity 上下文
     */
    public static void startActivity(Context activity, int startType, long goodId, String type) {
        // Callers choose the mode with startType; goodId is used only by the EDIT fetch.
        Intent intent = new Intent(activity, SecKillSingleApplyActivity.class);
        intent.putExtra("startType", startType);
        intent.putExtra("goodsId", goodId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no intent the defaults stay: ORDINARY mode, goodsId 0 and the "提交申请" label.
        if (getIntent() == null) return;
        startType = getIntent().getIntExtra("startType", 0);
        goodsId = getIntent().getLongExtra("goodsId", 0);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_apply_sec_kill_single);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText("申请秒杀");
        mTvCommonTitleRight.setText("秒杀规则");
        mTvCommonTitleRight.setVisibility(View.VISIBLE);
        // User type 0 hides both freight rows, and addAloneGoods skips freight checks for the same
        // type, so the hidden fields are never read.
        if (UserInfo.getUserType() == 0) {
            //普通店主隐藏江浙沪 非江浙沪 运费
            findViewById(R.id.llFreight).setVisibility(View.GONE);
            findViewById(R.id.llUnFreight).setVisibility(View.GONE);
        }

        if (startType == EDIT) {
            // The form stays empty until this callback fills it from the parsed SecKillDetailBean.
            GoodsUtil.secKillGoodsInfo(mBaseActivity, goodsId, new RequestInterFace<String>() {
                @Override
                public void onSuccess(String s) {
                    SecKillDetailBean.GoodsInfoBean goodsInfoBean = SingleGson.getGson().fromJson(s, SecKillDetailBean.class).getGoodsInfo();
                    etFreight.setText(String.valueOf(goodsInfoBean.getFreightJZL()));
                    etUnFreight.setText(String.valueOf(goodsInfoBean.getFreightNotJZL()));
                    etSecKillCount.setText(String.valueOf(goodsInfoBean.getSeckillCount()));
                    secKillTime = goodsInfoBean.getApplyTime();
                    dataId = goodsInfoBean.getDataid();
                    picid = goodsInfoBean.getPicid();
                    priceOld = goodsInfoBean.getPriceOld();
                    // Shows applyTime reformatted to hour precision, while secKillTime keeps the
                    // full seconds form that is submitted.
                    mTvSecKillTime.setText(DateUtils.formatTime(goodsInfoBean.getApplyTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH时"));
                    mEtOriginalPrice.setText(String.valueOf(goodsInfoBean.getPriceOld()));
                    mEtSecKillPrice.setText(String.valueOf(goodsInfoBean.getPrice()));
                    tvGoodsCategory.setText(String.valueOf(goodsInfoBean.getName()));
                    tvSubmit.setText(type);
                    tvSaleCount.setText(goodsInfoBean.getSaleTotal() + " 份");
                    llSaleCount.setVisibility("返回".equals(type) ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.tvSubmit, R.id.llSecKillTime, R.id.llGoodsCategory, R.id.tv_common_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_common_title_right:
                //规则
                GoodsUtil.secKillRule(mBaseActivity);
                break;
            case R.id.tvSubmit:
                // In view-only mode the button closes the screen instead of submitting.
                if ("返回".equals(type)) {
                    finish();
                    return;
                }
                //提交申请
                addAloneGoods();
                break;
            case R.id.llSecKillTime:
                // Closes the soft keyboard if it is open before the time popup is shown.
                if (KeyboardUtils.isSoftInputVisible(mBaseActivity)) {
                    KeyboardUtils.hideSoftInput(mBaseActivity);
                }
                //选择时间
                showSelector(mTvSecKillTime);
                break;
            case R.id.llGoodsCategory:
                // Goods cannot be changed while editing an existing entry.
                if (startType == EDIT) return;
                //选择商品
                ChooseGoodsActivity.startActivity(mBaseActivity, 1);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tvSecKillTime)
    TextView mTvSecKillTime;
    
    private void showSelector(final TextView timeView) {
        TimeMdHPopWin timeHPopWin = new TimeMdHPopWin(mBaseActivity);
        timeHPopWin.setOnBackListener(new TimeMdHPopWin.OnBackListener() {
            @Override
            public void time(String month, String day, String hour) {
                // The popup gives month, day and hour only, so the current year is prefixed and
                // minutes and seconds are fixed at zero.
                String s = DateUtil.getThisYear() + "-" + month + "-" + day + " " + hour + ":00:00";
                // A time earlier than now is rejected with a toast, and secKillTime and the label
                // keep their previous values.
                if (DateUtils.getLongDateyyyyMMddHHmmss(s) < new Date().getTime()) {
                    ToastUtils.showShort("选择时间不能小于当前时间");
                    return;
                }
                secKillTime = s;
                timeView.setText(DateUtil.getThisYear() + "-" + month + "-" + day + " " + hour + "时");
            }
        });
        timeHPopWin.showPopupWindow();
    }

    @BindView(R.id.tvGoodsCategory)
    TextView tvGoodsCategory;
    @BindView(R.id.etOriginalPrice)
    EditText mEtOriginalPrice;
    @BindView(R.id.etSecKillPrice)
    EditText mEtSecKillPrice;
    @BindView(R.id.etFreight)
    EditText etFreight;
    @BindView(R.id.etUnFreight)
    EditText etUnFreight;
    @BindView(R.id.etSecKillCount)
    EditText etSecKillCount;
    /**
     * Set from the goods picker result and sent only in ORDINARY mode.
     */
    private String goodsIds;
    private String curCid;

    //提交申请
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llSaleCount)
    LinearLayout llSaleCount;

    /**
     * 添加单个商品
     */
    private void addAloneGoods() {
        // Checks run in screen order; the first failure shows a toast and returns before any
        // request is made.
        SecKillApplyParam secKillApplyParam = new SecKillApplyParam();
        secKillApplyParam.setToken(FruitShopApplication.getUserInfo().getToken());
        if (TextUtils.isEmpty(tvGoodsCategory.getText().toString())) {
            ToastUtils.showShort("请选择商品");
            return;
        }
        secKillApplyParam.setName(tvGoodsCategory.getText().toString());
        if (TextUtils.isEmpty(secKillTime)) {
            ToastUtils.showShort("请选择秒杀时间");
            return;
        }
        secKillApplyParam.setApplyTime(secKillTime);
        // End time comes from the date part of secKillTime (text before the space), passed to
        // DateUtils.getBeforeDayDate with offset -1.
        secKillApplyParam.setEndTime(DateUtils.getBeforeDayDate(secKillTime.split(" ")[0], -1, "yyyy-MM-dd 00:00:00"));
        if (TextUtils.isEmpty(mEtOriginalPrice.getText().toString().trim())) {
            ToastUtils.showShort("请输入秒杀商品原价");
            return;
        }
        double goodsPriceOld;
        try {
            goodsPriceOld = Double.parseDouble(mEtOriginalPrice.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入秒杀商品原价");
            return;
        }
        // When editing, the loaded original price becomes the bound instead of a picked goods
        // price.
        if (startType == EDIT) {
            price = priceOld;
        }
        // Example: with price 20, an entered original price of 25 is rejected and 20 passes.
        if (goodsPriceOld > price) {
            ToastUtils.showShort("不得超过秒杀商品原价");
            return;
        }
        secKillApplyParam.setGoodsPriceOld(goodsPriceOld);
        if (TextUtils.isEmpty(mEtSecKillPrice.getText().toString().trim())) {
            ToastUtils.showShort("请输入秒杀商品价格");
            return;
        }
        double secKillPrice;
        try {
            secKillPrice = Double.parseDouble(mEtSecKillPrice.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入秒杀商品价格");
            return;
        }
        // The seckill price may be at most half the original; for an original of 20, 10 passes and
        // 10.01 is rejected.
        if (secKillPrice > (goodsPriceOld / 2)) {
            ToastUtils.showShort("秒杀价格不得高于商品原价50%");
            return;
        }
        secKillApplyParam.setPrice(secKillPrice);
        if (picid != 0) {
            secKillApplyParam.setPicid(picid);
        }
        if (TextUtils.isEmpty(etSecKillCount.getText().toString().trim())) {
            ToastUtils.showShort("请输入秒杀商品数量");
            return;
        }
        secKillApplyParam.setSeckillCount(Integer.parseInt(etSecKillCount.getText().toString().trim()));
        // Freight for both regions is required and must parse as a number only for user types
        // other than 0.
        if (UserInfo.getUserType() != 0) {
            if (TextUtils.isEmpty(etFreight.getText().toString())) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }
            try {
                secKillApplyParam.setFreightJZL(Double.parseDouble(etFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }
            if (TextUtils.isEmpty(etUnFreight.getText().toString())) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
            try {
                secKillApplyParam.setFreightNotJZL(Double.parseDouble(etUnFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
        }
        // A new application is tied to the picked goods ids and category, while an edit is tied to
        // the loaded entry id.
        if (startType == ORDINARY) {
            secKillApplyParam.setGoodsIds(goodsIds);
            secKillApplyParam.setCatid(curCid);
        } else {
            secKillApplyParam.setId(dataId);
        }
        if (startType == ORDINARY) {
            GoodsUtil.addSecKillGoodsByShop(mBaseActivity, secKillApplyParam);
        } else {
            GoodsUtil.editSecKillGoodsByShop(mBaseActivity, secKillApplyParam);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the goods picker (request 1) is handled; a cancelled pick
        // leaves the form unchanged.
        if (requestCode != 1 || resultCode != RESULT_OK)
            return;
        String goodsName = data.getStringExtra("name");
        price = data.getDoubleExtra("price", 0);
        goodsIds = data.getStringExtra("goodsIds");
        curCid = data.getStringExtra("curCid");
        tvGoodsCategory.setText(TextUtil.nullToStr(goodsName));
        // Pre-fills the seckill price at exactly half the original, the largest value the 50%
        // check accepts; e.g. 19.9 gives 9.95.
        mEtOriginalPrice.setText(PriceUtil.formatPrice2Point(price));
        mEtSecKillPrice.setText(PriceUtil.formatPrice2Point(price / 2));
    }
}
