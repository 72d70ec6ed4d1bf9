/*
 * Turns the message models of a synced conversation data item into local messages bound to the
 * given conversation and the signed-in user's uid; an item with no models gives an empty list,
 * never null.
 */
package unnamed;

import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.idl.im.models.SyncConversationDataModel;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.ArrayList;
import java.util.List;

/** The messages a synced conversation data item carries, as local messages. */
public class ConversationDataConverter {
    public List<MessageImpl> convert(SyncConversationDataModel data, ConversationImpl conversation) {
        List<MessageImpl> result = new ArrayList<>();
        if (data.messageModels == null) {
            return result;
        }
        // The uid is read once before the loop and shared by every model's conversion.
        long uid = AccountManager.getInstance().getUid();
        for (MessageModel model : data.messageModels) {
            MessageImpl message = com.alibaba.wukong.im.message.d.P(model, uid, conversation);
            // Models whose conversion gives null are skipped, so the result can be shorter than
            // the input.
            if (message != null) {
                result.add(message);
            }
        }
        return result;
    }
}
