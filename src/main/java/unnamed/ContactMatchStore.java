package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's consent to match the phone contacts: kept with when it was given, and reported
 * under the statistic id of the action that gave it.
 */
public final class ContactMatchStore {
    private static final ContactMatchStore INSTANCE = new ContactMatchStore();

    private ContactMatchStore() {
    }

    public static ContactMatchStore getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled, String statisticId) {
        GrayFlagStore.putBoolean("pref_contact_match_upload_enabled", enabled);
        GrayFlagStore.putLong("pref_contact_match_upload_time", System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("enabled", String.valueOf(enabled));
        params.put("statisticId", statisticId);
        TrackParamsBuilder.trackStatistics("contact_match_switch", params);
    }
}
