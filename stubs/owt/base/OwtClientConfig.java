// Stands in for the media engine's (owt) process-wide client settings, which the app fills from its engine config.
package owt.base;

public final class OwtClientConfig {
    private static final OwtClientConfig INSTANCE = new OwtClientConfig();

    public volatile String openslesBlacklist;
    public volatile String audioDeviceDefaultConfig;
    public volatile boolean preferFallbackHardwareDecoder;

    private OwtClientConfig() {
    }

    public static OwtClientConfig get() {
        return INSTANCE;
    }
}
