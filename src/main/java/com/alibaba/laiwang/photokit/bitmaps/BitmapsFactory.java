package com.alibaba.laiwang.photokit.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes pictures, optionally scaled to a target size.
 */
public final class BitmapsFactory {
    private BitmapsFactory() {
    }

    /** Decode options; targetWidth / targetHeight, when positive, scale the decoded picture to that size. */
    public static class DecodeOptions extends BitmapFactory.Options {
        public int targetWidth;
        public int targetHeight;
    }

    /** The picture at path (null with inJustDecodeBounds, which only fills outWidth / outHeight). */
    public static Bitmap decodeFile(String path, DecodeOptions options) {
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || options == null || options.targetWidth <= 0 || options.targetHeight <= 0
                || (bitmap.getWidth() == options.targetWidth && bitmap.getHeight() == options.targetHeight)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, options.targetWidth, options.targetHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
