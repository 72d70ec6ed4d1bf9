/*
 * Marks the view as important for accessibility and installs a delegate that first fills the node
 * info as usual and then sets its class name to android.widget.Button, so accessibility services
 * announce the view as a button.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Makes a clickable text row read out as a button by accessibility services.
 */
public final class AccessibilityUtils {
    private AccessibilityUtils() {
    }

    public static void setup(View view) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(android.widget.Button.class.getName());
            }
        });
    }
}
