/*
 * Checks that the actions for directions 4 and 8 follow each packed configuration value passed to
 * the registry. The registry is static, so the default after refreshSwipeActions is checked first,
 * before any value is applied.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SwipeActionRegistryTest {

    @Test
    public void packedConfigPicksActionsPerDirection() {
        SwipeActionRegistry.refreshSwipeActions();
        assertTrue(SwipeActionRegistry.getTouchAction(4) instanceof ActionMarkRead);
        SwipeActionRegistry.applySwipeConfig(0x00080004);
        assertTrue(SwipeActionRegistry.getTouchAction(4) instanceof ActionPin);
        assertTrue(SwipeActionRegistry.getTouchAction(8) instanceof ActionFlag);
        SwipeActionRegistry.applySwipeConfig(0x00030001);
        assertTrue(SwipeActionRegistry.getTouchAction(8) instanceof ActionNone);
        // A value of -1 brings direction 4 back to the mark-read action seen after the refresh.
        SwipeActionRegistry.applySwipeConfig(-1);
        assertTrue(SwipeActionRegistry.getTouchAction(4) instanceof ActionMarkRead);
    }
}
