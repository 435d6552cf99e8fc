/*
 * Sets up process-wide state for the app when the Application object is created: it starts the map
 * and utility libraries, records screen sizes, and builds working folders under external storage,
 * or under the data directory when no card is mounted. It installs a crash handler that shows the
 * stack trace in a dialog over the current activity, then clears the temp folder and exits through
 * MyActivityManager. The static instance and userInfo fields give other classes shared access to
 * the app and the current user. It also provides logout, which clears the user and opens
 * LoginActivity, and playback of raw sound resources.
 */
package com.obvara.buisness;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.obvara.buisness.activity.LoginActivity;
import com.obvara.buisness.app.AppLifecycleHandler;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.common.Settings;
import com.obvara.buisness.service.DemoIntentService;
import com.obvara.buisness.utils.DensityUtils;
import com.obvara.buisness.utils.FileUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class FruitShopApplication extends Application{
    public static  IWXAPI iwxapi;
    
    private MediaPlayer mMediaPlayer;
    
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public String clientId;
    
    /**
     * Resource id of the sound held by mMediaPlayer; it starts at 0, so the first speakMP3 call
     * with any nonzero id builds a player.
     */
    private int rawId;
    
    public static FruitShopApplication instance;
    /**
     * Shared across the process and created once in onCreate if still null, so getUserInfo()
     * returns a non-null object after startup.
     */
    private static UserInfo userInfo;

    
    public static FruitShopApplication getInstance() {
        return instance;
    }

    
    public static UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        SDKInitializer.initialize(this);
        SDKInitializer.setHttpsEnable(true);
        SDKInitializer.setCoordType(CoordType.GCJ02);
        registerActivityLifecycleCallbacks(new AppLifecycleHandler());
        // instance must be set before initData, because initData passes it to DensityUtils to read
        // the status bar height.
        instance = this;
        initData();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        // Installs the crash handler before the push and StrictMode setup below, so failures in
        // those steps already reach the dialog.
        showExceptionDialog();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        DemoIntentService.initChannel();
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {

            @Override
            public void log(String s) {
                Log.i("PUSH_LOG",s);
            }
        });

    }
    
    
    private void initData() {
        Settings.DISPLAY_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        Settings.DISPLAY_WIDTH = getResources().getDisplayMetrics().widthPixels;
        Settings.STATUS_BAR_HEIGHT = DensityUtils.getStatusBarHeight(instance);
        // The three working folders hang off basePath; for example, with a card mounted the temp
        // folder becomes the external storage path, then the package name, then "/tmp".
        String basePath = "";
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist) {
            basePath = Environment.getExternalStorageDirectory().getPath() + File.separator + this.getPackageName();
        } else {
            basePath = Environment.getDataDirectory().getPath() + "/data/" + this.getPackageName();
        }
        Settings.TEMP_PATH = basePath + "/tmp";
        Settings.PIC_PATH = basePath + "/.pic";
        Settings.APK_PATH = basePath + "/apk";


        // Each folder is created only when absent; the result of mkdirs is not checked, so a
        // failed create passes silently.
        File tmpFile = new File(Settings.TEMP_PATH);
        if (!tmpFile.exists()) {
            tmpFile.mkdirs();
        }
        File picFile = new File(Settings.PIC_PATH);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        File apkFile = new File(Settings.APK_PATH);
        if (!apkFile.exists()) {
            apkFile.mkdirs();
        }
    }
    // 异常收集器
    private void showExceptionDialog() {
        // Replaces the default handler, so an uncaught exception on any thread lands here instead
        // of going to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            // Holds the latest trace text; each new exception overwrites it.
            String errMsg = "";

            @Override
            public void uncaughtException(Thread thread, final Throwable ex) {
                StringWriter stackTrace = new StringWriter();
                ex.printStackTrace(new PrintWriter(stackTrace));
                errMsg = stackTrace.toString();

                // The dialog is shown from a fresh thread, and Looper.prepare gives that thread
                // the message queue the dialog needs. Looper.loop then keeps the thread serving it
                // until the process exits.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        // The dialog needs an activity to attach to; with no activity tracked, the
                        // trace is only logged in debug builds and the app exits at once.
                        if (MyActivityManager.getInstance().getSize() > 0) {
                            if (MyActivityManager.getInstance().currentActivity() != null) {
                                new android.app.AlertDialog.Builder(MyActivityManager.getInstance().currentActivity()).setTitle("码云果园")
                                        .setMessage(Log.getStackTraceString(ex))
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                        .setCancelable(false).show();
                            } else {
                                if (Settings.DEBUG)
                                    Log.e("fruit", errMsg);
                                finish();
                            }
                        } else {
                            if (Settings.DEBUG)
                                Log.e("fruit", errMsg);
                            finish();
                        }

                        Looper.loop();
                    }
                }).start();
                if (Settings.DEBUG)
                    Log.e("fruit", ex.getMessage(), ex);
            }
        });
    }

    /**
     * Shared exit path: it removes the temp folder, logging and ignoring any delete failure, then
     * closes every activity known to MyActivityManager.
     */
    private void finish() {
        try {
            FileUtils.deleteFile(Settings.TEMP_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyActivityManager.getInstance().exit();

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }


    /**
     * The login screen is launched from the current tracked activity with FLAG_ACTIVITY_SINGLE_TOP
     * after the user data is cleared.
     */
    public void logoutApp() {
        getUserInfo().clear();
        Activity activity = MyActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
    
    /**
     * Reuses the player while the same sound repeats. Calling speakMP3(a) twice creates one player
     * and starts it twice; calling speakMP3(b) next releases the old player before creating a new
     * one for b.
     */
    public void speakMP3(int rawId){
        if (this.rawId != rawId){
            this.rawId = rawId;
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = MediaPlayer.create(this,this.rawId);
        }
        mMediaPlayer.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load when onCreate first uses them.
        MultiDex.install(this);
    }


}
