package unnamed;

import android.graphics.Rect;

/** Where a layout element is placed: its visible rectangle. */
public class LayoutInfo {
    private final Rect rect;

    public LayoutInfo(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
