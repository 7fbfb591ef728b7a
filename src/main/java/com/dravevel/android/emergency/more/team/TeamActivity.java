/*
 * Title-only screen; the title passed here is shown by PlainActivity.
 */
package com.dravevel.android.emergency.more.team;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 应急队伍
 */
public class TeamActivity extends PlainActivity {
    public TeamActivity() {
        super("应急队伍");
    }
}
