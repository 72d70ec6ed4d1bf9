package unnamed;

/** Short notices shown as toasts. */
public final class ToastNotifier {
    private static final ToastNotifier INSTANCE = new ToastNotifier();

    private ToastNotifier() {
    }

    public static ToastNotifier get() {
        return INSTANCE;
    }

    public static ToastNotifier getInstance() {
        return INSTANCE;
    }

    public void commonNotify(int resId) {
        ActivityUtils.showToast(resId);
    }

    public void commonNotify(String text) {
        ActivityUtils.showToast(text);
    }

    public void commonStringNotify(String text) {
        ActivityUtils.showToast(text);
    }

    /** A notice whose whole text is shown (long toast). */
    public void commonFullStringNotify(String text) {
        ActivityUtils.showToast(text);
    }

    // settings menu
    /** A notice of up to maxLines lines (long toast). */
    public void commonStringNotifyWithMaxLine(String text, int maxLines) {
        ActivityUtils.showToast(text);
    }
}
