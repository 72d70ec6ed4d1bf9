package unnamed;

/** Told when the classroom module is ready, or why not. */
public interface PrepareListener {
    void onPrepared(boolean ready);
}
