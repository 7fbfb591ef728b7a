/*
 * Title-only screen built on PlainActivity, showing only its fixed title.
 */
package com.dravevel.android.emergency.more.setting;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 设置
 */
public class SettingActivity extends PlainActivity {
    public SettingActivity() {
        super("设置");
    }
}
