/*
 * Keeps MyActivityManager's list of live activities in step with the lifecycle once registered
 * with the Application: each activity is added when created and removed when destroyed, and the
 * other callbacks do nothing.
 */
package com.obvara.buisness.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obvara.buisness.MyActivityManager;

/**
 * Tracks the app's activities in MyActivityManager as they are created and destroyed.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Android fires this from Activity.onCreate, so BaseActivity's beforeActivityInTask, run
        // before super.onCreate, sees the list without the new activity.
        MyActivityManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        MyActivityManager.getInstance().removeActivity(activity);
    }
}
