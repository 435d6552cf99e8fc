/*
 * Edits one shop setting picked by the "type" extra: "0" the logo, "1" a picture, "2" the intro
 * text, each with its own title and visible views. For the image types, a chosen photo, whether
 * from takeSuccess or onActivityResult, is uploaded at once and its returned file id is stored in
 * mTakeStringId, while the local file is previewed in mIvShopLogo. The right title button runs
 * updateBaseIfo, which checks the input for the type, sends it with the user's token to
 * updateBaseInfo and closes the screen on success. dataId carries an id passed in and is used only
 * for the logo when nothing new was uploaded.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.TakePhotoActivity;
import com.obvara.buisness.bean.params.UpdateBaseInfoParam;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.DensityUtils;
import com.obvara.buisness.utils.ImageCaptureManager;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.utils.UploadFileUtils;
import com.obvara.buisness.view.widget.ChoicePhotoDialog;

import java.util.List;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class ShopPictureActivity extends TakePhotoActivity {
    @BindView(2131231562)
    TextView mTvTitle;
    @BindView(2131231523)
    TextView mTvCommonTitleRight;
    @BindView(2131231040)
    ImageView mIvBack;
    @BindView(R.id.iv_shop_logo)
    ImageView mIvShopLogo;
    @BindView(R.id.tv_upload_pic_info)
    TextView mTvUploadPicInfo;
    @BindView(R.id.ll_root_shop_picture)
    LinearLayout mLlRootShopPicture;
    /**
     * Value of the "type" extra, read in initViews; it must be non-null, since a switch on a null
     * String throws NullPointerException.
     */
    private String mType;
    private ImageCaptureManager mCaptureManager;
    /**
     * Request codes matched in onActivityResult, one for a camera shot and one for a gallery
     * selection.
     */
    private static final int REQUEST_CAMERA = 0x01;
    private static final int REQUEST_IMAGE = 0x02;
    @BindView(R.id.tv_logo_preview)
    TextView tvLogoPreview;
    /**
     * Existing value from the "data" extra, a logo url for type "0" and the intro text for type
     * "2"; normalized to "" when missing, empty or the text "null".
     */
    private String data;
    @BindView(R.id.et_shop_intro)
    EditText mEtShopIntro;
    @BindView(R.id.ll_shop_introduce)
    LinearLayout mLlShopIntroduce;
    @BindView(R.id.ll_add_pic)
    LinearLayout mLlAddPic;
    /**
     * Id from the "dataId" extra, sent as logoid when no new logo id exists; cleared as soon as a
     * new image is picked.
     */
    private String dataId;
    /**
     * File id of the latest upload, set only when the upload callback returns, so it is null after
     * a new pick until then.
     */
    private String mTakeStringId;
    private String mPictureStringIds;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_shop_picture);
    }


    @Override
    protected void initViews() {
        super.initViews();
        mTvCommonTitleRight.setText("完成");
        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getStringExtra("data");
            dataId = intent.getStringExtra("dataId");
        }
        // Normalizes data so the code below can treat it as a non-null string.
        if (TextUtils.isEmpty(data) || data.equals("null")) {
            data = "";
        }
        mCaptureManager = new ImageCaptureManager(this);
        mTvTitle.setText("店铺Logo");
        mTvCommonTitleRight.setVisibility(View.VISIBLE);
        mType = getIntent().getStringExtra("type");
        switch (mType) {
            case "0":
                mTvTitle.setText("店铺Logo");
                mIvShopLogo.setVisibility(View.VISIBLE);
                mLlRootShopPicture.setVisibility(View.VISIBLE);
                tvLogoPreview.setVisibility(View.VISIBLE);
                // The existing logo is shown only when a url was passed.
                if (!CommonUtil.isEmptyString(data))
                    CommonUtil.glideDisplayImageRoundedCorp(mBaseActivity, data, mIvShopLogo);
                break;
            case "1":
                mTvTitle.setText("店铺图片");

                // For type "1" the add area is fixed at 165 dp, converted to pixels for its layout
                // params.
                ViewGroup.LayoutParams layoutParams = mLlAddPic.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(mBaseActivity, 165.0F);

                mLlAddPic.setLayoutParams(layoutParams);

                mIvShopLogo.setVisibility(View.GONE);
                mLlRootShopPicture.setVisibility(View.VISIBLE);
                tvLogoPreview.setVisibility(View.GONE);
                break;
            case "2":
                mTvTitle.setText("店铺简介");
                tvLogoPreview.setVisibility(View.GONE);
                mIvShopLogo.setVisibility(View.GONE);
                mLlShopIntroduce.setVisibility(View.VISIBLE);
                if (CommonUtil.isEmptyString(data) && data.equals("null")) {

                } else {
                    mEtShopIntro.setText(data);
                }
                break;
            default:
                break;
        }
    }


    /**
     * One handler serves the back arrow, the right title button and the add area.
     */
    @OnClick({R.id.iv_back, R.id.tv_common_title_right, R.id.ll_add_pic})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_common_title_right:
                // All three types go through updateBaseIfo, which branches on mType itself; any
                // other type does nothing here.
                switch (mType) {
                    case "0":
                        updateBaseIfo();
                        break;
                    case "1":
                        updateBaseIfo();
                        break;
                    case "2":
                        updateBaseIfo();
                        break;
                }
                break;
            case R.id.ll_add_pic:
                mChoicePhoto.show();
                break;
        }
    }

    /**
     * Each branch clears mTakeStringId and dataId before starting the upload, so until the new id
     * arrives updateBaseIfo finds no id and asks for a picture instead of sending an older one.
     * The preview is loaded from the local path right away, not after the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first path of the "SELECTED_PHOTOS" list is used.
                    List<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (result.size() > 0) {
                        mTakeStringId = null;
                        dataId = null;
                        UploadFileUtils.uploadfile(ShopPictureActivity.this, result.get(0), new UploadFileUtils.BackUploadFileResult() {
                            @Override
                            public void backUploadFileResult(String url, UploadFileResult uploadFileResult) {
                                mTakeStringId = uploadFileResult.getFileid() + "";
                            }

                            @Override
                            public void fail(String tips) {
                                ToastUtil.shortToast(getApplicationContext(), tips);

                            }
                        });
                        CommonUtil.glideDisplayImageRoundedCorp(this, result.get(0), mIvShopLogo);
                    }
                }
                break;
            case REQUEST_CAMERA:
                // mCaptureManager's current photo path is used for both the upload and the
                // preview.
                if (resultCode == RESULT_OK) {
                    mTakeStringId = null;
                    dataId = null;
                    UploadFileUtils.uploadfile(ShopPictureActivity.this, mCaptureManager.getCurrentPhotoPath(), new UploadFileUtils.BackUploadFileResult() {
                        @Override
                        public void backUploadFileResult(String url, UploadFileResult uploadFileResult) {
                            mTakeStringId = uploadFileResult.getFileid() + "";
                        }

                        @Override
                        public void fail(String tips) {
                            ToastUtil.shortToast(getApplicationContext(), tips);
                        }
                    });
                    CommonUtil.glideDisplayImageRoundedCorp(this, mCaptureManager.getCurrentPhotoPath(), mIvShopLogo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setTakePhotoFromPhotoAlbum() {
        // Album picks on this screen are a single cropped image, while camera shots are not
        // cropped.
        pickOnePicWithCrop();
    }

    @Override
    protected void setTakePhotoFromCapture() {
        pickCapturePicWithoutCrop();
    }


    @Override
    protected void intTakePhotoDialog() {
        mChoicePhoto = new ChoicePhotoDialog(this);
    }

    /**
     * Builds the update for the current type; any failed check shows a prompt and returns before a
     * request is made. For the logo a fresh upload id wins and dataId is the fallback: opened with
     * dataId "37" and no new pick, logoid is sent as "37". Pictures need a fresh upload id, and
     * the intro needs non-empty text.
     */
    private void updateBaseIfo() {
        UpdateBaseInfoParam paramBean = new UpdateBaseInfoParam();
        paramBean.setToken(FruitShopApplication.getUserInfo().getToken());
        String msgTip = "";
        switch (mType) {
            case "0":
                if (TextUtils.isEmpty(mTakeStringId) && TextUtils.isEmpty(dataId)) {
                    ToastUtil.shortToast(mBaseActivity, "请选择logo");
                    return;
                }
                if (TextUtils.isEmpty(mTakeStringId) && !TextUtils.isEmpty(dataId)) {
                    mTakeStringId = dataId;
                }
                msgTip = "logo上传成功";
                paramBean.setLogoid(mTakeStringId);
                break;
            case "1":
                if (TextUtils.isEmpty(mTakeStringId)) {
                    ToastUtil.shortToast(mBaseActivity, "请选择图片");
                    return;
                } else {
                    msgTip = "图片上传成功";
                    paramBean.setPicids(mTakeStringId);
                }
                break;
            case "2":
                if (TextUtils.isEmpty(mEtShopIntro.getText().toString())) {
                    ToastUtil.shortToast(mBaseActivity, "请输入简介");
                    return;
                } else {
                    {
                        msgTip = "简介上传成功";
                        paramBean.setSubdes(mEtShopIntro.getText().toString());
                    }
                }
                break;
        }
        showDialog(true);

        // msgTip is reassigned in the switch, so it is copied into a variable that stays unchanged
        // and the anonymous handler can read it.
        String finalMsgTip = msgTip;

        // onDismiss hides the progress dialog; on success the type's message is toasted and the
        // screen closes, on error the server message is toasted.
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).updateBaseInfo(CommonUtil.getMapParams(paramBean)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String tag, Object obj) {
                ToastUtil.shortToast(ShopPictureActivity.this, finalMsgTip);
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);

            }
        });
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
     * Uses only the first image and uploads its original path, not the compressed one, then
     * previews the same file; the ids are cleared first for the same reason as in
     * onActivityResult.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> images = result.getImages();
        TImage image = images.get(0);
        if (image != null) {

            mTakeStringId = null;
            dataId = null;
            UploadFileUtils.uploadfile(ShopPictureActivity.this, image.getOriginalPath(), new UploadFileUtils.BackUploadFileResult() {
                @Override
                public void backUploadFileResult(String url, UploadFileResult uploadFileResult) {
                    mTakeStringId = uploadFileResult.getFileid() + "";
                }

                @Override
                public void fail(String tips) {
                    ToastUtil.shortToast(getApplicationContext(), tips);

                }
            });
            CommonUtil.glideDisplayImageRoundedCorp(this, image.getOriginalPath(), mIvShopLogo);

        }
    }

    @Override
    public void cancelDialog() {

    }

    /**
     * Returns the white color resource id, as ShopPicActivity does.
     */
    @Override
    protected int getColor() {
        return R.color.white;
    }
}
