/*
 * Fetches a conversation through the IM engine's ConversationService and turns its entry-price
 * extension into a GroupEntryResult for an ApiEventListener. The engine's callback drives the
 * outcome: a successful lookup parses the price, and engine errors pass through with their own
 * code and reason.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/** The IM server's group service: how one enters a group. */
public class ImGroupService {
    /** The entry of a paid group: its price in cents (extension "entryPrice"); a group without one fails. */
    public void getEntryGroupMode(String cid, final ApiEventListener<GroupEntryResult> listener) {
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                String price = conversation == null ? null : conversation.extension("entryPrice");
                // A missing conversation and a missing extension end in the same listener error,
                // and no result is delivered.
                if (price == null) {
                    listener.onException("14001", "no entry price");
                    return;
                }
                GroupEntryResult result = new GroupEntryResult();
                try {
                    // The extension must be a whole number: "1500" gives price 1500, while "15.00"
                    // or an empty string throws and reports a separate error code.
                    result.price = Long.parseLong(price);
                } catch (NumberFormatException e) {
                    listener.onException("14002", "bad entry price");
                    return;
                }
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason) {
                listener.onException(code, reason);
            }
        }, cid);
    }
}
