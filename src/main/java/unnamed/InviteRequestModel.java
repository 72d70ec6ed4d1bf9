package unnamed;

/**
 * An invitation of users to a conference.
 */
public class InviteRequestModel {
}
