/*
 * Title-only screen; the base class binds the header and sets this title.
 */
package com.dravevel.android.emergency.more.map;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 电子地图
 */
public class ElectronicMapActivity extends PlainActivity {
    public ElectronicMapActivity() {
        super("电子地图");
    }
}
