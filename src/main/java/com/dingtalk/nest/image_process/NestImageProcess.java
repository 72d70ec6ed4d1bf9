/*
 * compressGIF runs synchronously on the caller's thread. It reads only the image bounds, rejects
 * the job by size, byte-copies the input file to the output path, and reports through the callback
 * before returning.
 */
package com.dingtalk.nest.image_process;

import android.graphics.BitmapFactory;

import com.dingtalk.nest.core.NestError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image processing jobs. This device has no GIF encoder: a GIF that already fits the requested
 * longest side is written out as it is; a larger one fails (code 2), a missing or unreadable one too (code 1).
 */
public final class NestImageProcess {
    public static final int ERR_INPUT = 1;
    public static final int ERR_TOO_LARGE = 2;

    private NestImageProcess() {
    }

    public static void compressGIF(NestGIFCompressParams params, NestGIFCompressCallback callback) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is decoded, so width and height are filled without allocating pixels;
        // decodeFile's return value is not used.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(params.inputFilePath, bounds);
        // An unreadable or non-image file yields no positive size, so this one check covers both
        // cases.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            callback.onFailure(new NestError(ERR_INPUT, "can't read " + params.inputFilePath));
            return;
        }
        // A requireLongestSide of 0 or less skips this check. Example: a 640x480 GIF with a limit
        // of 480 has a longest side of 640, which exceeds 480, so it fails; with a limit of 640 it
        // is copied.
        if (params.requireLongestSide > 0 && Math.max(bounds.outWidth, bounds.outHeight) > params.requireLongestSide) {
            callback.onFailure(new NestError(ERR_TOO_LARGE, "no GIF encoder to scale down"));
            return;
        }
        try (InputStream in = new FileInputStream(params.inputFilePath);
             OutputStream out = new FileOutputStream(new File(params.outputFilePath))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failure opening or writing either file is reported as ERR_INPUT, and the output
            // file is not removed.
            callback.onFailure(new NestError(ERR_INPUT, e.getMessage()));
            return;
        }
        NestGIFCompressResult result = new NestGIFCompressResult();
        result.outputFilePath = params.outputFilePath;
        callback.onSucceed(result);
    }
}
