/*
 * One shared instance holds a flag that start sets and isDone reads; start does nothing else.
 */
package unnamed;

/**
 * Starts the conference module once per process.
 */
public final class ConfModuleInitializer {
    private static final ConfModuleInitializer INSTANCE = new ConfModuleInitializer();

    private boolean done;

    public static ConfModuleInitializer getInstance() {
        return INSTANCE;
    }

    public void start() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }
}
