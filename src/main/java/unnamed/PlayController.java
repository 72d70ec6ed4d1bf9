/*
 * Wraps one MediaPlayer for one url and also carries the state of the replay page that plays it.
 * The player is built only when resume or seekTo first needs it; calls made before it is prepared
 * are parked in playWhenPrepared and pendingSeek and replayed by the prepared listener, which
 * calls resume again. Player events and a half-second progress loop on the main looper go to every
 * registered MediaPlayListener. release drops the player but keeps listeners and the render view,
 * so a later resume builds a new one. The player reads none of the fields after the replay marker.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.alibaba.android.dingtalk.livebase.model.AdvertisementConfigObject;
import com.alibaba.android.dingtalk.livebase.model.AiAnswerInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveMarqueeObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionItemObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionObject;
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
    private boolean playWhenPrepared;
    /**
     * -1 means no seek is waiting; any value from 0 up is a position in ms applied once the player
     * is prepared.
     */
    private int pendingSeek = -1;
    private final List<MediaPlayListener> listeners = new ArrayList<>();
    /**
     * Remembered even while no player exists; the prepared listener applies a non-default rate.
     */
    private PlayRate playRate = PlayRate.RATE_1_0;
    private SurfaceView renderView;
    /**
     * Held so a render view created later starts with the colour set earlier.
     */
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
        // Stored first so the prepared listener can apply it later; below API 23 it is stored but
        // never applied.
        playRate = rate;
        applyPlayRate();
    }

    private void applyPlayRate() {
        if (prepared && player != null && android.os.Build.VERSION.SDK_INT >= 23) {
            // setPlaybackParams with a non-zero speed starts a paused player, so the playing state
            // is read first and a paused player is paused again afterwards.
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
        // A square video, width equal to height, counts as not landscape.
        return player != null && prepared && player.getVideoWidth() > player.getVideoHeight();
    }

    public void registerMediaPlayListener(MediaPlayListener listener) {
        // A listener already registered is not added twice, so it hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterMediaPlayListener(MediaPlayListener listener) {
        listeners.remove(listener);
    }

    private List<MediaPlayListener> listenersNow() {
        // A copy, so a listener may register or unregister during a callback without breaking the
        // loop.
        return new ArrayList<>(listeners);
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** True also while a play asked for waits for the player to be prepared. */
    public boolean isPlaying() {
        // && binds before ||, so this reads: a play is waiting, or the prepared player is running.
        return playWhenPrepared || prepared && player != null && player.isPlaying();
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
        // An existing player is reused whether or not it has finished preparing.
        if (player != null) {
            return player;
        }
        // No url means no player; callers treat null as nothing to do.
        if (url == null || url.isEmpty()) {
            return null;
        }
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(url);
            // When the surface is not ready, the surfaceCreated callback in attachRenderView
            // attaches it later.
            Surface surface = renderView == null ? null : renderView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                p.setDisplay(renderView.getHolder());
            }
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
            p.setOnPreparedListener(mp -> {
                // Events from a player this controller has released or replaced are ignored.
                if (player != mp) {
                    return;
                }
                prepared = true;
                if (playRate != PlayRate.RATE_1_0) {
                    applyPlayRate();
                }
                for (MediaPlayListener l : listenersNow()) {
                    l.onPlayPrepared();
                }
                // A seek asked for while preparing is applied before playback starts, then
                // cleared.
                if (pendingSeek >= 0) {
                    mp.seekTo(pendingSeek);
                    pendingSeek = -1;
                }
                // Cleared before resume, which now sees prepared set and starts the player.
                if (playWhenPrepared) {
                    playWhenPrepared = false;
                    resume();
                }
            });
            p.setOnErrorListener((mp, what, extra) -> {
                // Only errors while preparing are handled here; returning false for later errors
                // lets the platform call the completion listener, so listeners hear
                // onPlayEnd(false).
                if (prepared || player != mp) {
                    return false;
                }
                FlashLogger.log("PlayController", "prepare failed: " + what + "/" + extra);
                // Set to null so the next resume or seekTo builds a fresh player.
                player = null;
                playWhenPrepared = false;
                pendingSeek = -1;
                mp.release();
                for (MediaPlayListener l : listenersNow()) {
                    l.onPlayError("prepare", String.valueOf(what));
                }
                return true;
            });
            // player is assigned only after prepareAsync returns, so an exception above leaves it
            // null.
            p.prepareAsync();
            player = p;
            return p;
        } catch (Exception e) {
            FlashLogger.log("PlayController", "prepare failed: " + e.getMessage());
            // The half-built player is freed and player stays null, so a later call tries again;
            // an exception without a message is reported with empty text.
            p.release();
            for (MediaPlayListener l : listenersNow()) {
                l.onPlayError("prepare", e.getMessage() == null ? "" : e.getMessage());
            }
            return null;
        }
    }

    public void resume() {
        MediaPlayer p = prepareIfNeeded();
        // Still preparing: the start is left to the prepared listener. A null player, from an
        // empty url or failed setup, does nothing.
        if (p != null && !prepared) {
            playWhenPrepared = true;
        } else if (p != null) {
            p.start();
            for (MediaPlayListener l : listenersNow()) {
                l.onPlayStart(true);
            }
            // Removed before posting, so repeated resume calls keep a single progress loop.
            progressHandler.removeCallbacks(progressTick);
            progressHandler.post(progressTick);
        }
    }

    /** Every half second while playing, the listeners hear the play position. */
    private final android.os.Handler progressHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself once playback stops or pauses; the next resume posts it again.
            if (!isPlaying()) {
                return;
            }
            int position = getCurrentPosition();
            int duration = getDuration();
            for (MediaPlayListener l : listenersNow()) {
                l.onPlayProgressUpdate(position, duration);
            }
            progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };
    private static final long PROGRESS_INTERVAL_MS = 500L;

    public void pause() {
        // Cleared first, so isPlaying below is true only for a prepared running player and player
        // is non-null; a waiting play is cancelled without a pause event.
        playWhenPrepared = false;
        if (isPlaying()) {
            player.pause();
            for (MediaPlayListener l : listenersNow()) {
                l.onPlayPause(true);
            }
        }
    }

    public void seekTo(int position) {
        // A seek also builds the player when none exists, without starting playback.
        MediaPlayer p = prepareIfNeeded();
        if (p != null && !prepared) {
            // Only the latest seek waits: a second seek before preparing replaces the first.
            pendingSeek = position;
        } else if (p != null) {
            p.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        return prepared && player != null ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        // Before preparing, the server's figure is used, cast to int; knownDuration 90000 gives
        // 90000 until the player reports its own.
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
        // Audio-only controllers never create a view.
        if (audioOnly || container == null) {
            return;
        }
        // One SurfaceView per controller, created with the colour set so far and moved between
        // containers afterwards.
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
                    // The player stops drawing into a destroyed surface; surfaceCreated hands it
                    // the new one when the view is shown again.
                    if (player != null) {
                        player.setDisplay(null);
                    }
                }
            });
        }
        // A view can have only one parent, so it leaves its old container before being added to
        // the new one.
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
        // The progress loop, waiting play and waiting seek are cancelled before the player is
        // freed; listeners, render view and play rate stay for a later resume.
        progressHandler.removeCallbacks(progressTick);
        playWhenPrepared = false;
        pendingSeek = -1;
        if (player != null) {
            player.release();
        }
        player = null;
        prepared = false;
        videoRendered = false;
    }

    // ---- the replay this controller plays (live replay page) ----
    /** The replay's detail; null until it has been fetched. */
    public LiveInfoObject liveInfo;
    public String playUrl;
    /** Page to open instead of playing, when the replay cannot be played here. */
    public String jumpUrl;
    /** Where the page was opened from (page tracking). */
    public String from;
    public String userNick;
    public String shareExtra;
    public String reportId;
    public boolean praised;
    public boolean praiseGuideShown;
    /**
     * Set when the controller is constructed, in ms since the epoch.
     */
    public long watchStartTime = System.currentTimeMillis();
    private String password;
    private String userInfo;
    private String roomInfo;
    private Object hardwareDecodeConfig;
    private LiveRoomCustomExtensionObject extensionConfig;
    private AdvertisementConfigObject floatCard;
    private AiAnswerInfoObject aiAskInfo;
    private UrlInfo urlInfo;
    private List<ChapterItem> chapters;
    private boolean projecting;
    private int screenOrientation;
    private PlayPermission playPermission;

    public boolean hasLiveInfo() { return liveInfo != null; }
    public String getLiveUuid() { return liveInfo == null ? null : liveInfo.liveUuid; }
    public String getCid() { return liveInfo == null ? null : liveInfo.fromRoomId; }
    public String getTitle() { return liveInfo == null ? null : liveInfo.title; }
    public String getReplayToken() { return getTitle(); }
    public String getReportTitle() { return getTitle(); }
    public String getReportSubtitle() { return liveInfo == null ? null : liveInfo.introduction; }
    public String getShareContent() { return liveInfo == null ? null : liveInfo.introduction; }
    public long getAnchorUid() { return liveInfo == null ? 0L : liveInfo.anchorId; }
    /** When the replay was recorded, in seconds. */
    public long getCaptureTime() { return watchStartTime / 1000L; }
    /** Clears the stored detail so the next request fetches it again. */
    public void update(LiveInfoObject info) { liveInfo = info; }
    public void setPassword(String password) { this.password = password; }
    public String getPassword() { return password; }
    public void setUserInfo(String userInfo) { this.userInfo = userInfo; }
    public String getUserInfo() { return userInfo; }
    public void setRoomInfo(String roomInfo) { this.roomInfo = roomInfo; }
    public String getRoomInfo() { return roomInfo; }
    public void setHardwareDecodeConfig(Object config) { hardwareDecodeConfig = config; }
    public void setExtensionConfig(LiveRoomCustomExtensionObject config) { extensionConfig = config; }
    public void setScreenOrientation(int orientation) { screenOrientation = orientation; }
    public void setProjecting(boolean projecting) { this.projecting = projecting; }
    public boolean isCasting() { return projecting; }
    /** The player bar is locked while casting. */
    public boolean isLocked() { return projecting; }
    /**
     * A null urlInfo clears urlInfo but leaves playUrl as it was.
     */
    public void setUrlInfo(UrlInfo urlInfo) { this.urlInfo = urlInfo; if (urlInfo != null) { playUrl = urlInfo.url; } }
    public UrlInfo getUrlInfo() { return urlInfo; }
    public List<UrlInfo> getClarityList() { return liveInfo == null ? null : liveInfo.clarityList; }
    /**
     * The first entry of the replay's clarity list; null when there is no detail or the list is
     * empty.
     */
    public UrlInfo getDefaultClarity() { List<UrlInfo> list = getClarityList(); return list == null || list.isEmpty() ? null : list.get(0); }
    public void setChapters(List<ChapterItem> chapters) { this.chapters = chapters; }
    public List<ChapterItem> getChapters() { return chapters; }
    public boolean isChapterEnabled() { return chapters != null && !chapters.isEmpty(); }
    public void setAiAskInfo(AiAnswerInfoObject info) { aiAskInfo = info; }
    public AiAnswerInfoObject getAiAskInfo() { return aiAskInfo; }
    public void setADFloatCardData(AdvertisementConfigObject data) { floatCard = data; }
    public void setFloatCard(AdvertisementConfigObject data) { floatCard = data; }
    public boolean hasCardExtension() { return extensionConfig != null && extensionConfig.cardExtension != null; }
    /**
     * Clears the card on the stored config object itself, so hasCardExtension is false afterwards
     * for every holder of that object.
     */
    public void dismissCard() { if (extensionConfig != null) { extensionConfig.cardExtension = null; } }
    public LiveRoomCustomExtensionObject getExtensionConfig() { return extensionConfig; }
    /** Whether a recommend card is configured. */
    public boolean hasRecommendCard() { return extensionConfig != null && extensionConfig.recommendCardExtensionObject != null; }
    public LiveRoomCustomExtensionItemObject getRecommendCard() { return null; }
    public boolean isBottomToolsVisible() { return extensionConfig != null && extensionConfig.bottomToolsExtension != null; }
    public LiveMarqueeObject getMarqueeObject() { return liveInfo == null ? null : liveInfo.marquee; }
    /**
     * Both marquee checks need the detail, a marquee and the matching text to be non-null.
     */
    public boolean isCopyrightMarqueeEnabled() { return getMarqueeObject() != null && getMarqueeObject().copyrightText != null; }
    public boolean isRandomMarqueeEnabled() { return getMarqueeObject() != null && getMarqueeObject().marqueeText != null; }
    public boolean isAudioOnly() { return getAudioOnly(); }
    public boolean isAutoReplay() { return false; }
    public void setPlayPermission(PlayPermission permission) { playPermission = permission; }
    public PlayPermission getPlayPermission() { return playPermission; }
    /**
     * The same flag the rendering-start info event sets; release clears it.
     */
    public void onFirstFrame() { videoRendered = true; }
}
