package unnamed;

import com.alibaba.wukong.im.Message;

/** A message with the one it is shown for (the same message twice for a plain one). */
public class MessagePair {
    public final Message message;
    public final Message origin;

    public MessagePair(Message message, Message origin) {
        this.message = message;
        this.origin = origin;
    }
}
