package unnamed;

/** The ids of the ads positions the helper fills: the main one, and the student world's. */
public final class AdsPositionIds {
    private AdsPositionIds() {
    }

    public static final String PRIMARY = "primary";
    public static final String SECONDARY = "secondary";
}
