/*
 * Answers, through one shared instance, whether an organisation id appears in the village_org_ids
 * string of the "contact" config.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Knows which organisations are villages, as the "contact" config lists them. */
public final class VillageOrgManager {
    private static final VillageOrgManager INSTANCE = new VillageOrgManager();

    public static VillageOrgManager getInstance() {
        return INSTANCE;
    }

    public boolean isVillageOrg(long orgId) {
        String orgs = GaeaConfigInterface.getInstance().getString("contact", "village_org_ids", "");
        // Entries are comma-separated and trimmed, so id 12 matches " 12" but not "012", and an
        // empty config never matches.
        for (String id : orgs.split(",")) {
            if (id.trim().equals(String.valueOf(orgId))) {
                return true;
            }
        }
        return false;
    }
}
