/*
 * Keeps one process-wide flag: isDone becomes true once init has been called and stays true, since
 * nothing resets it.
 */
package unnamed;

/**
 * Reads the conference feature switches once per process.
 */
public final class ConfFeatureInitializer {
    private static final ConfFeatureInitializer INSTANCE = new ConfFeatureInitializer();

    private boolean done;

    public static ConfFeatureInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }
}
