package unnamed;

/** Loads the friends of the main (organisation) sub-domain into FriendDataUtils. */
public final class OrgFriendLoader {
    private static final OrgFriendLoader INSTANCE = new OrgFriendLoader();

    public static OrgFriendLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        FriendDataUtils.load();
    }
}
