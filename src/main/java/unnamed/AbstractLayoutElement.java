/*
 * Abstract base for a layout element: subclasses supply count, scale, bounds, format, payload and
 * size, while this class holds the layout info and extras and works out the visible rect and
 * readiness from them.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

public abstract class AbstractLayoutElement {
    public LayoutInfo layoutInfo;
    public Bundle extras;

    public abstract int getCount();

    public abstract float getScale();

    public abstract RectF getBounds();

    public LayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Rect getVisibleRect() {
        return getLayoutInfo().getRect();
    }

    public abstract int getFormat();

    public abstract byte[] getPayload();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Ready only when there is at least one item and layout info has been set; calling
     * getVisibleRect before setLayoutInfo throws NullPointerException.
     */
    public boolean isReady() {
        return getCount() > 0 && getLayoutInfo() != null;
    }

    /**
     * set layout infos
     */
    public void setLayoutInfo(LayoutInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
    }
}
