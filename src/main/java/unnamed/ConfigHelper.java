package unnamed;

/**
 * Switches read from the feature toggles; each member is added by the part whose callers need it.
 */
public final class ConfigHelper {
    public ConfigHelper() {
    }

    /** Whether uploads are checked for file count and duplicate names before they start. */
    public static boolean isCheckCountAndNameEnabled() {
        return FeatureToggles.getInstance().isEnabled("cspace_upload_check_count_and_name");
    }

    /** Whether the realm's ecological-organisation features are on. */
    public boolean isRealmEcologicalOrgEnabled() {
        return FeatureToggles.getInstance().isEnabled("realm_ecological_org_config");
    }
}
