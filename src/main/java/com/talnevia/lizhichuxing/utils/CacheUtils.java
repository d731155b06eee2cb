/*
 * Measures and empties the app's internal and external cache folders. getCacheSize adds up both
 * trees with the recursive sizeOf and formats the total, while clearCache empties both trees with
 * deleteContents but keeps the two folders themselves.
 */
package com.talnevia.lizhichuxing.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存工具: the app's internal and external cache folders (images included).
 */
public class CacheUtils {

    /**
     * The size of both cache folders, e.g. "0.0KB", "1.25MB".
     */
    public static String getCacheSize(Context context) {
        double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 1;
        // Sizes start at KB because the first division happens before the loop. For example, 0
        // bytes gives "0.0KB", and 1310720 bytes gives 1280KB, then 1.25, so "1.25MB". The loop
        // stops at GB.
        size /= 1024;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, unit == 1 ? "%.1f%s" : "%.2f%s", size, units[unit]);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // listFiles is null for a plain file, which ends the recursion; a null dir ends it too.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied first because File.delete does not remove a non-empty folder.
            deleteContents(child);
            child.delete();
        }
    }
}
