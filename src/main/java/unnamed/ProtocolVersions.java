package unnamed;

/** The conference server's protocol versions a create answer names. */
public final class ProtocolVersions {
    /** The protocol of a large conference (members' states are fetched, not all pushed). */
    public static final Integer LARGE_CONF = 2;

    private ProtocolVersions() {
    }
}
