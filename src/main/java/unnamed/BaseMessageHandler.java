package unnamed;

import com.alibaba.wukong.im.Message;

/** Receives message updates and conflicts between a local and a remote copy; subclasses add what they keep. */
public class BaseMessageHandler {
    public void onMessageUpdate(Message message) {
    }

    public void onMessageConflict(Message local, Message remote) {
    }
}
