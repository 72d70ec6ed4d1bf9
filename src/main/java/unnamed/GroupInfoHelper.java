package unnamed;

/** Holds what the group settings loaded of a group. */
public class GroupInfoHelper {
}
