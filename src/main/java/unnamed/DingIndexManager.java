package unnamed;

/** The organisation's index page. */
public final class DingIndexManager {
    private static final DingIndexManager INSTANCE = new DingIndexManager();

    public static DingIndexManager getInstance() {
        return INSTANCE;
    }

    /** The page that shows the organisation's index. */
    public String getDingIndex(long orgId) {
        return "https://pages.example/org-index/index.html?orgId=" + orgId;
    }
}
