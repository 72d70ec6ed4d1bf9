package unnamed;

/** The region of the signed-in account. */
public final class AccountRegion {
    private AccountRegion() {
    }

    /** Whether the account belongs to the overseas edition (not the regional one). */
    public static boolean isOverseaAccount() {
        return !ActivityUtils.isLocalizedRegion();
    }

    public static boolean isOverseasAccount() {
        return isOverseaAccount();
    }
}
