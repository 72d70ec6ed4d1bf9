package unnamed;

/** The cover shown when a replay has none of its own. */
public class CoverDefaults {
    public static String getDefaultCoverUrl() {
        return "";
    }
}
