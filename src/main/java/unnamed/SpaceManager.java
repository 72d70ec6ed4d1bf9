package unnamed;

/**
 * The spaces the user works in.
 */
public final class SpaceManager {

    private static final SpaceManager INSTANCE = new SpaceManager();

    public static SpaceManager getInstance() {
        return INSTANCE;
    }

    /** Where new files go when the caller names no folder: the space's root. */
    public String getRootPath(String spaceId) {
        return "/";
    }
}
