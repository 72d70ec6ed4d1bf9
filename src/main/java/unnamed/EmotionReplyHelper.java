package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.topic.object.TextEmotionObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

/**
 * Answers a message with an emotion: the emotion goes to the message's conversation as a reply to
 * it, and the message remembers it was answered ("emotion_reply" "1").
 */
public final class EmotionReplyHelper {
    private EmotionReplyHelper() {
    }

    public static boolean hasEmotionReply(Message message) {
        return message != null && "1".equals(message.extension("emotion_reply"));
    }

    /**
     * Sends the text emotion as a reply to message; silent and extra are not used by the reply itself. The message is
     * marked answered before the send, as the list draws its row again for the reply before the send reports back;
     * a failed send takes the mark back.
     */
    public static void sendEmotionReply(final Message message, TextEmotionObject emotion, boolean silent, Object extra,
                                        final ApiEventListener<Object> listener) {
        Message reply = IMEngine.getIMService(MessageBuilder.class)
                .buildEmotionMessage(emotion.emotionId, null, null, message.messageId());
        message.updateLocalExtension("emotion_reply", "1");
        reply.sendTo(message.conversation(), new Callback<Message>() {
            @Override
            public void onSuccess(Message result) {
                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onException(String code, String reason) {
                message.updateLocalExtension("emotion_reply", null);
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        });
    }
}
