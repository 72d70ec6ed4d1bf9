package unnamed;

/** Navigator URLs of the organisation pages. */
public final class UrlConstants {
    private UrlConstants() {
    }

    public static final String ORG_SETTINGS_URL = "https://qr.example/user/org_settings.html";
}
