package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors of the task library: uiThread() runs on the main thread.
 */
public class TaskExecutors {
    private static final Executor MAIN = command -> MainHandler2.getHandler().post(command);

    public static Executor uiThread() {
        return MAIN;
    }
}
