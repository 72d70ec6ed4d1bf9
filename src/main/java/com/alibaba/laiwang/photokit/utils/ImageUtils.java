package com.alibaba.laiwang.photokit.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the pictures.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Writes the bytes to path; false when it cannot. */
    public static boolean saveToFile(String path, ByteArrayOutputStream bytes) {
        if (path == null || bytes == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
