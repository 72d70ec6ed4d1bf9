package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the emotion / image caches.
 */
public final class EmotionCacheDirs {
    private EmotionCacheDirs() {
    }

    /** The extension of a path or URI with its dot (".jpg"), or "" when its last segment has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot);
    }

    /** Copies the whole stream; neither stream is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** The directory emotion images are prepared in before upload (created when missing). */
    public static java.io.File getImageCacheDir(android.content.Context context) {
        java.io.File dir = new java.io.File(context.getCacheDir(), "emotion_image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
