package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.SpaceAclServer;

/**
 * The client side of the cloud space service.
 */
public final class CSpaceApi {

    private static final CSpaceApi INSTANCE = new CSpaceApi();

    public static CSpaceApi getInstance() {
        return INSTANCE;
    }

    /**
     * Turns confidential mode on or off for a folder; the listener gets the folder's ACL group id.
     */
    public void setSafeMode(String spaceId, String folderId, long groupId, boolean safeMode,
                            final ApiEventListener<Long> listener) {
        SpaceAclServer.getInstance().setSafeMode(spaceId, folderId, groupId, safeMode, new RequestHandler<Long>() {
            @Override
            public void onSuccess(Long result) {
                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        });
    }
}
