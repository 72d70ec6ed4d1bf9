package unnamed;

import android.net.Uri;

/**
 * The kind of picture a URL points at: 2 for an animated gif, 1 for any other.
 */
public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    public static int getMediaType(String url) {
        if (url == null) {
            return 1;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase(java.util.Locale.ROOT).endsWith(".gif") ? 2 : 1;
    }
}
