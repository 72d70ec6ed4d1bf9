package unnamed;

/**
 * The contact plugin as the unnamed package names it: the same registered
 * com.alibaba.android.dingtalk.userbase.ContactInterface (its members live there).
 */
public final class ContactInterface {
    private ContactInterface() {
    }

    public static com.alibaba.android.dingtalk.userbase.ContactInterface getInterfaceImpl() {
        return com.alibaba.android.dingtalk.userbase.ContactInterface.getInterfaceImpl();
    }

    public static com.alibaba.android.dingtalk.userbase.ContactInterface getInstance() {
        return getInterfaceImpl();
    }
}
