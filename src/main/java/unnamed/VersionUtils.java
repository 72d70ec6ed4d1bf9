package unnamed;

/** Versions the server sends with conversations: only a newer one is taken. */
public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean shouldUpdate(long oldVersion, long newVersion) {
        return newVersion > oldVersion;
    }

    public static void logUpdate(SyncLogger logger, String cid, long oldVersion, long newVersion) {
        logger.debug("[SYNC] update conv serverMemberVersion. cid=" + cid + " old=" + oldVersion + " new=" + newVersion);
    }
}
