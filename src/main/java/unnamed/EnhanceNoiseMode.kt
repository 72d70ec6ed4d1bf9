package unnamed

import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseType

/**
 * The noise suppression of the microphone: its level, and music mode, which locks suppression off
 * while it is on.
 */
class EnhanceNoiseMode @JvmOverloads constructor(
    private var noiseType: EnhanceNoiseType = EnhanceNoiseType.WEAK,
    musicMode: Boolean = false
) {
    /** Whether music mode is on (suppression is then off whatever its level). */
    var isLocked: Boolean = musicMode
        private set

    fun getNoiseType(): EnhanceNoiseType = noiseType

    fun setMusicModeEnabled(enabled: Boolean) {
        isLocked = enabled
    }
}
