package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy;

/**
 * URLs of scaled copies of a picture, each bounded by a size and a maximum.
 */
public final class ImageUrlUtils {
    private ImageUrlUtils() {
    }

    /** The copy of width x height, each side at most its maximum. */
    public static String getThumbnailUrl(String url, int width, int height, int maxWidth, int maxHeight) {
        return TFSImageStrategy.getInstance().getResizedUrl(url, Math.min(width, maxWidth), Math.min(height, maxHeight));
    }

    public static String getPreviewUrl(String url, int width, int height, int maxWidth, int maxHeight) {
        return getThumbnailUrl(url, width, height, maxWidth, maxHeight);
    }

    /** The side of the large preview: 120dp. */
    public static int getPreviewSize() {
        return ActivityUtils.dp2px(Doraemon.getContext(), 120f);
    }
}
