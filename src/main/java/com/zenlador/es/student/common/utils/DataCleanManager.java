/*
 * Measures and clears the app's internal and external cache directories. Size is the recursive sum
 * of file lengths, formatted as KB, MB or GB with two decimals. Clearing deletes everything inside
 * both directories but keeps the directories themselves.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计与清除（内部缓存目录与外部缓存目录）
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache dir can be null when storage is unavailable; getFolderSize counts
        // that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    private static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Contents go first because File.delete only removes empty directories. Failed
                // deletes are ignored.
                clearDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file contributes its length. Directories themselves add nothing; only the files
        // inside them count.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数 → "0KB" / "1.23MB" / "1.23GB"
     */
    private static String getFormatSize(double size) {
        // Example: 1,572,864 bytes → 1,536 KB → 1.5 MB, returned as "1.50MB". Anything under 1,024
        // bytes shows "0KB".
        double kb = size / 1024;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // HALF_UP to two places, so 1.005 KB would print as "1.01KB" if the double were exact.
            return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
