/*
 * Is the home screen for the type 2 account. It sets up a two-tab pager with a shared page and a
 * "my" page, each tab drawing its own text and icon. On creation it binds views, starts the push
 * SDK, which may wait for a permission result first, and shows a pop-up. Tab selection swaps the
 * tab styles and the status-bar color, and selecting the second tab posts MyModelRefreshEvent.
 * Pressing back twice within two seconds sends the user to the home screen rather than finishing.
 */
package com.obvara.buisness.ui.wholesale;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.igexin.sdk.PushManager;
import com.obvara.buisness.MyActivityManager;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.MyPagerAdapter;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.result.MyModelRefreshEvent;
import com.obvara.buisness.pop.MyPopUtil;
import com.obvara.buisness.service.DemoIntentService;
import com.obvara.buisness.service.DemoPushService;
import com.obvara.buisness.ui.wholesale.coupon.CouponFragment;
import com.obvara.buisness.ui.wholesale.my.WholesaleMyFragment;
import com.obvara.buisness.utils.NoAnimationViewPager;
import com.obvara.buisness.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 其他行业
 */
public class OtherIndustryActivity extends BaseActivity {

    @BindView(R.id.act_main_tb)
    TabLayout tb;
    @BindView(R.id.act_mina_vp)
    NoAnimationViewPager vp;
    private ArrayList<Fragment> fragments;

    /**
     * titles, imgs and imgs2 are indexed by tab position, so position 0 is the coupon page and
     * position 1 is the "my" page in all three arrays and in fragments.
     */
    private String[] titles = {"共享", "我的"};
    // 未点击icon
    private int[] imgs = {R.mipmap.navigation_coupon_unchecked,
            R.mipmap.myuser1};

    // 点击icon
    private int[] imgs2 = {R.mipmap.navigation_coupon_checked,
            R.mipmap.myuser2};

    /**
     * The request code that links requestPermission with onRequestPermissionsResult.
     */
    private final static int REQUEST_PERMISSION = 0;
    /**
     * The service class handed to PushManager.initialize in both initialization paths.
     */
    private Class userPushService =  DemoPushService.class;
    private Unbinder bind;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_other_industry);
        // The Unbinder is kept so that onDestroy can release the bound views.
        bind = ButterKnife.bind(this);
        initPush();
        //弹出广告
        MyPopUtil.show(mBaseActivity, 10);
    }

    private void initPush() {
        PackageManager pkgManager = getPackageManager();
        // 读写 sd card 权限
        boolean sdCardWritePermission = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // read phone state 权限
        boolean phoneSatePermission = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // When this condition holds, initialization is deferred until onRequestPermissionsResult.
        // Otherwise the SDK is initialized right away. The intent service below is registered in
        // both cases.
        if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission || !phoneSatePermission) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        }
        // 注册 DemoIntentService 接收推送数据
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);

        // SUPPORTED_ABIS exists only from API 21, so older devices fall back to CPU_ABI.
        Log.d("TAG", "cpu arch = " + (Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0]));

        // test 判断 so 是否存在
        Log.e("TAG", "libgetuiext2.so exist = "
                + (new File(this.getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so")).exists());
    }
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // A cancelled dialog gives empty arrays, which fails the length check. The only effect
            // is a log line.
            if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Log.e("TAG", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                        + "functions will not work");
            }
            // The SDK is initialized whether or not the permissions were granted.
            PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void beforeActivityInTask() {
        super.beforeActivityInTask();
        // Runs the base hook first and then calls MyActivityManager.removeAllActivity.
        MyActivityManager.getInstance().removeAllActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is brought back with a new intent, the pager returns to the first
        // page.
        super.onNewIntent(intent);
        //切回第一个页面
        vp.setCurrentItem(0);
    }

    @Override
    protected void initViews() {


        // The order here must match titles, imgs and imgs2. The loop below assumes exactly two
        // entries.
        fragments = new ArrayList<>();
        fragments.add(new CouponFragment());
        fragments.add(new WholesaleMyFragment());

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        vp.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so getTabAt must run after it.
        tb.setupWithViewPager(vp);
        for (int i = 0; i < 2; i++) {
            // Tab 0 starts with the selected text color and the imgs2 icon, and tab 1 starts with
            // the plain imgs icon.
            if (i == 0) {
                TabLayout.Tab tab = tb.getTabAt(i);
                tab.setCustomView(R.layout.tablayout_item);
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
                tabTextView.setText(titles[i]);
                //设置默认选中颜色和icon
                tabTextView.setTextColor(getResources().getColor(R.color.mask_tags_1));
                ImageView MainImageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_item_img);
                MainImageView.setImageResource(imgs2[i]);
            } else {
                TabLayout.Tab tab = tb.getTabAt(i);
                tab.setCustomView(R.layout.tablayout_item);
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
                tabTextView.setText(titles[i]);
                ImageView MainImageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_item_img);
                MainImageView.setImageResource(imgs[i]);
            }
        }
        // A limit of 1 keeps the other page alive while this one is shown, so with two pages
        // neither page is rebuilt when the user switches tabs.
        vp.setOffscreenPageLimit(1);
        vp.setCurrentItem(0);
        // The colorPrimary status bar matches tab 0, which starts selected.
        initStateBar(R.color.colorPrimary);
    }

    @Override
    protected void addListeners() {
        tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The "my" page gets a white status bar and an event telling it to refresh each
                // time it is selected.
                if (position == 1) {
                    initStateBar(R.color.white);
                    // 通知我的页面刷新
                    EventBus.getDefault().post(new MyModelRefreshEvent());
                } else {
                    initStateBar(R.color.colorPrimary);
                }
                //选中状态
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
                // The selected text color here differs from the one set on tab 0 in initViews, so
                // tab 0 changes color once it has been left and chosen again.
                tabTextView.setText(titles[position]);
                //设置选中颜色和icon
                tabTextView.setTextColor(getResources().getColor(R.color.loginPage));
                ImageView mainImageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_item_img);
                mainImageView.setImageResource(imgs2[position]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected text color and the imgs icon for the tab that was left.
                int position = tab.getPosition();
                //未选中状态
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
                tabTextView.setText(titles[position]);
                tabTextView.setTextColor(getResources().getColor(R.color.textcolor));
                ImageView mainImageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_item_img);
                mainImageView.setImageResource(imgs[position]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            // bind is null only if findViews did not reach the bind call.
            bind.unbind();
        }
    }

    // 退出
    private long mExitTime;

    @Override
    public void onBackPressed() {
        {
            long mNowTime = Calendar.getInstance().getTimeInMillis();
            // mExitTime starts at 0, so the first press always shows the toast. For example, a
            // second press 1500 ms later goes home. A second press 2500 ms later shows the toast
            // again and resets the time.
            if ((mNowTime - mExitTime) > 2000) {
                ToastUtil.shortToast(this, "请再按一次退出程序");
                mExitTime = mNowTime;
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                // Opens the launcher with CATEGORY_HOME instead of calling finish, so this
                // activity stays in the back stack.
                startActivity(intent);
            }
        }
    }
}
