package unnamed;

/**
 * A query for a conference's information.
 */
public class ConfInfoRequest {
}
