// Stand-in for the app framework's file helpers (com.alibaba.doraemon.utils).
package com.alibaba.doraemon.utils;

import java.io.File;

public class FileUtils {
    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Size in bytes; 0 when the file is not there. */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }
}
