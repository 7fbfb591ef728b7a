/*
 * Title-only screen whose header text is fixed by this constructor.
 */
package com.dravevel.android.emergency.more.guide;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 导游
 */
public class GuideActivity extends PlainActivity {
    public GuideActivity() {
        super("导游");
    }
}
