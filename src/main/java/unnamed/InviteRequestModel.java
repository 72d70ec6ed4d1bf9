package unnamed;

/**
 * An invitation of users to a conference.
 */
public class InviteRequestModel {
    // plugin
    /** The user ids to invite. */
    public java.util.List<String> calleeList;
}
