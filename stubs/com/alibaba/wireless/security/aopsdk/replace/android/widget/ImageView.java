// Stands in for the security SDK's call replacements (com.alibaba.wireless.security.aopsdk) of android.widget.ImageView: plain calls through.
package com.alibaba.wireless.security.aopsdk.replace.android.widget;

import android.graphics.drawable.Drawable;

public final class ImageView {
    private ImageView() {
    }

    public static void setImageDrawable(android.widget.ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
