/*
 * Like VideoFragment, a PlainFragment subclass that only hands the string "视频" to its superclass.
 */
package com.dravevel.android.emergency.video;

import com.dravevel.android.emergency.common.PlainFragment;

/**
 * 视频
 */
public class VideoSwFragment extends PlainFragment {
    public VideoSwFragment() {
        super("视频");
    }
}
