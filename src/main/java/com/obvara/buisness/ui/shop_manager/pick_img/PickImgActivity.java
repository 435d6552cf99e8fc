/*
 * Shows a paged four-column grid of images from the picWarehouse service, lets the user mark one,
 * and returns that image's id and URL as the activity result when the screen closes. getGoodsData
 * drives paging: a refresh resets page to 1 and load-more advances it, and the response callback
 * then replaces or appends rows in mList, which the adapter draws from. curPosition tracks the
 * checked row and is read by finish(), so the back icon and the confirm text both hand back the
 * current choice. Failed loads go through loadError, which steps the page back or empties the
 * list.
 */
package com.obvara.buisness.ui.shop_manager.pick_img;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PickImgActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_common_title_right)
    TextView tv_common_title_right;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is constructed with this list, and every change to it below is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private List<PickImgBean.PicListBean> mList = new ArrayList<>();
    private PickImgAdapter mAdapter;
    /**
     * 1-based page of the last request: set to 1 on refresh, incremented on load-more, and
     * decremented again when a load-more fails.
     */
    private int page;
    /**
     * Index into mList of the checked image, read by finish(); it starts at 0 and is reset to 0
     * whenever page 1 arrives.
     */
    private int curPosition;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_pick_img);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText("选择图片");
        tv_common_title_right.setText("确定");
        tv_common_title_right.setVisibility(View.VISIBLE);
        tv_common_title_right.setTextColor(getResources().getColor(R.color.colorPrimary));
        mAdapter = new PickImgAdapter(R.layout.item_pic_img, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is rewritten, so clicking position 2 in a list of 5
                // leaves only index 2 checked, and the whole grid is redrawn because any row may
                // have changed.
                curPosition = position;
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 4, GridLayoutManager.VERTICAL, false));

        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more starts enabled; it is switched off when a response reports havemore == 0 and
        // switched back on by the next refresh.
        smartRefresh.setEnableLoadmore(true);

        smartRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getGoodsData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getGoodsData(true);
            }
        });

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {
        // The first load is a refresh, so it starts from page 1 with an empty selection.
        getGoodsData(true);
    }

    @OnClick({R.id.ivBack, R.id.tv_common_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            // Both buttons fall through to finish(), which is where the selected image is put into
            // the result.
            case R.id.tv_common_title_right:
                finish();
                break;
        }
    }

    /**
     * The page is changed before the request is sent, so a load-more from page 3 requests page 4,
     * and the callbacks read page to tell a first page from an appended one.
     */
    private void getGoodsData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            smartRefresh.setEnableLoadmore(true);
        } else {
            page++;
        }
        PickImgParam param = new PickImgParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        param.setPage(page);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class,this).picWarehouse(CommonUtil.getMapParams(param)),
                new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                try {
                    showDialog(false);
                    CommonUtil.finishSmartLayout(smartRefresh);
                    // The untyped response data is serialized back to JSON and parsed again to
                    // turn it into a PickImgBean.
                    PickImgBean bean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(data),PickImgBean.class);
                    // Page 1 replaces the grid contents instead of appending to them.
                    if(page == 1){
                        mList.clear();
                        curPosition = 0;
                    }
                    // A null or malformed response throws here, lands in the catch and is handled
                    // as a failed load.
                    mList.addAll(bean.getPicList());
                    // After a refresh the first image is marked checked, matching curPosition,
                    // which is reset to 0 above.
                    if(page == 1 && !mList.isEmpty()){
                        mList.get(0).setCheck(true);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Once the server reports no more pages, load-more stays off until the next
                    // refresh turns it back on.
                    if(bean.getHavemore() == 0){
                        smartRefresh.setEnableLoadmore(false);
                    }
                }catch (Exception e){
                    loadError(msg);
                }
            }

            @Override
            public void onError(String msg) {
                loadError(msg);
            }
        });
    }

    /**
     * Shared failure path for network errors and for responses that cannot be parsed; it stops the
     * refresh animation and shows the server message.
     */
    private void loadError(String msg) {
        try{
            showDialog(false);
            ToastUtil.shortToast(mBaseActivity,msg);
            CommonUtil.finishSmartLayout(smartRefresh);
            // A failed load-more keeps the loaded images and steps the page back. On a failed
            // first page, clearing the list makes finish() return no result, because curPosition
            // is then never below the size.
            if (page > 1) {
                page--;
            } else {
                mList.clear();
            }
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void finish() {
        // The result is set only when curPosition points at an existing image; otherwise the
        // caller receives the default cancelled result with no extras.
        if(curPosition < mList.size()){
            Intent intent = new Intent();
            // The caller reads the int "pic_id" and the String "pic_url" extras.
            intent.putExtra("pic_id",mList.get(curPosition).getPicid());
            intent.putExtra("pic_url",mList.get(curPosition).getPicurl());
            setResult(RESULT_OK,intent);
        }
        super.finish();
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }


}
