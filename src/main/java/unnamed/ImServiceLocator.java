/*
 * Holds one shared conversation manager, message manager and group service, each created with the
 * singleton and handed out by its getters.
 */
package unnamed;

/** The IM engine's local stores on this device: conversations and their messages. */
public final class ImServiceLocator {
    private static final ImServiceLocator INSTANCE = new ImServiceLocator();

    private final ImConversationManager conversationManager = new ImConversationManager();
    /**
     * Declared after conversationManager, so that field is already set when passed in; Java runs
     * field initializers in declaration order.
     */
    private final ImMessageManager messageManager = new ImMessageManager(conversationManager);

    private ImServiceLocator() {
    }

    public static ImServiceLocator getInstance() {
        return INSTANCE;
    }

    public ImConversationManager getConversationManager() {
        return conversationManager;
    }

    public ImMessageManager getMessageManager() {
        return messageManager;
    }

    // group owner settings
    private final ImGroupService groupService = new ImGroupService();

    public ImGroupService getGroupService() {
        return groupService;
    }
}
