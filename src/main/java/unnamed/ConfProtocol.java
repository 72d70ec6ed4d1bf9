package unnamed;

/**
 * The conference protocol this client speaks, sent with each join and schedule request.
 */
public final class ConfProtocol {
    public static final int VERSION = 1;

    private ConfProtocol() {
    }
}
