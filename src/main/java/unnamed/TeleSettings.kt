package unnamed

import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** The conference settings by key, as SettingsManager keeps them (null for a key with no setting). */
object TeleSettings {
    fun getSetting(key: TeleSettingKey): Any? = SettingsManager.INSTANCE.getSetting(key)
}
