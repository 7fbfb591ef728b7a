/*
 * Title-only screen built on PlainActivity with a fixed header title.
 */
package com.dravevel.android.emergency.more.scenic;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 景区
 */
public class ScenicActivity extends PlainActivity {
    public ScenicActivity() {
        super("景区");
    }
}
