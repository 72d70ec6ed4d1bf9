package unnamed;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.alibaba.android.flash.detail.av.MediaPlayListener;
import com.alibaba.android.flash.detail.av.PlayRate;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one media url with the platform player. The player is prepared on the first resume;
 * until then the duration is the one the server reported (ms). A video is drawn into the
 * container attached last.
 */
public class PlayController {

    private final String url;
    private final boolean audioOnly;
    private final long knownDuration;
    private MediaPlayer player;
    private boolean prepared;
    private boolean videoRendered;
    private final List<MediaPlayListener> listeners = new ArrayList<>();
    private PlayRate playRate = PlayRate.RATE_1_0;
    private SurfaceView renderView;
    private int backgroundColor;

    public PlayController(String url, boolean audioOnly, long knownDuration) {
        this.url = url;
        this.audioOnly = audioOnly;
        this.knownDuration = knownDuration;
    }

    public String getUrl() {
        return url;
    }

    public boolean getAudioOnly() {
        return audioOnly;
    }

    public PlayRate getPlayRate() {
        return playRate;
    }

    /** Plays at the given speed from now on (and once prepared, when it is not yet). */
    public void setPlayRate(PlayRate rate) {
        if (rate == null) {
            return;
        }
        playRate = rate;
        applyPlayRate();
    }

    private void applyPlayRate() {
        if (prepared && player != null && android.os.Build.VERSION.SDK_INT >= 23) {
            boolean playing = player.isPlaying();
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(playRate.getSpeed()));
            if (!playing) {
                player.pause();
            }
        }
    }

    private com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio aspectRatio =
            com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio.DW_FIT_CENTER;

    /** How the video fills its view. */
    public com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** Whether the video is wider than high (false before its size is known). */
    public boolean isLandscape() {
        return player != null && prepared && player.getVideoWidth() > player.getVideoHeight();
    }

    public void registerMediaPlayListener(MediaPlayListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterMediaPlayListener(MediaPlayListener listener) {
        listeners.remove(listener);
    }

    private List<MediaPlayListener> listenersNow() {
        return new ArrayList<>(listeners);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return prepared && player != null && player.isPlaying();
    }

    /** Whether the player runs at this moment (as isPlaying). */
    public boolean isPlayingNow() {
        return isPlaying();
    }

    /** Whether a first video frame has been drawn. */
    public boolean isVideoRendered() {
        return videoRendered;
    }

    private MediaPlayer prepareIfNeeded() {
        if (player != null) {
            return player;
        }
        if (url == null || url.isEmpty()) {
            return null;
        }
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(url);
            Surface surface = renderView == null ? null : renderView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                p.setDisplay(renderView.getHolder());
            }
            p.prepare();
            p.setOnCompletionListener(mp -> {
                for (MediaPlayListener l : listenersNow()) {
                    l.onPlayEnd(false);
                }
            });
            p.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoRendered = true;
                    for (MediaPlayListener l : listenersNow()) {
                        l.onPlayVideoRenderStart();
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    for (MediaPlayListener l : listenersNow()) {
                        l.onPlayBuffering();
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    for (MediaPlayListener l : listenersNow()) {
                        l.onPlayBufferEnd();
                    }
                }
                return false;
            });
            prepared = true;
            player = p;
            if (playRate != PlayRate.RATE_1_0) {
                applyPlayRate();
            }
            for (MediaPlayListener l : listenersNow()) {
                l.onPlayPrepared();
            }
            return p;
        } catch (Exception e) {
            FlashLogger.log("PlayController", "prepare failed: " + e.getMessage());
            p.release();
            for (MediaPlayListener l : listenersNow()) {
                l.onPlayError("prepare", e.getMessage() == null ? "" : e.getMessage());
            }
            return null;
        }
    }

    public void resume() {
        MediaPlayer p = prepareIfNeeded();
        if (p != null) {
            p.start();
            for (MediaPlayListener l : listenersNow()) {
                l.onPlayStart(true);
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            for (MediaPlayListener l : listenersNow()) {
                l.onPlayPause(true);
            }
        }
    }

    public void seekTo(int position) {
        MediaPlayer p = prepareIfNeeded();
        if (p != null) {
            p.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        return prepared && player != null ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared && player != null ? player.getDuration() : (int) knownDuration;
    }

    /** The play position (as getCurrentPosition). */
    public int getCurrentDuration() {
        return getCurrentPosition();
    }

    /** The media length (as getDuration). */
    public int getTotalDuration() {
        return getDuration();
    }

    /** Draws the video into container, taking it from any container it was drawn into before. */
    public void attachRenderView(ViewGroup container) {
        if (audioOnly || container == null) {
            return;
        }
        if (renderView == null) {
            renderView = new SurfaceView(container.getContext());
            renderView.setBackgroundColor(backgroundColor);
            renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (player != null) {
                        player.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (player != null) {
                        player.setDisplay(null);
                    }
                }
            });
        }
        if (renderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }
        container.addView(renderView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Stops drawing into container, if the video is drawn there. */
    public void detachRenderView(ViewGroup container) {
        if (renderView != null && container != null && renderView.getParent() == container) {
            container.removeView(renderView);
        }
    }

    /** The colour behind the video. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (renderView != null) {
            renderView.setBackgroundColor(color);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        prepared = false;
        videoRendered = false;
    }
}
