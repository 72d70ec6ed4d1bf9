/*
 * Refines the base visible share by subtracting the area of shown siblings that come after the
 * view in its parent, as a fraction of the view's full size. Without overlap detection, with a
 * zero share or with a parent that is not a ViewGroup, the base result stands.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The visible share of the view; with overlap detection, siblings drawn above it (later in
 * their parent) take their part away.
 */
public class ShadowCalculator extends SpecificViewAreaCalculator {
    public final boolean detectOverlap;

    public ShadowCalculator(View view, View rootView, boolean detectOverlap) {
        super(view, rootView);
        this.detectOverlap = detectOverlap;
    }

    @Override
    public float calculate() {
        float share = super.calculate();
        if (!detectOverlap || share == 0F || !(view.getParent() instanceof ViewGroup)) {
            return share;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        Rect self = new Rect();
        view.getGlobalVisibleRect(self);
        float area = view.getWidth() * (float) view.getHeight();
        float covered = 0F;
        for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
            View above = parent.getChildAt(i);
            Rect r = new Rect();
            if (above.isShown() && above.getGlobalVisibleRect(r) && r.intersect(self)) {
                covered += r.width() * (float) r.height();
            }
        }
        // For example, a 100x100 view that is 0.8 visible, with a later sibling covering 40x50 of
        // it, gives 0.8 − 2000/10000 = 0.6. The max keeps the result from going below 0.
        return Math.max(0F, share - covered / area);
    }
}
