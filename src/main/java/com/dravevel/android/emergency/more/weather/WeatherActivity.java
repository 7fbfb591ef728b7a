/*
 * Title-only screen; nothing here beyond the title handed to PlainActivity.
 */
package com.dravevel.android.emergency.more.weather;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 气象数据
 */
public class WeatherActivity extends PlainActivity {
    public WeatherActivity() {
        super("气象数据");
    }
}
