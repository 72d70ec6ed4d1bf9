package unnamed;

/** The limits the server sets on a session (none kept until the server tells them). */
public class SessionRestrictionImpl {
}
