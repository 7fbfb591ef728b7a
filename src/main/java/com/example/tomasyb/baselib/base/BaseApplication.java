/*
 * Keeps the application as a static context once onCreate has run. SPUtils, ToastUtils and
 * ActivityUtils rely on it.
 */
package com.example.tomasyb.baselib.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
