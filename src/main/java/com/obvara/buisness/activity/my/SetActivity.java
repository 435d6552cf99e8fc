/*
 * Shows the settings layout and wires its logout button. getColor gives BaseActivity a white color
 * resource. The screen keeps no state of its own.
 */
package com.obvara.buisness.activity.my;

import android.os.Bundle;
import android.view.View;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;

/**
 * 设置: logging out clears the stored user and returns to the login screen.
 */
public class SetActivity extends BaseActivity {

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_set);
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void addListeners() {
        // 退出登录
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All of the logout work is done by the application object; this screen does
                // nothing else on logout.
                FruitShopApplication.getInstance().logoutApp();
            }
        });
    }
}
