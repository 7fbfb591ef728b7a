/*
 * Title-only screen; PlainActivity puts this title into the header.
 */
package com.dravevel.android.emergency.more.setting;

import com.dravevel.android.emergency.common.PlainActivity;

/**
 * 更改密码
 */
public class EditPwdActivity extends PlainActivity {
    public EditPwdActivity() {
        super("更改密码");
    }
}
