package unnamed;

/**
 * The user shown in the odyssey entry guide.
 */
public class OdysseyUser {
    public String name;
    public String avatarMediaId;
    public String actionType;

    public String getName() {
        return name;
    }

    public String getAvatarMediaId() {
        return avatarMediaId;
    }

    public String getActionType() {
        return actionType;
    }
}
