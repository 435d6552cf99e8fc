/*
 * Collects a product's name, origin, price and old price, and lets the user pick banner photos
 * shown in a three-column grid. Tapping the banner label opens a choice dialog whose album
 * callback launches a photo picker limited to 9. The picker's result reaches onActivityResult,
 * which merges the picks into selectedPhotos, appends them to photos, refreshes the grid and
 * uploads the selected list. selectedPhotos is the list handed to the grid adapter, so each change
 * to it is followed by notifyDataSetChanged; tapping a grid photo removes it.
 */
package com.obvara.buisness.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.result.UploadFilesResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.shop_manager.sole.apply.AddAloneGoodsParam;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ImageCaptureManager;
import com.obvara.buisness.utils.PhotoPickerIntent;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.utils.UploadFileUtils;
import com.obvara.buisness.view.widget.ChoicePhotoWithoutTakrDialog;
import com.obvara.buisness.view.widget.SelectedPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请独营
 */

public class ApplySaleByMySelfActivity extends BaseActivity implements SelectedPhotoAdapter.OnPhotoItemClickListener, ChoicePhotoWithoutTakrDialog.ChoiceMenuListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_address)
    EditText etProductAddress;
    @BindView(R.id.tv_banner)
    TextView tvBanner;
    @BindView(R.id.rv_banner)
    RecyclerView rvBanner;
    @BindView(R.id.et_product_price)
    EditText etProductPrice;
    @BindView(R.id.et_product_real_price)
    EditText etProductRealPrice;
    @BindView(R.id.iv_list_pic)
    ImageView ivListPic;
    private SelectedPhotoAdapter mSelectedPhotoAdapter;
    /**
     * Paths of the photos shown in the banner grid, in display order.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Request codes that onActivityResult switches on; only the camera code and the many-photo
     * code have branches there.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_IMAGE_MANY = 2;
    private static final int REQUEST_IMAGE_ONE = 3;
    /**
     * Receives every entry of selectedPhotos after each camera or picker result.
     */
    List<String> photos = new ArrayList<>();
    private ChoicePhotoWithoutTakrDialog mChoicePhoto;
    private ImageCaptureManager mCaptureManager;
    private int mImagePostion = -1;
    private final int CAPTURE_IMAGE = 10001;


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_apply_sale_by_my_self);
        ButterKnife.bind(this);
        tvTitle.setText("申请独营");

        mChoicePhoto = new ChoicePhotoWithoutTakrDialog(this);
        mChoicePhoto.setChoiceMenuListener(this);
        mCaptureManager = new ImageCaptureManager(this);

        // Three photos per row.
        rvBanner.setLayoutManager(new GridLayoutManager(this, 3));
        mSelectedPhotoAdapter = new SelectedPhotoAdapter(this, selectedPhotos);
        mSelectedPhotoAdapter.setOnPhotoItemClickListener(this);
        rvBanner.setAdapter(mSelectedPhotoAdapter);
    }

    @Override
    protected int getColor() {
        // Resolves the colour resource into an actual colour value before handing it to the base
        // activity.
        return getResources().getColor(R.color.photopicker_common_primary);
    }

    @OnClick({R.id.iv_back, R.id.iv_list_pic, R.id.tv_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_list_pic:
                break;
            case R.id.tv_banner:
                mChoicePhoto.show();
                break;
        }
    }

    /**
     * Sends the four text fields as entered, with the user's token, to the add-goods endpoint;
     * empty fields go out as empty strings. The loading dialog shown here is hidden again in
     * onDismiss.
     */
    private void addAloneGoods() {
        showDialog(true);
        AddAloneGoodsParam param = new AddAloneGoodsParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setName(etProductName.getText().toString());
        param.setOrigin(etProductAddress.getText().toString());
        param.setPrice(etProductPrice.getText().toString());
        param.setPrice_old(etProductRealPrice.getText().toString());

        DataService service = ServiceClient.getService(DataService.class, this);
        ServiceClient.setResponeHandle(service.addAloneGoods(CommonUtil.getMapParams(param)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String tag, Object data) {

            }

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(mBaseActivity, error);
            }
        });
    }


    /**
     * Removes the photo from the shared list and notifies the adapter so the grid redraws.
     */
    @Override
    public void onPhotoClick(View view, int position) {
        selectedPhotos.remove(position);
        mSelectedPhotoAdapter.notifyDataSetChanged();
        // Shows the removed index; for example, removing the third photo shows "2".
        ToastUtil.shortToast(this, position + "");
    }

    @Override
    public void getFromPhotoAlbumMany() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(9);
        startActivityForResult(intent, REQUEST_IMAGE_MANY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_CAMERA:   //调用相机拍照
                // A capture is added only while fewer than 9 photos are held. At 9 the limit toast
                // appears, but the list is still appended to photos, refreshed and uploaded.
                if (resultCode == RESULT_OK) {
                    if (selectedPhotos.size() < 9) {
                        selectedPhotos.add(mCaptureManager.getCurrentPhotoPath());
                    } else {
                        ToastUtil.shortToast(this, "已添加到上限!");
                    }
                    photos.addAll(selectedPhotos);
                    mSelectedPhotoAdapter.notifyDataSetChanged();
                    // Uploads the whole selected list, not only the new photo. Success shows a
                    // toast built from the returned file list, and failure shows the message.
                    UploadFileUtils.uploadfiles(this, selectedPhotos, new UploadFileUtils.BackUploadFilesResult() {
                        @Override
                        public void backUploadFilesResult(String files, UploadFilesResult uploadFilesResult) {
                            ToastUtil.shortToast(getApplicationContext(), uploadFilesResult.getFileList().toArray().toString());
                        }

                        @Override
                        public void fail(String message) {
                            ToastUtil.shortToast(getApplicationContext(), message);
                        }
                    });
                }
                break;
            case REQUEST_IMAGE_MANY:    //从相册获取多张图片
                // The picked paths come back in the "SELECTED_PHOTOS" string list extra.
                if (resultCode == RESULT_OK && data != null) {
                    List<String> uris = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (uris.size() > 0) {
                        // Three cases. With more than 9 held, the list is replaced by the new
                        // picks. With 7 held and 4 picked, 7+4=11 exceeds 9, so only the first 2
                        // picks are added. With 3 held and 4 picked, all 4 are appended.
                        if (selectedPhotos.size() > 9) {
                            selectedPhotos.clear();
                            for (int i = 0; i < uris.size(); i++) {
                                selectedPhotos.add(uris.get(i));
                            }
                        } else if (selectedPhotos.size() + uris.size() > 9) {
                            // The bound is computed once before the loop, so the list fills up
                            // to 9 photos.
                            int count = 9 - selectedPhotos.size();
                            for (int i = 0; i < count; i++) {
                                selectedPhotos.add(uris.get(i));
                            }
                        } else {
                            for (int i = 0; i < uris.size(); i++) {
                                selectedPhotos.add(uris.get(i));
                            }
                        }
                        photos.addAll(selectedPhotos);
                        mSelectedPhotoAdapter.notifyDataSetChanged();
                        // Same upload as the camera branch: the full selected list is sent again.
                        UploadFileUtils.uploadfiles(this, selectedPhotos, new UploadFileUtils.BackUploadFilesResult() {
                            @Override
                            public void backUploadFilesResult(String files, UploadFilesResult uploadFilesResult) {
                                ToastUtil.shortToast(getApplicationContext(), uploadFilesResult.getFileList().toArray().toString());
                            }

                            @Override
                            public void fail(String message) {
                                ToastUtil.shortToast(getApplicationContext(), message);
                            }
                        });
                    }
                }
                break;
        }
    }


}
