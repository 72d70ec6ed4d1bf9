package unnamed;

/** Hands out the log of the IM sync handlers for one package, named by the handler. */
public final class SyncLoggerFactory {
    private SyncLoggerFactory() {
    }

    public static SyncLogger acquire(String name) {
        SyncLogger.INSTANCE.debug("[" + name + "] package start");
        return SyncLogger.INSTANCE;
    }

    /** The package is done (logger may be null when acquiring failed). */
    public static void release(SyncLogger logger) {
        if (logger != null) {
            logger.debug("package end");
        }
    }

    /** One debug line made of the parts. */
    public static void logParts(SyncLogger logger, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        logger.debug(sb.toString());
    }
}
