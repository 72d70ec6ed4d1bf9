package unnamed;

/**
 * A flash minutes push event; its type says what changed (0: the minutes list, 1: one minutes,
 * 2: a record status, 7: a remote operation on a recording). Each kind is a subclass.
 */
public class PushEvent {
    public final int type;

    public PushEvent(int type) {
        this.type = type;
    }
}
