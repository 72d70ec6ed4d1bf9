package unnamed;

import android.view.View;

/**
 * For views that draw their content themselves (canvas): visible once laid out and shown,
 * by the visible share of their area.
 */
public class CanvasCalculator extends SpecificViewAreaCalculator {

    public CanvasCalculator(View view, View rootView) {
        super(view, rootView);
    }

    @Override
    public float calculate() {
        return view.isLaidOut() ? super.calculate() : 0F;
    }
}
