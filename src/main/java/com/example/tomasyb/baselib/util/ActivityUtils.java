/*
 * Launches screens by class. The forms that take one argument go through the application context
 * from BaseApplication and so open in a new task. The form that takes an activity stays in that
 * activity's task.
 */
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.content.Intent;

import com.example.tomasyb.baselib.base.BaseApplication;

public class ActivityUtils {

    public static void startActivity(Class<?> clz) {
        startActivity(new Intent(BaseApplication.getAppContext(), clz));
    }

    public static void startActivity(Activity activity, Class<?> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    /**
     * 从Application启动，需要FLAG_ACTIVITY_NEW_TASK
     */
    public static void startActivity(Intent intent) {
        BaseApplication.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
