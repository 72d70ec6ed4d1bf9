package com.alibaba.laiwang.photokit.rules;

import android.text.TextUtils;

/**
 * Sizes of pictures served by the image store: a picture URL asks for a scaled copy by its
 * "_WxH.jpg" suffix.
 */
public class TFSImageStrategy {
    private static final TFSImageStrategy INSTANCE = new TFSImageStrategy();

    public static TFSImageStrategy getInstance() {
        return INSTANCE;
    }

    /** The URL of the copy scaled to fit width x height; an empty URL stays empty. */
    public String getResizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0) {
            return url;
        }
        return url + "_" + width + "x" + height + ".jpg";
    }

    public String getImageUrl(String url, int width, int height) {
        return getResizedUrl(url, width, height);
    }
}
