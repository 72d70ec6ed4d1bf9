package unnamed;

/** Told of a session's access state as it changes. */
public interface CoreEventObserver {
    void onSessionStateChanged(ConfSessionState state);
}
