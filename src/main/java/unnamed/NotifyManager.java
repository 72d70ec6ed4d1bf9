package unnamed;

/**
 * Short notices to the user (toasts), handed to ToastNotifier.
 */
public final class NotifyManager {
    private static final NotifyManager INSTANCE = new NotifyManager();

    private NotifyManager() {
    }

    public static NotifyManager getInstance() {
        return INSTANCE;
    }

    public void commonStringNotify(String text) {
        ToastNotifier.getInstance().commonStringNotify(text);
    }
}
