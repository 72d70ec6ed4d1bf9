package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.server.GroupServer;

/**
 * Conversation RPCs of the IM pages.
 */
public class ConversationRpc {

    /** The chat id under which organisation orgId's apps know conversation cid. */
    public void getChatIdByCid(long orgId, String cid, ApiEventListener<String> listener) {
        GroupServer.getInstance().getChatIdByCid(orgId, cid, listener);
    }
}
