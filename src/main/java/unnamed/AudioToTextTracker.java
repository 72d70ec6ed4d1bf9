/*
 * Sends one analytics event for each automatically converted voice message, with the conversation
 * id and the milliseconds from createdAt to now, both as strings.
 */
package unnamed;

import com.alibaba.wukong.im.Conversation;

import java.util.HashMap;
import java.util.Map;

/** Reports voice messages turned into text automatically: the conversation and how long after sending. */
public class AudioToTextTracker {
    private static final AudioToTextTracker INSTANCE = new AudioToTextTracker();

    public static AudioToTextTracker getInstance() {
        return INSTANCE;
    }

    public void onAutoTranslated(Conversation conversation, long createdAt) {
        Map<String, String> args = new HashMap<>();
        args.put("cid", conversation == null ? "" : conversation.conversationId());
        // A message created at 1000 and reported at 4000 gives delay_ms "3000". A null
        // conversation still sends the event, with an empty cid.
        args.put("delay_ms", String.valueOf(System.currentTimeMillis() - createdAt));
        UtTracker.trackEvent("im_audio_auto_to_text", args);
    }
}
