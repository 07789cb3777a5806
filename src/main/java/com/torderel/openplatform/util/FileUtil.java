package com.torderel.openplatform.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /**
     * The app's own files directory on external storage, or its internal files directory when
     * external storage is not available.
     */
    public static File getFilePath(Context context) {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    /**
     * Deletes everything inside the app's internal and external cache directories.
     */
    public static void cleanApplicationData(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
