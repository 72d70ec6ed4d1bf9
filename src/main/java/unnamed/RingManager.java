package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.GroupRingObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The group ring sounds known on this device, by id. */
public final class RingManager {
    private static final RingManager INSTANCE = new RingManager();
    private final Map<String, GroupRingObject> rings = new ConcurrentHashMap<>();

    public static RingManager getInstance() {
        return INSTANCE;
    }

    /** The ring of that id; an unknown id fails. */
    public void getRingById(String ringId, ApiEventListener<GroupRingObject> listener) {
        GroupRingObject ring = ringId == null ? null : rings.get(ringId);
        if (ring == null) {
            listener.onException("14001", "ring not found");
        } else {
            listener.onDataReceived(ring);
        }
    }
}
