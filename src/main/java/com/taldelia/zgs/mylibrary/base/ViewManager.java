/*
 * Keeps a process-wide list of activities, added and removed by BaseActivity, so that one or all
 * of them can be finished from anywhere.
 */
package com.taldelia.zgs.mylibrary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：Activity管理类
 */
public class ViewManager {

    private static ViewManager instance;
    private final List<Activity> activityList = new ArrayList<>();

    private ViewManager() {
    }

    public static synchronized ViewManager getInstance() {
        if (instance == null) {
            instance = new ViewManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Loops over a copy so that changes to activityList during the loop cannot break the
        // iteration; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Later removeActivity calls from these activities' onDestroy find nothing and do no harm.
        activityList.clear();
    }
}
