/*
 * Lets the user pick or take one logo image, uploads it, and then saves the returned file id as
 * the shop's logo. The current image URL and file id come in the Intent extras; getIntentData
 * stores them, initViews shows the URL image, and the add button opens the photo dialog that
 * intTakePhotoDialog creates. takeSuccess uploads the compressed file and replaces fileid with the
 * id it gets back. The title bar menu calls updateBaseIfo, which sends fileid to the server and
 * closes the screen on success.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.TakePhotoActivity;
import com.obvara.buisness.bean.params.UpdateBaseInfoParam;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.utils.UploadFileUtils;
import com.obvara.buisness.view.TitleBar;
import com.obvara.buisness.view.widget.ChoicePhotoDialog;

import org.devio.takephoto.model.TResult;

/**
 * 店铺logo
 */
public class ShopLogoActivity extends TakePhotoActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.imgShowImg)
    ImageView imgShowImg;
    @BindView(R.id.imgAddImg)
    ImageView imgAddImg;

    /**
     * url is used only for display. fileid is the value that gets saved; it starts as the incoming
     * "dataId" extra, so saving without a new pick sends the current id again.
     */
    private String url;
    private String fileid;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent it = getIntent();
        // When the extras are absent both fields stay null; updateBaseIfo then treats fileid as
        // empty and refuses to save.
        if (it != null) {
            url = it.getStringExtra("data");
            fileid = it.getStringExtra("dataId");
        }
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_shop_logo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The menu action is the only place a save request starts; picking an image alone sends
        // nothing to the server.
        titleBar.setMenuOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBaseIfo();
            }
        });
        titleBar.setTitle("店铺logo");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopLogoActivity.this.finish();
            }
        });
        // Glide is skipped when no URL came in, so the layout's default image stays.
        if (!TextUtils.isEmpty(url)) {
            CommonUtil.glideDisplayImageRoundedCorp(this, url, imgShowImg);
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        imgAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChoicePhoto.show();
            }
        });
    }

    @Override
    protected void setTakePhotoFromPhotoAlbum() {
        // The album pick is limited to one image without cropping; takeSuccess reads a single
        // image from the result.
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
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        showDialog(true);
        // The compressed file is uploaded, not the original. The dialog opened before the upload
        // is closed in both callbacks.
        UploadFileUtils.uploadfile(this, result.getImage().getCompressPath(), new UploadFileUtils.BackUploadFileResult() {
            @Override
            public void backUploadFileResult(String s, UploadFileResult uploadFileResult) {
                showDialog(false);
                // fileid changes only after a successful upload, so after a failed upload a save
                // sends the previous id.
                fileid = uploadFileResult.getFileid() + "";
                // The preview shows the local compressed file instead of reloading the image from
                // the server.
                CommonUtil.glideDisplayImageRoundedCorp(ShopLogoActivity.this, result.getImage().getCompressPath(), imgShowImg);
            }

            @Override
            public void fail(String s) {
                showDialog(false);
                ToastUtil.shortToast(getApplicationContext(), s);
            }
        });
    }

    private void updateBaseIfo() {
        // With no id, the user gets a toast asking them to choose an image and no request is made.
        if (TextUtils.isEmpty(fileid)) {
            ToastUtil.shortToast(mBaseActivity, "请选择图片");
            return;
        }
        UpdateBaseInfoParam param = new UpdateBaseInfoParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The file id from the upload is the value that links the new logo to the shop.
        param.setLogoid(fileid);
        showDialog(true);
        ServiceClient.setResponeHandle(ServiceClient.getService(
                DataService.class, this).
                updateBaseInfo(CommonUtil.
                        getMapParams(param)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object o) {
                ToastUtil.shortToast(mBaseActivity, "上传成功");
                // Closing returns to ShopIntroActivity, whose onResume reloads the base info and
                // so shows the new logo.
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }
}
