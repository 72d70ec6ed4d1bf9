package unnamed;

/**
 * Clears what the teleconference plugin keeps between conferences: share links and the session's
 * floating state.
 */
public final class ConfCleaner {
    private ConfCleaner() {
    }

    public static void clean() {
        ShareLinkHelper.clearCache();
        ConfSession.getInstance(AppContextHolder.getInstance().getContext()).setShowFloating(false);
    }
}
