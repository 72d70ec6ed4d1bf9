package unnamed;

/** Marks, among a session's services, that its conference is a large one. */
public class LargeConfMarker {
}
