package unnamed;

import com.alibaba.wukong.idl.im.models.OpenIdExModel;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The senders' push-channel info (open id with its tag), as the latest messages carried it. */
public final class XpnChannelInfoManager {
    private static final Map<Long, OpenIdExModel> INFO = new ConcurrentHashMap<>();

    private XpnChannelInfoManager() {
    }

    public static void updateOpenIdEx(Collection<OpenIdExModel> models) {
        for (OpenIdExModel m : models) {
            if (m != null && m.openId != null) {
                INFO.put(m.openId, m);
            }
        }
    }

    public static OpenIdExModel get(long openId) {
        return INFO.get(openId);
    }

    public static void clear() {
        INFO.clear();
    }
}
