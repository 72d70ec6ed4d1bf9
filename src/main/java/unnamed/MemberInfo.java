package unnamed;

/**
 * A member of a conversation as the member list shows it.
 */
public class MemberInfo {
    // group owner settings
    private long uid;

    public MemberInfo(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
