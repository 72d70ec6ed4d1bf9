package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Switches of the contact module's org entries ("contact" config). */
public final class ContactSwitchUtils {
    private ContactSwitchUtils() {
    }

    /** Whether village (rural co-operative) organisations get their contacts entry. */
    public static boolean isContactCorOrgSwitchOn() {
        return GaeaConfigInterface.getInstance().getBoolean("contact", "contact_cor_org", false);
    }
}
