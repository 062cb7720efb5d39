/*
 * Empties the app's cache and databases directories by deleting their contents recursively while
 * keeping the directories themselves.
 */
package com.ag.common.tool;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存和数据库
 */
public class DataCleanManager {

    /**
     * 清除 /data/data/包名/cache 下的内容
     */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * 清除 /data/data/包名/databases 下的内容
     */
    public static void cleanDatabases(Context context) {
        // The name "x" only yields a path inside the databases directory. Its parent is that
        // directory whether or not the file exists.
        File databases = context.getDatabasePath("x").getParentFile();
        deleteChildren(databases);
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory's children are deleted first because File.delete fails on a non-empty
            // directory. Failed deletions are not reported.
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }
}
