package unnamed;

/** Pages opened by URL through the navigator. */
public final class RouteConstants {
    private RouteConstants() {
    }

    /** The organisation's settings (management) page. */
    public static final String ORG_SETTINGS = UrlConstants.ORG_SETTINGS_URL;
}
