package com.obvara.buisness.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Deletes the file or the directory at path with everything in it; a missing path is left
     * alone.
     */
    public static void deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or a missing path, which ends the recursion. Children
        // are deleted first because a directory is deleted only when it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
