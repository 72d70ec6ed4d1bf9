package unnamed;

/** Whether the viewer may play the replay, and the server's reason when not. */
public class PlayPermission {
    public final boolean allowed;
    public final String message;

    public PlayPermission(boolean allowed, String message) {
        this.allowed = allowed;
        this.message = message;
    }
}
