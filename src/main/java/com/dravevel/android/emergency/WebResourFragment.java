/*
 * Title-only page: PlainFragment shows the fixed title passed to its constructor.
 */
package com.dravevel.android.emergency;

import com.dravevel.android.emergency.common.PlainFragment;

/**
 * 文旅资源
 */
public class WebResourFragment extends PlainFragment {
    public WebResourFragment() {
        super("文旅资源");
    }
}
