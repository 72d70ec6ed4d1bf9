package unnamed;

/** The local switch of friend recommendations from the phone contacts (off until turned on). */
public final class ContactMatchSwitch {
    private static final String KEY = "pref_contact_match_switch";

    private ContactMatchSwitch() {
    }

    public static boolean isEnabled() {
        return GrayFlagStore.getBoolean(KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        GrayFlagStore.putBoolean(KEY, enabled);
    }
}
