/*
 * Collects and checks the form for a combination goods item, either as a new application
 * (startType ORDINARY) or as an edit of an existing one. startActivity packs startType, goodsId
 * and the button label into the intent, and getIntentData reads them back before initViews sets
 * the title. In EDIT mode, initViews also fills the form from GoodsUtil.goodsGroupInfo. The goods
 * list, counts and price come back from the chooser through onActivityResult, and the picture id
 * comes from PickImgActivity. onViewClicked routes taps, and addAloneGoods checks the fields in
 * order before handing an OrdinaryGroupApplyParam to the add or edit call.
 */
package com.obvara.buisness.ui.shop_manager.combination.apply;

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

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.ui.shop_manager.GoodsUtil;
import com.obvara.buisness.ui.shop_manager.choosegoods.ChooseGoodsActivity;
import com.obvara.buisness.ui.shop_manager.pick_img.PickImgActivity;
import com.obvara.buisness.utils.GlideUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;

/**
 * 申请 / 编辑普通组合商品
 */
public class OrdinaryGroupGoodsApplyActivity extends BaseActivity {
    /**
     * Values for startType. initViews' title and addAloneGoods treat any value other than ORDINARY
     * as an edit, but only EDIT triggers loading the existing data.
     */
    public static final int ORDINARY = 0;
    public static final int EDIT = 1;
    /**
     * Id of the chosen main picture, set from the picker result or the loaded goods; 0 means none,
     * which addAloneGoods rejects.
     */
    private int picId;
    /**
     * Ids of the selected goods as one string; it is passed back to the chooser and sent unchanged
     * as goodsIds on submit.
     */
    private String goodsIds;
    /**
     * Id of the combination being edited; in EDIT mode it is replaced by dataid from the loaded
     * info and sent as the id on submit.
     */
    private long goodsId;

    private int startType;

    /**
     * Label for the submit button in edit mode; when it equals 返回 the button only closes the
     * screen. getIntentData overwrites this default with the extra, which is null if the extra is
     * absent.
     */
    private String type = "确认上传";

    @BindView(R.id.etOriginalPrice)
    EditText mEtOriginalPrice;
    @BindView(R.id.etOriginalCount)
    EditText mEtOriginalCount;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGoodsList)
    TextView tvGoodsList;
    @BindView(R.id.etGoodsGroupName)
    EditText etGoodsGroupName;
    @BindView(R.id.etDescribe)
    EditText etDescribe;
    @BindView(R.id.etNumber1)
    EditText etNumber1;
    @BindView(R.id.etNumber2)
    EditText etNumber2;
    @BindView(R.id.etAllWeight)
    EditText etAllWeight;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    @BindView(R.id.etFreight)
    EditText etFreight;
    @BindView(R.id.etUnFreight)
    EditText etUnFreight;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.llSaleCount)
    LinearLayout llSaleCount;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;

    /**
     * The three extras written here are the ones getIntentData reads back under the same keys.
     */
    public static void startActivity(Context context, int startType, long goodsId, String type) {
        context.startActivity(new Intent(context, OrdinaryGroupGoodsApplyActivity.class)
                .putExtra("startType", startType)
                .putExtra("goodsId", goodsId)
                .putExtra("type", type));
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // With no intent the fields keep their defaults: startType ORDINARY, goodsId 0 and the
        // default button label.
        if (getIntent() == null) {
            return;
        }

        startType = getIntent().getIntExtra("startType", ORDINARY);
        goodsId = getIntent().getLongExtra("goodsId", 0);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_apply_ordinary_group_goods);

    }

    @Override
    protected void initViews() {
        super.initViews();

        if (startType == ORDINARY) {
            tvTitle.setText("申请组合商品");
        } else {
            tvTitle.setText("编辑组合商品");
        }

        // Hiding the freight rows for user type 0 matches addAloneGoods, which only reads and
        // checks freight for other user types.
        if (UserInfo.getUserType() == 0) {
            findViewById(R.id.llFreight).setVisibility(View.GONE);
            findViewById(R.id.llUnFreight).setVisibility(View.GONE);
        }


        // The saved combination loads asynchronously and the fields are filled in the callback, so
        // the submit label set below appears before the data does.
        if (startType == EDIT) {
            GoodsUtil.goodsGroupInfo(mBaseActivity, goodsId, new RequestInterFace<String>() {
                @Override
                public void onSuccess(String data) {
                    OrdinaryGroupApplyBean.GoodsInfoBean goodsInfo = SingleGson.getGson().fromJson(data, OrdinaryGroupApplyBean.class).getGoodsInfo();

                    etFreight.setText(String.valueOf(goodsInfo.getFreightJZL()));
                    etUnFreight.setText(String.valueOf(goodsInfo.getFreightNotJZL()));

                    goodsIds = String.valueOf(goodsInfo.getSubIds());
                    goodsId = goodsInfo.getDataid();
                    // combCount is stored as "total-selectable"; for example "5-3" puts 5 in
                    // etNumber1 and 3 in etNumber2, and addAloneGoods rebuilds it in the same
                    // form.
                    etNumber1.setText(goodsInfo.getCombCount().split("-")[0]);
                    etNumber2.setText(goodsInfo.getCombCount().split("-")[1]);

                    mEtOriginalPrice.setText(String.valueOf(goodsInfo.getPrice()));
                    mEtOriginalCount.setText(String.valueOf(goodsInfo.getCombTotal()));

                    etGoodsGroupName.setText(String.valueOf(goodsInfo.getName()));
                    etDescribe.setText(TextUtil.nullToStr(goodsInfo.getDescribe()));
                    etAllWeight.setText(TextUtil.nullToStr(goodsInfo.getWeight()));
                    tvGoodsList.setText(goodsInfo.getSelectGoodsName());
                    picId = goodsInfo.getPicid();
                    GlideUtil.loadImage(mBaseActivity, goodsInfo.getPicurl(), ivPicture);

                    tvSaleCount.setText(goodsInfo.getSaleTotal() + " 组");
                    // The sales count row is shown only when the button label is 返回.
                    llSaleCount.setVisibility("返回".equals(type) ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
            tvSubmit.setText(type);
        }
    }

    /**
     * Every clickable view shares this handler; the ViewBinding class wires each listed id to it.
     */
    @OnClick({R.id.iv_return, R.id.tvSubmit, R.id.llGoodsList, R.id.llImage, R.id.etNumber2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etNumber2:
                // etNumber2 is picked from a popup rather than typed; the popup gets etNumber1's
                // current text and the etNumber2 view.
                GoodsUtil.showPop(mBaseActivity, etNumber1.getText().toString(), etNumber2);
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.llGoodsList:
                // The 3 passed here is the same value onActivityResult checks for the goods
                // selection result.
                ChooseGoodsActivity.startActivity(mBaseActivity, 3, goodsIds);
                break;
            case R.id.llImage:
                // 777 is the request code that onActivityResult matches for the picture result.
                startActivityForResult(new Intent(mBaseActivity, PickImgActivity.class), 777);
                break;
            case R.id.tvSubmit:
                if ("返回".equals(type)) {
                    finish();
                } else {
                    addAloneGoods();
                }
                break;
        }
    }

    /**
     * Builds the request from the form. Each check shows a toast and returns at the first failure,
     * so nothing is sent until all checks pass. The order is goods, name, description, price,
     * total, picture, freight, weight, then counts.
     */
    private void addAloneGoods() {
        OrdinaryGroupApplyParam ogap = new OrdinaryGroupApplyParam();

        ogap.setToken(FruitShopApplication.getUserInfo().getToken());

        // The selection is checked through the list text, not through goodsIds.
        if (TextUtils.isEmpty(tvGoodsList.getText().toString())) {
            ToastUtils.showShort("请选择商品");
            return;
        }
        if (TextUtils.isEmpty(etGoodsGroupName.getText().toString())) {
            ToastUtils.showShort("请填写组合名称");
            return;
        }
        ogap.setName(etGoodsGroupName.getText().toString());
        if (TextUtils.isEmpty(etDescribe.getText().toString())) {
            ToastUtils.showShort("请输入商品描述");
            return;
        }
        ogap.setDescribe(etDescribe.getText().toString());

        // Trimming rejects input made only of spaces, which would otherwise pass the empty check.
        if (TextUtils.isEmpty(mEtOriginalPrice.getText().toString().trim())) {
            ToastUtils.showShort("请输入组合商品价格");
            return;
        }
        // Non-numeric text such as "." is rejected with the same message as empty text.
        try {
            ogap.setPrice(Double.parseDouble(mEtOriginalPrice.getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入组合商品价格");
            return;
        }

        if (TextUtils.isEmpty(mEtOriginalCount.getText().toString().trim())) {
            ToastUtils.showShort("请输入组合总数");
            return;
        }
        ogap.setCombTotal(Integer.parseInt(mEtOriginalCount.getText().toString()));

        if (picId == 0) {
            ToastUtil.shortToast(mBaseActivity, "请添加商品主图");
            return;
        }
        ogap.setPicid(picId);

        // Freight is required and sent only for non-zero user types; for type 0 the rows are
        // hidden and the param's freight is left unset.
        if (UserInfo.getUserType() != 0) {
            if (TextUtils.isEmpty(etFreight.getText().toString())) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }
            try {
                ogap.setFreightJZL(Double.parseDouble(etFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }

            if (TextUtils.isEmpty(etUnFreight.getText().toString())) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
            try {
                ogap.setFreightNotJZL(Double.parseDouble(etUnFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
        }

        if (TextUtils.isEmpty(etAllWeight.getText().toString())) {
            ToastUtils.showShort("请填写商品总重量");
            return;
        }
        ogap.setWeight(etAllWeight.getText().toString());

        // These counts come from goods selection or the edit load; an emptied etNumber1 is
        // rejected before parsing.
        if (TextUtils.isEmpty(etNumber1.getText().toString().trim())) {
            ToastUtils.showShort("请填写组合种类数量");
            return;
        }
        int number1 = Integer.parseInt(etNumber1.getText().toString());
        int number2 = Integer.parseInt(etNumber2.getText().toString());
        // For example, 5 kinds with 3 selectable passes and sends "5-3"; 6 selectable out of 5 is
        // rejected, and so is 0 selectable.
        if (number2 > number1) {
            ToastUtils.showShort("组合种类选择超过" + number1);
            return;
        }
        if (number2 == 0) {
            ToastUtils.showShort("请选择可选数量");
            return;
        }
        ogap.setCombCount(number1 + "-" + number2);

        ogap.setGoodsIds(goodsIds);
        // Only an edit carries the id, so the server call can tell which combination to change.
        if (startType != ORDINARY) {
            ogap.setId(goodsId);
        }

        if (startType == ORDINARY) {
            GoodsUtil.addGoodsGroupByShop(mBaseActivity, ogap);
        } else {
            GoodsUtil.editGoodsGroupByShop(mBaseActivity, ogap);
        }
    }


    @Override
    protected int getColor() {
        return R.color.white;
    }


    /**
     * Handles the two results this screen asks for; any result other than RESULT_OK leaves the
     * form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A goods selection replaces goodsIds, the list text and both counts, and overwrites
            // the price with the selection's allPrice, so any price typed earlier is lost.
            if (requestCode == 3) {
                String goodsList = data.getStringExtra("goodsList");
                goodsIds = data.getStringExtra("goodsIds");

                int number1 = data.getIntExtra("number1", 0);
                int number2 = data.getIntExtra("number2", 0);
                double allPrice = data.getDoubleExtra("allPrice", 0);

                mEtOriginalPrice.setText(String.valueOf(allPrice));

                tvGoodsList.setText(TextUtil.nullToStr(goodsList));
                etNumber1.setText(String.valueOf(number1));
                etNumber2.setText(String.valueOf(number2));
            } else if (requestCode == 777) {
                // A new picture replaces both the stored id and the preview.
                picId = data.getIntExtra("pic_id", 0);
                String picUrl = data.getStringExtra("pic_url");
                GlideUtil.loadImage(mBaseActivity, picUrl, ivPicture);
            }
        }
    }
}
