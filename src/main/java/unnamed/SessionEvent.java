package unnamed;

/** Something that happened to a session's connection, by its code. */
public class SessionEvent {
    public final int code;

    public SessionEvent(int code) {
        this.code = code;
    }
}
