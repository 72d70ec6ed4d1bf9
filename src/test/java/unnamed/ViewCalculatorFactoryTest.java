/*
 * Checks how ViewCalculatorFactory picks a calculator from static config: the shadow-enabled flag,
 * the set of shadow view types, the specific-view-area flag and the algorithm. A type listed in
 * the set gets ShadowCalculator, and any other type follows the configured algorithm, or gets null
 * when that calculator is turned off.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taobao.monitor.impl.common.PageVisibleAlgorithm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewCalculatorFactoryTest {

    @Test
    public void viewTypeRulesPickTheCalculatorAndTheAlgorithmIsTheFallback() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewCalculatorFactory factory = new ViewCalculatorFactory();
        VisibleConfig.shadowEnabled = true;
        ViewTypeMatcher.SHADOW_TYPES.add("feed_card");
        // "feed_card" is in the type set and the shadow flag is on, so it gets ShadowCalculator.
        assertTrue(factory.createCalculator("feed_card", view, view) instanceof ShadowCalculator);
        // an unknown type falls back to the configured algorithm
        assertTrue(factory.createCalculator("banner", view, view) instanceof SpecificViewAreaCalculator);
        VisibleConfig.specificViewAreaEnabled = false;
        // With the specific-view-area flag off and the algorithm unchanged, an unlisted type gets
        // no calculator.
        assertNull(factory.createCalculator("banner", view, view));
        VisibleConfig.algorithm = PageVisibleAlgorithm.SHADOW;
        // Switching the algorithm to shadow gives unlisted types a ShadowCalculator.
        assertTrue(factory.createCalculator("banner", view, view) instanceof ShadowCalculator);
        // This static config outlives the test, so these four lines set it back before the test
        // ends.
        VisibleConfig.specificViewAreaEnabled = true;
        VisibleConfig.shadowEnabled = false;
        VisibleConfig.algorithm = PageVisibleAlgorithm.SPECIFIC_VIEW_AREA;
        ViewTypeMatcher.SHADOW_TYPES.clear();
    }
}
