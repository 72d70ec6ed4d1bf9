package unnamed;

import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;

/**
 * The conference settings by key, as SettingsManager keeps them.
 */
public final class TeleSettingManager {
    private TeleSettingManager() {
    }

    /** The setting of the key; null for a key no setting is kept for. */
    public static Object getSetting(TeleSettingKey key) {
        return SettingsManager.INSTANCE.getSetting(key);
    }
}
