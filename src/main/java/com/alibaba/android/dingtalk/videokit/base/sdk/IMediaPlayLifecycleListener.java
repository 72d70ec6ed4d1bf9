/*
 * Callbacks for one playback. Each is handed the IMediaPlayer involved, except close, progress and
 * seek requests, which carry only positions or nothing.
 */
package com.alibaba.android.dingtalk.videokit.base.sdk;

/** Life cycle of one playback. */
public interface IMediaPlayLifecycleListener {
    void onMediaClose();
    void onMediaComplete(IMediaPlayer player);
    void onMediaError(IMediaPlayer player, int what, int extra);
    void onMediaInfo(IMediaPlayer player, long infoCode, long extra, long speed, Object object);
    void onMediaPause(IMediaPlayer player, boolean userEvent);
    void onMediaPlay(IMediaPlayer player);
    void onMediaPrepared(IMediaPlayer player);
    /**
     * Three positions: the current one, how far buffering reaches, and the total duration.
     */
    void onMediaProgressChanged(int newPos, int bufferedPos, int totalDur);
    void onMediaSeekComplete(IMediaPlayer player);
    void onMediaSeekTo(int second);
    void onMediaStart(IMediaPlayer player);
}
