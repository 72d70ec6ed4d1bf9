package unnamed;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;

/**
 * Whether a media client can cast the screen: screen projection needs the client's context.
 */
public final class ScreenCastUtils {
    private ScreenCastUtils() {
    }

    public static boolean shouldUseScreenCast(McsClientInternal client) {
        return client != null && client.getContext() != null;
    }
}
