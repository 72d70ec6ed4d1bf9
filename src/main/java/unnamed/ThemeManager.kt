package unnamed

import com.alibaba.android.teleconf.mozi.setting.data.item.ConfThemeSetting

/** The appearance the conference screens follow, as the user set it. */
object ThemeManager {
    /** "light", "dark", "app" or "default" (follow the system). */
    @JvmStatic
    fun getThemeMode(): String = ConfThemeSetting(AppContextHolder.get().getContext()).get()
}
