package unnamed;

/** The ids this client verifies users under. */
public final class ClientInfo {
    private ClientInfo() {
    }

    /** The verify ids of this client. */
    public static final VerifyConfig current = new VerifyConfig();

    public static final class VerifyConfig {
        private VerifyConfig() {
        }

        public static final String clientId = "YOUR_CLIENT_ID";
        public static final String dstId = "22873";
    }
}
