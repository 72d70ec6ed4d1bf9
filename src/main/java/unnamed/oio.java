package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** Makes coroutine jobs. */
public final class oio {
    private oio() {
    }

    /** A supervisor job under parent (none when null): one child failing does not cancel the others. */
    public static CompletableJob b(Job parent, int mask, Object marker) {
        return SupervisorKt.SupervisorJob(parent);
    }
}
