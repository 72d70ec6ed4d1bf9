package unnamed;

/** An entry of the group owner settings. */
public interface GroupMember extends GroupOwnerInfo {
}
