/*
 * Title-only page; the base class writes this fixed title into the header.
 */
package com.dravevel.android.emergency;

import com.dravevel.android.emergency.common.PlainFragment;

/**
 * 分析报告
 */
public class WebdataFragment extends PlainFragment {
    public WebdataFragment() {
        super("分析报告");
    }
}
