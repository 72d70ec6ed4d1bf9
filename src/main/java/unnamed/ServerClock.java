package unnamed;

/** The conference server's clock. */
public final class ServerClock {
    private ServerClock() {
    }

    public static long nowMillis() {
        return ActivityUtils.getServerTimeMillis();
    }
}
