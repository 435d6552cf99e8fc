/*
 * Collects a self-operated product application on one form, uploads its images and submits it as a
 * single request. Taps on the form route through onViewClicked: image taps record a photo type and
 * open the photo dialog, and takeSuccess later uses that stored type to send the picked files to
 * the list image, banner grid or rich-text editor. Upload results are kept in picid and fileList,
 * and labels are kept in lables. addAloneGoods reads all of these, validates each field in order
 * and posts the request. The listing and delisting time pickers share the tvUpTime and tvDownTime
 * texts, so a start time must be chosen before an end time.
 */
package com.obvara.buisness.ui.shop_manager.sole.apply;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 添加独营商品
 */
public class AddSelfOperatedGoodsActivity extends TakePhotoActivity implements SelectedPhotoAdapter.OnPhotoItemClickListener {
    /**
     * Request code matched in onActivityResult to read the chosen category ids.
     */
    private static final int CATEGRAY_REQUESTCODE = 0x99;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_price)
    EditText etProductPrice;
    @BindView(R.id.et_product_real_price)
    EditText etProductRealPrice;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_product_address)
    EditText etProductAddress;
    @BindView(R.id.et_product_subdes)
    EditText etProductSubdes;
    @BindView(R.id.gv_label)
    GridView gvLabel;
    @BindView(R.id.iv_list_pic)
    ImageView ivListPic;
    @BindView(R.id.rv_banner)
    NestedGridView rvBanner;
    @BindView(R.id.up_time)
    TextView tvUpTime;
    @BindView(R.id.down_time)
    TextView tvDownTime;
    @BindView(R.id.iv_product_intro)
    ImageView ivProductIntro;
    @BindView(R.id.editor)
    RichEditor editor;
    private GridAdapter mSelectedPhotoAdapter;
    /**
     * Uploaded banner images; the grid adapter displays this list, and the submit step joins its
     * file ids into bannerids.
     */
    private List<UploadFileResult> fileList = new ArrayList<>();
    /**
     * Local compressed paths waiting to be uploaded together in showBannerImg; it is cleared after
     * a non-empty upload result.
     */
    List<String> selectedPhotos = new ArrayList<>();
    /**
     * Promotion labels, capped at six entries; an empty string marks a free slot and is kept at
     * the end while fewer than six real labels exist.
     */
    LinkedList<String> lables = new LinkedList<>();
    @BindView(R.id.et_product_subdes_sub)
    EditText etProductSubdesSub;
    @BindView(R.id.tv_banner)
    TextView tvBanner;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView tvCommonTitleRight;
    private LableAdapter lableAdapter;
    private InputOrderDialog inputOrderDialog;

    /**
     * File id of the uploaded list image; the submit step refuses to send while it is empty.
     */
    private String picid;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.etFreight)
    EditText etFreight;
    @BindView(R.id.etUnFreight)
    EditText etUnFreight;

    /**
     * Which picture the photo dialog is for: 1 list image, 2 banner, 3 intro image, 0 none;
     * takeSuccess and the album picker branch on it.
     */
    private int selectPhotoType = 0;
    /**
     * Formats chosen times with the minutes fixed at 00, matching the pattern used to parse them
     * back in the picker and at submit.
     */
    SimpleDateFormat ymdSDF = new SimpleDateFormat("yyyy-MM-dd HH:00");

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_apply_sale_by_my_self);
        ButterKnife.bind(this);
        // Seeds the list with one empty entry, so it starts with a single free slot.
        lables.add("");
        editor.setBackgroundColor(Color.parseColor("#f8f8f8"));
        inputOrderDialog = new InputOrderDialog(this);
        // Limits each label typed in the dialog to four characters.
        inputOrderDialog.tvContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)});
        tvTitle.setText("申请独营");
        // Users of type 0 get no freight fields; addAloneGoods skips freight validation under the
        // same condition.
        if (UserInfo.getUserType() == 0) {
            findViewById(R.id.llFreight).setVisibility(View.GONE);
            findViewById(R.id.llUnFreight).setVisibility(View.GONE);
        }
        // 商品banner
        mSelectedPhotoAdapter = new GridAdapter(fileList, this);
        mSelectedPhotoAdapter.setOnPhotoItemClickListener(this);
        rvBanner.setAdapter(mSelectedPhotoAdapter);

        lableAdapter = new LableAdapter(lables, mBaseActivity);
        // On delete: when six real labels fill the list, an empty entry is appended before the
        // removal so a free slot returns; e.g. six labels, delete index 2 gives five labels plus
        // "".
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
        editor.setPlaceholder("请输入发布内容");
        inputOrderDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputOrderDialog.dismiss();
            }
        });
        inputOrderDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(inputOrderDialog.getContent())) {
                    // A list of six here holds five labels plus the trailing empty entry, so
                    // dropping that entry makes room and the new label becomes the sixth; new
                    // labels always go to the front.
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
    }

    @OnClick({R.id.iv_back, R.id.ll_up_time, R.id.tv_submit, R.id.iv_list_pic, R.id.ll_down_time, R.id.iv_product_intro, R.id.tv_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //添加完成
            case R.id.tv_submit:
                addAloneGoods();
                break;
            //选择列表展示图片
            case R.id.iv_list_pic:
                beforePickPhoto(1);
                break;
            //banner
            case R.id.tv_banner:
                beforePickPhoto(2);
                break;
            //选择商品图文介绍
            case R.id.iv_product_intro:
                beforePickPhoto(3);
                break;
            //选择下架时间
            case R.id.ll_down_time:
                // The end picker takes its lower bound from the start text, so it is only opened
                // once a start time exists.
                if (!TextUtils.isEmpty(tvUpTime.getText().toString())) {
                    showSelector(false);
                } else {
                    ToastUtil.shortToast(mBaseActivity, "请先选择上架时间");
                }
                break;
            //选择上架时间
            case R.id.ll_up_time:
                showSelector(true);
                break;
        }
    }


    /**
     * 打开选择图片弹窗
     *
     * @param photoType
     */
    private void beforePickPhoto(int photoType) {
        // Must be stored before the dialog opens, because the pick result arrives later and is
        // dispatched by this value.
        selectPhotoType = photoType;
        mChoicePhoto.show();
    }

    /**
     * 选择上架或下架时间
     */
    private void showSelector(final boolean isSelectStartTime) {
        if (KeyboardUtils.isSoftInputVisible(mBaseActivity)) {
            KeyboardUtils.hideSoftInput(mBaseActivity);
        }
        Calendar calendarMin = Calendar.getInstance();
        Calendar calendarMax = Calendar.getInstance();
        // The start time is bounded from now; the end time is bounded from the parsed start time;
        // both ranges reach 100 years past their lower bound.
        if (isSelectStartTime) {
            calendarMin.set(calendarMin.get(Calendar.YEAR), calendarMin.get(Calendar.MONTH), calendarMin.get(Calendar.DAY_OF_MONTH),
                    calendarMin.get(Calendar.HOUR_OF_DAY), calendarMin.get(Calendar.MINUTE));
        } else {
            calendarMin.setTime(DateUtils.parseDate(tvUpTime.getText().toString(), "yyyy-MM-dd HH:00"));
        }
        calendarMax.set(calendarMin.get(Calendar.YEAR) + 100, calendarMin.get(Calendar.MONTH), calendarMin.get(Calendar.DAY_OF_MONTH),
                calendarMin.get(Calendar.HOUR_OF_DAY), calendarMin.get(Calendar.MINUTE));
        new TimePickerBuilder(mBaseActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isSelectStartTime) {
                    // Current time truncated to the hour, so the current hour is still allowed: at
                    // 14:37 the floor is 14:00 and picking 14:00 passes.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    if (calendar.getTime().getTime() > date.getTime()) {
                        ToastUtil.shortToast(mBaseActivity, "上架时间必须在当前时间之后");
                    } else {
                        tvUpTime.setText(ymdSDF.format(date));
                        // Changing the start clears the end, which forces the end to be re-picked
                        // against the new start.
                        tvDownTime.setText("");
                    }
                } else {
                    // The end must be strictly later than the start; an equal hour is rejected.
                    if (date.getTime() > DateUtils.parseDate(tvUpTime.getText().toString(), "yyyy-MM-dd HH:00").getTime()) {
                        tvDownTime.setText(ymdSDF.format(date));
                    } else {
                        ToastUtil.shortToast(mBaseActivity, "下架时间必须在上架时间之后");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})// 显示年月日时
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(14)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText(isSelectStartTime ? "请选择上架时间" : "请选择下架时间")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#F9D235"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#A8A8A8"))//取消按钮文字颜色
                .setDividerColor(Color.WHITE)//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setRangDate(calendarMin, calendarMax)
                .setTextColorCenter(Color.parseColor("#3472E0"))//设置选中项文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//设置空""可以隐藏单位提示
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()
                .show();

    }

    /**
     * 添加商品
     */
    private void addAloneGoods() {
        // Validates fields in order and stops at the first failure with a toast, so no request is
        // sent until every check passes.
        AddAloneGoodsParam addAloneGoodsParam = new AddAloneGoodsParam();
        addAloneGoodsParam.setToken(FruitShopApplication.getUserInfo().getToken());
        addAloneGoodsParam.setShopid(FruitShopApplication.getUserInfo().getShopid() + "");
        if (TextUtils.isEmpty(etProductName.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品名称");
            return;
        }
        addAloneGoodsParam.setName(etProductName.getText().toString());
        if (TextUtils.isEmpty(etProductPrice.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品价格");
            return;
        }
        // A price is required; the original price is optional but must pass the same check when
        // given.
        if (!RegularExpressionsUtil.isCorrectPrice(etProductPrice.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入正确商品价格");
            return;
        }
        if (!TextUtils.isEmpty(etProductRealPrice.getText().toString())) {
            if (!RegularExpressionsUtil.isCorrectPrice(etProductRealPrice.getText().toString())) {
                ToastUtil.shortToast(mBaseActivity, "请输入正确商品原价");
                return;
            }
            addAloneGoodsParam.setPrice_old(etProductRealPrice.getText().toString());
        }
        addAloneGoodsParam.setPrice_old(etProductRealPrice.getText().toString());
        addAloneGoodsParam.setPrice(etProductPrice.getText().toString());

        if (TextUtils.isEmpty("" + etProductSubdes.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入正标题");
            return;
        }
        addAloneGoodsParam.setSubdes("" + etProductSubdes.getText().toString());
        if (TextUtils.isEmpty(etWeight.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品重量");
            return;
        }
        // Unparseable text falls back to 0, which the range check then rejects; accepted weights
        // are greater than 0 and at most 50.
        double weight = 0.00;
        try {
            weight = Double.parseDouble(etWeight.getText().toString());
        } catch (Exception e) {
            weight = 0.00;
        }
        if (!(weight > 0 && weight <= 50)) {
            ToastUtil.shortToast(mBaseActivity, "重量请输入0到50");
            return;
        }

        addAloneGoodsParam.setWeight(weight);
        if (TextUtils.isEmpty(etProductAddress.getText().toString())) {
            ToastUtil.shortToast(mBaseActivity, "请输入商品产地");
            return;
        }
        addAloneGoodsParam.setOrigin(etProductAddress.getText().toString());
        // Category id is fixed rather than taken from the category result.
        addAloneGoodsParam.setCatid("998");

        // Both freight amounts are required and must parse as numbers, but only for user types
        // other than 0, whose freight rows are hidden.
        if (UserInfo.getUserType() != 0) {
            if (TextUtils.isEmpty(etFreight.getText().toString())) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }
            try {
                addAloneGoodsParam.setFreight_jzl(Double.parseDouble(etFreight.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写江浙沪运费");
                return;
            }

            if (TextUtils.isEmpty(etUnFreight.getText().toString())) {
                ToastUtils.showShort("请填写非江浙沪运费");
                return;
            }
            try {
                addAloneGoodsParam.setFreight_not_jzl(Double.parseDouble(etUnFreight.getText().toString()));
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
        // Re-checks the start against the current hour, because time may have passed since it was
        // picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTime().getTime() > DateUtils.parseDate(tvUpTime.getText().toString(), "yyyy-MM-dd HH:00").getTime()) {
            ToastUtil.shortToast(mBaseActivity, "上架时间必须在当前时间之后");
            return;
        }
        if (DateUtils.parseDate(tvDownTime.getText().toString(), "yyyy-MM-dd HH:00").getTime() <= DateUtils.parseDate(tvUpTime.getText().toString(), "yyyy-MM-dd HH:00").getTime()) {
            ToastUtil.shortToast(mBaseActivity, "下架时间必须在上架时间之后");
            return;
        }
        addAloneGoodsParam.setStart_day(tvUpTime.getText().toString());
        addAloneGoodsParam.setEnd_day(tvDownTime.getText().toString());
        // Empty strings are skipped, so the free-slot entry never reaches the request; at least
        // one real label is required.
        List<String> tags = new ArrayList<>();
        for (String lable : lables) {
            if (!TextUtils.isEmpty(lable)) {
                tags.add(lable);
            }
        }
        if (tags.size() <= 0) {
            ToastUtil.shortToast(mBaseActivity, "请添加推广标签");
            return;
        }
        addAloneGoodsParam.setPicid(picid);
        if (!TextUtils.isEmpty("" + etProductSubdesSub.getText().toString())) {
            addAloneGoodsParam.setSubdes_sub("" + etProductSubdesSub.getText().toString());
        }
        addAloneGoodsParam.setExtension_tag(TextUtils.join(",", tags));
        if (TextUtils.isEmpty(picid)) {
            ToastUtil.shortToast(mBaseActivity, "请添加列表图片");
            return;
        }
        // Joins banner ids with a trailing comma that is cut off later; e.g. ids 12 and 15 give
        // "12,15," and then "12,15". An empty fileList leaves the builder empty and is rejected.
        StringBuilder bannerids = new StringBuilder();
        for (UploadFileResult check : fileList) {
            bannerids.append(check.getFileid());
            bannerids.append(",");
        }
        if (bannerids.length() <= 0) {
            ToastUtil.shortToast(mBaseActivity, "请添加banner");
            return;
        }
        if (TextUtils.isEmpty("" + editor.getHtml())) {
            ToastUtil.shortToast(mBaseActivity, "请添加图文介绍");
            return;
        }
        addAloneGoodsParam.setContent("" + editor.getHtml());
        addAloneGoodsParam.setBannerids(bannerids.substring(0, bannerids.length() - 1));
        // The sign comes from CommonUtil.getMapParams over the filled object, and the same call
        // then builds the request parameters.
        addAloneGoodsParam.setSign(CommonUtil.getMapParams(addAloneGoodsParam));
        // The loading dialog shown here is hidden in onDismiss; on success the screen closes.
        showDialog(true);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).addAloneGoods(CommonUtil.getMapParams(addAloneGoodsParam)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String successMsg, Object data) {
                ToastUtil.shortToast(mBaseActivity, "申请已提交，请耐心等待审核");
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(mBaseActivity, error);
            }
        });
    }


    /**
     * 删除照片的监听
     *
     * @param v
     * @param position
     */
    @Override
    public void onPhotoClick(View v, int position) {
        // Removes the banner at the clicked position, ignoring positions past the end of fileList.
        if (position < fileList.size()) {
            fileList.remove(position);
            mSelectedPhotoAdapter.notifyDataSetChanged();
            ToastUtil.shortToast(this, "" + position);
        }
    }

    @Override
    public void cancelDialog() {
        // Resets the photo type when the dialog is cancelled, so a later pick result matches no
        // case.
        selectPhotoType = 0;
    }

    @Override
    protected void setTakePhotoFromPhotoAlbum() {

        switch (selectPhotoType) {
            case 1:
                pickMorePicWithoutCrop(1);
                break;
            case 2:
                // Banners are capped at nine, so the album picker allows only the remaining count;
                // e.g. with four banners, up to five more. At nine, nothing opens.
                int maxCurrentPicNum = 9 - fileList.size();
                if (maxCurrentPicNum > 0) {
                    pickMorePicWithoutCrop(maxCurrentPicNum);
                }
                break;
            case 3:
                pickMorePicWithoutCrop(1);
                break;
        }
    }

    @Override
    protected void setTakePhotoFromCapture() {
        // Camera capture returns one picture; it is routed by the same stored photo type in
        // takeSuccess.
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

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Sends the picked images to the handler that matches the stored photo type; type 0 does
        // nothing.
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
     * 显示列表图片
     *
     * @param tImages
     */
    private void showListImg(ArrayList<TImage> tImages) {
        // Uploads only the first picked image; on success its file id becomes picid and the
        // returned URL is shown in the list image view.
        if (tImages != null && tImages.size() > 0) {
            TImage tImage = tImages.get(0);
            if (tImage != null) {
                UploadFileUtils.uploadfile(this, tImage.getCompressPath() + "", new UploadFileUtils.BackUploadFileResult() {

                    @Override
                    public void backUploadFileResult(String tag, UploadFileResult uploadFileResult) {
                        showDialog(false);
                        if (uploadFileResult != null) {
                            picid = uploadFileResult.getFileid() + "";
                            CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, uploadFileResult.getFileurl(), ivListPic);
                            ToastUtil.shortToast(getApplicationContext(), "上传成功");
                        }
                    }

                    @Override
                    public void fail(String errorMsg) {
                        showDialog(false);
                        ToastUtil.shortToast(getApplicationContext(), errorMsg);
                    }
                });
            }
        }
    }


    /**
     * 显示商品图文介绍
     *
     * @param tImages
     */
    private void showDetailImg(ArrayList<TImage> tImages) {
        // Uploads the first picked image and inserts its returned URL into the rich-text editor at
        // the cursor.
        if (tImages != null && tImages.size() > 0) {
            TImage tImage = tImages.get(0);
            if (tImage != null) {
                UploadFileUtils.uploadfile(this, tImage.getCompressPath() + "", new UploadFileUtils.BackUploadFileResult() {

                    @Override
                    public void backUploadFileResult(String tag, UploadFileResult uploadFileResult) {
                        showDialog(false);
                        if (uploadFileResult != null) {
                            editor.insertImage(uploadFileResult.getFileurl() + "");

                        }
                    }

                    @Override
                    public void fail(String errorMsg) {
                        showDialog(false);
                        ToastUtil.shortToast(getApplicationContext(), errorMsg);
                    }
                });
            }
        }
    }

    /**
     * 上传并显示商品banner图片
     *
     * @param tImages
     */
    private void showBannerImg(ArrayList<TImage> tImages) {
        // Adds every picked path to selectedPhotos and uploads them together in one call.
        for (TImage ti : tImages) {
            selectedPhotos.add(ti.getCompressPath() + "");
        }
        showDialog(true);
        UploadFileUtils.uploadfiles(this, selectedPhotos, new UploadFileUtils.BackUploadFilesResult() {
            @Override
            public void backUploadFilesResult(String tag, UploadFilesResult uploadFilesResult) {
                showDialog(false);
                if (uploadFilesResult != null && uploadFilesResult.getFileList() != null && uploadFilesResult.getFileList().size() > 0) {
                    selectedPhotos.clear();
                    // The uploaded results are appended only when the total stays within nine;
                    // otherwise fileList is left unchanged.
                    if (fileList.size() + uploadFilesResult.getFileList().size() <= 9) {
                        fileList.addAll(uploadFilesResult.getFileList());
                        mSelectedPhotoAdapter.notifyDataSetChanged();
                        ToastUtil.shortToast(getApplicationContext(), "上传成功");
                    }
                }
            }

            @Override
            public void fail(String errorMsg) {
                showDialog(false);
                ToastUtil.shortToast(getApplicationContext(), errorMsg);
            }
        });
    }


    @Override
    protected int getColor() {
        // Returns the white color resource to the base activity.
        return R.color.white;
    }


    private String firstId, secondId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads the first- and second-level category ids returned for the category request code;
        // any other request or a cancelled result leaves them unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CATEGRAY_REQUESTCODE) {
                firstId = data.getStringExtra("firstId");
                secondId = data.getStringExtra("secondId");
                String cName = data.getStringExtra("cName");
            }
        }
    }
}
