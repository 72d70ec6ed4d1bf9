/*
 * An immutable holder of an image already available in memory or on disk, handing back each of its
 * forms exactly as given to the constructor; path is the ImageModel member.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * An image the app already holds: as a bitmap, bytes, a drawable or a local file.
 */
public class CachedImageModel implements ImageModel {
    /**
     * Any of the five forms may be null; nothing here checks that at least one is set.
     */
    private final String path;
    private final Bitmap bitmap;
    private final byte[] bytes;
    private final String filePath;
    private final Drawable drawable;

    public CachedImageModel(String path, Bitmap bitmap, byte[] bytes, String filePath, Drawable drawable) {
        this.path = path;
        this.bitmap = bitmap;
        this.bytes = bytes;
        this.filePath = filePath;
        this.drawable = drawable;
    }

    @Override
    public String path() {
        return path;
    }

    public Bitmap bitmap() {
        return bitmap;
    }

    public byte[] bytes() {
        return bytes;
    }

    public String filePath() {
        return filePath;
    }

    public Drawable drawable() {
        return drawable;
    }
}
