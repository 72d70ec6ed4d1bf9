package unnamed;

/** Result of a permission request: grant() when all are granted, onDenied() otherwise. */
public class PermissionCallback2 {
    public void grant() {
    }

    public void onDenied() {
    }

    /** Called when the system advises explaining the request first. */
    public void showRation() {
    }

    /** Called when a permission is denied with "don't ask again". */
    public void onNeverAsk() {
    }
}
