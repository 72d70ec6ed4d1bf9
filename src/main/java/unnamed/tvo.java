package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors of the task library: b() runs on the main thread.
 */
public class tvo {
    private static final Executor MAIN = command -> MainHandler2.getHandler().post(command);

    public static Executor b() {
        return MAIN;
    }
}
