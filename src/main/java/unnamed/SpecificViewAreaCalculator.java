/*
 * Returns the fraction, from 0 to 1, of a view's laid-out area that is visible on screen, clipped
 * to the root view's visible rectangle when the root has one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.taobao.monitor.impl.data.ICalculator;

/**
 * The share of the view's area that lies inside the root view's visible area.
 */
public class SpecificViewAreaCalculator implements ICalculator {
    public final View view;
    public final View rootView;

    public SpecificViewAreaCalculator(View view, View rootView) {
        this.view = view;
        this.rootView = rootView;
    }

    @Override
    public float calculate() {
        int area = view.getWidth() * view.getHeight();
        // A zero-size or hidden view gives 0 at once, which also keeps the division below from
        // dividing by zero.
        if (area == 0 || !view.isShown()) {
            return 0F;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return 0F;
        }
        Rect root = new Rect();
        // If the root has no visible rectangle, the view's own rectangle is used unclipped;
        // intersect clips visible in place.
        if (rootView != null && rootView.getGlobalVisibleRect(root) && !visible.intersect(root)) {
            return 0F;
        }
        // For example, a 100x200 view with 100x50 visible gives 5000/20000 = 0.25, and min caps
        // the result at 1.
        return Math.min(1F, visible.width() * (float) visible.height() / area);
    }
}
