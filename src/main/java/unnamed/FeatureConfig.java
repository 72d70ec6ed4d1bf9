/*
 * Keeps two static ConcurrentHashMaps: SWITCHES, filled by setSwitch and read by isOn, and
 * ORG_ODYSSEY_STATUS, read with a default. Each isXxxEnabled method is isOn with a fixed key.
 * isVipOnly is the one instance method and is reached through getInstance.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feature switches of the home. Values are pushed by the config centre under their keys; a switch
 * that was never pushed is off.
 */
public class FeatureConfig {
    /**
     * A ConcurrentHashMap rejects null keys, so setSwitch or isOn with a null key throws
     * NullPointerException.
     */
    public static final Map<String, Boolean> SWITCHES = new ConcurrentHashMap<>();
    /** Odyssey status per org id: "all", "half" or "hide". */
    public static final Map<Long, String> ORG_ODYSSEY_STATUS = new ConcurrentHashMap<>();

    public static void setSwitch(String key, boolean on) {
        // A later push under the same key replaces the earlier value, so setting false turns a
        // pushed switch back off.
        SWITCHES.put(key, on);
    }

    public static boolean isOn(String key) {
        Boolean on = SWITCHES.get(key);
        // The null check comes before unboxing, so an absent key yields false instead of a
        // NullPointerException.
        return on != null && on;
    }

    /** An org with no pushed status has odyssey fully on. */
    public static String getOrgOdysseyStatus(long orgId) {
        // The long id is boxed to Long for the lookup. With org 7 stored as "half",
        // getOrgOdysseyStatus(7) returns "half", while an org never stored returns "all".
        String status = ORG_ODYSSEY_STATUS.get(orgId);
        return status == null ? "all" : status;
    }

    public static boolean isOdysseyEntryEnabled() {
        return isOn("home_odyssey_entry");
    }

    public static boolean isNewEntryLayoutEnabled() {
        return isOn("home_new_entry_layout");
    }

    public static boolean isNoOrgCheckEnabled() {
        return isOn("home_no_org_check");
    }

    public static boolean isNoOrgDialogEnabled() {
        return isOn("home_no_org_dialog");
    }

    public static boolean isSkinEnabled() {
        return isOn("home_skin");
    }

    public static boolean isTabEditEnabled() {
        return isOn("home_tab_edit");
    }

    public static boolean isTabEditReleaseEnabled() {
        return isOn("home_tab_edit_release");
    }

    public static boolean isOrgControlEnabled() {
        return isOn("home_org_control");
    }

    public static boolean isDynamicIconEnabled() {
        return isOn("home_dynamic_icon");
    }

    public static boolean isEntryRedDotEnabled() {
        return isOn("home_entry_red_dot");
    }

    public static boolean isDefaultOdysseyEnabled() {
        return isOn("home_default_odyssey");
    }

    public static boolean isFullWidthEntryEnabled() {
        return isOn("home_full_width_entry");
    }

    public static boolean isEntryTypeTrackEnabled() {
        return isOn("home_entry_type_track");
    }

    public static boolean isDailyAutoOpenEnabled() {
        return isOn("home_daily_auto_open");
    }

    public static boolean isResetAfterSwitchEnabled() {
        return isOn("home_reset_after_switch");
    }

    public static boolean isBeforePageChangeCallbackEnabled() {
        return isOn("home_before_page_change");
    }

    private static final FeatureConfig INSTANCE = new FeatureConfig();

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    /** Whether message transfer is kept for VIP accounts only. */
    public boolean isVipOnly() {
        // Reads the same SWITCHES map as the static checks, so setSwitch("msg_transfer_vip_only",
        // true) turns it on.
        return isOn("msg_transfer_vip_only");
    }
}
