package unnamed;

/** Result of a permission request: grant() when all are granted, onDenied() otherwise. */
public abstract class PermissionCallback2 {
    public abstract void grant();

    public void onDenied() {
    }

    /** Called when the system advises explaining the request first. */
    public void showRation() {
    }
}
