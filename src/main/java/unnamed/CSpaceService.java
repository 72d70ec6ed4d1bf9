/*
 * Sends folder create and rename requests to SpaceDentryServer and turns each server reply into a
 * call on the caller's ApiEventListener.
 */
package unnamed;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.SpaceDentryServer;

/**
 * Folder operations of the cloud space, sent to the file server.
 */
public final class CSpaceService {

    private static final CSpaceService INSTANCE = new CSpaceService();

    public static CSpaceService getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the folder at dentryPath; the listener gets the new entry.
     */
    public void createFolder(final String spaceId, final String dentryPath, final ApiEventListener<DentryModel> listener,
                             String authFlag) {
        SpaceDentryServer.getInstance().createFolder(spaceId, dentryPath, new RequestHandler<Long>() {
            @Override
            public void onSuccess(Long serverId) {
                // The returned server id is passed both as a number and as its decimal string,
                // together with the requested space id and path.
                listener.onDataReceived(new DentryModel(serverId, spaceId, String.valueOf(serverId), dentryPath));
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // The throwable is dropped; the listener receives only the code and reason.
                listener.onException(code, reason);
            }
        });
    }

    /**
     * Renames the folder keyed by cid; on success the listener gets null, as the server returns no
     * value.
     */
    public void renameCoFolder(String cid, String name, final ApiEventListener<Void> listener) {
        SpaceDentryServer.getInstance().renameCoFolder(cid, name, new RequestHandler<Void>() {
            @Override
            public void onSuccess(Void result) {
                listener.onDataReceived(null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }
}
