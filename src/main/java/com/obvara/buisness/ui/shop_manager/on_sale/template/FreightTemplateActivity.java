/*
 * Lets the user set two freight amounts for a batch of products passed in from the previous screen
 * and submit them in one request. startActivity puts the product list into the intent under
 * "data". getIntentData reads it back and falls back to an empty list. initViews binds that same
 * list to a RecyclerView adapter. Deleting a row shrinks the shared list and updates the
 * selected-count label; editing a row opens ChangePricePop for that product's price. commit
 * validates both freight fields and the list, joins the remaining product ids and hands the param
 * to GoodsUtil.setGoodsFreight.
 */
package com.obvara.buisness.ui.shop_manager.on_sale.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.ui.shop_manager.GoodsUtil;
import com.obvara.buisness.ui.shop_manager.on_sale.OSRightBean;
import com.obvara.buisness.utils.GlideUtil;
import com.obvara.buisness.utils.PriceUtil;
import com.obvara.buisness.utils.TextUtil;

import java.util.ArrayList;

/**
 * 运费模板
 */

public class FreightTemplateActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etUnFreight)
    EditText etUnFreight;
    @BindView(R.id.etFreight)
    EditText etFreight;
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;

    private BaseQuickAdapter<OSRightBean.GoodsListBean, BaseViewHolder> mAdapter;

    private ArrayList<OSRightBean.GoodsListBean> mList;

    /**
     * The list must hold Parcelable items, since it travels in the intent extra "data" that
     * getIntentData reads.
     */
    public static void startActivity(BaseActivity mBaseActivity, ArrayList<OSRightBean.GoodsListBean> mAdapterList) {
        mBaseActivity.startActivity(new Intent(mBaseActivity, FreightTemplateActivity.class)
                .putParcelableArrayListExtra("data", mAdapterList));
    }

    @Override
    public void getIntentData() {
        mList = getIntent().getParcelableArrayListExtra("data");
        // A missing extra leaves mList null. Replacing it with an empty list means the adapter,
        // the count label and commit need no null checks.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_freight_template);
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText("运费模板设置");

        // The adapter holds this same mList instance, so removing from mList and notifying the
        // adapter is enough to update the rows.
        mAdapter = new BaseQuickAdapter<OSRightBean.GoodsListBean, BaseViewHolder>(R.layout.item_freight_template, mList) {
            @Override
            protected void convert(BaseViewHolder helper, OSRightBean.GoodsListBean item) {

                GlideUtil.loadImage(mContext, item.getPic_url(), (ImageView) helper.getView(R.id.ivPicture));

                // The edit and delete icons are registered here so that their taps reach the child
                // click listener below.
                helper.setText(R.id.tvName, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice().doubleValue()))
                        .addOnClickListener(R.id.ivEdit)
                        .addOnClickListener(R.id.ivDelete);
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // Removing from the shared list before notifying keeps adapter positions
                        // and the count label in step. Removed products are also left out of the
                        // later commit.
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        tvSelectCount.setText("已选" + mList.size() + "样商品");
                        break;
                    case R.id.ivEdit:
                        showPop(position);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        tvSelectCount.setText("已选" + mList.size() + "样商品");
    }

    /**
     * 修改价格
     *
     * @param position
     */
    private void showPop(int position) {
        // The current price becomes text through string concatenation, and the row's dataid is
        // passed as the goods id, so the popup acts on the product at this position.
        ChangePricePop pop = new ChangePricePop(this, mList.get(position).getPrice() + "");
        pop.setGoodsId(mList.get(position).getDataid());
        pop.showPopupWindow();
    }

    @OnClick({R.id.ivBack, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnCommit:
                commit();
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        //提交修改
        FreightTemplateParam param = new FreightTemplateParam();

        // The checks run in order: freight, then non-freight, then list size, and the first
        // failure shows a toast and stops. Empty text or text that does not parse as a number
        // counts as a failure.
        if (TextUtils.isEmpty(etFreight.getText().toString())) {
            ToastUtils.showShort("请填写江浙沪运费");
            return;
        }
        try {
            param.setFreightJZL(Double.parseDouble(etFreight.getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请填写江浙沪运费");
            return;
        }

        if (TextUtils.isEmpty(etUnFreight.getText().toString())) {
            ToastUtils.showShort("请填写非江浙沪运费");
            return;
        }
        try {
            param.setFreightNotJZL(Double.parseDouble(etUnFreight.getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请填写非江浙沪运费");
            return;
        }

        // The list can be empty here when every row has been deleted.
        if (mList.size() == 0) {
            ToastUtils.showShort("暂无商品需要修改");
            return;
        }
        // Joins the ids with commas and no trailing separator. For example, ids 12, 34 and 56 give
        // "12,34,56", and a single id 12 gives just "12".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mList.size(); i++) {
            if (i == mList.size() - 1) {
                sb.append(mList.get(i).getDataid());
            } else {
                sb.append(mList.get(i).getDataid());
                sb.append(",");
            }
        }
        param.setGoodsIds(sb.toString());
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The request itself is left to GoodsUtil, which receives this activity as its context.
        GoodsUtil.setGoodsFreight(mBaseActivity, param);
    }

}
