/*
 * Shows or hides the navigation bar by changing only the hide-navigation and sticky-immersive bits
 * of the window's system UI flags, keeping every other bit.
 */
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.view.View;

public class BarUtils {

    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        View decorView = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isVisible ? visibility & ~flags : visibility | flags);
    }
}
