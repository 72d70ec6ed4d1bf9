package unnamed;

/** Build flags of the runtime. */
public final class RuntimeFlags {
    /** Whether this is a debug build. */
    public static final boolean debugBuild = false;

    private RuntimeFlags() {
    }
}
