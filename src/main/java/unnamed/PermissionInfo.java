package unnamed;

/**
 * One conference permission of a member (e.g. the speaker permission) and where it stands.
 */
public class PermissionInfo {
    /** Where the permission stands, as the server names it (e.g. applying, granted). */
    public String state;
}
