/*
 * Singleton front for the contact service's special-follow calls: listing followed uids a page at
 * a time by offset and size, and adding or removing one uid. Each call is asynchronous, and its
 * result reaches the given listener through an RpcResultCallback wrapper.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;

import java.util.List;

/**
 * The users the signed-in user follows specially, kept by the contact service.
 */
public final class ConcernManager {
    private static final ConcernManager INSTANCE = new ConcernManager();

    private ConcernManager() {
    }

    public static ConcernManager getInstance() {
        return INSTANCE;
    }

    public void fetchConcernIds(int offset, int size, ApiEventListener<List<Long>> listener) {
        // The empty anonymous subclass records List<Long> as its superclass's type argument, which
        // a plain instance would not keep.
        ServiceLocator2.getService(ContactIService.class).listConcerns(offset, size, new RpcResultCallback<List<Long>>(listener) {
        });
    }

    public void addConcern(long uid, ApiEventListener<Boolean> listener) {
        ServiceLocator2.getService(ContactIService.class).addConcern(uid, new RpcResultCallback<Boolean>(listener) {
        });
    }

    public void removeConcern(long uid, ApiEventListener<Boolean> listener) {
        ServiceLocator2.getService(ContactIService.class).removeConcern(uid, new RpcResultCallback<Boolean>(listener) {
        });
    }
}
