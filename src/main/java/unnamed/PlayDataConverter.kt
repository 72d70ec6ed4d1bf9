package unnamed

import com.alibaba.android.flash.detail.av.PlayData
import com.alibaba.android.flash.idl.model.MinutesMediaInfo
import com.alibaba.android.flash.idl.model.PortalTaskModel

/** Builds what the detail player plays from the minutes the server sent. */
object PlayDataConverter {

    /** The server's play url, length, video size, cover and file size; empty fields where it sent none. */
    @JvmStatic
    fun toPlayData(task: PortalTaskModel, status: Int): PlayData = PlayData(
        playUrl = task.playInfo?.playUrl ?: "",
        duration = task.duration ?: 0L,
        width = task.playInfo?.width ?: 0,
        height = task.playInfo?.height ?: 0,
        coverUrl = task.cover ?: "",
        size = task.size ?: 0L,
    )

    /** What the player plays once the server's media info arrives; null when it carries no play info. */
    @JvmStatic
    fun convert(info: MinutesMediaInfo): PlayData? {
        val playInfo = info.playInfo ?: return null
        return PlayData(
            playUrl = playInfo.playUrl ?: "",
            duration = info.duration ?: 0L,
            width = playInfo.width ?: 0,
            height = playInfo.height ?: 0,
            coverUrl = info.cover ?: "",
            size = info.size ?: 0L,
        )
    }
}
