package unnamed;

/**
 * What the media server hands a member to enter a conference's media room; its members are added by
 * the part whose callers read them.
 */
public class ConfSessionState {
}
