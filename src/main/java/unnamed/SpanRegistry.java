package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The span classes of the rich editor by the label they are written under. */
public final class SpanRegistry {
    private static final Map<String, Class<?>> SPANS = new ConcurrentHashMap<>();

    private SpanRegistry() {
    }

    public static void register(String label, Class<?> spanClass) {
        SPANS.put(label, spanClass);
    }

    public static Class<?> get(String label) {
        return SPANS.get(label);
    }
}
