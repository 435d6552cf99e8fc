/*
 * Fragment built from fragment_test whose single click handler opens the payment or pre-sale
 * screen depending on the tapped view id; the tvSafePop case only consumes the click.
 */
package com.obvara.buisness.test;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.obvara.buisness.R;
import com.obvara.buisness.activity.PayActivity;
import com.obvara.buisness.base.BaseFragment;
import com.obvara.buisness.ui.shop_manager.pre_sale.PreSaleActivity;

public class TestFragment extends BaseFragment {

    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    @OnClick({R.id.tvSafePop, R.id.tvElse, R.id.tvPreSale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSafePop:
                break;
            case R.id.tvElse:
                // Both launches use mBaseActivity from the base class as the Intent context rather
                // than the fragment itself.
                startActivity(new Intent(mBaseActivity, PayActivity.class));
                break;
            case R.id.tvPreSale:
                startActivity(new Intent(mBaseActivity, PreSaleActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_test;
    }
}
