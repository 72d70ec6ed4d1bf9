/*
 * Reports whether a media client exists and holds a context; a null client gives false.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;

/**
 * Facts about a media client.
 */
public final class ClientHelper {
    private ClientHelper() {
    }

    public static boolean hasContext(McsClientInternal client) {
        return client != null && client.getContext() != null;
    }
}
