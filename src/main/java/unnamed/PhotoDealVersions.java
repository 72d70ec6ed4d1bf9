package unnamed;

/**
 * Which photo editor opens a picture (remote switches; the first editor by default).
 */
public final class PhotoDealVersions {
    private PhotoDealVersions() {
    }

    public static boolean isV3Enabled() {
        return ConfigCenter.getBooleanValue("photo_deal_v3_enabled", false);
    }

    public static boolean isV2Enabled() {
        return ConfigCenter.getBooleanValue("photo_deal_v2_enabled", false);
    }
}
