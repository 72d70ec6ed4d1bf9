package unnamed;

/** The system media session of background playback: running while a replay plays on in the background. */
public class MediaSessionManager {
    private static final MediaSessionManager INSTANCE = new MediaSessionManager();
    private boolean running;

    public static MediaSessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
    }

    /** Ends the session; keepNotification leaves the playback notification up. */
    public void stop(boolean keepNotification) {
        running = false;
    }
}
