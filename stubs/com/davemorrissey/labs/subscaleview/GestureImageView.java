// Stands in for the zoomable image view (com.davemorrissey.labs.subscaleview, gesture fork): whether the image's right (b) or left (c) edge is on screen.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;

public class GestureImageView extends BaseGestureImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    /** The image's right edge is on screen: it cannot pan further to the left. */
    public boolean b() {
        return getWidth() * scale + translateX <= getWidth() + 0.5F;
    }

    /** The image's left edge is on screen: it cannot pan further to the right. */
    public boolean c() {
        return translateX >= -0.5F;
    }
}
