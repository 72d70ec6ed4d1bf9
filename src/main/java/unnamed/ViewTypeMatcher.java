package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Page view types that get a particular visible-area calculator.
 */
public class ViewTypeMatcher {
    public static final Set<String> SPECIFIC_TYPES = ConcurrentHashMap.newKeySet();
    public static final Set<String> SHADOW_TYPES = ConcurrentHashMap.newKeySet();
    public static final Set<String> SHADOW_OVERLAP_TYPES = ConcurrentHashMap.newKeySet();
    public static final Set<String> CANVAS_TYPES = ConcurrentHashMap.newKeySet();

    public static boolean isSpecificViewType(String type) {
        return SPECIFIC_TYPES.contains(type);
    }

    public static boolean isShadowType(String type) {
        return SHADOW_TYPES.contains(type);
    }

    /** Shadow types that also check whether other views cover them. */
    public static boolean isShadowEnabledForType(String type) {
        return SHADOW_OVERLAP_TYPES.contains(type);
    }

    public static boolean isCanvasType(String type) {
        return CANVAS_TYPES.contains(type);
    }
}
