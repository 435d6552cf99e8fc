/*
 * Hosts the app's main screen: four fragments (order hall, shop, coupon, my page) in a ViewPager,
 * joined to a TabLayout whose custom tab views swap between plain and highlighted icons. The
 * titles, imgs and imgs2 arrays are indexed by tab position, so they must stay in the same order
 * as the fragments built in initViews. On start it checks storage and phone-state permissions and
 * starts the Getui push service, either at once or after the permission dialog answers. Selecting
 * a tab recolors the status bar and posts EventBus events to the order and my-page fragments. Back
 * sends the user to the home screen rather than closing this activity.
 */
package com.obvara.buisness;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.igexin.sdk.PushManager;
import com.obvara.buisness.adapter.MyPagerAdapter;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.message.MessageShow;
import com.obvara.buisness.bean.result.MyModelRefreshEvent;
import com.obvara.buisness.fragment.MyFragment;
import com.obvara.buisness.fragment.ShopFragment;
import com.obvara.buisness.pop.MyPopUtil;
import com.obvara.buisness.service.DemoIntentService;
import com.obvara.buisness.service.DemoPushService;
import com.obvara.buisness.ui.order.hall.OrderHallFragment;
import com.obvara.buisness.ui.wholesale.coupon.CouponFragment;
import com.obvara.buisness.utils.BadgeUtils;
import com.obvara.buisness.utils.NoAnimationViewPager;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    /**
     * Push service class passed to PushManager.initialize on every path that starts push.
     */
    private Class userPushService = DemoPushService.class;

    private static final int REQUEST_PERMISSION = 0;

    private Unbinder bind;
    private ArrayList<Fragment> fragments;
    @BindView(R.id.act_main_tb)
    TabLayout tb;
    @BindView(R.id.act_mina_vp)
    NoAnimationViewPager vp;

    /**
     * Four entries, one per tab position; imgs holds the unselected icons and imgs2 the selected
     * ones.
     */
    private String[] titles = {"订单", "店铺", "共享", "我的"};
    private int[] imgs = {R.mipmap.myorder1, R.mipmap.myshop1, R.mipmap.navigation_coupon_unchecked, R.mipmap.myuser1};
    private int[] imgs2 = {R.mipmap.myorder2, R.mipmap.myshop2, R.mipmap.navigation_coupon_checked, R.mipmap.myuser2};


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binds tb and vp through the generated MainActivity_ViewBinding; the returned Unbinder is
        // released in onDestroy.
        bind = ButterKnife.bind(this);
        initPush();
        MyPopUtil.show(mBaseActivity,10);

        // Resets the app badge count to zero when the main screen opens.
        BadgeUtils.setCount(0, MainActivity.this);
    }



    @Override
    protected void requestOnCreate() {
    }

    private void initPush() {
        PackageManager pkgManager = getPackageManager();
        boolean sdCardWritePermission = pkgManager.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneSatePermission = pkgManager.checkPermission(android.Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // When permissions are requested, push initialization waits for
        // onRequestPermissionsResult; otherwise it starts here.
        if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission || !phoneSatePermission) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        }

        // Registers the intent service that receives push callbacks on every call, whether or not
        // initialization has already run.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        // SUPPORTED_ABIS exists only from API 21, so older devices report Build.CPU_ABI instead.
        Log.d("TAG", "cpu arch = " + (Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0]));
        Log.e("TAG", "libgetuiext2.so exist = "
                + new File(getApplicationInfo().nativeLibraryDir + File.separator
                + "libgetuiext2.so").exists());
    }
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Both permissions were requested together, so a full grant means two results that are
            // both PERMISSION_GRANTED.
            if ((grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            } else {
                Log.e("TAG", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                        + "functions will not work");
                // Push is started even after a denial, so the SDK runs with reduced function
                // rather than not at all.
                PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    @Override
    protected void beforeActivityInTask() {
        super.beforeActivityInTask();
        // Clears every activity tracked by MyActivityManager, so this screen becomes the root of
        // the task.
        MyActivityManager.getInstance().removeAllActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reopening the activity with a new intent always returns to the order tab.
        vp.setCurrentItem(0);
    }

    @Override
    protected void initViews() {
        fragments = new ArrayList<>();
        // Index 0 is the order hall, 1 the shop, 2 coupons and 3 the my page, matching titles and
        // the icon arrays.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                fragments.add(new OrderHallFragment());
            } else if (i == 1) {
                fragments.add(new ShopFragment());
            } else if (i == 2){
                fragments.add(new CouponFragment());
            } else {
                fragments.add(new MyFragment());
            }
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        vp.setAdapter(myPagerAdapter);

        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below finds a tab
        // for each of the four fragments.
        tb.setupWithViewPager(vp);
        for (int i = 0; i < 4; i++) {
            // Tab 0 starts selected, so it gets the highlighted icon and color. The others get the
            // plain icon and keep the layout's default text color.
            if (i == 0) {
                TabLayout.Tab tabAt = tb.getTabAt(i);
                tabAt.setCustomView(R.layout.tablayout_item);
                TextView tab_item_tv = (TextView) tabAt.getCustomView().findViewById(R.id.tab_item_tv);
                tab_item_tv.setText(titles[i]);
                tab_item_tv.setTextColor(getResources().getColor(R.color.mask_tags_1));

                ImageView tab_item_img = (ImageView) tabAt.getCustomView().findViewById(R.id.tab_item_img);
                tab_item_img.setImageResource(imgs2[i]);
            } else {
                TabLayout.Tab tabAt = tb.getTabAt(i);
                tabAt.setCustomView(R.layout.tablayout_item);
                TextView tab_item_tv = (TextView) tabAt.getCustomView().findViewById(R.id.tab_item_tv);
                tab_item_tv.setText(titles[i]);
                ImageView tab_item_img = (ImageView) tabAt.getCustomView().findViewById(R.id.tab_item_img);
                tab_item_img.setImageResource(imgs[i]);
            }
        }
        // A limit of 3 keeps the other three pages alive, so none of the four fragments is
        // destroyed when the user switches tabs.
        vp.setOffscreenPageLimit(3);
        vp.setCurrentItem(0);
    }

    @Override
    protected void addListeners() {

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The my-page tab gets a white status bar and a MyModelRefreshEvent to reload its
                // data. The order tab posts MessageShow, and the shop and coupon tabs only reset
                // the bar color.
                if (position == 3) {
                    initStateBar(R.color.white);
                    EventBus.getDefault().post(new MyModelRefreshEvent());
                }else if (position == 0) {
                    initStateBar(R.color.colorPrimary);
                    EventBus.getDefault().post(new MessageShow());
                } else{
                    initStateBar(R.color.colorPrimary);
                }
                TextView tab_item_tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
                tab_item_tv.setText(titles[position]);
                // Selected text uses loginPage, while unselected text in onTabUnselected uses
                // textcolor.
                tab_item_tv.setTextColor(getResources().getColor(R.color.loginPage));

                ImageView tab_item_img = (ImageView) tab.getCustomView().findViewById(R.id.tab_item_img);
                tab_item_img.setImageResource(imgs2[position]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                TextView tab_item_tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
                tab_item_tv.setText(titles[position]);
                tab_item_tv.setTextColor(getResources().getColor(R.color.textcolor));

                ImageView tab_item_img = (ImageView) tab.getCustomView().findViewById(R.id.tab_item_img);
                tab_item_img.setImageResource(imgs[position]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    private long mExitTime;

    @Override
    public void onBackPressed() {
        // Opens the launcher with a HOME intent, so this activity stays in the background instead
        // of finishing.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
