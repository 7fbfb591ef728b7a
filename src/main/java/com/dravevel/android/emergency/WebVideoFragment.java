/*
 * Title-only page whose back handler closes the whole hosting activity straight away.
 */
package com.dravevel.android.emergency;

import com.dravevel.android.emergency.common.PlainFragment;

/**
 * 视频监测
 */
public class WebVideoFragment extends PlainFragment {
    public WebVideoFragment() {
        super("视频监测");
    }

    public void onBackPress() {
        getActivity().finish();
    }
}
