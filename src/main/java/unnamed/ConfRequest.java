package unnamed;

/**
 * A request about a conference.
 */
public class ConfRequest {
}
