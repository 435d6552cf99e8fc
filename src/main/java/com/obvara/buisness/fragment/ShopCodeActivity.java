/*
 * Shows one picture, the shop's QR code, loaded from the address passed in the "url" extra, under
 * a title bar whose back button closes the screen. The layout is set and the views are looked up
 * in findViews, and initViews uses them as already found.
 */
package com.obvara.buisness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.utils.GlideUtil;
import com.obvara.buisness.view.TitleBar;

/**
 * 门店二维码: shows the shop's QR code picture from the "url" extra.
 */
public class ShopCodeActivity extends BaseActivity {

    private TitleBar titleBar;
    private ImageView ivShopCode;

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // setContentView must come before the findViewById calls below, or they would find nothing
        // and return null.
        setContentView(R.layout.activity_shop_code);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        ivShopCode = (ImageView) findViewById(R.id.ivShopCode);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTitle("门店二维码");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra passes null to GlideUtil.loadImage; what is shown then depends on that
        // helper.
        GlideUtil.loadImage(this, getIntent().getStringExtra("url"), ivShopCode);
    }
}
