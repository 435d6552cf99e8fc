/*
 * Screen for editing an existing single-shop product: it loads the product by id, fills the form,
 * lets the merchant change pictures, tags, rich-text intro and listing window, then validates
 * every field and posts the whole product back. getIntentData supplies the id and mode, findViews
 * binds views and wires the tag and photo adapters before getGoodsInfo runs, and the detail
 * callback hands the result to setViews. Photo picking is a two-step flow through the base class:
 * beforePickPhoto records which slot is being filled in selectPhotoType, and takeSuccess later
 * reads it to route the picked images to the matching upload method. The banner list, tag list and
 * list-picture id are shared state that both the upload callbacks and editAloneGoods read.
 */
package com.obvara.buisness.ui.shop_manager.sole.apply;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.TakePhotoActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.model.BannerLsitItem;
import com.obvara.buisness.bean.model.GoodsInfo;
import com.obvara.buisness.bean.params.AloneGoodsDetailParam;
import com.obvara.buisness.bean.params.EditAloneGoodsParam;
import com.obvara.buisness.bean.result.AloneGoodsDetailResultBean;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.bean.result.UploadFilesResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.richeditor.RichEditor;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.DateUtils;
import com.obvara.buisness.utils.RegularExpressionsUtil;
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

//编辑自营商品页面
public class EditSelfOperatedGoodsActivity extends TakePhotoActivity implements SelectedPhotoAdapter.OnPhotoItemClickListener {

    private static final int CATEGRAY_REQUESTCODE = 152; //请求的返回
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_list_pic)
    ImageView ivListPic;
    @BindView(R.id.rv_banner)
    NestedGridView rvBanner;
    @BindView(R.id.iv_product_intro)
    ImageView ivProductIntro;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_price)
    EditText etProductPrice;
    @BindView(R.id.et_product_real_price)
    EditText etProductRealPrice;
    @BindView(R.id.et_product_subdes)
    EditText etProductSubdes;
    @BindView(R.id.et_product_subdes_sub)
    EditText etProductSubdesSub;
    @BindView(R.id.et_product_address)
    EditText etProductAddress;
    @BindView(R.id.up_time)
    TextView tvUpTime;
    @BindView(R.id.down_time)
    TextView tvDownTime;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.gv_label)
    GridView gvLabel;
    @BindView(R.id.tv_banner)
    TextView tvBanner;

    @BindView(R.id.tv_common_title_right)
    TextView tvCommonTitleRight;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.etFreight)
    EditText etFreight;
    @BindView(R.id.etUnFreight)
    EditText etUnFreight;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.llReason)
    LinearLayout llReason;
    @BindView(R.id.llSaleCount)
    LinearLayout llSaleCount;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;

    /**
     * Product id taken from the intent as text; it is sent as is for the detail request and parsed
     * with Long.valueOf when submitting.
     */
    private String goodsId;
    private GoodsInfo goodsInfo;

    private InputOrderDialog inputOrderDialog;

    /**
     * File id of the list picture, kept as text; filled from the loaded product and replaced after
     * a new list picture uploads, and submission stops while it is empty.
     */
    private String picid;
    /**
     * Adapter for the banner grid; it is built over fileList itself, so changing fileList and
     * calling notifyDataSetChanged is what updates the grid.
     */
    private GridAdapter mSelectedPhotoAdapter; //banner

    /**
     * Uploaded banner images (id and URL) in display order; their ids become the comma-separated
     * banner id string on submit, and the picker keeps it at nine or fewer.
     */
    private List<UploadFileResult> fileList = new ArrayList<>();
    /**
     * Local paths of banner images waiting to be uploaded; it is cleared only after an upload
     * returns a non-empty file list.
     */
    List<String> selectedPhotos = new ArrayList<>();
    /**
     * Promotion tags shown in the tag grid; an empty string at the end stands for the add slot,
     * and the list is held at six entries once the add slot is counted.
     */
    LinkedList<String> lables = new LinkedList<>();
    private LableAdapter lableAdapter;

    /**
     * Which photo slot a pick is for: 1 is the list picture, 2 the banners, 3 an image inside the
     * rich-text intro, and 0 means none, which makes the pick handlers do nothing.
     */
    private int selectPhotoType = 0;
    /**
     * Text for the submit button and also the mode; when it is "返回" the button only closes the
     * screen and the sales count row is shown.
     */
    private String type = "提交申请";

    /**
     * Runs before findViews, so goodsId and type are set before the detail request and setViews
     * read them.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getStringExtra("goodsId");
            type = intent.getStringExtra("type");
        }
    }

    /**
     * Layout must be set and ButterKnife bound before any bound view is used, and the request at
     * the end relies on the adapters created here already being attached.
     */
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_edit_sale_by_my_self);
        ButterKnife.bind(this);
        inputOrderDialog = new InputOrderDialog(this);
        tvTitle.setText("编辑独营");
        // User type 0 hides both freight rows; editAloneGoods skips the freight checks for the
        // same type, so the two places must stay in step.
        if (UserInfo.getUserType() == 0) {//自营不填两个运费
            findViewById(R.id.llFreight).setVisibility(View.GONE);
            findViewById(R.id.llUnFreight).setVisibility(View.GONE);
        }
        mSelectedPhotoAdapter = new GridAdapter(fileList, this);
        mSelectedPhotoAdapter.setOnPhotoItemClickListener(this);
        rvBanner.setAdapter(mSelectedPhotoAdapter);
        lableAdapter = new LableAdapter(lables, mBaseActivity);
        // Tag grid clicks: a tag click deletes that tag, and the add click opens the input dialog.
        lableAdapter.setOnPhotoItemClickListener(new LableAdapter.OnLableClickListener() {
            @Override
            public void onLableClick(View v, int position) {
                if (lables != null) {
                    // When the list is full with six real tags, an empty add slot is appended
                    // first so that after the removal five tags plus the add slot remain; for
                    // example six tags become seven entries, then six again with the slot last.
                    if (lables.size() >= 6 && !TextUtils.isEmpty(lables.getLast())) {
                        lables.addLast("");
                    }
                    lables.remove(position);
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
        // Confirming the dialog puts the new tag at the front; empty input leaves the dialog open
        // and changes nothing.
        inputOrderDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(inputOrderDialog.getContent())) {
                    // At six entries the last one is dropped before the insert: with five tags
                    // plus the add slot the slot goes and six tags remain; with six tags the
                    // oldest tag at the end is pushed out.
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
        editor.setBackgroundColor(Color.parseColor("#f8f8f8"));
        // Starts the detail request; the form stays empty until its success callback calls
        // setViews.
        getGoodsInfo();
    }

    /**
     * Copies a loaded product into the form and into the shared lists; it appends to lables and
     * fileList, so it expects to run once on empty lists.
     */
    private void setViews(GoodsInfo goodsInfo) {
        String name = goodsInfo.getName();
        etProductName.setText("" + name);
        double price = goodsInfo.getPrice();
        etProductPrice.setText("" + price);
        double priceOld = goodsInfo.getPrice_old();
        etProductRealPrice.setText("" + priceOld);
        String origin = goodsInfo.getOrigin();
        etProductAddress.setText("" + origin);
        String extensionTag = goodsInfo.getExtension_tag();
        // Server tags arrive as one comma string; fewer than six get the empty add slot after
        // them, six or more get none, and no tags at all leave just the slot, e.g. "a,b" becomes
        // a, b, "".
        if (!TextUtils.isEmpty(extensionTag)) {
            List<String> labels = Arrays.asList(extensionTag.split(","));
            if (labels.size() > 0) {
                if (labels.size() < 6) {
                    lables.addAll(labels);
                    lables.add("");
                } else {
                    lables.addAll(labels);
                }
            }
        } else {
            lables.add("");
        }
        lableAdapter.notifyDataSetChanged();
        // Stored as text so the emptiness check in editAloneGoods and the later upload callback
        // use the same form.
        picid = "" + goodsInfo.getPicid();
        String picUrl = goodsInfo.getPic_url();
        CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, picUrl, ivListPic);
        if (!TextUtils.isEmpty(goodsInfo.getContent()))
            editor.setHtml(goodsInfo.getContent());
        String subdes = goodsInfo.getSubdes();
        etProductSubdes.setText("" + subdes);
        String subdesSub = goodsInfo.getSubdes_sub();
        etProductSubdesSub.setText("" + subdesSub);
        etWeight.setText(CommonUtil.formatFloatNumber(goodsInfo.getWeight()));
        // Each banner is turned into an UploadFileResult so loaded banners and newly uploaded ones
        // sit in the same list and are sent the same way.
        List<BannerLsitItem> bannerLsitItems = goodsInfo.getBannerList();
        for (BannerLsitItem item : bannerLsitItems) {
            String picUrl1 = item.getPic_url();
            long picId1 = item.getPicid();
            UploadFileResult result = new UploadFileResult();
            result.setFileid(picId1);
            result.setFileurl(picUrl1);
            fileList.add(result);
        }
        mSelectedPhotoAdapter.notifyDataSetChanged();
        // Only states 0 (pending review) and 4 (rejected, with its reason shown) change the status
        // views; any other state leaves them as the layout set them.
        int state = goodsInfo.getState();
        if (state == 0) {
            //待审核
            tvState.setText(" 待审核");
            llReason.setVisibility(View.GONE);
        } else {
            if (state == 4) {
                //拒绝
                tvState.setText(" 审核被拒绝");
                tvReason.setText("" + goodsInfo.getReason());
                llReason.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(goodsInfo.getUp_day())) {
            tvUpTime.setText("");
        } else {
            tvUpTime.setText(goodsInfo.getUp_day());
        }
        if (TextUtils.isEmpty(goodsInfo.getDown_day())) {
            tvDownTime.setText("");
        } else {
            tvDownTime.setText(goodsInfo.getDown_day());
        }
        etFreight.setText(String.valueOf(goodsInfo.getFreight_jzl()));
        etUnFreight.setText(String.valueOf(goodsInfo.getFreight_not_jzl()));
        tvSaleCount.setText(goodsInfo.getSaleTotal() + " 份");
        // Sales count is shown only in the "返回" mode, and the button text comes straight from
        // type.
        llSaleCount.setVisibility("返回".equals(type) ? View.VISIBLE : View.GONE);
        tvSubmit.setText(type);
    }

    /**
     * Loads the product detail for goodsId and this shop; the loading dialog is closed in
     * onDismiss, and a failure only shows the message, leaving the form empty.
     */
    private void getGoodsInfo() {
        showDialog(true);
        AloneGoodsDetailParam param = new AloneGoodsDetailParam();
        param.setDataid(goodsId);
        param.setShopid(FruitShopApplication.getUserInfo().getShopid());
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The sign is computed from the parameters already set, so every other field must be
        // assigned before this call; the map is then rebuilt so the sign is sent with them.
        param.setSign(CommonUtil.getMapParams(param));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity).aloneGoodsDetail(CommonUtil.getMapParams(param)), new ResponeHandle<AloneGoodsDetailResultBean>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, AloneGoodsDetailResultBean model) {
                goodsInfo = model.getGoodsInfo();
                setViews(goodsInfo);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
            }
        });
    }


    /**
     * Handles all clicks on the form; the three picture views only record a slot and open the
     * photo source dialog, the actual pick result arrives later in takeSuccess.
     */
    @OnClick({R.id.iv_back, R.id.iv_list_pic, R.id.tvSubmit, R.id.tv_banner, R.id.iv_product_intro, R.id.ll_down_time, R.id.ll_up_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_list_pic:
                beforePickPhoto(1);
                break;
            case R.id.tv_banner:
                beforePickPhoto(2);
                break;
            case R.id.iv_product_intro:
                beforePickPhoto(3);
                break;
            // The end time picker starts its range at the chosen start time, so it cannot open
            // until a start time exists.
            case R.id.ll_down_time:
                if (TextUtils.isEmpty(tvUpTime.getText().toString())) {
                    ToastUtil.shortToast(mBaseActivity, "请先选择上架时间");
                    break;
                }
                showSelector(false);
                break;
            case R.id.ll_up_time:
                showSelector(true);
                break;
            // In "返回" mode the button closes the screen without sending anything; otherwise it
            // validates and submits.
            case R.id.tvSubmit:
                if ("返回".equals(type)) {
                    finish();
                } else {
                    editAloneGoods();
                }
                break;
        }
    }

    /**
     * The slot number must be stored before the dialog opens, because the album and capture
     * callbacks read it after the user chooses a source.
     */
    private void beforePickPhoto(int selectPhotoType) {
        this.selectPhotoType = selectPhotoType;
        mChoicePhoto.show();
    }

    /**
     * Format used for both times; minutes are written as a literal 00, so a pick of 14:37 is shown
     * as "yyyy-MM-dd 14:00", matching the format parseDate reads back.
     */
    SimpleDateFormat ymdSDF = new SimpleDateFormat("yyyy-MM-dd HH:00");

    /**
     * Opens an hour-precision picker; for the start time the range begins now, for the end time it
     * begins at the chosen start time, and in both cases it ends one hundred years later.
     */
    private void showSelector(boolean isSelectStartTime) {
        if (KeyboardUtils.isSoftInputVisible(mBaseActivity)) {
            KeyboardUtils.hideSoftInput(mBaseActivity);
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endeDate = Calendar.getInstance();
        // The start-time branch sets the calendar to its own current fields, which keeps the
        // current moment as the lower bound.
        if (isSelectStartTime) {
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        } else {
            startDate.setTime(DateUtils.parseDate(tvUpTime.getText().toString(), "yyyy-MM-dd HH:00"));
        }
        // Upper bound is the lower bound plus one hundred years, e.g. a start of 2030-05-01 10:00
        // gives an end of 2130-05-01 10:00.
        endeDate.set(startDate.get(Calendar.YEAR) + 100, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        // Columns are year, month, day and hour only; minutes and seconds are switched off in
        // setType, so picked dates carry whole hours.
        TimePickerView timePickerView = new TimePickerBuilder(mBaseActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start time is compared with the current time cut to the hour, so at 14:37 a
                // pick of 14:00 is still accepted and 13:00 is rejected; a new start time clears
                // the end time so it has to be picked again against the new start.
                if (isSelectStartTime) {
                    Calendar startDatetwo = Calendar.getInstance();
                    startDatetwo.set(Calendar.MINUTE, 0);
                    startDatetwo.set(Calendar.SECOND, 0);
                    startDatetwo.set(Calendar.MILLISECOND, 0);
                    if (startDatetwo.getTime().getTime() > date.getTime()) {
                        ToastUtil.shortToast(mBaseActivity, "上架时间必须在当前时间之后");
                    } else {
                        tvUpTime.setText(ymdSDF.format(date));
                        tvDownTime.setText("");
                    }
                } else {
                    // The end time must be strictly later than the start time; an equal hour is
                    // rejected.
                    if (date.getTime() > DateUtils.parseDate(tvUpTime.getText().toString(), "yyyy-MM-dd HH:00").getTime()) {
                        tvDownTime.setText(ymdSDF.format(date));
                    } else {
                        ToastUtil.shortToast(mBaseActivity, "下架时间必须在上架时间之后");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(14)//滚轮文字大小
                .setTitleSize(16)
                .setTitleText(isSelectStartTime ? "请选择上架时间" : "请选择下架时间")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#F9D235"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#A8A8A8"))//取消按钮文字颜色
                .setDividerColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setRangDate(startDate, endeDate)//起始终止年月日设定
                .setTextColorCenter(Color.parseColor("#3472E0"))//设置选中条目的文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Built fresh on each call, so the range always reflects the current start time.
        timePickerView.show();
    }


    /**
     * Validates the form in a fixed order and stops at the first problem with a toast; only when
     * all checks pass is the request sent, and a success closes the screen.
     */
    private void editAloneGoods() {
        EditAloneGoodsParam aloneGoodsParam = new EditAloneGoodsParam();
        aloneGoodsParam.setToken(FruitShopApplication.getUserInfo().getToken());
        // goodsId must be numeric text here or Long.valueOf throws.
        aloneGoodsParam.setDataid(Long.valueOf(goodsId));
        aloneGoodsParam.setShopid(FruitShopApplication.getUserInfo().getShopid() + "");
        if (TextUtils.isEmpty(etProductName.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品名称");
            return;
        }
        aloneGoodsParam.setName(etProductName.getText().toString());
        if (TextUtils.isEmpty(etProductPrice.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入价格");
            return;
        }
        if (!RegularExpressionsUtil.isCorrectPrice(etProductPrice.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入正确商品价格");
            return;
        }
        aloneGoodsParam.setPrice(etProductPrice.getText().toString());
        if (!TextUtils.isEmpty(etProductRealPrice.getText().toString())) {
            if (!RegularExpressionsUtil.isCorrectPrice(etProductRealPrice.getText().toString())) {
                ToastUtil.shortToast(mBaseActivity, "请输入正确商品原价");
                return;
            }
            aloneGoodsParam.setPrice_old(etProductRealPrice.getText().toString());
        }
        aloneGoodsParam.setPrice_old(etProductRealPrice.getText().toString());
        if (TextUtils.isEmpty("" + etProductSubdes.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入正标题");
            return;
        }
        aloneGoodsParam.setSubdes("" + etProductSubdes.getText().toString());
        aloneGoodsParam.setSubdes_sub("" + etProductSubdesSub.getText().toString());
        if (TextUtils.isEmpty(etWeight.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品重量");
            return;
        }
        // Unparseable weight text leaves the value at 0, which then fails the range check, so
        // "abc" gets the same message as 0; the range is above 0 up to 50 inclusive, e.g. 50
        // passes and 50.1 fails.
        double doubleWeight = 0;
        try {
            doubleWeight = Double.parseDouble(etWeight.getText().toString());
        } catch (Exception e) {

        }
        if (!(doubleWeight > 0 && doubleWeight <= 50)) {
            ToastUtil.shortToast(mBaseActivity, "重量请输入0到50");
            return;
        }
        aloneGoodsParam.setWeight(doubleWeight);
        if (TextUtils.isEmpty(etProductAddress.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入产地");
            return;
        }
        aloneGoodsParam.setOrigin(etProductAddress.getText().toString());
        // Banner ids are joined with a trailing comma that is cut off just before sending, e.g.
        // ids 11 and 12 give "11,12," and then "11,12".
        StringBuilder idString = new StringBuilder();
        for (UploadFileResult result : fileList) {
            idString.append(result.getFileid()).append(",");
        }
        aloneGoodsParam.setCatid(998 + "");
        // Both freight fields are required and must parse as numbers for every user type except 0,
        // whose freight rows are hidden.
        if (UserInfo.getUserType() != 0) {
            if (TextUtils.isEmpty(etFreight.getText().toString())) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }
            // Text that Double.parseDouble cannot read gets the same message as an empty field.
            try {
                aloneGoodsParam.setFreightJZL(Double.parseDouble(etFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }
            if (TextUtils.isEmpty(etUnFreight.getText().toString())) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
            try {
                aloneGoodsParam.setFreightNotJZL(Double.parseDouble(etUnFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
        }
        if (TextUtils.isEmpty(tvUpTime.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请选择商品上架时间");
            return;
        }
        if (TextUtils.isEmpty(tvDownTime.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请选择商品下架时间");
            return;
        }
        // The start time is checked again against the current hour, because time may have passed
        // since it was picked; the end time must still be strictly after the start.
        Calendar calendarone = Calendar.getInstance();
        calendarone.set(Calendar.MINUTE, 0);
        calendarone.set(Calendar.SECOND, 0);
        calendarone.set(Calendar.MILLISECOND, 0);
        if (calendarone.getTime().getTime() > DateUtils.parseDate(tvUpTime.getText().toString(), "yyyy-MM-dd HH:00").getTime()) {
            ToastUtil.shortToast(mBaseActivity, "上架时间必须在当前时间之后");
            return;
        }
        if (DateUtils.parseDate(tvDownTime.getText().toString(), "yyyy-MM-dd HH:00").getTime() <= DateUtils.parseDate(tvUpTime.getText().toString(), "yyyy-MM-dd HH:00").getTime()) {
            ToastUtil.shortToast(mBaseActivity, "下架时间必须在上架时间之后");
            return;
        }
        // The empty add slot is left out, so "a,b" plus the slot is sent as "a,b".
        List<String> tags = new ArrayList<>();
        for (String lable : lables) {
            if (!TextUtils.isEmpty(lable)) {
                tags.add(lable);
            }
        }
        // Only the empty add slot on its own counts as no tags, and submission stops.
        if (tags.size() <= 0) {
            ToastUtil.shortToast(mBaseActivity, "请输入推广标签");
            return;
        }
        aloneGoodsParam.setExtension_tag(TextUtils.join(",", tags));
        if (TextUtils.isEmpty(picid)) {
            ToastUtil.shortToast(mBaseActivity, "请选择列表图片");
            return;
        }
        // An empty id string means no banners are left after deletions.
        if (idString.length() <= 0) {
            ToastUtil.shortToast(mBaseActivity, "请选择Banner");
            return;
        }
        aloneGoodsParam.setPicid(picid);

        // Empty HTML or HTML equal to the editor's grey placeholder text both count as no intro.
        if (TextUtils.isEmpty(editor.getHtml()) || ("<font color=\"#CCCCCC\">请输入商品介绍内容</font> ").equals(editor.getHtml())) {
            ToastUtil.shortToast(mBaseActivity, "请添加图文介绍");
            return;
        }
        aloneGoodsParam.setStart_day(tvUpTime.getText().toString());
        aloneGoodsParam.setEnd_day(tvDownTime.getText().toString());
        aloneGoodsParam.setContent("" + editor.getHtml());
        // The substring is safe here only because the earlier length check guarantees at least one
        // id followed by a comma.
        aloneGoodsParam.setBannerids(idString.substring(0, idString.length() - 1));
        // Sign is computed last so it covers every field set above, including content and banner
        // ids.
        aloneGoodsParam.setSign(CommonUtil.getMapParams(aloneGoodsParam));
        showDialog(true);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).addAloneGoods(CommonUtil.getMapParams(aloneGoodsParam)), new ResponeHandle() {

            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object model) {
                ToastUtil.shortToast(mBaseActivity, "编辑成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
            }

        });
    }

    /**
     * Deletes the tapped banner; positions at or past the list size are ignored, so a grid cell
     * beyond the images does nothing here.
     */
    @Override
    public void onPhotoClick(View v, int position) {
        if (position < fileList.size()) {
            fileList.remove(position);
            mSelectedPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resetting the slot to 0 makes a later pick result match no case in takeSuccess.
     */
    @Override
    public void cancelDialog() {
        selectPhotoType = 0;
    }

    /**
     * Album pick size depends on the slot: one image for the list picture and the intro, and for
     * banners the room left under nine, e.g. seven banners allow two more and nine allow none.
     */
    @Override
    protected void setTakePhotoFromPhotoAlbum() {
        switch (selectPhotoType) {
            case 1:
                pickMorePicWithoutCrop(1);
                break;
            case 2:
                int count = 9 - fileList.size();
                if (count > 0)
                    pickMorePicWithoutCrop(count);
                break;
            case 3:
                pickMorePicWithoutCrop(1);
                break;
        }

    }

    /**
     * Capture does not check the slot; takeSuccess routes the result by selectPhotoType as for
     * album picks.
     */
    @Override
    protected void setTakePhotoFromCapture() {
        pickCapturePicWithoutCrop();
    }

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
     * The base class runs first, then the images go to the handler for the slot recorded by
     * beforePickPhoto; slot 0 drops them.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        switch (selectPhotoType) {
            case 1:
                showListImg(result.getImages());
                break;
            case 2:
                showBannerImg(result.getImages());
                break;
            case 3:
                showDetailImg(result.getImages());
                break;
        }
    }

    /**
     * Uploads only the first picked image; on success its id replaces picid, which editAloneGoods
     * sends, and the preview is refreshed from the returned URL.
     */
    private void showListImg(ArrayList<TImage> images) {
        if (images == null || images.size() <= 0) return;
        TImage image = images.get(0);
        if (image == null) return;
        UploadFileUtils.uploadfile(this, image.getCompressPath() + "", new UploadFileUtils.BackUploadFileResult() {

            @Override
            public void backUploadFileResult(String noteId, UploadFileResult newnote) {
                showDialog(false);
                if (newnote != null) {
                    picid = newnote.getFileid() + "";
                    CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, newnote.getFileurl(), ivListPic);
                    ToastUtil.shortToast(getApplicationContext(), "上传成功");
                }
            }

            @Override
            public void fail(String msg) {
                showDialog(false);
                ToastUtil.shortToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Uploads the first picked image and inserts its returned URL into the rich-text intro at the
     * editor's position; a null result does nothing.
     */
    private void showDetailImg(ArrayList<TImage> images) {
        if (images == null || images.size() <= 0) return;
        TImage image = images.get(0);
        if (image == null) return;
        UploadFileUtils.uploadfile(this, image.getCompressPath() + "", new UploadFileUtils.BackUploadFileResult() {

            @Override
            public void backUploadFileResult(String noteId, UploadFileResult newnote) {
                showDialog(false);
                if (newnote != null) {
                    editor.insertImage(newnote.getFileurl() + "");
                }
            }

            @Override
            public void fail(String msg) {
                showDialog(false);
                ToastUtil.shortToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Adds the picked paths to selectedPhotos and uploads them in one batch; paths from a failed
     * or empty upload stay in that list and are sent again with the next banner pick.
     */
    private void showBannerImg(ArrayList<TImage> images) {
        for (TImage image : images) {
            selectedPhotos.add(image.getCompressPath() + "");
        }
        showDialog(true);
        UploadFileUtils.uploadfiles(this, selectedPhotos, new UploadFileUtils.BackUploadFilesResult() {
            @Override
            public void backUploadFilesResult(String noteId, UploadFilesResult result) {
                showDialog(false);
                if (result != null && result.getFileList() != null && result.getFileList().size() > 0) {
                    selectedPhotos.clear();
                    // If the uploaded files would push the banner count past nine, none are added
                    // and no success toast is shown, although selectedPhotos has already been
                    // cleared.
                    if (fileList.size() + result.getFileList().size() > 9) return;
                    fileList.addAll(result.getFileList());
                    mSelectedPhotoAdapter.notifyDataSetChanged();
                    ToastUtil.shortToast(getApplicationContext(), "上传成功");
                }
            }

            @Override
            public void fail(String msg) {
                showDialog(false);
                ToastUtil.shortToast(getApplicationContext(), msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Color resource handed to the base activity through this override.
     */
    @Override
    protected int getColor() {
        return R.color.white;
    }
}
