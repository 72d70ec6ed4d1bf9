/*
 * Holds the subtitle display settings together with an optional anchor view, with hand-written
 * equality over all five properties.
 */
package unnamed

import android.view.View
import com.alibaba.android.dingtalk.livebase.model.SubtitleInfoObject

data class SubtitleSettingData constructor(
    val isLandscape: Boolean,
    var enableSubtitle: Boolean,
    var targetLang: String?,
    val subtitleInfoObject: SubtitleInfoObject,
    val anchorView: View?
) {

    override fun equals(other: Any?): Boolean {
        val isEqual: Boolean = if (this === other) {
            true
        } else if (other !is SubtitleSettingData) {
            false
        } else {
            if (isLandscape != other.isLandscape) {
                return false
            }
            if (enableSubtitle != other.enableSubtitle) {
                return false
            }
            if (targetLang != other.targetLang) {
                return false
            }
            if (subtitleInfoObject != other.subtitleInfoObject) {
                return false
            }
            // View does not override equals, so this compares the anchor by identity.
            if (anchorView != other.anchorView) {
                return false
            }
            true
        }
        return isEqual
    }

    /**
     * Example: landscape true, subtitle off, null targetLang and anchorView, info hash h gives 1,
     * 31, 961, then 31·(29791+h). enableSubtitle and targetLang are mutable and hashed, so
     * changing either alters the hash of an instance already stored in a hash set or map.
     */
    override fun hashCode(): Int {
        var result = if (isLandscape) 1 else 0
        result = 31 * result + if (enableSubtitle) 1 else 0
        result = 31 * result + (targetLang?.hashCode() ?: 0)
        result = 31 * result + subtitleInfoObject.hashCode()
        result = 31 * result + (anchorView?.hashCode() ?: 0)
        return result
    }
}
