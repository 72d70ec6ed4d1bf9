package unnamed;

import com.alibaba.wukong.im.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the chat page's events with the conversation they happened in.
 */
public final class TrackUtil {
    private TrackUtil() {
    }

    public static void trackEvent(Conversation conversation, String event) {
        Map<String, String> params = new HashMap<>();
        if (conversation != null) {
            params.put("cid", conversation.conversationId());
        }
        SpmTracker.getStatistics().ctrlClicked(event, params);
    }
}
