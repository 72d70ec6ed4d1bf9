package unnamed;

/** The new-friend invitation banner of the personal sub-domain. */
public class PersonalNewFriendManager extends NewFriendManager {
    private static final PersonalNewFriendManager INSTANCE = new PersonalNewFriendManager();

    public static PersonalNewFriendManager getInstance() {
        return INSTANCE;
    }
}
