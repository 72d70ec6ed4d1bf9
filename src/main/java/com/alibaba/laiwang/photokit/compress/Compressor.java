/*
 * Singleton that compresses images to JPEG on one background thread, so jobs run in submission
 * order and never block the caller. Each job decodes the source and writes it under
 * cacheDir/compress. It then posts COMPLETED with the output path. It posts FAIL with a null path
 * when the source is missing, cannot be decoded or cannot be written.
 */
package com.alibaba.laiwang.photokit.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppContextHolder;
import unnamed.CompressEvent;
import unnamed.CompressEventBus;
import unnamed.CompressResult;

/**
 * Compresses images to JPEG files in the app's cache, one at a time off the caller's thread, and
 * posts COMPLETED (with the output file) or FAIL on the CompressEventBus.
 */
public class Compressor {
    private static final Compressor INSTANCE = new Compressor();
    private static final int DEFAULT_QUALITY = 80;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Compressor getInstance() {
        return INSTANCE;
    }

    /** quality in 0..1; a negative value takes the default quality. */
    public void compress(final String sourcePath, final float quality) {
        executor.execute(() -> {
            // Example: 0.75 becomes quality 75, and -1 becomes 80.
            String output = compressNow(sourcePath, quality < 0 ? DEFAULT_QUALITY : Math.round(quality * 100));
            CompressEventBus.getInstance().post(new CompressEvent(output == null ? CompressEventType.FAIL : CompressEventType.COMPLETED,
                    new CompressResult(sourcePath, output)));
        });
    }

    private String compressNow(String sourcePath, int quality) {
        Bitmap bitmap = sourcePath == null || !new File(sourcePath).isFile() ? null : BitmapFactory.decodeFile(sourcePath);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(AppContextHolder.getInstance().getContext().getCacheDir(), "compress");
        dir.mkdirs();
        // The path hash plus nanoTime keeps two compressions of the same source from overwriting
        // each other.
        File out = new File(dir, Integer.toHexString(sourcePath.hashCode()) + "_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream) ? out.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        } finally {
            // Recycled in finally, so the decoded bitmap's memory is released on success and
            // failure alike.
            bitmap.recycle();
        }
    }
}
