package unnamed;

import java.util.Map;

/**
 * Loading options of emotion pictures: the business type the image loader files them under.
 */
public final class ImageOptions {
    private static final String BIZ_TYPE = "CUSTOM_EMOTION";

    private ImageOptions() {
    }

    /** Adds the emotion business type to the loader's parameters. */
    public static void fillParams(Map<String, String> params) {
        if (params != null) {
            params.put("bizType", BIZ_TYPE);
        }
    }

    public static String getBizType() {
        return BIZ_TYPE;
    }
}
