/*
 * Checks that the search source registry is a single shared instance and that each of its sources
 * is created once and then returned on every later call.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SearchSourceRegistryTest {

    @Test
    public void eachSourceIsMadeOnce() {
        SearchSourceRegistry registry = SearchSourceRegistry.getInstance();
        assertSame(registry, SearchSourceRegistry.getInstance());
        assertNotNull(registry.getFunctionSource());
        // Calling the getter again must return the same source object, not a new one.
        assertSame(registry.getFunctionSource(), registry.getFunctionSource());
        assertSame(registry.getCommonConversationSource(), registry.getCommonConversationSource());
    }
}
