package unnamed;

import java.util.Collections;

/** Usage events of the chat input: hands on to the tracking singleton. */
public final class StatisticsLogger {
    private StatisticsLogger() {
    }

    public static void commitEvent(String name) {
        StatisticsUtils.commitEvent(name, Collections.<String, String>emptyMap());
    }

    // AI reply guide
    /** A view shown in the conversation: the event carries its id ("" outside one). */
    public static void trackShow(com.alibaba.wukong.im.Conversation conversation, String name) {
        StatisticsUtils.commitEvent(name, Collections.singletonMap("cid", conversation == null ? "" : conversation.conversationId()));
    }

    /** A click in the conversation: the event carries its id ("" outside one). */
    public static void trackClick(com.alibaba.wukong.im.Conversation conversation, String name) {
        trackShow(conversation, name);
    }

    // group owner settings
    /** An event about the conversation: it carries its id ("" outside one). */
    public static void logEvent(com.alibaba.wukong.im.Conversation conversation, String name) {
        trackShow(conversation, name);
    }

    /** The page arguments of a conversation's page: its id. */
    public static java.util.Map<String, String> buildPageArgs(com.alibaba.wukong.im.Conversation conversation) {
        java.util.Map<String, String> args = new java.util.HashMap<>();
        args.put("cid", conversation == null ? "" : conversation.conversationId());
        return args;
    }
}
