package unnamed;

/** A link between a conference session and its media client (kept for the session's imports; the session itself connects). */
public interface Connector {
}
