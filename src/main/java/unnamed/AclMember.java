package unnamed;

/**
 * Someone (a user, department or group) with a role on a space folder.
 */
public class AclMember {
    public String name;
    public String role;
}
