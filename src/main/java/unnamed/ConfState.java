package unnamed;

/**
 * Whether a conference is going on in this process.
 */
public class ConfState {
    private final boolean ongoing;

    public ConfState(boolean ongoing) {
        this.ongoing = ongoing;
    }

    public boolean isOngoing() {
        return ongoing;
    }
}
