/*
 * A process-wide singleton holding the state of the replay being watched. initReplay or switchLive
 * set the live uuid and a PlayController. initPlayer records the play url, and the video kit is
 * created lazily. preparePlayer opens a url once, and startPlay prepares, seeks to the saved
 * progress and starts. On leaving, shouldReleaseOnLeave keeps the player only while background
 * play is on and it is playing. resetPlayer drops the kit so the next getVideoKit builds a new
 * one. Several getters read the same field under different names.
 */
package com.alibaba.android.dingtalk.live.ui.replay;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.dingtalk.live.business.holmes.PlayHolmesWorker;
import com.alibaba.android.dingtalk.live.widget.RecordRateFrame;
import com.alibaba.android.dingtalk.livebase.model.AdvertisementConfigObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomBottomToolsExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCardExtensionObject;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.VideoKitStandIn;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import unnamed.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnchorRelationData;
import unnamed.InteractionRoomListener;
import unnamed.PlayController;
import unnamed.PlayStatistics;

/**
 * The replay being watched: its data (the play controller), the player (video kit), the speed,
 * the comment and background-play switches and the positions saved per replay.
 */
public class ReplayManager {

    /**
     * The instance is created eagerly and shared by every caller, so its state outlives any single
     * page.
     */
    private static final ReplayManager INSTANCE = new ReplayManager();
    /**
     * Static positions keyed by live uuid; a later save for the same uuid replaces the earlier
     * one, and nothing in this class removes entries.
     */
    private static final Map<String, Integer> SAVED_POSITIONS = new HashMap<>();

    private String liveUuid;
    /**
     * This starts non-null and is replaced rather than cleared, so getPlayController never returns
     * null.
     */
    private PlayController playController = new PlayController(null, false, 0L);
    private IVideoKit videoKit;
    private final StyleProvider styleProvider = new StyleProvider();
    private final PlayHolmesWorker holmesWorker = new PlayHolmesWorker();
    private final PlayStatistics playStatistics = new PlayStatistics();
    private IReplyCallback replyCallback;
    private InteractionRoomListener interactionRoomListener;
    private String playUrl;
    private String preparedUrl;
    private String token;
    private String definition;
    private long watchProgress;
    private RecordRateFrame.Rate playRate = RecordRateFrame.Rate.rate_1_0;
    private boolean barrageClosed;
    private boolean backgroundPlay;
    private boolean watermarkEnabled;
    private boolean pausedByUser;
    private boolean loading;
    private int muteStatus;
    private int commentState;
    private int lastEvent;
    private Object lastEventData;

    public static ReplayManager getInstance() {
        return INSTANCE;
    }

    /** Starts a replay session; another replay gets fresh data, the same one keeps its data. */
    public void initReplay(String uuid) {
        // TextUtils.equals treats two nulls as equal, so initReplay(null) after a reset keeps the
        // current controller, and the same uuid keeps its data.
        if (!TextUtils.equals(uuid, liveUuid)) {
            liveUuid = uuid;
            playController = new PlayController(null, false, 0L);
        }
    }

    public PlayController getPlayController() {
        return playController;
    }

    public void resetState() {
        pausedByUser = false;
        loading = false;
        lastEvent = 0;
        lastEventData = null;
    }

    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The current value is the default, so an intent without the extra leaves the previous
        // setting in place.
        backgroundPlay = intent.getBooleanExtra("intent_extra_background_play", backgroundPlay);
    }

    public void initPlayer(String url, String liveKey) {
        // An empty url keeps the previously set play url.
        if (!TextUtils.isEmpty(url)) {
            playUrl = url;
        }
        getVideoKit();
    }

    public IVideoKit getVideoKit() {
        if (videoKit == null) {
            // The kit is created on first use with the app context; after resetPlayer nulls it,
            // the next call builds a new one.
            videoKit = new VideoKitStandIn(ResourceUtils.getAppContext());
        }
        return videoKit;
    }

    /** Opens the play url in the player, unless that url is open already. */
    public void preparePlayer() {
        // preparedUrl stops the same url from being reopened; resetPlayer clears it, so the next
        // prepare after a reset opens the url again.
        if (!TextUtils.isEmpty(playUrl) && !playUrl.equals(preparedUrl)) {
            loading = true;
            preparedUrl = playUrl;
            getVideoKit().setVideoPath(playUrl);
            getVideoKit().prepare();
            loading = false;
        }
    }

    /** Starts playing the prepared replay from the saved watch progress. */
    public void startPlay() {
        preparePlayer();
        IVideoKit kit = getVideoKit();
        pausedByUser = false;
        // The seek happens only when the kit knows a duration, progress was set and the position
        // is still 0. For example, watchProgress 90000 on a fresh kit at 0 seeks to 90000 before
        // starting, while a kit already at 30000 resumes there.
        if (kit.getDuration() > 0 && watchProgress > 0 && kit.getCurrentPosition() == 0) {
            kit.seekTo((int) watchProgress);
        }
        kit.start();
    }

    public void pausePlay() {
        getVideoKit().pause();
    }

    public void pauseByUser() {
        // The flag is set before pausing, which separates a user pause from pausePlay callers such
        // as release.
        pausedByUser = true;
        pausePlay();
    }

    public void onPauseByUser() {
        // This sets only the flag and leaves the player untouched.
        pausedByUser = true;
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }

    public void stopPlay() {
        // Unlike most methods, this does not create a kit when none exists.
        if (videoKit != null) {
            videoKit.stop();
        }
    }

    public void seekTo(int position) {
        getVideoKit().seekTo(position);
    }

    public void onSeekComplete() {
        loading = false;
    }

    public boolean isPlaying() {
        return videoKit != null && videoKit.isPlaying();
    }

    public boolean isLoading() {
        return loading;
    }

    /** The player is kept while the replay plays on in the background. */
    public boolean isPlayRetained() {
        // Background play alone is not enough: a kit must exist and be playing.
        return backgroundPlay && isPlaying();
    }

    public void resetPlayer() {
        if (videoKit != null) {
            // The kit is released and nulled, and preparedUrl is cleared, so the next
            // preparePlayer opens the url in a fresh kit.
            videoKit.release();
            videoKit = null;
        }
        preparedUrl = null;
    }

    /** Lets go of playback: the player pauses and keeps its position. */
    public void release() {
        // Only pauses: the kit, its position and preparedUrl are kept.
        pausePlay();
    }

    public void reset() {
        // reset clears the session, but barrageClosed, backgroundPlay, definition, the watermark
        // and mute settings, commentState and the saved positions survive.
        resetPlayer();
        replyCallback = null;
        interactionRoomListener = null;
        liveUuid = null;
        playController = new PlayController(null, false, 0L);
        playUrl = null;
        token = null;
        watchProgress = 0;
        playRate = RecordRateFrame.Rate.rate_1_0;
    }

    /** Whether leaving the replay page should release the player (not while it plays on). */
    public boolean shouldReleaseOnLeave() {
        return !isPlayRetained();
    }

    /** Releases the player when the replay page is left. */
    public void releaseOnLeave() {
        resetPlayer();
    }

    public void switchLive(String uuid) {
        // Because reset nulls liveUuid first, a non-null uuid always gets a fresh controller,
        // while a null uuid keeps the one reset created.
        reset();
        initReplay(uuid);
    }

    public void refreshReplayState() {
        // A position is saved only when a kit exists and a uuid is set.
        if (videoKit != null && liveUuid != null) {
            savePlayPosition(liveUuid, videoKit.getCurrentPosition());
        }
    }

    public static void savePlayPosition(String uuid, int position) {
        // A null uuid is ignored.
        if (uuid != null) {
            SAVED_POSITIONS.put(uuid, position);
        }
    }

    public void setPlayUrl(String url, String token) {
        // The player is not touched here; the next preparePlayer opens the new url because it
        // differs from preparedUrl.
        this.playUrl = url;
        this.token = token;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setWatchProgress(long progressMs) {
        watchProgress = progressMs;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setPlayRate(RecordRateFrame.Rate rate) {
        // A null rate is ignored; a non-null one is applied to the kit, which creates the kit if
        // needed.
        if (rate != null) {
            playRate = rate;
            getVideoKit().setPlayRate(rate.rate);
        }
    }

    public RecordRateFrame.Rate getPlayRate() {
        return playRate;
    }

    public RecordRateFrame.Rate getPlaybackRate() {
        return playRate;
    }

    /** The current speed, as the speed menu reads it. */
    public RecordRateFrame.Rate getCurrentRate() {
        return playRate;
    }

    public boolean isBarrageClosed() {
        return barrageClosed;
    }

    /** Whether the comments are closed, as some callers read it. */
    public boolean isCommentClosed() {
        return barrageClosed;
    }

    public void setCommentHidden(boolean hidden) {
        barrageClosed = hidden;
    }

    /** 1 when commenting is switched off for this replay. */
    public int getCommentState() {
        return commentState;
    }

    public boolean isBackgroundPlayEnabled() {
        return backgroundPlay;
    }

    /** Toggles background play. */
    public void toggleBackgroundPlay() {
        backgroundPlay = !backgroundPlay;
    }

    /** Whether background play is on, as some callers read it. */
    public boolean isBackgroundPlayOn() {
        return backgroundPlay;
    }

    public boolean isPlaybackRestricted() {
        // Playback counts as restricted only when a permission object exists and disallows it; a
        // null permission means unrestricted.
        return playController.getPlayPermission() != null && !playController.getPlayPermission().allowed;
    }

    /** True while the replay plays (a tap on the play button then pauses). */
    public boolean isLocalRecordingReady() {
        return isPlaying();
    }

    public void setWatermarkEnabled(boolean enabled) {
        watermarkEnabled = enabled;
    }

    public void setMuteStatus(int status) {
        muteStatus = status;
    }

    public PlayHolmesWorker getHolmesWorker() {
        return holmesWorker;
    }

    public PlayHolmesWorker holmesWorker() {
        return holmesWorker;
    }

    public PlayStatistics getPlayStatistics() {
        return playStatistics;
    }

    public StyleProvider getStyleProvider() {
        return styleProvider;
    }

    public Map<String, String> getPlayExtra() {
        // A new map is built on each call, and its values may be null.
        Map<String, String> extra = new HashMap<>();
        extra.put("liveUuid", liveUuid);
        extra.put("definition", definition);
        return extra;
    }

    public String getReplaySource() {
        return "replay";
    }

    public String getProjectionId() {
        return null;
    }

    public void setReplyCallback(IReplyCallback callback) {
        replyCallback = callback;
    }

    public void setInteractionRoomListener(InteractionRoomListener listener) {
        interactionRoomListener = listener;
    }

    public void setListener(Object listener) {
        // Only a null listener has an effect, clearing replyCallback; a non-null one is ignored.
        if (listener == null) {
            replyCallback = null;
        }
    }

    public void initAdCard() {
    }

    public void initFloatAdCard() {
    }

    public void postEvent(int event, Object data) {
        // Only the most recent event and its data are kept; resetState clears them.
        lastEvent = event;
        lastEventData = data;
    }

    public void dispatchEvent(int event, LiveInfoObject liveInfo) {
        postEvent(event, liveInfo);
    }

    public interface IReplyCallback {
        DingtalkBaseActivity getActivity();
        void onADFloatCardDataUpdate(AdvertisementConfigObject data);
        void onAnchorRelationDataChange(AnchorRelationData data);
        void onBottomToolsExtensionDataChange(LiveRoomBottomToolsExtensionObject data);
        void onCardExtensionDataChange(LiveRoomCardExtensionObject data);
        void onLiveMarqueeDataUpdate();
        void onPraiseConfigUpdate(LiveRoomBottomToolsExtensionObject data);
        void onRecommendToolExtDataChange(LiveRoomBottomToolsExtensionObject data);
        void toggleWindowSecurity(boolean isSecurity);
    }
}
