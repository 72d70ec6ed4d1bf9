package unnamed;

/** Told when the classroom module's setup ends. */
public interface SetupCallback {
    void onSetupFinished(boolean success);
}
