package unnamed;

import android.app.Service;

/**
 * The services that carry an incoming call while the app is in the background (the first one and
 * its second version), set at module start.
 */
public final class IncomingServiceConfig {
    private static final IncomingServiceConfig INSTANCE = new IncomingServiceConfig();

    public Class<? extends Service> serviceClass;
    public Class<? extends Service> serviceClassV2;

    public static IncomingServiceConfig getInstance() {
        return INSTANCE;
    }
}
