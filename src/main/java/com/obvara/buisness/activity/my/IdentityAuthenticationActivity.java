/*
 * Lets a merchant fill in and submit identity verification: shop name, registration date, detailed
 * address, an 18-character certificate number, map coordinates and up to five document photos.
 * Once the views are bound, getAuthInfo loads any saved record from the server and fills the
 * fields, image slots, fileids and coordinates. Text rows are edited in MyInputActivity and come
 * back through onActivityResult. The date comes from a picker, and location comes back under
 * request code 666. A photo row first sets type, then TakePhotoActivity's takeSuccess uploads the
 * image and stores the returned id in fileids[type]. identityAuth validates this shared state,
 * sends it and finishes the screen after the review popup closes.
 */
package com.obvara.buisness.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.TakePhotoActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.model.AuthInfo;
import com.obvara.buisness.bean.params.GetAuthInfoParam;
import com.obvara.buisness.bean.params.IdentityAuthParam;
import com.obvara.buisness.bean.result.GetAuthInfoResult;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.ExaminePop;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.utils.UploadFileUtils;
import com.obvara.buisness.view.widget.ChoicePhotoDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.devio.takephoto.model.TResult;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功  能:商家的身份认证界面
 */

public class IdentityAuthenticationActivity extends TakePhotoActivity {

    private static final int REQUEST_CAMERA = 0x01;
    private static final int REQUEST_IMAGE = 0x02;

    private Unbinder bind;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_detailaddress)
    TextView tv_detailaddress;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.btn_upload)
    Button btn_upload;
    @BindView(R.id.img_code)
    ImageView img_code;

    @BindView(R.id.img_idzheng)
    ImageView img_idzheng;
    @BindView(R.id.img_idfan)
    ImageView img_idfan;
    @BindView(R.id.img_xukezheng)
    ImageView img_xukezheng;
    @BindView(R.id.img_zhigongshang)
    ImageView img_zhigongshang;
    /**
     * Selected photo slot, written by the photo-row clicks before the chooser opens and read by
     * takeSuccess to pick both the ImageView and the fileids index, so only 0 to 4 are meaningful.
     */
    int type = 1;//0表示营业执照 1表示许可证 2表示身份证正面  3表示身份证反面 4表示资质证明

    /**
     * Entries start as null; TextUtils.isEmpty treats null and "" alike, so identityAuth refuses
     * to submit until each required slot is filled by an upload or by getAuthInfo.
     */
    String fileids[] = new String[5];//第一个是营业执照，第二个是健康证，第三个是身份证正面，第四个是身份证反面，第5个是资质证明
    @BindView(R.id.ll_refund_reason)
    LinearLayout llRefundReason;//不通过的原因
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;

    /**
     * Zero doubles as "no location chosen": identityAuth rejects the form if either coordinate is
     * exactly 0, and only the 666 result or the server record sets them.
     */
    private double latitude = 0;//纬度
    private double longitude = 0;//经度
    private String address;

    /**
     * Supplies the white colour resource to the TakePhotoActivity base.
     */
    @Override
    protected int getColor() {
        return R.color.white;
    }

    /**
     * Left empty; loading starts from findViews instead, once the views exist.
     */
    @Override
    protected void requestOnCreate() {


    }

    /**
     * The layout must be set and ButterKnife bound before getAuthInfo runs, because its response
     * callback writes straight into the bound views.
     */
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_identity_authentication);
        bind = ButterKnife.bind(this);
        getAuthInfo();
        // The qualification-proof row is only kept for user type 1, matching identityAuth and
        // getAuthInfo, which only handle slot 4 for that type.
        if(UserInfo.getUserType() != 1){
            findViewById(R.id.ll_img_zhigongshang).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null if findViews never ran, so the guard avoids unbinding nothing.
        if (bind != null) {
            bind.unbind();
        }
    }
    /**
     * Each text row starts MyInputActivity with its own request code (1 name, 2 detailed address,
     * 3 certificate number) that onActivityResult uses to route the returned text. Photo rows only
     * set type and open the chooser.
     */
    @OnClick({R.id.rl_time, R.id.rl_shopaddress, R.id.rl_code, R.id.ll_img_code, R.id.ll_img_xukezheng, R.id.ll_img_idzheng, R.id.ll_img_idfan, R.id.rl_detailaddress,R.id.rl_shopname,R.id.btn_upload,R.id.ll_img_zhigongshang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shopaddress:
                // The chosen location is read back in onActivityResult under request code 666
                // together with RESULT_OK.
                MapActivity.start(mBaseActivity, "商家地址");
                break;
            case R.id.rl_shopname: {
                Intent intent = new Intent(IdentityAuthenticationActivity.this, MyInputActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "商家名称");
                bundle.putString("hint", "输入商铺名称");
                bundle.putString("text", tv_shopname.getText().toString().trim());
                // "lenth" is the key MyInputActivity is given for the maximum input length, here
                // 20 characters.
                bundle.putInt("lenth", 20);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.rl_detailaddress: {
                Intent intent = new Intent(IdentityAuthenticationActivity.this, MyInputActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "详细地址");
                bundle.putString("hint", "请输入商家详细地址");
                bundle.putString("text", tv_address.getText().toString().trim());
                bundle.putInt("lenth", 40);
                // A Bundle keeps the last value put for a key, so the detailed address, not the
                // region text, is what the input screen is prefilled with.
                bundle.putString("text", tv_detailaddress.getText().toString().trim());
                bundle.putInt("lenth", 40);

                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }
            break;
            case R.id.rl_code: {
                Intent intent = new Intent(IdentityAuthenticationActivity.this, MyInputActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "证件号码");
                bundle.putString("hint", "请输入证件号码");
                // Length 18 with the integer-input flag matches the exact 18-character check in
                // identityAuth.
                bundle.putInt("lenth", 18);
                bundle.putBoolean("isInteger", true);
                bundle.putString("text", tv_code.getText().toString().trim());
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
            }
            break;
            case R.id.rl_time: {
                // The boolean array turns on year, month and day only. The chosen date is
                // formatted by getTime, and tv_time is sent as openday on submit.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        Log.i("===============", getTime(date));
                        tv_time.setText(getTime(date));
                    }
                })
                        .isCenterLabel(false).setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("选择注册日期")
                        .setBgColor(Color.parseColor("#F6F7F6"))
                        .build();
                pvTime.show();
            }
            break;
            // type must be set before the chooser shows, since takeSuccess reads it later to
            // decide where the upload goes.
            case R.id.ll_img_code:
                type = 0;
                mChoicePhoto.show();
                break;
            case R.id.ll_img_xukezheng:
                type = 1;
                mChoicePhoto.show();
                break;
            case R.id.ll_img_idzheng:
                type = 2;
                mChoicePhoto.show();
                break;
            case R.id.ll_img_idfan:
                type = 3;
                mChoicePhoto.show();
                break;
            case R.id.ll_img_zhigongshang:
                type = 4;
                mChoicePhoto.show();
                break;
            case R.id.btn_upload:

                identityAuth();
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling the base first lets TakePhotoActivity handle its own camera and album results
        // before the codes below are checked.
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is taken as the code MyInputActivity returns on confirm; data is assumed non-null
        // here. 1 is the shop name, 2 the detailed address, 3 the certificate number.
        if (resultCode == 100) {
            String text = data.getExtras().getString("data");
            if (requestCode == 1) {
                tv_shopname.setText(text);
            }
            if (requestCode == 2) {
                tv_detailaddress.setText(text);
            }
            if (requestCode == 3) {
                tv_code.setText(text);
            }

        } else if (requestCode == 666 && resultCode == RESULT_OK) {
            // Location branch: extras may be absent, and then nothing changes. Otherwise the
            // returned address replaces the detailed address text and the coordinates become
            // non-zero, which passes the location check.
            Bundle extras = data.getExtras();
            if (extras != null) {
                address = extras.getString("address");
                latitude = extras.getDouble("latitude");
                longitude = extras.getDouble("longitude");
                tv_detailaddress.setText(address);
            }
        }
    }

    /*TakePhoto相关*/

    @Override
    protected void setTakePhotoFromPhotoAlbum() {
        // Picks one album image without cropping; the result arrives in takeSuccess.
        selectOnePicWithoutCrop();
    }

    @Override
    protected void setTakePhotoFromCapture() {
        // Captures with the camera without cropping; the result also arrives in takeSuccess.
        pickCapturePicWithoutCrop();
    }

    @Override
    protected void intTakePhotoDialog() {
        // Base-class hook that creates the chooser dialog which onViewClicked shows as
        // mChoicePhoto.
        mChoicePhoto = new ChoicePhotoDialog(IdentityAuthenticationActivity.this);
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
     * Maps type 0 to 4 onto the matching slot ImageView, shows progress and uploads the compressed
     * file. On success the server file id is stored as a string in fileids and the local
     * compressed image is shown in the slot. On failure only a toast appears and fileids keeps its
     * previous value.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        final ImageView view;
        if(type == 0){
            view = img_code;
        }else if(type == 1){
            view = img_xukezheng;
        }else if(type == 2){
            view = img_idzheng;
        }else if(type == 3){
            view = img_idfan;
        }else if(type == 4){
            view = img_zhigongshang;
        }else{
            view = null;
        }
        showDialog(true);
        UploadFileUtils.uploadfile(IdentityAuthenticationActivity.this, result.getImage().getCompressPath(), new UploadFileUtils.BackUploadFileResult() {
            @Override
            public void backUploadFileResult(String msg, UploadFileResult json) {
                showDialog(false);
                fileids[type] = "" + json.getFileid();
                CommonUtil.glideDisplayImageRoundedCorp(IdentityAuthenticationActivity.this, result.getImage().getCompressPath(), view);
            }

            @Override
            public void fail(String msg) {
                showDialog(false);
                ToastUtil.shortToast(getApplicationContext(), msg);
            }
        });
    }


    /**
     * Formats with the pattern yyyy-MM-dd, a four-digit year then two-digit month and day joined
     * by hyphens, which is the text kept in tv_time and sent as openday.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    //身份认证
    private void identityAuth() {
        // Checks run in a fixed order and the first failure shows a toast and returns: name, date,
        // address, certificate number, photos 0 to 3, photo 4 for user type 1 only, then location.
        // So only one missing item is reported at a time.
        String shopName = tv_shopname.getText().toString().trim();  //商家名称
        String openDay = tv_time.getText().toString().trim();       //营业执照注册时间
        String detailAddress = tv_detailaddress.getText().toString().trim();   //详细地址
        String certificateNo = tv_code.getText().toString().trim();      //证件号码

        if (TextUtils.isEmpty(shopName)) {
            ToastUtil.shortToast(getApplicationContext(), "请输入商家名称");
            return;
        }

        if (TextUtils.isEmpty(openDay)) {
            ToastUtil.shortToast(getApplicationContext(), "请输入营业执照注册时间");
            return;
        }

        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.shortToast(getApplicationContext(), "请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(certificateNo)) {
            ToastUtil.shortToast(getApplicationContext(), "请输入证件号");
            return;
        } else if (certificateNo.length() != 18) {
            ToastUtil.shortToast(getApplicationContext(), "证件号必须是18位");
            return;
        }
        if (TextUtils.isEmpty(fileids[0])) {
            ToastUtil.shortToast(getApplicationContext(), "请上传营业执照照片");
            return;
        }

        if (TextUtils.isEmpty(fileids[1])) {
            ToastUtil.shortToast(getApplicationContext(), "请上传卫生许可证");
            return;
        }
        if (TextUtils.isEmpty(fileids[2])) {
            ToastUtil.shortToast(getApplicationContext(), "请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(fileids[3])) {
            ToastUtil.shortToast(getApplicationContext(), "请上传身份证反面");
            return;
        }
        // Slot 4 only counts as required for user type 1; for other types it may stay null.
        if (TextUtils.isEmpty(fileids[4]) && UserInfo.getUserType() == 1) {
            ToastUtil.shortToast(getApplicationContext(), "请上传商品资质许可证");
            return;
        }
        if(latitude == 0 || longitude == 0){
            ToastUtil.shortToast(getApplicationContext(),"请选择商家地址");
            return;
        }

        // The progress dialog shown here is closed in onDismiss of the response handler.
        showDialog(true);
        IdentityAuthParam identityAuthParam = new IdentityAuthParam();
        identityAuthParam.setShopname(shopName);
        identityAuthParam.setOpenday(openDay);
        identityAuthParam.setAddress(detailAddress);
        identityAuthParam.setCertificateNo(certificateNo);
        identityAuthParam.setToken(FruitShopApplication.getUserInfo().getToken());
        // Integer.parseInt throws NumberFormatException if the stored shop id is not a plain
        // integer string, before any request is sent.
        identityAuthParam.setShopid(Integer.parseInt(FruitShopApplication.getUserInfo().getShopid()));
        identityAuthParam.setLatitude(latitude);
        identityAuthParam.setLongitude(longitude);
        identityAuthParam.setLicense_pic(fileids[0]);
        identityAuthParam.setHealth_pic(fileids[1]);
        identityAuthParam.setIdcard_pic_front(fileids[2]);
        identityAuthParam.setIdcard_pic_back(fileids[3]);
        // The qualification picture is only attached for user type 1, the same condition under
        // which its row is visible.
        if(UserInfo.getUserType() == 1){
            identityAuthParam.setZz_pic(fileids[4]);
        }
        // The signature is computed from the param object, so it is set only after every other
        // field has been assigned.
        identityAuthParam.setSign(NetworkUtils.getMapParams(identityAuthParam));


        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, IdentityAuthenticationActivity.this)
                .identityAuth(CommonUtil.getMapParams(identityAuthParam)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            // On success the review popup is shown, and the activity finishes only when that popup
            // is dismissed, not straight away.
            @Override
            public void onSuccess(String msg, Object result) {
                ExaminePop examinePop = new ExaminePop(IdentityAuthenticationActivity.this.mBaseActivity);
                examinePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        IdentityAuthenticationActivity.this.finish();
                    }
                });
                examinePop.showPopupWindow();
            }

            @Override
            public void onError(String message) {
                // Errors leave the form as it was so the user can correct it and resubmit.
                ToastUtil.shortToast(IdentityAuthenticationActivity.this.getApplicationContext(), message);
            }
        });
    }

    /***
     * 获取认证信息
     */
    private void getAuthInfo() {
        showDialog(true);
        GetAuthInfoParam getAuthInfoParam = new GetAuthInfoParam();
        getAuthInfoParam.setToken(FruitShopApplication.getUserInfo().getToken());
        getAuthInfoParam.setSign(NetworkUtils.getMapParams(getAuthInfoParam));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, IdentityAuthenticationActivity.this)
                .getAuthInfo(CommonUtil.getMapParams(getAuthInfoParam)), new ResponeHandle<GetAuthInfoResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, GetAuthInfoResult result) {
                if (result != null) {
                    AuthInfo authInfo = result.getAuthInfo();
                    if (authInfo != null) {
                        Log.e("onSuccess", "onSuccess: ");
                        if (!TextUtils.isEmpty(authInfo.getShopname())) {
                            tv_shopname.setText(authInfo.getShopname());
                            tv_code.setText(authInfo.getCertificateNo());
                            tv_detailaddress.setText(authInfo.getAddress());
                            tv_time.setText(authInfo.getOpenday());
                            CommonUtil.glideDisplayImageRoundedCorp(IdentityAuthenticationActivity.this,authInfo.getLicense_pic_url(),img_code);
                            CommonUtil.glideDisplayImageRoundedCorp(IdentityAuthenticationActivity.this,authInfo.getHealth_pic_url(),img_xukezheng);
                            CommonUtil.glideDisplayImageRoundedCorp(IdentityAuthenticationActivity.this,authInfo.getIdcard_pic_front_url(),img_idzheng);
                            CommonUtil.glideDisplayImageRoundedCorp(IdentityAuthenticationActivity.this,authInfo.getIdcard_pic_back_url(),img_idfan);
                            // Prefixing "" turns each numeric id into the string form that fileids
                            // and the submit parameters use.
                            fileids[0] = ""+authInfo.getLicense_pic();
                            fileids[1] = ""+authInfo.getHealth_pic();
                            fileids[2] = ""+authInfo.getIdcard_pic_front();
                            fileids[3] = ""+authInfo.getIdcard_pic_back();
                            // Slot 4 is filled only for user type 1, matching the row hidden in
                            // findViews.
                            if(UserInfo.getUserType() == 1){
                                CommonUtil.glideDisplayImageRoundedCorp(IdentityAuthenticationActivity.this,authInfo.getZz_pic_url(),img_zhigongshang);
                                fileids[4] = ""+authInfo.getZz_pic();
                            }

                            // State 1 hides the submit button so the loaded record cannot be sent
                            // again from this screen; any other state shows it.
                            if (authInfo.getState() == 1) {
                                btn_upload.setVisibility(View.GONE);
                            } else {
                                btn_upload.setVisibility(View.VISIBLE);
                            }
                            if (authInfo.getLatitude() != null) {
                                latitude = authInfo.getLatitude();
                            }
                            if (authInfo.getLongitude() != null) {
                                longitude = authInfo.getLongitude();
                            }
                        }
                        // These run outside the shop-name check, so saved coordinates still
                        // satisfy the location check even when the rest of the record is empty.
                        if (authInfo.getLatitude() != null) {
                            latitude = authInfo.getLatitude();
                        }
                        if (authInfo.getLongitude() != null) {
                            longitude = authInfo.getLongitude();
                        }
                        // The reason row appears only when the server gives a non-empty reason;
                        // otherwise it is hidden.
                        if (TextUtils.isEmpty(authInfo.getRefund_reason())) {
                            llRefundReason.setVisibility(View.GONE);
                        } else {
                            llRefundReason.setVisibility(View.VISIBLE);
                            tvRefundReason.setText("" + authInfo.getRefund_reason());
                        }
                    }
                } else {
                    LogUtils.error("返回数据异常");
                }
            }

            @Override
            public void onError(String message) {
                // A load error only shows a toast; the form stays empty and can still be filled in
                // and submitted.
                ToastUtil.shortToast(mBaseActivity, message);
            }
        });

    }

    /**
     * Left empty, so the base-class dialog cancel hook does nothing on this screen.
     */
    @Override
    public void cancelDialog() {

    }



    /**
     * Pointer capture changes are ignored here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
