package unnamed;

/**
 * What the media server hands a member to enter a conference's media room; its members are added by
 * the part whose callers read them.
 */
public class ConfSessionState {
    /** The token the media room admits this member with. */
    public String token;
    /** The media client's config for the room, as JSON text. */
    public String config;
}
