/*
 * Fills a CardRequestObject with the card id and, when a message is given, that message's id and
 * its conversation's id.
 */
package unnamed;

import com.alibaba.android.dingtalk.interactivecard.datacenter.models.CardRequestObject;
import com.alibaba.wukong.im.Message;

/** Builds the data request of a card sent in a message. */
public final class CardRequestFactory {
    private CardRequestFactory() {
    }

    public static CardRequestObject create(long cardId, Message message) {
        CardRequestObject request = new CardRequestObject();
        request.cardId = cardId;
        // With a null message, only cardId is set on the request.
        if (message != null) {
            request.messageId = message.messageId();
            // A message without a conversation gets a null conversationId rather than throwing.
            request.conversationId = message.conversation() == null ? null : message.conversation().conversationId();
        }
        return request;
    }
}
