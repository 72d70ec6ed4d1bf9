package unnamed;

/** How a permission request is put to the user: the rationale text shown first, if any. */
public class PermissionRequestOptions {
    public CharSequence rationale;
}
