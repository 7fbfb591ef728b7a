/*
 * Title-only screen built on PlainActivity, with nothing beyond its title.
 */
package com.dravevel.android.emergency.more.hotel;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 酒店
 */
public class HotelActivity extends PlainActivity {
    public HotelActivity() {
        super("酒店");
    }
}
