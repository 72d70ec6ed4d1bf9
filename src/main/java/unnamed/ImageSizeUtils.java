package unnamed;

import com.alibaba.doraemon.Doraemon;

/**
 * Sizes (px) emotion pictures are shown at.
 */
public final class ImageSizeUtils {
    private ImageSizeUtils() {
    }

    /** The side of one emotion cell: 64dp. */
    public static int getEmojiSize() {
        return ActivityUtils.dp2px(Doraemon.getContext(), 64f);
    }
}
