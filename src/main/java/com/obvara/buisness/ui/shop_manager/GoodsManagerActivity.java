/*
 * Shows the goods-management menu and sends each tapped entry to its own screen or popup.
 * findViews inflates the layout, binds the views through ButterKnife and hides the pre-sale entry
 * for user type 0. onViewClicked then handles the back button and the five entries, reading
 * UserInfo.getUserType() again to pick which on-sale screen to open.
 */
package com.obvara.buisness.ui.shop_manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvara.buisness.R;
import com.obvara.buisness.activity.OnSaleManageActivity;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.ui.shop_manager.combination.OrdinaryGroupGoodsActivity;
import com.obvara.buisness.ui.shop_manager.on_sale.OnSaleGoodsWholesaleActivity;
import com.obvara.buisness.ui.shop_manager.pre_sale.PreSaleActivity;
import com.obvara.buisness.ui.shop_manager.sec_kill.SecKillPop;
import com.obvara.buisness.ui.shop_manager.sole.SaleByMyselfActivity;

/**
 * 商品管理
 */
public class GoodsManagerActivity extends BaseActivity {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @BindView(R.id.ll_pre_sale)
    LinearLayout llPreSale;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the required
        // views in the window's decor view and throws if any is absent.
        setContentView(R.layout.activity_product_manager);
        ButterKnife.bind(this);
        mTvTitle.setText("商品管理");
        // Only type 0 hides the pre-sale entry; any other type keeps it visible and clickable.
        if (UserInfo.getUserType() == 0) {
            llPreSale.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.m_iv_back, R.id.ll_product_on_sale, R.id.ll_register_product_by_self, R.id.ll_pre_sale,
            R.id.ll_seckill, R.id.ll_combination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.ll_product_on_sale: {
                // Type 1 opens OnSaleGoodsWholesaleActivity; every other type, including 0, opens
                // OnSaleManageActivity.
                startActivity(new Intent(this, UserInfo.getUserType() == 1 ? OnSaleGoodsWholesaleActivity.class : OnSaleManageActivity.class));
                break;
            }

            case R.id.ll_register_product_by_self:
                startActivity(new Intent(this, SaleByMyselfActivity.class));
                break;
            case R.id.ll_pre_sale:
                startActivity(new Intent(this, PreSaleActivity.class));
                break;
            case R.id.ll_seckill:
                // The seckill entry opens a popup over this screen instead of starting an
                // activity, using the mBaseActivity reference inherited from BaseActivity.
                new SecKillPop(mBaseActivity).showPopupWindow();
                break;
            case R.id.ll_combination:
                startActivity(new Intent(this, OrdinaryGroupGoodsActivity.class));
                break;
            default:
                break;
        }
    }
}
