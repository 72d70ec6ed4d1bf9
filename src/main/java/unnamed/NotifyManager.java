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

    // transcription permission
    public void commonNotify(String text) {
        ToastNotifier.getInstance().commonStringNotify(text);
    }

    public void commonNotify(int resId) {
        ToastNotifier.getInstance().commonNotify(resId);
    }

    // pre-join
    /** Tells the user the camera was turned off before joining. */
    public void notifyCameraClosed() {
        ToastNotifier.getInstance().commonNotify(R.string.dt_conf_pre_join_camera_closed_tips);
    }
}
