package unnamed;

import com.alibaba.android.teleconf.chat.setting.ChatDanmakuSetting;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.android.teleconf.mozi.setting.data.item.VideoMirrorSetting;

/**
 * The conference settings by key; each setting is read from the app's preferences.
 */
public final class SettingsManager {
    public static final SettingsManager INSTANCE = new SettingsManager();

    private SettingsManager() {
    }

    /** The setting of the key; null for a key this build keeps no setting for. */
    public Object getSetting(TeleSettingKey key) {
        if (key == TeleSettingKey.ChatDanmaku) {
            return new ChatDanmakuSetting(AppContextHolder.get().getContext());
        }
        if (key == TeleSettingKey.VideoMirror) {
            return new VideoMirrorSetting(AppContextHolder.get().getContext());
        }
        if (key == TeleSettingKey.MicDefaultMutePreset) {
            return new BooleanSetting(AppContextHolder.get().getContext(), "mic_default_mute", false);
        }
        return null;
    }
}
