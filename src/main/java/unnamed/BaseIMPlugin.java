package unnamed;

/**
 * Base of the plugin classes that ModuleManager hands out. The flag tells an implementation
 * (true) from the neutral base instance (false).
 */
public class BaseIMPlugin {
    protected final boolean mHasImpl;

    public BaseIMPlugin() {
        this(false);
    }

    public BaseIMPlugin(boolean hasImpl) {
        mHasImpl = hasImpl;
    }

    /** Whether this is an implementation rather than the neutral base. */
    public boolean hasImpl() {
        return mHasImpl;
    }
}
