/*
 * Title-only screen whose header text is set through the PlainActivity constructor.
 */
package com.dravevel.android.emergency.more.travel;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 旅行社
 */
public class TravelActivity extends PlainActivity {
    public TravelActivity() {
        super("旅行社");
    }
}
