/*
 * Picks the visibility calculator for a view in two passes, first by the view's type and then by
 * the globally configured algorithm. Each option is gated by its own VisibleConfig switch. The
 * result is null when no enabled option matches.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.taobao.monitor.impl.common.PageVisibleAlgorithm;
import com.taobao.monitor.impl.data.ICalculator;
import com.taobao.monitor.impl.data.calculator.ICalculatorFactory;

public class ViewCalculatorFactory implements ICalculatorFactory {
    @Override
    public ICalculator createCalculator(String viewType, View view, View rootView) {
        ICalculator calculator = null;

        // The per-type checks run in a fixed priority: specific area, then shadow, then canvas. A
        // type that matches more than one gets the first enabled match, and an empty or null type
        // skips this pass.
        if (!TextUtils.isEmpty(viewType)) {
            if (VisibleConfig.specificViewAreaEnabled && ViewTypeMatcher.isSpecificViewType(viewType)) {
                calculator = new SpecificViewAreaCalculator(view, rootView);
            } else if (VisibleConfig.shadowEnabled && ViewTypeMatcher.isShadowType(viewType)) {
                boolean shouldDetectOverlap = ViewTypeMatcher.isShadowEnabledForType(viewType);
                calculator = new ShadowCalculator(view, rootView, shouldDetectOverlap);
            } else if (VisibleConfig.canvasEnabled && ViewTypeMatcher.isCanvasType(viewType)) {
                calculator = new CanvasCalculator(view, rootView);
            }
        }

        // fall back to the globally configured algorithm
        if (calculator == null) {
            // Reached with an empty type, or when no enabled per-type rule fits. For example, a
            // shadow-only type with shadowEnabled off, and algorithm CANVAS with canvasEnabled on,
            // yields a CanvasCalculator.
            if (VisibleConfig.specificViewAreaEnabled && VisibleConfig.algorithm == PageVisibleAlgorithm.SPECIFIC_VIEW_AREA) {
                calculator = new SpecificViewAreaCalculator(view, rootView);
            } else if (VisibleConfig.shadowEnabled && VisibleConfig.algorithm == PageVisibleAlgorithm.SHADOW) {
                // Overlap detection stays on for types that are not shadow types. A shadow type
                // turns it off only when it is not enabled for shadow.
                boolean shouldDetectOverlap = !ViewTypeMatcher.isShadowType(viewType) || ViewTypeMatcher.isShadowEnabledForType(viewType);
                calculator = new ShadowCalculator(view, rootView, shouldDetectOverlap);
            } else if (VisibleConfig.canvasEnabled && VisibleConfig.algorithm == PageVisibleAlgorithm.CANVAS) {
                calculator = new CanvasCalculator(view, rootView);
            }
        }

        return calculator;
    }
}
