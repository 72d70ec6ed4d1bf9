/*
 * A single shared instance forwards each blacklist request to the contact service found through
 * ServiceLocator2, wrapping the caller's listener in an RpcResultCallback that relays the reply.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;

import java.util.List;

/**
 * The signed-in user's blacklist, kept by the contact service.
 */
public final class BlacklistService {
    private static final BlacklistService INSTANCE = new BlacklistService();

    private BlacklistService() {
    }

    public static BlacklistService getInstance() {
        return INSTANCE;
    }

    /**
     * offset and size pass through unchanged to the contact service's listBlacklist.
     */
    public void listBlacklistUids(int offset, int size, ApiEventListener<List<Long>> listener) {
        ServiceLocator2.getService(ContactIService.class).listBlacklist(offset, size, new RpcResultCallback<List<Long>>(listener) {
        });
    }

    /**
     * Each call makes its own callback object, so concurrent requests keep their own listeners.
     */
    public void addToBlacklist(long uid, ApiEventListener<Boolean> listener) {
        ServiceLocator2.getService(ContactIService.class).addToBlacklist(uid, new RpcResultCallback<Boolean>(listener) {
        });
    }

    public void removeFromBlacklist(long uid, ApiEventListener<Boolean> listener) {
        ServiceLocator2.getService(ContactIService.class).removeFromBlacklist(uid, new RpcResultCallback<Boolean>(listener) {
        });
    }
}
