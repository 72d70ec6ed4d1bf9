package unnamed;

/** What the session keeps of its conference's media set-up between creating and joining. */
public interface MediaHandle {
}
