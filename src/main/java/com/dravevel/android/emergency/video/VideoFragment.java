/*
 * A fragment whose only code passes the fixed string "视频" to PlainFragment's constructor.
 */
package com.dravevel.android.emergency.video;

import com.dravevel.android.emergency.common.PlainFragment;

/**
 * 视频
 */
public class VideoFragment extends PlainFragment {
    public VideoFragment() {
        super("视频");
    }
}
