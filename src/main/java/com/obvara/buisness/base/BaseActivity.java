package com.obvara.buisness.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.R;
import com.obvara.buisness.pop.LoadingPop;
import com.obvito.customtitle.CustomActivity;

/*******************************************************************************
 * 功能描述	： activity基类 <br>
 *******************************************************************************/

public abstract class BaseActivity extends CustomActivity {

    protected BaseActivity mBaseActivity;
    private Unbinder unbinder;
    private LoadingPop loadingPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the activity is tracked, so a screen that clears the task keeps itself.
        beforeActivityInTask();
        super.onCreate(savedInstanceState);
        mBaseActivity = this;
        initStateBar(getColor());
        // The hooks run in this order: read the intent, set the content, set up views, attach
        // listeners, then start requests. Later steps may rely on the earlier ones (a screen's
        // findViews may fill its fields from the intent's extras).
        getIntentData();
        findViews(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initViews();
        addListeners();
        requestOnCreate();
    }

    /**
     * The status bar colour resource of this screen.
     */
    @Override
    protected int getColor() {
        return R.color.colorPrimary;
    }

    public void initStateBar(int colorRes) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    /**
     * The popup is created on first show and reused afterwards. Hiding before any show does
     * nothing.
     */
    public void showDialog(boolean isShow) {
        if (isShow) {
            if (isFinishing()) {
                return;
            }
            if (loadingPop == null) {
                loadingPop = new LoadingPop(this);
            }
            loadingPop.showPopupWindow();
        } else if (loadingPop != null) {
            loadingPop.dismiss();
        }
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goActivityByIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (loadingPop != null) {
            loadingPop.dismiss();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void beforeActivityInTask() {
    }

    protected void findViews(Bundle savedInstanceState) {
    }

    protected void getIntentData() {
    }

    protected void initViews() {
    }

    protected void addListeners() {
    }

    protected void requestOnCreate() {
    }
}
