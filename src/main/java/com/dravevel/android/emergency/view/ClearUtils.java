/*
 * Measures and empties the app's internal and external cache folders by walking them recursively.
 * GlideCacheUtil also uses deleteDir.
 */
package com.dravevel.android.emergency.view;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存的大小与清除
 */
public class ClearUtils {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    /**
     * 缓存目录的总大小，空缓存为"0.0Byte"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        double size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Below 1024 the raw double is printed, so 512 bytes becomes 512.0Byte.
        if (size < 1024) {
            return size + "Byte";
        }
        int unit = 0;
        size /= 1024;
        // Divides until the value is under 1024 or the unit list runs out. For example, 3,145,728
        // bytes gives 3072 KB, then 3 MB, shown as 3.00MB. Sizes beyond TB stay in TB with a
        // larger number.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + UNITS[unit];
    }

    public static void clearAllCache(Context context) throws Exception {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录下的所有文件，保留目录本身
     */
    public static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteDir(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles gives null for a plain file or an unreadable folder, and then the entry's
            // own length is counted.
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }
}
