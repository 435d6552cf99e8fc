/*
 * Lets a shop fill in and submit a pre-sale goods form, either as a new application or as an edit
 * of an item loaded from the server. Intent extras choose the mode and goods id. initViews wires
 * the banner and tag adapters and the tag input dialog, and in edit mode it fills every field from
 * the fetched detail JSON. Photo picks depend on selectPhotoType, which is set before the chooser
 * opens and read again in the album and success callbacks. That value sends each upload to the
 * list image, the banner grid or the rich-text editor. The four date pickers are chained so each
 * one needs the one before it, and addAloneGoods validates the fields in order before it sends an
 * add or an edit.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale.apply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.TakePhotoActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.bean.result.UploadFilesResult;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.richeditor.RichEditor;
import com.obvara.buisness.ui.shop_manager.GoodsUtil;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.DateUtils;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.utils.UploadFileUtils;
import com.obvara.buisness.view.InputOrderDialog;
import com.obvara.buisness.view.NestedGridView;
import com.obvara.buisness.view.widget.ChoicePhotoDialog;
import com.obvara.buisness.view.widget.GridAdapter;
import com.obvara.buisness.view.widget.LableAdapter;
import com.obvara.buisness.view.widget.SelectedPhotoAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * Registers itself as the banner grid's photo click listener, so taps on a banner cell arrive in
 * onPhotoClick.
 */
public class PreSaleApplyActivity extends TakePhotoActivity implements SelectedPhotoAdapter.OnPhotoItemClickListener {


    /**
     * 普通商品预售申请
     */
    public static final int ORDINARY = 0;
    /**
     * 编辑预售商品
     */
    public static final int EDIT = 1;

    /**
     * Holds ORDINARY or EDIT. getIntentData defaults it to 0, so an intent without the extra opens
     * a new application.
     */
    private int startType;
    /**
     * In edit mode this becomes the submit button text. The value "返回" also turns submit into a
     * plain close and shows the sale count row. getIntentData replaces it with the extra, which is
     * null when the caller passes none.
     */
    private String type = "提交申请";

    /**
     * Request code that onActivityResult checks before it reads a category choice.
     */
    private static final int CATEGRAY_REQUESTCODE = 0X99;

    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131231523)
    TextView tvCommonTitleRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_banner)
    TextView tvBanner;
    @BindView(R.id.rv_banner)
    NestedGridView rvBanner;
    @BindView(R.id.iv_list_pic)
    ImageView ivListPic;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_price)
    EditText etProductPrice;
    @BindView(R.id.et_product_subdes)
    EditText etProductSubdes;
    @BindView(R.id.et_product_subdes_sub)
    EditText etProductSubdesSub;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_product_address)
    EditText etProductAddress;
    @BindView(R.id.tvGoodsCategory)
    TextView tvGoodsCategory;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.gv_label)
    GridView gvLabel;
    @BindView(R.id.iv_product_intro)
    ImageView ivProductIntro;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.tvSendStartTime)
    TextView tvSendStartTime;
    @BindView(R.id.tvSendEndTime)
    TextView tvSendEndTime;
    @BindView(R.id.etFreight)
    EditText etFreight;
    @BindView(R.id.etUnFreight)
    EditText etUnFreight;


    /**
     * Grid adapter over fileList, so adding to or removing from fileList followed by
     * notifyDataSetChanged redraws the banner grid.
     */
    private GridAdapter mSelectedPhotoAdapter;
    private InputOrderDialog inputOrderDialog;
    private LableAdapter lableAdapter;
    /**
     * Uploaded banner images, capped at nine by the album picker and showBannerImg. On submit
     * their file ids are joined with commas.
     */
    private List<UploadFileResult> fileList = new ArrayList<>();
    private String firstId;
    private String secondId;
    /**
     * Local paths waiting for a batch banner upload. The list is cleared only when the upload
     * returns at least one file.
     */
    List<String> selectedPhotos = new ArrayList<>();
    @BindView(R.id.llSaleCount)
    LinearLayout llSaleCount;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;
    @BindView(R.id.etPreSaleCount)
    EditText etPreSaleCount;

    /**
     * Promotion tags shown in gvLabel. An empty string marks the add slot, and the handlers keep
     * the list at six entries at most.
     */
    LinkedList<String> lables = new LinkedList<>();
    /**
     * Target of the current photo pick: 0 none, 1 list image, 2 banner, 3 detail image in the
     * editor.
     */
    private int selectPhotoType = 0;
    private long goodsId;
    /**
     * File id of the list image. -1 means none has been chosen, and addAloneGoods refuses to
     * submit in that state.
     */
    private long picid = -1;


    /**
     * Builds the intent with the three extras that getIntentData reads back under the same keys.
     */
    public static void startActivity(Context context, int startType, long goodsId, String type) {
        Intent intent = new Intent(context, PreSaleApplyActivity.class)
                .putExtra("startType", startType)
                .putExtra("goodsId", goodsId)
                .putExtra("type",type);
        context.startActivity(intent);
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Each extra has a fallback only for the two numeric values; a missing "type" leaves null.
        if (getIntent() != null) {
            startType = getIntent().getIntExtra("startType", 0);
            goodsId = getIntent().getLongExtra("goodsId", 0);
            type=getIntent().getStringExtra("type");
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_apply_pre_sale);
    }

    /**
     * Must run after setContentView in findViews so the bound views exist. Edit-mode fields are
     * filled later, when the network callback returns.
     */
    @Override
    protected void initViews() {
        super.initViews();
        editor.setBackgroundColor(Color.parseColor("#f8f8f8"));
        if (startType == ORDINARY) {
            tvTitle.setText("申请预售");
            // A new application starts with only the add slot. Edit mode adds its slot after the
            // tags are loaded.
            lables.add("");
        } else {
            tvTitle.setText("预售商品编辑");
        }

        // For user type 0 the freight rows are hidden, and addAloneGoods skips freight validation
        // for the same type.
        if(UserInfo.getUserType()==0){
            findViewById(R.id.llFreight).setVisibility(View.GONE);
            findViewById(R.id.llUnFreight).setVisibility(View.GONE);
        }

        inputOrderDialog = new InputOrderDialog(this);

        mSelectedPhotoAdapter = new GridAdapter(fileList, this);
        mSelectedPhotoAdapter.setOnPhotoItemClickListener(this);
        rvBanner.setAdapter(mSelectedPhotoAdapter);

        lableAdapter = new LableAdapter(lables, mBaseActivity);
        // Removing a tag from a full list of six real tags first appends an empty add slot. For
        // example, [a,b,c,d,e,f] with a click at 2 becomes [a,b,c,d,e,f,""] and then
        // [a,b,d,e,f,""], so the add button comes back.
        lableAdapter.setOnPhotoItemClickListener(new LableAdapter.OnLableClickListener() {
            @Override
            public void onLableClick(View v, int position) {
                if (lables != null) {
                    if (lables.size() >= 6 && !TextUtils.isEmpty(lables.getLast())) {
                        lables.addLast("");
                        lables.remove(position);
                    } else {
                        lables.remove(position);
                    }
                }
                lableAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddClick() {
                inputOrderDialog.show();
            }
        });
        gvLabel.setAdapter(lableAdapter);

        inputOrderDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputOrderDialog.dismiss();
            }
        });

        inputOrderDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new tag is inserted at the front. When the list already has six entries its
                // last one is dropped first. For example, [a,b,c,d,e,""] loses the add slot and
                // becomes [new,a,b,c,d,e], a full list with no add button. Blank input leaves the
                // dialog open.
                if (!TextUtils.isEmpty(inputOrderDialog.getContent())) {
                    if (lables.size() == 6) {
                        lables.removeLast();
                    }
                    if (lables.size() <= 6) {
                        lables.addFirst(inputOrderDialog.getContent());
                    }
                    lableAdapter.notifyDataSetChanged();
                    inputOrderDialog.dismiss();
                }
            }
        });
        // In edit mode the existing goods are fetched by id, and every field, the tags, the
        // banners and picid are filled from the response.
        if (startType == EDIT) {
            GoodsUtil.preSaleGoodsInfo(mBaseActivity, goodsId, new RequestInterFace<String>() {
                @Override
                public void onSuccess(String t) {
                    // The detail JSON is parsed into PreSaleDetailBean and only its goods info
                    // part is used.
                    PreSaleDetailBean.GoodsInfoBean goodsInfo = SingleGson.getGson().fromJson(t, PreSaleDetailBean.class).getGoodsInfo();
                    etProductName.setText(TextUtil.nullToStr(goodsInfo.getName()));
                    etProductPrice.setText(String.valueOf(goodsInfo.getPrice()));
                    etProductSubdes.setText(TextUtil.nullToStr(goodsInfo.getSubdes()));
                    etProductSubdesSub.setText(TextUtil.nullToStr(goodsInfo.getSubdesSub()));
                    etWeight.setText(String.valueOf(goodsInfo.getWeight()));
                    etProductAddress.setText(TextUtil.nullToStr(goodsInfo.getOrigin()));
                    // Sale start and end are cut to 16 characters, the "yyyy-MM-dd HH:mm" form
                    // that the picker writes and showSelector parses. A value like "yyyy-MM-dd
                    // HH:mm:ss" loses its seconds, and anything of 15 characters or fewer is shown
                    // blank.
                    tvStartTime.setText(goodsInfo.getStartTime().length() > 15 ? goodsInfo.getStartTime().substring(0, 16) : "");
                    tvEndTime.setText(goodsInfo.getEndTime().length() > 15 ? goodsInfo.getEndTime().substring(0, 16) : "");

                    // Delivery dates keep only the first 10 characters, the "yyyy-MM-dd" date part
                    // used by the delivery pickers. The length test still requires more than 15
                    // characters.
                    tvSendStartTime.setText(goodsInfo.getSendStartTime().length() > 15  ? goodsInfo.getSendStartTime().substring(0, 10) : "");
                    tvSendEndTime.setText(goodsInfo.getSendEndTime().length() > 15 ? goodsInfo.getSendEndTime().substring(0, 10) : "");

                    // Tags arrive comma separated. Fewer than six get an add slot appended; six or
                    // more get none, so the add button stays hidden until one is removed.
                    String extension_tag = goodsInfo.getExtension_tag();
                    if (!TextUtils.isEmpty(extension_tag)) {
                        String[] split = extension_tag.split(",");
                        List<String> stringList = Arrays.asList(split);
                        if (stringList.size() > 0) {
                            if (stringList.size() < 6) {
                                lables.addAll(stringList);
                                lables.add("");
                            } else {
                                lables.addAll(stringList);
                            }
                        }
                    } else {
                        lables.add("");
                    }
                    lableAdapter.notifyDataSetChanged();
                    CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, goodsInfo.getPicurl(), ivListPic);
                    // Existing banners are rebuilt as UploadFileResult entries, so submission
                    // joins their ids in the same way as freshly uploaded ones.
                    List<PreSaleDetailBean.GoodsInfoBean.GoodsBannerListBean> bannerList = goodsInfo.getGoodsBannerList();
                    for (int i = 0; i < bannerList.size(); i++) {
                        UploadFileResult uploadFileResult = new UploadFileResult();
                        uploadFileResult.setFileid(bannerList.get(i).getPicid());
                        uploadFileResult.setFileurl(bannerList.get(i).getPicurl());
                        fileList.add(uploadFileResult);
                    }
                    mSelectedPhotoAdapter.notifyDataSetChanged();
                    editor.setHtml(TextUtil.nullToStr(goodsInfo.getContent()));
                    etFreight.setText(String.valueOf(goodsInfo.getFreightJZL()));
                    etUnFreight.setText(String.valueOf(goodsInfo.getFreightNotJZL()));
                    etPreSaleCount.setText(String.valueOf(goodsInfo.getPresaleCount()));
                    // Keeps the existing list image id, so resubmitting without a new picture
                    // still passes the picid check.
                    picid = goodsInfo.getPicid();
                    tvSaleCount.setText(goodsInfo.getSaleTotal() + " 份");
                    // The sale count row appears only when the screen was opened with type "返回".
                    llSaleCount.setVisibility("返回".equals(type)?View.VISIBLE:View.GONE);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
            // Set right after the request starts, before the callback fills the form.
            tvSubmit.setText(type);
        }
    }


    @Override
    protected int getColor() {
        return R.color.white;
    }


    /**
     * One handler for all clickable views; the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.ivPreSaleQuestion, R.id.tvSubmit, R.id.iv_list_pic, R.id.iv_product_intro, R.id.tvEndTime, R.id.tvStartTime, R.id.tv_banner,R.id.tvSendEndTime,R.id.tvSendStartTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivPreSaleQuestion:
                ToastUtils.showShort("预售数量需要在原本的库存上增加");
                break;
            case R.id.tvSubmit:
                // With type "返回" the button only closes the screen and nothing is submitted.
                if("返回".equals(type)){
                    finish();
                }else{
                    addAloneGoods();
                }
                break;
            case R.id.iv_list_pic://列表图片
                // The number passed becomes selectPhotoType, which routes the picked image once
                // the chooser finishes.
                beforePickPhoto(1);
                break;
            case R.id.iv_product_intro://商品详情图文介绍
                beforePickPhoto(3);
                break;
            case R.id.tvStartTime://开始时间
                showSelector(tvStartTime);
                break;
            case R.id.tvEndTime://结束时间
                showSelector(tvEndTime);
                break;
            case R.id.tvSendStartTime:
                showSelector(tvSendStartTime);
                break;
            case R.id.tvSendEndTime:
                showSelector(tvSendEndTime);
                break;
            case R.id.tv_banner://商品轮播图
                beforePickPhoto(2);
                break;
        }
    }

    /**
     * Stores the pick target before showing the chooser, because the album, capture and success
     * callbacks all read selectPhotoType later.
     */
    private void beforePickPhoto(int type) {
        selectPhotoType = type;
        mChoicePhoto.show();
    }

    /**
     * Computes the allowed range for the tapped field, then opens a time picker whose callback
     * validates the choice and clears any later fields that depend on it.
     */
    private void showSelector(TextView tv) {
        // Hides the soft keyboard so it does not cover the picker.
        if (KeyboardUtils.isSoftInputVisible(mBaseActivity)) {
            KeyboardUtils.hideSoftInput(mBaseActivity);
        }
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar limitDate = Calendar.getInstance();
        // Sale start may be picked from the current minute up to one year ahead.
        if (tvStartTime == tv) {
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
            limitDate.set(selectedDate.get(Calendar.YEAR) + 1, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        } else if (tvEndTime == tv) {
            // Each later field requires the one before it to be set: sale end needs sale start,
            // delivery start needs sale end, and delivery end needs delivery start.
            if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.showShort("请先选择开始时间");
                return;
            }
            // The range begins at the chosen start and reaches one year and 29 days later.
            // onTimeSelect then enforces the real 30-day limit.
            selectedDate.setTime(DateUtils.parseDate(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm"));
            limitDate.set(selectedDate.get(Calendar.YEAR) + 1, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 29);
        }else if (tvSendStartTime == tv){
            if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                ToastUtils.showShort("请先选择截止时间");
                return;
            }
            // Both bounds come from DateUtils.getBeforeDayDate on the date part of the sale end,
            // with offsets 1 and 7. Each result is used as epoch milliseconds.
            selectedDate.setTime(new Date(DateUtils.getBeforeDayDate(tvEndTime.getText().toString().split(" ")[0],1)));
            limitDate.setTime(new Date(DateUtils.getBeforeDayDate(tvEndTime.getText().toString().split(" ")[0],7)));
        }else if (tvSendEndTime == tv){
            if (TextUtils.isEmpty(tvSendStartTime.getText().toString())) {
                ToastUtils.showShort("请先选择开始时间");
                return;
            }
            // Delivery end may start at the chosen delivery start and shares the upper bound used
            // for delivery start.
            selectedDate.setTime(DateUtils.parseDate(tvSendStartTime.getText().toString(), "yyyy-MM-dd"));
            limitDate.setTime(new Date(DateUtils.getBeforeDayDate(tvEndTime.getText().toString().split(" ")[0],7)));
        }

        // Delivery pickers show only year, month and day; the sale pickers also show hour and
        // minute. The title reads "start" only for the two start fields.
        new TimePickerBuilder(mBaseActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The start is checked against the current time again, because time may pass while
                // the picker is open. Accepting a new start clears the end, so the end must be
                // picked again inside the new window.
                if (tvStartTime == tv) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    if (System.currentTimeMillis() > date.getTime()) {
                        ToastUtil.shortToast(mBaseActivity, "开始时间必须在当前时间之后");
                    } else {
                        tvStartTime.setText(sdf.format(date));
                        tvEndTime.setText("");
                    }
                } else if (tvEndTime == tv) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    long startTime = DateUtils.parseDate(tvStartTime.getText().toString(),"yyyy-MM-dd HH:mm").getTime();
                    long endTime = date.getTime();
                    //86400000 一天
                    if(endTime - startTime>86400000l*30){
                        ToastUtil.shortToast(mBaseActivity, "结束时间最多不得超过30天");
                    } else if (endTime<startTime){
                        ToastUtil.shortToast(mBaseActivity, "结束时间不能小于开始时间");
                    }else {
                        tvEndTime.setText(sdf.format(date));
                        // Changing the sale end clears both delivery dates, because their range is
                        // derived from it.
                        tvSendStartTime.setText("");
                        tvSendEndTime.setText("");
                    }

                }else if (tvSendStartTime == tv) {
                    SimpleDateFormat sdf =   new SimpleDateFormat("yyyy-MM-dd");

                    if (System.currentTimeMillis() > date.getTime()) {
                        ToastUtil.shortToast(mBaseActivity, "开始时间必须在当前时间之后");
                    } else {
                        tvSendStartTime.setText(sdf.format(date));
                        tvSendEndTime.setText("");
                    }
                } else if (tvSendEndTime == tv) {
                    SimpleDateFormat sdf =   new SimpleDateFormat("yyyy-MM-dd");
                    long endTime = date.getTime();
                    long startTime = DateUtils.parseDate(tvSendStartTime.getText().toString(), "yyyy-MM-dd").getTime();

                    //判断时间范围 604800000=7天
                    if(endTime-startTime>86400000l*7){
                        ToastUtil.shortToast(mBaseActivity, "结束时间最多不得超过7天");
                    } else if (endTime<startTime){
                        ToastUtil.shortToast(mBaseActivity, "结束时间不能小于开始时间");
                    }else {
                        tvSendEndTime.setText(sdf.format(date));
                    }

                }
            }
        })
                .setType(tvSendStartTime == tv||tvSendEndTime == tv ? new boolean[]{true, true, true, false, false,false} : new boolean[]{true, true, true, true, true,false})
                .setCancelText("取消").setSubmitText("确定")
                .setContentTextSize(14)
                .setTitleSize(16)
                .setTitleText(tvStartTime == tv||tvSendStartTime==tv ? "请选择开始时间" : "请选择结束时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#F9D235"))
                .setCancelColor(Color.parseColor("#A8A8A8"))
                .setDividerColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setRangDate(selectedDate, limitDate)
                .setTextColorCenter(Color.parseColor("#3472E0"))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build()
                .show();
    }

    //添加商品
    private void addAloneGoods() {

        // Fields are checked in screen order. The first failure shows a toast and returns, so no
        // request is sent until every required field is valid.
        PreSaleApplyParam preSaleApplyParam = new PreSaleApplyParam();
        preSaleApplyParam.setToken(FruitShopApplication.getUserInfo().getToken());

        if (TextUtils.isEmpty(etProductName.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品名称");
            return;
        } else {
            preSaleApplyParam.setName(etProductName.getText().toString());
        }

        if (TextUtils.isEmpty(etProductPrice.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品价格");
            return;
        } else {
            // Besides being non-empty, the price must match RegularExpressionsUtil.isCorrectPrice,
            // and the raw text is sent.
            if (!RegularExpressionsUtil.isCorrectPrice(etProductPrice.getText().toString())) {
                ToastUtil.shortToast(mBaseActivity, "请输入正确商品价格");
                return;
            }
            preSaleApplyParam.setPrice(etProductPrice.getText().toString());
        }

        if (TextUtils.isEmpty("" + etProductSubdes.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入正标题");
            return;
        } else {
            // The second subtitle is optional and is set only when filled in.
            if (!TextUtils.isEmpty(etProductSubdesSub.getText().toString())) {
                preSaleApplyParam.setSubdesSub(etProductSubdesSub.getText().toString());
            }
            preSaleApplyParam.setSubdes("" + etProductSubdes.getText().toString());
        }

        if (TextUtils.isEmpty(etWeight.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品重量");
            return;
        } else {
            // Unparseable text leaves 0, which fails the range test. Only values in (0, 50] pass:
            // "abc" and "0" are rejected, "50" passes and "50.5" is rejected.
            double parseDouble = 0;
            try {
                parseDouble = Double.parseDouble(etWeight.getText().toString());
            } catch (Exception e) {

            }
            if (!(parseDouble>0 && parseDouble<=50)) {
                ToastUtil.shortToast(mBaseActivity, "重量请输入0到50");
                return;
            }
            preSaleApplyParam.setWeight(String.valueOf(parseDouble));
        }

        if (TextUtils.isEmpty(etProductAddress.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品产地");
            return;
        } else {
            preSaleApplyParam.setOrigin(etProductAddress.getText().toString());
        }
        // Category is always sent as 0.
        preSaleApplyParam.setCat(0);

        if (TextUtils.isEmpty(tvStartTime.getText().toString()) || TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请选择商品截止时间");
            return;
        }

        if (TextUtils.isEmpty(tvSendStartTime.getText().toString()) || TextUtils.isEmpty(tvSendEndTime.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请选择商品送达时间");
            return;
        }

        // The picker text "yyyy-MM-dd HH:mm" gets ":00" appended to make full seconds.
        preSaleApplyParam.setStartTime(tvStartTime.getText().toString() + ":00");
        preSaleApplyParam.setEndTime(tvEndTime.getText().toString() + ":00");

        // The delivery window covers whole days, from the first second of the start date to the
        // last second of the end date.
        preSaleApplyParam.setSendStartTime(tvSendStartTime.getText().toString()+" 00:00:00");
        preSaleApplyParam.setSendEndTime(tvSendEndTime.getText().toString()+" 23:59:59");

        // The empty add-slot entry is left out, so ["a", "b", ""] is sent as "a,b".
        List<String> tags = new ArrayList<>();
        for (String lable : lables) {
            if (!TextUtils.isEmpty(lable)) {
                tags.add(lable);
            }
        }
        if (tags.size() <= 0) {
            ToastUtil.shortToast(mBaseActivity, "请添加推广标签");
            return;
        } else {
            preSaleApplyParam.setExtension_tag(TextUtils.join(",", tags));
        }

        // -1 is the initial value; an upload or the edit-mode load replaces it.
        if (picid == -1) {
            ToastUtil.shortToast(mBaseActivity, "请添加列表图片");
            return;
        } else {
            preSaleApplyParam.setPicid(picid);
        }

        if (fileList.size() <= 0) {
            ToastUtil.shortToast(mBaseActivity, "请添加商品主图");
            return;
        } else {
            // File ids are joined with commas and no trailing comma; ids 11, 12, 13 become
            // "11,12,13".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < fileList.size(); i++) {
                if (i != fileList.size() - 1) {
                    builder.append(fileList.get(i).getFileid());
                    builder.append(",");
                } else {
                    builder.append(fileList.get(i).getFileid());
                }
            }
            preSaleApplyParam.setBannerList(builder.toString());
        }

        if (TextUtils.isEmpty(editor.getHtml())) {
            ToastUtil.shortToast(mBaseActivity, "请添加图文介绍");
            return;
        } else {
            preSaleApplyParam.setContent("" + editor.getHtml());
        }

        // Freight is required only for non-zero user types, matching the rows hidden in initViews.
        // Text that is not a number gets the same toast as empty text.
        if(UserInfo.getUserType()!=0){
            if(TextUtils.isEmpty(etFreight.getText().toString())){
                ToastUtil.shortToast(mBaseActivity, "请填写江浙沪运费");
                return;
            }else {
                try {
                    preSaleApplyParam.setFreightJZL(Double.parseDouble(etFreight.getText().toString()));
                } catch (NumberFormatException e) {
                    ToastUtil.shortToast(mBaseActivity, "请填写江浙沪运费");
                    return;
                }
            }
            if(TextUtils.isEmpty(etUnFreight.getText().toString())){
                ToastUtil.shortToast(mBaseActivity, "请填写非江浙沪运费");
                return;
            }else {
                try {
                    preSaleApplyParam.setFreightNotJZL(Double.parseDouble(etUnFreight.getText().toString()));
                } catch (NumberFormatException e) {
                    ToastUtil.shortToast(mBaseActivity, "请填写非江浙沪运费");
                    return;
                }
            }
        }

        // Presale count is optional and stays unset when the field is empty.
        if(!TextUtils.isEmpty(etPreSaleCount.getText().toString())){
            preSaleApplyParam.setPresaleCount(Integer.parseInt(etPreSaleCount.getText().toString()));
        }

        // In a new application goodsId is whatever the caller passed, 0 when no extra was given.
        preSaleApplyParam.setId(goodsId);
        SingleGson.getGson().toJson(preSaleApplyParam);
        // The progress dialog is shown before the request, and the mode chooses between the add
        // and edit calls.
        showDialog(true);
        if (startType == ORDINARY) {
            GoodsUtil.addPreSaleGoodsByShop(mBaseActivity, preSaleApplyParam);
        } else {
            GoodsUtil.editPreSaleGoodsByShop(mBaseActivity, preSaleApplyParam);
        }
    }

    /**
     * Removes the banner at the tapped position. Positions at or past the end of fileList are
     * ignored.
     */
    @Override
    public void onPhotoClick(View view, int position) {
        if (position < fileList.size()) {
            fileList.remove(position);
            mSelectedPhotoAdapter.notifyDataSetChanged();
            ToastUtil.shortToast(this, "" + position);
        }
    }

    /**
     * Resetting to 0 means a later takeSuccess matches no case and the image goes nowhere.
     */
    @Override
    public void cancelDialog() {
        selectPhotoType = 0;
    }

    /**
     * List and detail picks take one image. Banner picks take only what is left of nine; with 7
     * banners the limit is 2, and with 9 nothing opens.
     */
    @Override
    protected void setTakePhotoFromPhotoAlbum() {
        switch (selectPhotoType) {
            case 1://列表图片
                pickMorePicWithoutCrop(1);
                break;
            case 2://轮播图
                int limit = 9 - fileList.size();
                if (limit > 0) {
                    pickMorePicWithoutCrop(limit);
                }
                break;
            case 3://商品详情图文介绍
                pickMorePicWithoutCrop(1);
                break;
        }
    }

    /**
     * Capture always takes a single photo, whatever the target; takeSuccess then routes it by
     * selectPhotoType.
     */
    @Override
    protected void setTakePhotoFromCapture() {
        pickCapturePicWithoutCrop();
    }

    /**
     * Supplies the chooser dialog that beforePickPhoto shows.
     */
    @Override
    protected void intTakePhotoDialog() {
        mChoicePhoto = new ChoicePhotoDialog(this);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * The base class handles the result first, and the stored pick type then chooses where the
     * images go.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        switch (selectPhotoType) {
            case 1://列表图片
                showListImg(result.getImages());
                break;
            case 2://轮播图
                showBannerImg(result.getImages());
                break;
            case 3://商品详情图文介绍
                showDetailImg(result.getImages());
                break;
        }
    }

    /**
     * Only the first image is uploaded. On success its file id becomes picid and the preview is
     * loaded from the returned URL.
     */
    private void showListImg(ArrayList<TImage> images) {
        if (images != null && images.size() > 0) {
            TImage tImage = images.get(0);
            if (tImage != null) {
                UploadFileUtils.uploadfile(PreSaleApplyActivity.this, tImage.getCompressPath() + "", new UploadFileUtils.BackUploadFileResult() {
                    @Override
                    public void backUploadFileResult(String message, UploadFileResult fileResult) {
                        showDialog(false);
                        if (fileResult != null) {
                            picid = fileResult.getFileid();
                            CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, fileResult.getFileurl(), ivListPic);
                            ToastUtil.shortToast(PreSaleApplyActivity.this.getApplicationContext(), "上传成功");
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        showDialog(false);
                        ToastUtil.shortToast(PreSaleApplyActivity.this.getApplicationContext(), msg);
                    }
                });

            }
        }
    }

    /**
     * Uploads the first image and inserts its returned URL into the rich-text editor at the
     * current position.
     */
    private void showDetailImg(ArrayList<TImage> images) {
        if (images != null && images.size() > 0) {
            TImage tImage = images.get(0);
            if (tImage != null) {
                UploadFileUtils.uploadfile(PreSaleApplyActivity.this, tImage.getCompressPath() + "", new UploadFileUtils.BackUploadFileResult() {
                    @Override
                    public void backUploadFileResult(String message, UploadFileResult fileResult) {
                        showDialog(false);
                        if (fileResult != null) {
                            editor.insertImage(fileResult.getFileurl() + "");
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        showDialog(false);
                        ToastUtil.shortToast(PreSaleApplyActivity.this.getApplicationContext(), msg);
                    }
                });

            }
        }
    }

    /**
     * Adds the new paths to selectedPhotos and uploads them as one batch. The results are kept
     * only if the total stays at nine or fewer. With 8 banners and 2 returned files the total is
     * 10, so nothing is added, although selectedPhotos is still cleared.
     */
    private void showBannerImg(ArrayList<TImage> images) {
        for (TImage image : images) {
            selectedPhotos.add("" + image.getCompressPath());
        }
        showDialog(true);
        UploadFileUtils.uploadfiles(PreSaleApplyActivity.this, selectedPhotos, new UploadFileUtils.BackUploadFilesResult() {

            @Override
            public void backUploadFilesResult(String message, UploadFilesResult fileResult) {
                showDialog(false);
                if (fileResult != null && fileResult.getFileList() != null && fileResult.getFileList().size() > 0) {
                    selectedPhotos.clear();
                    if (fileList.size() + fileResult.getFileList().size() <= 9) {
                        fileList.addAll(fileResult.getFileList());
                        mSelectedPhotoAdapter.notifyDataSetChanged();
                        ToastUtil.shortToast(PreSaleApplyActivity.this.getApplicationContext(), "上传成功");
                    }
                }
            }

            @Override
            public void fail(String msg) {
                showDialog(false);
                ToastUtil.shortToast(PreSaleApplyActivity.this.getApplicationContext(), msg);
            }
        });

    }

    /**
     * Reads a category choice only for this request code with RESULT_OK. The category label
     * changes only when the returned name is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CATEGRAY_REQUESTCODE) {
            firstId = data.getStringExtra("firstId");
            secondId = data.getStringExtra("secondId");
            if (!TextUtils.isEmpty(data.getStringExtra("cName"))) {
                tvGoodsCategory.setText(data.getStringExtra("cName") + "");
            }
        }
    }
}
