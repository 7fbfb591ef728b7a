/*
 * Title-only screen, showing the same fixed title as TeamActivity.
 */
package com.dravevel.android.emergency.more.team;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 应急队伍
 */
public class WSTeamActivity extends PlainActivity {
    public WSTeamActivity() {
        super("应急队伍");
    }
}
