package unnamed;

/** What admits this device into a conference's media room. */
public interface JoinToken {
}
