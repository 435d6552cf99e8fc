/*
 * Screen that reads no intent data and, after the base setup in findViews, shows the
 * activity_my_test layout.
 */
package com.obvara.buisness.test;

import android.os.Bundle;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;

public class MyTestActivity extends BaseActivity {

    @Override
    public void getIntentData() {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_my_test);
    }
}
