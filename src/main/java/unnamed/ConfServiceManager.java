/*
 * Keeps one process-wide manager that records whether the conference services were started.
 * getInstance creates it lazily, and start sets a flag that isStarted later reports.
 */
package unnamed;

import android.content.Context;

/**
 * The conference services of the process, started once at module start.
 */
public final class ConfServiceManager {
    private static ConfServiceManager instance;

    private final Context context;
    private boolean started;

    private ConfServiceManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept, and contexts passed on later calls are
     * ignored.
     */
    public static synchronized ConfServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfServiceManager(context);
        }
        return instance;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
