/*
 * Collects and checks the fields of a shared coupon and hands them to CouponUtil, either as a new
 * coupon or as an edit of an existing one. The intent extras read in getIntentData choose the mode
 * (startType), the preselected kind (couponType) and the record id (dataId). initViews sets the
 * title and the kind toggles, and in edit mode requestOnCreate fills the form from the saved
 * record. Clicks arrive through onViewClicked, which opens the date pickers, the photo chooser or
 * createCoupon. A chosen image is uploaded at once and only the returned file id is kept in picid,
 * which createCoupon requires before it submits.
 */
package com.obvara.buisness.ui.wholesale.coupon.create;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.activity.my.CouponRulerActivity;
import com.obvara.buisness.base.TakePhotoActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.interf.RequestInterFace;
import com.obvara.buisness.ui.wholesale.coupon.CouponParam;
import com.obvara.buisness.ui.wholesale.coupon.CouponUtil;
import com.obvara.buisness.ui.wholesale.coupon.detail.CouponDetailBean;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.DateUtils;
import com.obvara.buisness.utils.PriceUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.utils.UploadFileUtils;
import com.obvara.buisness.view.widget.ChoicePhotoDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

//共享券

public class CreateCouponActivity extends TakePhotoActivity {

    /**
     * Value of startType that selects edit mode.
     */
    public static final int EDIT = 1;
    /**
     * Create mode, and the default when the intent carries no startType. initViews and
     * createCoupon treat any other value as editing, while requestOnCreate loads details only for
     * EDIT.
     */
    public static final int ORDINARY = 0;

    /**
     * The selected state of these two toggles, set by setTvState, is what createCoupon reads to
     * decide the coupon kind.
     */
    @BindView(R.id.tvTypeCoupon)
    TextView tvTypeCoupon;
    @BindView(R.id.tvTypeEntity)
    TextView tvTypeEntity;

    @BindView(R.id.etDescribe)
    EditText mEtDescribe;
    @BindView(R.id.etCount)
    EditText mEtCount;
    /**
     * In createCoupon mEtNumber1 becomes priceNeed and mEtNumber2 becomes priceDis; both are
     * required only while tvTypeEntity is not selected.
     */
    @BindView(R.id.etNumber1)
    EditText mEtNumber1;
    @BindView(R.id.etNumber2)
    EditText mEtNumber2;

    @BindView(R.id.etCouponName)
    EditText etCouponName;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    /**
     * Hidden by setTvState when the entity kind is chosen; createCoupon never reads its visibility
     * and checks tvTypeEntity instead.
     */
    @BindView(R.id.llCouponPrice)
    LinearLayout llCouponPrice;
    /**
     * Kind selector row, made visible by initViews only for user type 2.
     */
    @BindView(R.id.llCouponType)
    LinearLayout llCouponType;

    @BindView(R.id.tv_common_title_content)
    TextView mTvTitle;

    @BindView(R.id.tv_common_title_right)
    TextView tv_common_title_right;

    /**
     * Hold yyyy-MM-dd text written by the picker callback; createCoupon reads this text back as
     * the submitted start and end.
     */
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    private int startType;
    /**
     * File id of the uploaded or loaded image; -1 means no image yet, and createCoupon refuses to
     * submit in that state.
     */
    private long picid = -1;

    //优惠券
    public static final int TYPE_COUPON = 1;
    //实体券
    public static final int TYPE_ENTITY = 2;
    /**
     * Kind passed in by the caller; in edit mode it picks the initial toggle and decides whether
     * the price fields are filled from the loaded record.
     */
    private int couponType;

    //编辑的时候的ID
    private long dataId;

    /**
     * dataId is only sent to the server when start is not ORDINARY; couponType matters only for
     * the edit screen's first toggle and price filling.
     */
    public static void startActivity(Context context, int start, long dataId, int couponType) {
        context.startActivity(new Intent(context, CreateCouponActivity.class)
                .putExtra("startType", start)
                .putExtra("couponType", couponType)
                .putExtra("dataId", dataId)
        );
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            startType = getIntent().getIntExtra("startType", ORDINARY);
            // Missing extras fall back to create mode, kind 0 and id 0; kind 0 matches neither
            // constant, so an edit opened with it shows the entity toggle.
            couponType = getIntent().getIntExtra("couponType", 0);
            dataId = getIntent().getLongExtra("dataId", 0);
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_create_coupon);
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Create mode only sets the selected flag, not the colours that setTvState applies, but
        // createCoupon still sees the coupon kind as selected.
        if (startType == ORDINARY) {
            mTvTitle.setText("创建共享券");
            tvTypeCoupon.setSelected(true);
        } else {
            mTvTitle.setText("编辑共享券");
            setTvState(couponType == TYPE_COUPON ? tvTypeCoupon : tvTypeEntity);
        }

        tv_common_title_right.setVisibility(View.VISIBLE);
        tv_common_title_right.setText("规则说明");
        tv_common_title_right.setTextColor(getResources().getColor(R.color.colorPrimary));

       if(UserInfo.getUserType()==2){
           //用户类型为2时才显示券类型选择
           llCouponType.setVisibility(View.VISIBLE);
       }

    }


    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        //编辑的时候需要请求详情
        if (startType == EDIT) {
            //显示详情
            CouponUtil.shareCouponInfo(mBaseActivity, dataId, new RequestInterFace() {
                @Override
                public void onSuccess(Object backData) {
                    CouponDetailBean bean = SingleGson.getGson().fromJson(backData.toString(), CouponDetailBean.class);
                    CouponDetailBean.ShareCouponInfoBean detailBean = bean.getShareCouponInfo();

                    // Only the part before the first space of each time is shown, matching the
                    // yyyy-MM-dd form that the picker writes and createCoupon parses.
                    tvStartTime.setText(detailBean.getStartTime().split(" ")[0]);
                    tvEndTime.setText(detailBean.getEndTime().split(" ")[0]);
                    mEtCount.setText(String.valueOf(detailBean.getPostCount()));
                    // Price fields are filled only for the coupon kind, judged by the kind from
                    // the intent rather than the loaded record.
                    if(couponType==TYPE_COUPON){
                        mEtNumber1.setText(PriceUtil.formatPrice2Point(detailBean.getNeedPrice()));
                        mEtNumber2.setText(PriceUtil.formatPrice2Point(detailBean.getDisPrice()));
                    }
                    mEtDescribe.setText(TextUtil.nullToStr(detailBean.getUseDetail()));
                    etCouponName.setText(TextUtil.nullToStr(detailBean.getName()));
                    // Keeping the stored file id lets the edit be submitted without uploading a
                    // new image.
                    picid = detailBean.getPicid();
                    CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, detailBean.getPicurl(), ivLogo);
                }

                @Override
                public void onError(Throwable ex) {

                }
            });
        }
    }

    @OnClick({R.id.ivLogo, R.id.tv_common_title_right, R.id.tvStartTime, R.id.tvEndTime, R.id.ibClose,
            R.id.tvSubmit, R.id.tvTypeCoupon, R.id.tvTypeEntity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_title_right:
                startActivity(new Intent(mBaseActivity, CouponRulerActivity.class));
                break;
            case R.id.tvStartTime:
                showSelector(tvStartTime);
                break;
            case R.id.tvEndTime:
                showSelector(tvEndTime);
                break;
            case R.id.ibClose:
                finish();
                break;
            case R.id.tvSubmit:
                createCoupon();
                break;
            case R.id.ivLogo:
                //相册选择图片
                if (mChoicePhoto != null) {
                    mChoicePhoto.show();
                }
                break;
            case R.id.tvTypeCoupon:
                setTvState(tvTypeCoupon);
                break;
            case R.id.tvTypeEntity:
                setTvState(tvTypeEntity);
                break;
        }
    }


    /**
     * Marks tv as the chosen kind and the other toggle as unchosen, swapping backgrounds and text
     * colours; llCouponPrice is shown for the coupon kind and hidden otherwise. Any view other
     * than tvTypeCoupon counts as the entity kind.
     */
    private void setTvState(TextView tv) {
        if (tv == tvTypeCoupon) {
            tvTypeCoupon.setBackgroundResource(R.drawable.corners_solide_f8c90d);
            tvTypeEntity.setBackgroundResource(R.drawable.corners_solide_f5f5f5);
            //设置Selected状态
            tvTypeCoupon.setSelected(true);
            tvTypeEntity.setSelected(false);

            tvTypeCoupon.setTextColor(Color.WHITE);
            tvTypeEntity.setTextColor(Color.LTGRAY);

            llCouponPrice.setVisibility(View.VISIBLE);
        } else {
            tvTypeCoupon.setBackgroundResource(R.drawable.corners_solide_f5f5f5);
            tvTypeEntity.setBackgroundResource(R.drawable.corners_solide_f8c90d);
            //设置Selected状态
            tvTypeCoupon.setSelected(false);
            tvTypeEntity.setSelected(true);

            tvTypeCoupon.setTextColor(Color.LTGRAY);
            tvTypeEntity.setTextColor(Color.WHITE);

            llCouponPrice.setVisibility(View.GONE);
        }
    }

    //创建优惠券
    private void createCoupon() {
        // Fields are checked in a fixed order and the method stops at the first failure with a
        // toast, so one tap shows at most one message and nothing is sent unless every check
        // passes.
        CouponParam param = new CouponParam();

        String count = mEtCount.getText().toString().trim();//发放数量
        String couponName = etCouponName.getText().toString().trim();
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String priceNeed = mEtNumber1.getText().toString().trim();
        String priceDis = mEtNumber2.getText().toString().trim();
        String detail = mEtDescribe.getText().toString().trim();

        if (count.isEmpty()) {
            ToastUtils.showShort("请输入发放数量");
            return;
        }
        param.setCount(Integer.parseInt(count));

        if (couponName.isEmpty()) {
            ToastUtils.showShort("请输入优惠券名称");
            return;
        } else {
            param.setName(couponName);
        }

        if (startTime.isEmpty()) {
            ToastUtils.showShort("请选择开始时间");
            return;
        } else {
            // Midnight is appended, so both submitted times carry a 00:00:00 time part.
            param.setStarttime(startTime + " 00:00:00");
        }

        if (endTime.isEmpty()) {
            ToastUtils.showShort("请选择结束时间");
            return;
        } else {
            // Equal dates pass, so a coupon may start and end on the same day; only a start after
            // the end is rejected.
            long timeStart = DateUtils.getLongDateYYYYMMdd(startTime);
            long timeEnd = DateUtils.getLongDateYYYYMMdd(endTime);
            if (timeStart > timeEnd) {
                ToastUtils.showShort("选择结束时间不能小于开始时间");
                return;
            }

            param.setEndtime(endTime + " 00:00:00");
        }

        // The price fields are required whenever the entity toggle is not selected, which includes
        // the case where neither toggle is selected.
        if (!tvTypeEntity.isSelected()) {
            if (priceNeed.isEmpty()) {
                ToastUtils.showShort("请输入满足金额");
                return;
            } else {
                param.setPriceNeed(priceNeed);
            }

            if (priceDis.isEmpty()) {
                ToastUtils.showShort("请输入满减金额");
                return;
            } else {
                param.setPriceDis(priceDis);
            }
        }

        if (detail.isEmpty()) {
            ToastUtils.showShort("请输入描述内容");
            return;
        } else {
            param.setDetail(detail);
        }

        if (picid == -1) {
            ToastUtils.showShort("请选择图片");
            return;
        } else {
            param.setPicid(picid);
        }

        // For user type 2 the kind follows the toggles; for every other user it is TYPE_COUPON
        // whatever the toggles show.
        if(UserInfo.getUserType()==2){
            //可选共享券或实体券
            if (tvTypeCoupon.isSelected()) {
                //共享券
                param.setType(TYPE_COUPON);
            } else {
                //设置实体券
                param.setType(TYPE_ENTITY);
            }
        }else{
            //其他用户只有共享券
            param.setType(TYPE_COUPON);
        }

        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setLimitCount("1");

        // Create mode sends no data id; any other startType is sent as an edit of dataId.
        if (startType == ORDINARY) {
            CouponUtil.addCoupon(mBaseActivity, param);
        } else {
            param.setDataid(dataId);
            CouponUtil.editCoupon(mBaseActivity, param);
        }
    }

    /**
     * Used by the picker callback to write dates as yyyy-MM-dd, the form that createCoupon and
     * DateUtils parse back.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String secKillTime = "";

    /**
     * 时间选择器
     */
    private void showSelector(final TextView tv) {
        // The soft keyboard is hidden first so it does not cover the picker.
        if (KeyboardUtils.isSoftInputVisible(mBaseActivity)) {
            KeyboardUtils.hideSoftInput(mBaseActivity);
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The start picker's earliest day is today; the end picker's earliest day is the chosen
        // start date, and it refuses to open until a start exists.
        if (tvStartTime == tv) {
            //开始时间从今天起可选
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        } else if (tvEndTime == tv) {
            String startTimeStr = tvStartTime.getText().toString();
            if (TextUtils.isEmpty(startTimeStr)) {
                ToastUtils.showShort("请先选择开始时间");
                return;
            }
            Date startDateStr = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd");
            startDate.setTime(startDateStr);
        }
        // 可选范围截止到起始日期一年零一天之后
        endDate.set(startDate.get(Calendar.YEAR) + 1, startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE) + 1);

        TimePickerView pvTime = new TimePickerBuilder(mBaseActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(14)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText((tvStartTime == tv) ? "请选择开始时间" : "请选择结束时间")//标题文字
                .setOutSideCancelable(true)//point to cancel when touching outside
                .isCyclic(false)//循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#F9D235"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#A8A8A8"))//取消按钮文字颜色
                .setDividerColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setRangDate(startDate, endDate)
                .setTextColorCenter(Color.parseColor("#3472E0"))//设置选中项的颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//设置选中项的label,仅在isCenterLabel(false)有用
                .isCenterLabel(false) //是否只显示中间选中项的label文字,false则每项item全部都带有label
                .build();
        pvTime.show();
    }

    @Override
    protected void setTakePhotoFromPhotoAlbum() {
        pickMorePicWithoutCrop(1);
    }

    @Override
    protected void setTakePhotoFromCapture() {
        pickCapturePicWithoutCrop();
    }

    @Override
    protected void intTakePhotoDialog() {
        mChoicePhoto = new ChoicePhotoDialog(this);
    }

    @Override
    public void cancelDialog() {

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first returned image is used.
        showListImg(result.getImages());
    }

    //处理上传的图片
    private void showListImg(ArrayList<TImage> images) {
        // Empty or null lists and a null first image are ignored, leaving picid unchanged.
        if (images == null || images.size() <= 0) {
            return;
        }
        TImage image = images.get(0);
        if (image == null) {
            return;
        }
        //上传服务器
        UploadFileUtils.uploadfile(CreateCouponActivity.this, "" + image.getCompressPath(), new UploadFileUtils.BackUploadFileResult() {
            @Override
            public void backUploadFileResult(String result, UploadFileResult fileResult) {
                // The progress dialog is closed on both outcomes; a null result changes nothing
                // else and shows no toast.
                showDialog(false);
                if (fileResult != null) {
                    picid = fileResult.getFileid();
                    CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, fileResult.getFileurl(), ivLogo);
                    ToastUtil.shortToast(getApplicationContext(), "上传成功");
                }
            }

            @Override
            public void fail(String e) {
                showDialog(false);//关闭提示框
                ToastUtil.shortToast(getApplicationContext(), e);

            }
        });
    }

}
