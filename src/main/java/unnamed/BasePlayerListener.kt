/*
 * Implements every media-player lifecycle callback as a no-op, so a subclass overrides only the
 * events it cares about.
 */
package unnamed

import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer

/** A player listener that ignores every event; subclasses take the ones they need. */
open class BasePlayerListener : IMediaPlayLifecycleListener {
    override fun onMediaClose() {}
    override fun onMediaComplete(player: IMediaPlayer?) {}
    /**
     * player is declared non-null here and in onMediaStart, so Kotlin's parameter check throws if
     * a Java caller ever passes null; the other callbacks accept null.
     */
    override fun onMediaError(player: IMediaPlayer, what: Int, extra: Int) {}
    override fun onMediaInfo(player: IMediaPlayer?, infoCode: Long, extra: Long, speed: Long, `object`: Any?) {}
    override fun onMediaPause(player: IMediaPlayer?, userEvent: Boolean) {}
    override fun onMediaPlay(player: IMediaPlayer?) {}
    override fun onMediaPrepared(player: IMediaPlayer?) {}
    override fun onMediaProgressChanged(newPos: Int, bufferedPos: Int, totalDur: Int) {}
    override fun onMediaSeekComplete(player: IMediaPlayer?) {}
    override fun onMediaSeekTo(second: Int) {}
    override fun onMediaStart(player: IMediaPlayer) {}
}
