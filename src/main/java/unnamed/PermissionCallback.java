package unnamed;

/** Result of a contact-permission request (grant, denial, or denial with "don't ask again"). */
public abstract class PermissionCallback extends PermissionCallback2 {
}
