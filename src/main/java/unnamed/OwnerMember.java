package unnamed;

/** The group owner's entry of the owner settings. */
public interface OwnerMember extends GroupOwnerInfo {
}
