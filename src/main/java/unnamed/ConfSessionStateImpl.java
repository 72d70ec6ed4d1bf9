package unnamed;

/**
 * A media room entry as a creation answer hands it (token and config).
 */
public class ConfSessionStateImpl extends ConfSessionState {
}
