package com.obvara.buisness;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in the order they were created; AppLifecycleHandler adds and
 * removes them. The last one is the current activity.
 */
public class MyActivityManager {

    /**
     * Created once when the class loads. The list has no locking, so every call must come from one
     * thread, as lifecycle callbacks do.
     */
    private static final MyActivityManager instance = new MyActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity that was never added leaves the list
        // unchanged.
        activities.remove(activity);
    }

    /**
     * The most recently created activity that is still open, or null when none is.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public int getSize() {
        return activities.size();
    }

    /**
     * Finishes every tracked activity and forgets them.
     */
    public void removeAllActivity() {
        // Walks a copy so that a removeActivity call during the loop cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities that are already finishing are skipped, so finish() is not called on them
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Ends the app's screens.
     */
    public void exit() {
        removeAllActivity();
    }
}
