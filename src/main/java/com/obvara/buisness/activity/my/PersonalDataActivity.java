/*
 * Shows and edits a shop's profile: the avatar, a masked phone and settlement account, the
 * insurance expiry, and, for one user type, business hours and contact name and phone. initViews
 * chooses the visible rows by user type and fetches manager info, which fills the hours and
 * contact rows and is kept in info for the edit screens. onResume refreshes the masked fields from
 * the cached UserInfo. Editing hours or contacts opens ShopManagerSettingActivity, and any
 * returning activity result triggers a fresh fetch. A new avatar passes through the base photo
 * flow, an upload, then an update request that refreshes the cached avatar URL and posts a refresh
 * event.
 */
package com.obvara.buisness.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.activity.ShopManagerSettingActivity;
import com.obvara.buisness.base.TakePhotoActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.params.GetManageInfoParam;
import com.obvara.buisness.bean.params.UpdateInfoParam;
import com.obvara.buisness.bean.result.GetManageInfoResultBean;
import com.obvara.buisness.bean.result.MyModelRefreshEvent;
import com.obvara.buisness.bean.result.UpdateInfoResult;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.InsurancePop;
import com.obvara.buisness.ui.wholesale.coupon.CouponParam;
import com.obvara.buisness.ui.wholesale.coupon.pay.SettleInRuleBean;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.utils.UploadFileUtils;
import com.obvara.buisness.view.widget.ChoicePhotoDialog;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

public class PersonalDataActivity extends TakePhotoActivity {


    @BindView(R.id.shop_phone)
    TextView shop_phone;
    @BindView(R.id.ll_changesettle)
    LinearLayout lLChangeSettle;
    @BindView(R.id.shop_zhanghu)
    TextView shop_zhanghu;
    @BindView(R.id.img_shoplogo)
    ImageView img_shoplogo;
    @BindView(R.id.shop_name)
    TextView shop_name;
    /**
     * Both are set from the upload result in takeSuccess before upDateInfo runs, and upDateInfo
     * reads fileurl.
     */
    private String fileid;
    private String fileurl;
    @BindView(R.id.tvLXPhone)
    TextView tvLXPhone;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.shop_safe)
    TextView shop_safe;
    @BindView(R.id.llLXPhone)
    LinearLayout llLXPhone;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.llUserName)
    LinearLayout llUserName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    /**
     * The last manager info returned by the server. It stays null until the first fetch succeeds,
     * and until then the edit clicks pass an empty string as the current value.
     */
    private GetManageInfoResultBean.InfoBean info;
    /**
     * Request codes for the three edit screens; onActivityResult refetches without checking which
     * of them returned.
     */
    private final int YINGYE_TIME = 1000;
    private final int CONTRECT_NAME = 1001;
    private final int CONTRECT_TEL = 1002;
    private String phone;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
    }

    @Override
    protected void initViews() {
        tvTitle.setText("个人资料");
        // The avatar comes from the cached UserInfo at start; the server fetch below does not
        // touch it.
        setIcon(FruitShopApplication.getUserInfo().getAvatarurl());
        shop_name.setText(FruitShopApplication.getUserInfo().getShopname());
        // User type 2 sees the hours and contact rows but not the settlement and insurance rows;
        // every other type sees the reverse.
        if (UserInfo.getUserType() == 2) {
            lLChangeSettle.setVisibility(View.GONE);
            llSafe.setVisibility(View.GONE);
        } else {
            llUserName.setVisibility(View.GONE);
            llLXPhone.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }
        getShopManagerIfo();
    }

    @Override
    protected void addListeners() {
    }

    @Override
    protected void requestOnCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception in this block is swallowed. For example, a null phone throws at length()
        // and leaves the account and insurance fields unset.
        try {
            UserInfo userInfo = FruitShopApplication.getUserInfo();
            phone = userInfo.getPhone();
            // A value of 11 or more characters shows its first three and last four characters
            // around four asterisks, so 12345678901 becomes 123****8901. Shorter values leave the
            // layout's text in place.
            if (phone.length() > 10) {
                shop_phone.setText(
                        phone.substring(0, 3) + "****" +
                                phone.substring(phone.length() - 4, phone.length()));
            }
            String settlement_account = userInfo.getSettlement_account();
            if (settlement_account.length() > 10) {
                shop_zhanghu.setText(
                        settlement_account.substring(0, 3) + "****" +
                                settlement_account.substring(settlement_account.length() - 4, settlement_account.length()));
            }
            //保险到期时间
            if (userInfo.isInsuranceOn()) {
                if (!TextUtils.isEmpty(userInfo.getInsuranceTime())) {
                    // Keeps only the text before the first space of the insurance time, then
                    // appends the expiry suffix.
                    shop_safe.setText(" " + userInfo.getInsuranceTime().split(" ")[0] + "到期");
                }
            } else {
                shop_safe.setText(" 未缴纳");
            }
        } catch (Exception e) {
        }

    }

    @OnClick({R.id.Layout_cancal, R.id.rl_changephone, R.id.ll_shop_logo, R.id.llTime, R.id.llUserName, R.id.llLXPhone, R.id.ll_changesettle, R.id.shop_safe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Layout_cancal:
                finish();
                break;
            case R.id.ll_changesettle:
                // Only a managestatE of 1 opens the settlement account screen, passing the cached
                // account; any other value only shows a toast.
                if (FruitShopApplication.getUserInfo().getManagestatE().intValue() == 1) {
                    Intent intent = new Intent(this, SettleAccountsActivity.class);
                    intent.putExtra("account", FruitShopApplication.getUserInfo().getSettlement_account());
                    startActivity(intent);
                } else {
                    ToastUtil.shortToast(getApplicationContext(), "请使用主账户管理");
                }
                break;
            case R.id.rl_changephone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.ll_shop_logo:
                //选择头像
                mChoicePhoto.show();
                break;
            case R.id.llTime:
                //营业时间
                if (FruitShopApplication.getUserInfo().getManagestatE().equals(1)) {
                    Intent intent2 = new Intent(this, ShopManagerSettingActivity.class);
                    intent2.putExtra("type", "0");
                    intent2.putExtra("data", info != null ? TextUtil.nullToStr(info.getTime_str()) : "");
                    startActivityForResult(intent2, YINGYE_TIME);
                }
                break;
            case R.id.llUserName:
                //联系人姓名
                if (FruitShopApplication.getUserInfo().getManagestatE().equals(1)) {
                    Intent intent3 = new Intent(this, ShopManagerSettingActivity.class);
                    intent3.putExtra("type", "1");
                    intent3.putExtra("data", info != null ? TextUtil.nullToStr(info.getContact_person()) : "");
                    startActivityForResult(intent3, CONTRECT_NAME);
                }
                break;
            case R.id.llLXPhone:
                //联系人电话
                if (FruitShopApplication.getUserInfo().getManagestatE().equals(1)) {
                    Intent intent4 = new Intent(this, ShopManagerSettingActivity.class);
                    intent4.putExtra("type", "2");
                    intent4.putExtra("data", info != null ? TextUtil.nullToStr(info.getTel()) : "");
                    startActivityForResult(intent4, CONTRECT_TEL);
                }
                break;
            case R.id.shop_safe:
                //保险规则
                getInsuranceRule();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and requests manager info with the user's token; onDismiss hides
     * the dialog again. On success each of the three rows shows the returned value, or the not-set
     * text when that value is empty.
     */
    private void getShopManagerIfo() {
        showDialog(true);
        GetManageInfoParam getManageInfoParam = new GetManageInfoParam();
        getManageInfoParam.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this)
                .getManageInfo(CommonUtil.getMapParams(getManageInfoParam)), new ResponeHandle<GetManageInfoResultBean>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String handlertag, GetManageInfoResultBean resultBean) {
                if (resultBean != null) {
                    // Stored so that the edit clicks can hand the current values to the setting
                    // screen.
                    info = resultBean.getInfo();
                    if (!TextUtils.isEmpty(resultBean.getInfo().getTime_str())) {
                        tvTime.setText(resultBean.getInfo().getTime_str());
                    } else {
                        tvTime.setText("未设置");
                    }
                    if (!TextUtils.isEmpty(resultBean.getInfo().getContact_person())) {
                        tvUserName.setText(resultBean.getInfo().getContact_person());
                    } else {
                        tvUserName.setText("未设置");
                    }

                    if (!TextUtils.isEmpty(resultBean.getInfo().getTel())) {
                        tvLXPhone.setText(resultBean.getInfo().getTel());
                    } else {
                        tvLXPhone.setText("未设置");
                    }
                } else {
                    LogUtils.error("返回数据异常");
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.shortToast(mBaseActivity, message);
            }
        });
    }

    /**
     * 获取保险规则
     */
    private void getInsuranceRule() {
        // Requests the insurance rule with the user's token, showing the loading dialog until the
        // call ends; a successful result opens an InsurancePop.
        showDialog(true);
        CouponParam params = new CouponParam();
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity)
                .getInsuranceRule(CommonUtil.getMapParams(params)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String handlertag, Object resultBean) {
                // The untyped result is serialised back to JSON and parsed as SettleInRuleBean, so
                // the popup receives a typed rule object.
                String ruleStr = SingleGson.getGson().toJson(resultBean);
                SettleInRuleBean instoreRuleResultBean = SingleGson.getGson()
                        .fromJson(ruleStr, SettleInRuleBean.class);
                InsurancePop pop = new InsurancePop(mBaseActivity, instoreRuleResultBean);
                pop.showPopupWindow();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    protected void setTakePhotoFromPhotoAlbum() {
        // Both the album pick and the camera capture skip cropping; the chosen image arrives in
        // takeSuccess.
        selectOnePicWithoutCrop();
    }

    @Override
    protected void setTakePhotoFromCapture() {
        pickCapturePicWithoutCrop();
    }

    @Override
    protected void intTakePhotoDialog() {
        // The logo row's click shows the dialog created here.
        mChoicePhoto = new ChoicePhotoDialog(this);
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed image. On success, the local compressed file (not the returned
        // URL) is shown circle-cropped, and the new file id is sent as update type "1". An upload
        // failure only shows a toast.
        UploadFileUtils.uploadfile(this, result.getImage().getCompressPath(), new UploadFileUtils.BackUploadFileResult() {
            @Override
            public void backUploadFileResult(String filePath, UploadFileResult result1) {
                fileid = result1.getFileid() + "";
                fileurl = result1.getFileurl();
                CommonUtil.glideDisplayImageCircleCrop(PersonalDataActivity.this, result.getImage().getCompressPath(), img_shoplogo);
                upDateInfo("1", fileid);
            }

            @Override
            public void fail(String failMsg) {
                ToastUtil.shortToast(getApplicationContext(), failMsg);
            }
        });

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Sends one profile field update of the given type and content, signing it with a map built
     * from the param before the same param is mapped again for the request. On success it toasts
     * the handler tag, stores fileurl as the cached avatar URL (its only caller, takeSuccess,
     * passes type "1") and posts MyModelRefreshEvent.
     */
    private void upDateInfo(String type, String content) {
        showDialog(true);
        UpdateInfoParam updateInfoParam = new UpdateInfoParam();
        updateInfoParam.setToken(FruitShopApplication.getUserInfo().getToken());
        updateInfoParam.setType(type);
        updateInfoParam.setContent(content);
        updateInfoParam.setSign(NetworkUtils.getMapParams(updateInfoParam));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getApplicationContext())
                .updateInfo(NetworkUtils.getMapParams(updateInfoParam)), new ResponeHandle<UpdateInfoResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String handlertag, UpdateInfoResult resultBean) {
                ToastUtil.shortToast(getApplicationContext(), handlertag);
                FruitShopApplication.getUserInfo().setAvatarurl(fileurl);
                //通知刷新
                EventBus.getDefault().post(new MyModelRefreshEvent());
            }

            @Override
            public void onError(String message) {
                ToastUtil.shortToast(getApplicationContext(), message);
            }
        });
    }


    /**
     * A null or empty URL leaves the current image untouched; otherwise the URL is loaded
     * circle-cropped, with R.mipmap.myshangjia passed along.
     */
    private void setIcon(String resultBean) {
        if (TextUtils.isEmpty(resultBean)) {
            return;
        }
        CommonUtil.glideDisplayImageCircleCrop(this, resultBean, img_shoplogo, R.mipmap.myshangjia);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * 子类重写该方法，修改界面显示风格
     */
    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Refetches manager info after any returning activity, whatever the request or result
        // code, so the rows show whatever the setting screen saved.
        super.onActivityResult(requestCode, resultCode, data);
        getShopManagerIfo();
    }

    @Override
    public void cancelDialog() {

    }
}
