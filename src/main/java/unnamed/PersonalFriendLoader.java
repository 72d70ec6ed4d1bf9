package unnamed;

/** Loads the friends of the personal sub-domain into FriendDataUtils. */
public final class PersonalFriendLoader {
    private static final PersonalFriendLoader INSTANCE = new PersonalFriendLoader();

    public static PersonalFriendLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        FriendDataUtils.load();
    }
}
