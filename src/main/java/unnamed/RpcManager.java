package unnamed;

/**
 * Hands out the RPC services of the IM pages.
 */
public class RpcManager {
    private static final RpcManager INSTANCE = new RpcManager();

    private final GroupService groupService = new GroupService();

    public static RpcManager getInstance() {
        return INSTANCE;
    }

    public GroupService getGroupService() {
        return groupService;
    }
}
