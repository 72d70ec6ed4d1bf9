package unnamed;

import android.os.Bundle;

/**
 * Drops the fragments a saved state would restore, so a screen rebuilt by the system creates its
 * fragments afresh instead of restoring ones whose data is gone.
 */
public final class RestoreStateHelper {
    private RestoreStateHelper() {
    }

    public static void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
            // AndroidX keeps them among the saved state registry's components
            Bundle components = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (components != null) {
                components.remove("android:support:fragments");
            }
        }
    }
}
