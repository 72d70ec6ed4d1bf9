package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Smart attendance devices of organisations.
 */
public final class SmartDeviceUtils {
    private SmartDeviceUtils() {
    }

    /** Whether the organisation has bound a smart device ("contact" config lists such orgs). */
    public static boolean hasBoundSmartDevice(long orgId) {
        String orgs = GaeaConfigInterface.getInstance().getString("contact", "smart_device_org_ids", "");
        for (String id : orgs.split(",")) {
            if (id.trim().equals(String.valueOf(orgId))) {
                return true;
            }
        }
        return false;
    }
}
