/*
 * Asks the upload server for an auth key for a conversation's id and business type, then passes
 * the key or the error to an ApiEventListener.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.SpaceUploadServer;

/**
 * Gets the upload token for files sent into a conversation.
 */
public final class SpaceCheckHelper {

    private SpaceCheckHelper() {
    }

    public static void requestAuthKey(Conversation conversation, boolean encrypted, int bizType,
                                      final ApiEventListener<String> listener) {
        // conversation must not be null, because its id is read before the request is sent.
        SpaceUploadServer.getInstance().requestAuthKey(conversation.conversationId(), bizType, new RequestHandler<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // The throwable is not passed on; the listener gets only the code and the reason.
                listener.onException(code, reason);
            }
        });
    }
}
