/*
 * Title-only tab page built on PlainFragment with a fixed title.
 */
package com.dravevel.android.emergency.monitor;

import com.dravevel.android.emergency.common.PlainFragment;

/**
 * 监测
 */
public class MonitorFragment extends PlainFragment {
    public MonitorFragment() {
        super("监测");
    }
}
