/*
 * Empties the app's internal cache directory and the image cache directory, keeping the two
 * directories themselves.
 */
package cc.android.supu.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存（内部缓存目录与图片缓存目录）
 */
public class CacheUtils {

    private CacheUtils() {
    }

    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(new File(ScreenUtils.getCachePath()));
    }

    private static void deleteChildren(File dir) {
        // listFiles gives null for a missing path, a plain file or an unreadable directory, so
        // those are skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Contents go first because a directory deletes only once empty; results of delete
                // are not checked.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
