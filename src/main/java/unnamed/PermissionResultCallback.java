package unnamed;

/**
 * Result of a permission request: grant() when it is granted, onDenied() otherwise.
 */
public abstract class PermissionResultCallback {
    public void grant() {
    }

    public void onDenied() {
    }
}
