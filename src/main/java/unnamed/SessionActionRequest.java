package unnamed;

/**
 * An action asked of the current conference session.
 */
public class SessionActionRequest {
}
