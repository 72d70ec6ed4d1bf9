package unnamed;

/** Orgs for which the charge tips were turned off. */
public final class OrgTipsBlocker {
    private OrgTipsBlocker() {
    }

    public static boolean isBlocked(long orgId) {
        return PreferenceUtils.getBoolean("org_charge_tips_blocked_" + orgId, false);
    }
}
