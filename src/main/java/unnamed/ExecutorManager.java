package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A background thread with a handler, for work such as broadcast receipt off the main thread.
 */
public class ExecutorManager {
    private static ExecutorManager instance;
    public final Handler handler;

    private ExecutorManager() {
        HandlerThread thread = new HandlerThread("dt-background");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized ExecutorManager getInstance() {
        if (instance == null) {
            instance = new ExecutorManager();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
