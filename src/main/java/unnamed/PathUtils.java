package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Local file paths; each member is added by the part whose callers need it.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** The file-system path of a path or file:// URI; null for other URIs. */
    public static String getRealPath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path.contains("://") ? null : path;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** A path is valid when it names an existing file inside the recorder module's folders. */
    public static boolean isValidPath(String path) {
        String base = StorageDirectories.getInstance().getBasePath();
        return exists(path) && base != null && new File(path).getAbsolutePath().startsWith(base);
    }
}
