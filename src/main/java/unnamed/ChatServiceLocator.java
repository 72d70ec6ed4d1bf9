/*
 * One shared instance hands out the chat services; the group service is looked up from RpcManager
 * anew on each call.
 */
package unnamed;

/**
 * Finds the services the chat pages use.
 */
public class ChatServiceLocator {
    private static final ChatServiceLocator INSTANCE = new ChatServiceLocator();

    public static ChatServiceLocator getInstance() {
        return INSTANCE;
    }

    public GroupService getGroupService() {
        return RpcManager.getInstance().getGroupService();
    }

    public ChatThemeService getChatThemeService() {
        return chatThemeService;
    }

    /**
     * Created with the locator, so callers of one locator share its stored themes.
     */
    private final ChatThemeService chatThemeService = new ChatThemeService();
}
