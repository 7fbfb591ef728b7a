/*
 * Title-only screen; PlainActivity shows the title given to its constructor.
 */
package com.dravevel.android.emergency.more.cultural;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 文化场馆
 */
public class CulturalActivity extends PlainActivity {
    public CulturalActivity() {
        super("文化场馆");
    }
}
