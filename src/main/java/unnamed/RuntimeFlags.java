package unnamed;

/** Build flags of the runtime. */
public final class RuntimeFlags {
    /** Whether this is a debug build. */
    public static final boolean debugBuild = false;

    /** The server environment this build talks to: the production one. */
    public static final int environment = 0;

    /** The code of the pre-release server environment. */
    public static final int preEnvironment = 1;

    private RuntimeFlags() {
    }
}
