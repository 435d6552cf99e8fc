/*
 * Collects a seckill group-goods application form, checks it, and sends it through GoodsUtil,
 * either as a new entry (ORDINARY) or as a change to an existing one (EDIT). startActivity packs
 * startType, goodsId and type into extras, and getIntentData reads them back. In EDIT mode,
 * initViews fetches the stored goods info and fills the form from it. onActivityResult takes in
 * the goods chooser result under request code 2 and the image picker result under 777. These feed
 * the shared fields goodsIds, allPrice, goods_old_price and picId. addAloneGoods then reads the
 * form top to bottom and stops at the first failing check with a toast.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill.group;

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
import com.obvara.buisness.ui.shop_manager.pick_img.PickImgActivity;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillApplyParam;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillDetailBean;
import com.obvara.buisness.utils.DateUtils;
import com.obvara.buisness.utils.GlideUtil;
import com.obvara.buisness.utils.PriceUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.widget.dateareapicker.DateUtil;

import java.util.Date;

public class SecKillGroupApplyActivity extends BaseActivity {

    /**
     * Values of startType: ORDINARY submits through the add call; EDIT first loads the existing
     * entry and submits through the edit call with its id.
     */
    public static final int ORDINARY = 0;
    public static final int EDIT = 1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGoodsList)
    TextView tvGoodsList;
    @BindView(R.id.etNumber1)
    EditText etNumber1;
    @BindView(R.id.etNumber2)
    EditText etNumber2;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etGoodsGroupName)
    EditText etGoodsGroupName;
    @BindView(R.id.etAllWeight)
    EditText etAllWeight;
    @BindView(R.id.etFreight)
    EditText etFreight;
    @BindView(R.id.etUnFreight)
    EditText etUnFreight;
    @BindView(R.id.etSecKillCount)
    EditText etSecKillCount;
    @BindView(R.id.etDescribe)
    EditText etDescribe;
    @BindView(R.id.llSaleCount)
    LinearLayout llSaleCount;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;
    @BindView(R.id.etOriginalPrice)
    EditText mEtOriginalPrice;
    @BindView(R.id.etSecKillPrice)
    EditText mEtSecKillPrice;
    @BindView(R.id.tvSecKillTime)
    TextView mTvSecKillTime;
    @BindView(R.id.title_right)
    TextView mTvCommonTitleRight;

    /**
     * Image id from the picker or the loaded entry; 0 means no image, which blocks submission.
     */
    private int picId;
    /**
     * Starts as the intent extra, and in EDIT is replaced by the loaded dataid; it is sent as the
     * param id only when startType is not ORDINARY.
     */
    private long goodsId;
    /**
     * Id list handed to the goods chooser and sent unchanged as the param goodsIds.
     */
    private String goodsIds;

    /**
     * Full "yyyy-MM-dd HH:00:00" string, set by the time picker or the loaded applyTime; the
     * on-screen text uses a different format, so submission reads this field instead.
     */
    private String secKillTime = "";

    /**
     * Upper bound for the entered original price; in EDIT it is copied into allPrice at submit
     * time.
     */
    private double goods_old_price;
    private double allPrice;

    /**
     * type is the submit label; the value "返回" turns submit into a plain finish and shows the
     * sale-count row.
     */
    private int startType;
    private String type = "提交申请";

    public static void startActivity(Context context, int startType, long id, String type) {
        // The extra keys must match those read in getIntentData.
        context.startActivity(new Intent(context, SecKillGroupApplyActivity.class)
                .putExtra("startType",startType)
                .putExtra("goodsId", id)
                .putExtra("type", type));
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // A missing extra gives ORDINARY and id 0.
            startType = getIntent().getIntExtra("startType",ORDINARY);
            goodsId = getIntent().getLongExtra("goodsId",0);
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_apply_sec_kill_group);
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText("申请秒杀管理");
        mTvCommonTitleRight.setText("秒杀规则");
        mTvCommonTitleRight.setVisibility(View.VISIBLE);
        // User type 0 hides both freight rows; addAloneGoods skips the freight checks for the same
        // type, so the two conditions must stay in step.
        if (UserInfo.getUserType() == 0) {
            findViewById(R.id.llFreight).setVisibility(View.GONE);
            findViewById(R.id.llUnFreight).setVisibility(View.GONE);
        }
        if (startType == EDIT){
            // Asynchronous load; the form stays empty until onSuccess fills it from the parsed
            // goodsInfo.
            GoodsUtil.secKillGoodsInfo(mBaseActivity, goodsId, new RequestInterFace<String>() {
                @Override
                public void onError(Throwable err) {

                }

                @Override
                public void onSuccess(String result) {
                    SecKillDetailBean.GoodsInfoBean goodsInfo = SingleGson.getGson().fromJson(result, SecKillDetailBean.class).getGoodsInfo();
                    etFreight.setText(String.valueOf(goodsInfo.getFreightJZL()));
                    etUnFreight.setText(String.valueOf(goodsInfo.getFreightNotJZL()));
                    etSecKillCount.setText(String.valueOf(goodsInfo.getSeckillCount()));
                    // Only the display changes format, e.g. an hour part of 14:00:00 is shown as
                    // "14时"; the raw value goes into secKillTime below.
                    mTvSecKillTime.setText(DateUtils.formatTime(goodsInfo.getApplyTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH时"));
                    goodsIds = String.valueOf(goodsInfo.getSubIds());
                    goodsId = goodsInfo.getDataid();
                    // goods_old_price is the ceiling the entered original price is checked against
                    // in EDIT mode; reselecting goods replaces it with the new total.
                    goods_old_price = goodsInfo.getGoodsOldPrice();
                    // combCount is stored as "number1-number2", e.g. "5-3" fills 5 and 3;
                    // submission rebuilds the same format.
                    etNumber1.setText(goodsInfo.getCombCount().split("-")[0]);
                    etNumber2.setText(goodsInfo.getCombCount().split("-")[1]);
                    mEtOriginalPrice.setText(String.valueOf(goodsInfo.getPriceOld()));
                    mEtSecKillPrice.setText(String.valueOf(goodsInfo.getPrice()));
                    etGoodsGroupName.setText(String.valueOf(goodsInfo.getName()));
                    etDescribe.setText(TextUtil.nullToStr(goodsInfo.getDescribe()));
                    etAllWeight.setText(TextUtil.nullToStr(goodsInfo.getWeight()));
                    tvGoodsList.setText(goodsInfo.getSelectGoodsName());
                    secKillTime = goodsInfo.getApplyTime();
                    picId = goodsInfo.getPicid();
                    GlideUtil.loadImage(mBaseActivity, goodsInfo.getPicurl(), ivPicture);
                    tvSaleCount.setText(goodsInfo.getSaleTotal()+" 组");
                    // The sale-count row only shows when the screen was opened with the "返回"
                    // label.
                    llSaleCount.setVisibility("返回".equals(type) ? View.VISIBLE : View.GONE);
                }
            });
            // Only EDIT relabels the submit button; ORDINARY keeps the layout's text.
            tvSubmit.setText(type);
        }
    }

    @OnClick({R.id.iv_common_title_back, R.id.llImage, R.id.tvSubmit, R.id.llSecKillTime,
            R.id.llGoodsList, R.id.etNumber2, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.llImage:
                // 777 is matched in onActivityResult to read pic_id and pic_url.
                startActivityForResult(new Intent(mBaseActivity, PickImgActivity.class), 777);
                break;
            case R.id.llSecKillTime:
                // Closes the soft keyboard before the time popup opens over the form.
                if (KeyboardUtils.isSoftInputVisible(mBaseActivity)) {
                    KeyboardUtils.hideSoftInput(mBaseActivity);
                }
                showSelector(mTvSecKillTime);
                break;
            case R.id.tvSubmit:
                // With the "返回" label the screen is read-only in effect: submit just leaves.
                if ("返回".equals(type)){
                    finish();
                }else {
                    addAloneGoods();
                }
                break;
            case R.id.llGoodsList:
                ChooseGoodsActivity.startActivity(mBaseActivity, 2, goodsIds);
                break;
            case R.id.etNumber2:
                // Passes the current etNumber1 text with etNumber2 to GoodsUtil.showPop.
                GoodsUtil.showPop(mBaseActivity, etNumber1.getText().toString(), etNumber2);
                break;
            case R.id.title_right:
                GoodsUtil.secKillRule(mBaseActivity);
                break;
        }
    }

    private void showSelector(final TextView tv) {
        TimeMdHPopWin timeHPopWin = new TimeMdHPopWin(mBaseActivity);
        timeHPopWin.setOnBackListener(new TimeMdHPopWin.OnBackListener() {
            @Override
            public void time(String month, String day, String hour) {
                // The year is always the current one, e.g. month "06", day "15", hour "14" gives
                // "<this year>-06-15 14:00:00", so a month already past this year is rejected by
                // the check below.
                String ymd = DateUtil.getThisYear() + "-" + month + "-" + day + " " + hour + ":00:00";
                long aLong = DateUtils.getLongDateyyyyMMddHHmmss(ymd);
                // On rejection neither secKillTime nor the shown text changes.
                if (aLong < new Date().getTime()) {
                    ToastUtils.showShort("选择时间不能小于当前时间");
                    return;
                }
                secKillTime = ymd;
                tv.setText(DateUtil.getThisYear() + "-" + month + "-" + day + " " + hour + "时");
            }
        });
        timeHPopWin.showPopupWindow();
    }

    //提交申请
    private void addAloneGoods() {
        SecKillApplyParam param = new SecKillApplyParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());

        // The goods list text is the marker that goods were chosen, either from the chooser or
        // from the loaded entry.
        if (TextUtils.isEmpty(tvGoodsList.getText().toString())) {
            ToastUtils.showShort("请选择商品");
            return;
        }

        if (TextUtils.isEmpty(etGoodsGroupName.getText().toString())) {
            ToastUtils.showShort("请填写组合名称");
            return;
        }
        param.setGroupName(etGoodsGroupName.getText().toString());

        if (TextUtils.isEmpty(etDescribe.getText().toString())) {
            ToastUtils.showShort("请输入商品描述");
            return;
        }
        param.setDescribe(etDescribe.getText().toString());

        // Now is truncated to the hour and the chosen time must be strictly later, e.g. at 14:35 a
        // 14:00 slot is rejected and 15:00 passes.
        String nowTime = DateUtils.getNowTime("yyyy-MM-dd HH:00:00");
        if (DateUtils.getLongDateyyyyMMddHHmmss(secKillTime) <= DateUtils.getLongDateyyyyMMddHHmmss(nowTime)) {
            ToastUtils.showShort("秒杀时间必须大于当前时间");
            return;
        }

        param.setApplyTime(secKillTime);

        // Built from the date part of secKillTime alone, shifted by one day through
        // DateUtils.getBeforeDayDate and formatted at midnight.
        String endTime = DateUtils.getBeforeDayDate(secKillTime.split(" ")[0], 1, "yyyy-MM-dd 00:00:00");

        param.setEndTime(endTime);

        if (TextUtils.isEmpty(mEtOriginalPrice.getText().toString().trim())) {
            ToastUtils.showShort("请输入秒杀商品原价");
            return;
        }

        // This local shadows the field; the field is reached below as this.goods_old_price.
        double goods_old_price;
        try {
            goods_old_price = Double.parseDouble(mEtOriginalPrice.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入秒杀商品原价");
            return;
        }

        // In ORDINARY allPrice comes from the chosen goods' total; in EDIT it is replaced with the
        // server's old price, or the reselected goods' total.
        if (startType == EDIT)allPrice = this.goods_old_price;

        // E.g. with allPrice 100, entering 120 is rejected and 100 passes.
        if (goods_old_price > allPrice){
            ToastUtils.showShort("不得超过秒杀商品原价");
            return;
        }
        param.setGoodsPriceOld(goods_old_price);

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
        // The sec-kill price may be at most half the entered original price, e.g. original 100
        // allows up to 50, and 50.01 is rejected.
        if (secKillPrice > goods_old_price / 2){
            ToastUtils.showShort("秒杀价格不得高于商品原价50%");
            return;
        }
        param.setPrice(secKillPrice);


        if (TextUtils.isEmpty(etSecKillCount.getText().toString().trim())) {
            ToastUtils.showShort("请输入秒杀商品数量");
            return;
        }
        param.setSeckillCount(Integer.parseInt(etSecKillCount.getText().toString().trim()));

        // 0 is the unset value of picId.
        if (picId == 0){
            ToastUtil.shortToast(mBaseActivity,"请添加商品主图");
            return;
        }
        param.setPicid(picId);

        // Freight is only required and sent for user types whose freight rows are visible.
        if (UserInfo.getUserType() != 0) {
            if (TextUtils.isEmpty(etFreight.getText().toString())) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }
            try {
                param.setFreightJZL(Double.parseDouble(etFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }

            if (TextUtils.isEmpty(etUnFreight.getText().toString())) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
            try {
                param.setFreightNotJZL(Double.parseDouble(etUnFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
        }

        if (TextUtils.isEmpty(etAllWeight.getText().toString())) {
            ToastUtils.showShort("请填写商品总重量");
            return;
        }
        param.setWeight(etAllWeight.getText().toString());

        // Both counts must be integers; an empty etNumber1 is rejected before parsing.
        if (TextUtils.isEmpty(etNumber1.getText().toString().trim())) {
            ToastUtils.showShort("请填写组合种类数量");
            return;
        }
        // E.g. 5 and 3 give "5-3"; a second number above the first, such as 6, is rejected, and so
        // is 0.
        int number1 = Integer.parseInt(etNumber1.getText().toString());
        int number2 = Integer.parseInt(etNumber2.getText().toString());
        if (number2 > number1) {
            ToastUtils.showShort("组合种类选择超过" + number1);
            return;
        } else if (number2 == 0) {
            ToastUtils.showShort("请选择可选数量");
            return;
        }
        param.setCombCount(number1 + "-" + number2);
        param.setGoodsIds(goodsIds);

        // Only non-ORDINARY submissions carry the id, which the edit call needs to target the
        // entry.
        if (startType != ORDINARY)param.setId(goodsId);
        if (startType == ORDINARY){
            GoodsUtil.addSecKillGoodsGroupByShop(mBaseActivity, param);
        } else {
            GoodsUtil.editSecKillGoodsGroupByShop(mBaseActivity, param);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the form as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    String goodsList = data.getStringExtra("goodsList");
                    goodsIds = data.getStringExtra("goodsIds");
                    // A missing total reads as 0. The sec-kill price is prefilled at half the
                    // total, which is the highest value the 50% check accepts.
                    allPrice = data.getDoubleExtra("allPrice", 0);
                    // Keeps the EDIT ceiling equal to the newly chosen goods' total.
                    goods_old_price = allPrice;
                    mEtOriginalPrice.setText(PriceUtil.formatPrice2Point(allPrice));
                    mEtSecKillPrice.setText(PriceUtil.formatPrice2Point(allPrice / 2));
                    int number1 = data.getIntExtra("number1", 0);
                    int number2 = data.getIntExtra("number2", 0);
                    tvGoodsList.setText(TextUtil.nullToStr(goodsList));
                    etNumber1.setText(String.valueOf(number1));
                    etNumber2.setText(String.valueOf(number2));
                    break;
                case 777:
                    picId = data.getIntExtra("pic_id", 0);
                    String pic_url = data.getStringExtra("pic_url");
                    GlideUtil.loadImage(mBaseActivity, pic_url, ivPicture);
                    break;
            }

        }
    }

}
