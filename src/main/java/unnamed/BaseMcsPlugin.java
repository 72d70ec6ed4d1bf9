package unnamed;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;

/**
 * A plugin of the media client: attached to one client, switched on or off, destroyed with it.
 */
public abstract class BaseMcsPlugin {
    private McsClientInternal client;
    private boolean enabled = true;

    public void onAttached(McsClientInternal client) {
        this.client = client;
    }

    public McsClientInternal getClient() {
        return client;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onDestroy() {
        client = null;
    }
}
