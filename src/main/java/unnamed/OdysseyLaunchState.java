package unnamed;

/**
 * Whether the home should open on the odyssey page at launch, and whether the user counts as
 * inactive there.
 */
public class OdysseyLaunchState {
    public static final OdysseyLaunchState INSTANCE = new OdysseyLaunchState();
    public static volatile boolean openOnLaunch;
    public volatile boolean userInactive;

    public static boolean shouldOpenOnLaunch() {
        return openOnLaunch;
    }

    public static void setOpenOnLaunch(boolean open) {
        openOnLaunch = open;
    }

    public boolean isUserInactive() {
        return userInactive;
    }
}
