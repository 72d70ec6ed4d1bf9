package unnamed;

/**
 * Told when a message preprocessing task (by name) is done.
 */
public interface MsgProcessCallback {
    void onTaskFinished(String taskName);
}
