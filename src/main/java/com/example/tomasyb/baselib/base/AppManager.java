/*
 * Tracks live activities in one list. BaseActivity adds to it in onCreate and removes from it in
 * onDestroy, so AppExit can finish them all.
 */
package com.example.tomasyb.baselib.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存已启动的Activity
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出应用：结束所有Activity
     */
    public void AppExit(Context context, Boolean isBackground) {
        // Walks a copy, so the list can change without disturbing the loop, then clears the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
