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
        }
    }
}
