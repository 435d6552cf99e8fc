/*
 * Keeps an ordered list of at most eight shop pictures, shown in a grid beside a large preview,
 * and submits their file ids through updateBaseInfo. initViews turns the JSON from the "picList"
 * extra into UploadFileResult entries through addListInfo. TakePhoto results are uploaded first
 * and then added the same way, newest at the front. fileList is the same list object that
 * ShopGridAdapter displays, so each change to it is followed by notifyDataSetChanged. Tapping a
 * photo shows it in imgShowImg and records its id in currentFileId.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.TakePhotoActivity;
import com.obvara.buisness.bean.params.UpdateBaseInfoParam;
import com.obvara.buisness.bean.result.GetBaseInfoResultBean;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.utils.UploadFileUtils;
import com.obvara.buisness.view.NestedGridView;
import com.obvara.buisness.view.TitleBar;
import com.obvara.buisness.view.widget.ChoicePhotoDialog;
import com.obvara.buisness.view.widget.ShopGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

public class ShopPicActivity extends TakePhotoActivity {

    /**
     * Bound on fileList entries, blank slot included; addListInfo and initViews repeat this bound
     * as the literal 8.
     */
    private static final int MAX= 8;

    /**
     * One placeholder instance serves as the add slot; uploadPicInfo skips it via isBlank() and
     * removeListInfo looks for it with equals.
     */
    UploadFileResult blank= new UploadFileResult(true);

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.imgShowImg)
    ImageView imgShowImg;
    @BindView(R.id.rvPicList)
    NestedGridView rvPicList;

    private ShopGridAdapter mSelectedPhotoAdapter;



    /**
     * Newest entry first with the blank slot last while there is room; holds at most MAX entries
     * and is handed by reference to the adapter.
     */
    private List<UploadFileResult> fileList;

    /**
     * File id, as a string, of the photo in imgShowImg; empty while the default image shows, and
     * cleared when that photo is removed or the list is first filled.
     */
    private String currentFileId = "";

    private String baseResultInfoStr;

    private GetBaseInfoResultBean getBaseInfoResultBean;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent!=null){
            baseResultInfoStr= intent.getStringExtra("picList");
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.activity_shop_pic);
        ButterKnife.bind(this);
        titleBar.setTitle("店铺图片");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setMenuOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPicInfo();
            }
        });
        // initViews adds entries to this list and passes it to the adapter, so it has to exist by
        // then.
        fileList=new ArrayList<>();
    }


    /**
     * Joins the ids of all non-blank entries with commas and sends them as picids with the user's
     * token. For ids 12 and 15 the builder holds "12,15," and the trailing comma is cut to give
     * "12,15". With only the blank slot, nothing is sent and a prompt toast is shown instead.
     */
    private void uploadPicInfo(){
        StringBuilder ids = new StringBuilder();
        if (fileList!=null&&fileList.size()>0){
            for (UploadFileResult info:fileList){
                if (!info.isBlank()){
                    ids.append(info.getFileid()).append(",");
                }
            }
        }
        if (ids.length()>0){
            String keyIds = ids.substring(0, ids.length() - 1);
            UpdateBaseInfoParam param= new UpdateBaseInfoParam();
            param.setToken(FruitShopApplication.getUserInfo().getToken());
            param.setPicids(keyIds);
            showDialog(true);
            // The progress dialog shown above is hidden in onDismiss; on success the screen
            // closes, on error the server message is toasted and the screen stays open.
            ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class,this).updateBaseInfo(CommonUtil.getMapParams(param)), new ResponeHandle() {
                @Override
                public void onDismiss() {
                    showDialog(false);

                }

                @Override
                public void onSuccess(String tag, Object obj) {
                    ToastUtil.shortToast(mBaseActivity,"上传成功");
                    finish();
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.shortToast(mBaseActivity,msg);
                }
            });

        }else {
            ToastUtil.shortToast(mBaseActivity,"请选择图片");
        }

    }

    /**
     * Removes the entry at pos; if it is the photo in the preview, the preview returns to the
     * default image and currentFileId is cleared.
     */
    private void removeListInfo(int pos){
        if (fileList.get(pos)!=null){
            if (String.valueOf(fileList.get(pos).getFileid()).equals(currentFileId)){
                currentFileId="";
                imgShowImg.setImageResource(R.mipmap.img_shop_view);
            }
        }
        // a full list has no blank "add" slot, so restore it before removing
        if (fileList.size()>=MAX&&!fileList.get(fileList.size() - 1).equals(blank)){
            fileList.add(blank);
            fileList.remove(pos);
        }else {
            fileList.remove(pos);
        }
    }

    /**
     * Inserts listBean at the front. An empty list first gets the blank slot and a reset preview,
     * so the first entry added lands in front of the blank.
     */
    private void addListInfo(UploadFileResult listBean){
        // Locks on the class object, so all instances of this activity share the one lock.
        synchronized (ShopPicActivity.class) {
            if (fileList.size()==0){
                fileList.add(blank);
                currentFileId="";
                imgShowImg.setImageResource(R.mipmap.img_shop_view);
            }
            // With room left the list just grows by one: [blank] becomes [new, blank].
            if (fileList.size()<MAX){
                fileList.add(0,listBean);
            }else if (fileList.size()>=8){
                // keep at most MAX entries by dropping the last one
                fileList.add(0,listBean);
                // Example: seven photos plus the blank make eight; inserting gives nine and
                // removing index 8 drops the blank, so the grid holds eight photos and no add
                // slot.
                fileList.remove(8);
            }
        }
    }

    /**
     * Sets the show flag on the entry whose id equals fileid and clears it on all others; an empty
     * or null fileid clears every flag. A non-empty fileid must be a decimal number string, as it
     * is read with Long.parseLong.
     */
    private void refreshInfo(String fileid){

        if (fileList!=null&&fileList.size()>0){
            for (UploadFileResult info:fileList){
                if (!TextUtils.isEmpty(fileid)){
                    if (info.getFileid()==Long.parseLong(fileid)){
                        info.setShow(true);
                    }else {
                        info.setShow(false);
                    }
                }else {
                    info.setShow(false);
                }

            }
        }
    }

    /**
     * Builds the list before creating the adapter; each branch where the JSON, its info or its
     * picture list is missing or empty leaves the list as just the blank slot.
     */
    @Override
    protected void initViews() {
        super.initViews();
        imgShowImg.setImageResource(R.mipmap.img_shop_view);
        if (!TextUtils.isEmpty(baseResultInfoStr)) {
            getBaseInfoResultBean = new Gson().fromJson(baseResultInfoStr, GetBaseInfoResultBean.class);
            if (getBaseInfoResultBean != null && getBaseInfoResultBean.getInfo() != null) {
                List<GetBaseInfoResultBean.InfoBean.PicListBean> picList = getBaseInfoResultBean.getInfo().getPicList();
                if (picList!=null&&picList.size() > 0) {
                    // Only the first eight pictures are taken. Because addListInfo inserts at the
                    // front, server pictures [a, b, c] end up as [c, b, a, blank]; with eight
                    // pictures the eighth insert pushes out the blank.
                    int len= Math.min(picList.size(), 8);
                    for (int i=0;i<len;i++){
                        GetBaseInfoResultBean.InfoBean.PicListBean picListBean=picList.get(i);
                        UploadFileResult fileResultBean= new UploadFileResult();
                        fileResultBean.setFileurl(picListBean.getPic_url());
                        fileResultBean.setFileid(picListBean.getPicid());
                        addListInfo(fileResultBean);
                    }
                }else {
                    fileList.add(blank);
                }
            }else {
                fileList.add(blank);
            }
        }else {
            fileList.add(blank);
        }



        // The adapter gets fileList itself, so the callbacks below change the list and then call
        // notifyDataSetChanged.
        mSelectedPhotoAdapter = new ShopGridAdapter(fileList, this);
        mSelectedPhotoAdapter.setOnPhotoItemClickListener(new ShopGridAdapter.OnPhotoItemClickListener() {


            @Override
            public void onPhotoClear(View v, int pos) {
                removeListInfo(pos);
                mSelectedPhotoAdapter.notifyDataSetChanged();
            }

            // Records fileid as the shown photo, marks it in the list, and loads the url of the
            // entry at pos into the preview; fileid is used as passed, not read from that entry.
            @Override
            public void onPhotoShow(View v, int pos,String fileid) {
                currentFileId=fileid;
                refreshInfo(fileid);
                UploadFileResult data=fileList.get(pos);
                CommonUtil.glideDisplayImageRoundedCorpNoDefaultNoCenterCrop(mBaseActivity,data.getFileurl(),imgShowImg);
                mSelectedPhotoAdapter.notifyDataSetChanged();
            }


            @Override
            public void onPhotoAdd() {
                mChoicePhoto.show();
            }
        });

        rvPicList.setAdapter(mSelectedPhotoAdapter);
    }


    @Override
    protected void setTakePhotoFromPhotoAlbum() {
        // Album picks are limited to one photo, with no crop.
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
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Uploads the compressed image while the progress dialog shows; on success the returned entry
     * goes to the front through addListInfo, and on failure the tips text is toasted and the list
     * stays unchanged.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showDialog(true);
        UploadFileUtils.uploadfile(mBaseActivity, result.getImage().getCompressPath(), new UploadFileUtils.BackUploadFileResult() {
            @Override
            public void backUploadFileResult(String url, UploadFileResult uploadFileResult) {
                showDialog(false);
                addListInfo(uploadFileResult);
                mSelectedPhotoAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String tips) {
                showDialog(false);
                ToastUtil.shortToast(getApplicationContext(),tips);
            }
        });

    }

    @Override
    public void cancelDialog() {

    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
