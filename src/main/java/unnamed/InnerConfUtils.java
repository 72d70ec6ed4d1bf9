package unnamed;

import java.util.Map;

/**
 * Conferences open only to their organisation ("innerConf" "1" with an "orgId" in the ext info).
 */
public final class InnerConfUtils {
    private InnerConfUtils() {
    }

    /** Whether the signed-in user may enter the conference: true unless it is inner to an organisation other than the user's. */
    public static boolean isInnerConf(Map<String, String> extInfo) {
        if (extInfo == null || !"1".equals(extInfo.get("innerConf"))) {
            return true;
        }
        return String.valueOf(LongStrings.getCurrentOrgId()).equals(extInfo.get("orgId"));
    }
}
