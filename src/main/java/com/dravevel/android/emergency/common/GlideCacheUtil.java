/*
 * Empties one image cache folder under the app's internal cache directory, through a single shared
 * instance.
 */
package com.dravevel.android.emergency.common;

import android.content.Context;

import com.dravevel.android.emergency.view.ClearUtils;

import java.io.File;

/**
 * 图片缓存（Glide默认的磁盘缓存目录）
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public void clearImageAllCache(Context context) {
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        ClearUtils.deleteDir(dir);
        // deleteDir keeps the folder itself, so the emptied folder is removed here, after its
        // contents are gone.
        dir.delete();
    }
}
