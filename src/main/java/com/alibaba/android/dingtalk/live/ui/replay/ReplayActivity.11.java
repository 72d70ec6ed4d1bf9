package com.alibaba.android.dingtalk.live.ui.replay;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.WindowLayoutInfo;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.avbase.barrage.plugin.BaseBarrageView;
import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener;
import com.alibaba.android.dingtalk.live.business.PraiseManager;
import com.alibaba.android.dingtalk.live.guide.LiveClearGuideDialog;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.idl.models.PlayerDeviceConfig;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.RandomMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.title.BaseTitleWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.GestureFrameLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.replay.aiask.ReplayAiAskView;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterSeekBar;
import com.alibaba.android.dingtalk.live.ui.replay.clarity.ClaritySelector;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.util.VibratorManager;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionItemObject;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.android.teleconf.layout.LayoutHalfFoldExtKt;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityUtils;
import unnamed.AnchorProfiles;
import unnamed.ConfError;
import unnamed.ConfigChangeListener;
import unnamed.CountFormatter;
import unnamed.CoverDefaults;
import unnamed.DebugLog;
import unnamed.FeatureToggle;
import unnamed.FloatingWindowHelper;
import unnamed.LayoutCallbackResult;
import unnamed.LayoutLocks;
import unnamed.LiveConfig;
import unnamed.LiveConfigResponse;
import unnamed.LiveResources;
import unnamed.NumberParser;
import unnamed.PlayController;
import unnamed.PlayerController;
import unnamed.PreferenceUtils;
import unnamed.ResourceUtils;
import unnamed.StringRes2;
import unnamed.TitleInfo;
import unnamed.ViewLock;

/**
 * Replay player screen. It fills its views from live info, positions the marquee per orientation,
 * and drives seek and pause from an external keyboard.
 */
public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener, ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener, MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {
    private static transient ISurgeon $surgeonFlag;
    public LiveInteractionSettingObject interactionSetting;
    public boolean fullScreenMode;
    public TextView progressHintText;
    public TextView currentTimeView;
    public FrameLayout barrageContainer;
    public RecyclerView barrageList;
    public boolean isControlsHidden;
    public ViewGroup adContainer;
    public View contentView;
    public boolean isControlsAnimating;
    public View controlsView;
    public View bottomBarView;
    public boolean isCardShown;
    public View overlayView;
    public boolean fillScreenActive;
    public View hintView;
    public boolean isAiAskAvailable;
    public BaseTitleWidget titleWidget;
    public TextView subtitleView;
    public LinearLayout barrageLayout;
    public IVideoKit videoKit;
    public ImageView fullscreenButton;
    public PraiseManager praiseManager;
    public TextView playRateText;
    public ChapterSeekBar chapterSeekBar;
    public TextView currentPositionText;
    public ScreenRotationController screenRotationController;
    public TextView durationTextView;
    public TextView clarityButton;
    public TextView aiAskEntryText;
    public IMediaPlayLifecycleListener playLifecycleListener;
    public ImageView barrageIcon;
    public PlayNewerGuideController newerGuideController;
    public TextView barrageInputContainer;
    public ConfigChangeListener barrageController;
    public FrameLayout coverContainer;
    public ChapterManager chapterManager;
    public FloatingWindowHelper adjustOverlay;
    public VibratorManager vibratorManager;
    public IconFontTextView iconFontView;
    public ClaritySelector claritySelector;
    public ViewGroup gestureContainer;
    public Guideline guideline;
    public boolean enableNewGesture;
    public BaseBarrageView.OnScrollChangeListener barrageScrollListener;
    public boolean isBarrageMoving;
    public GestureFrameLayout gestureLayout;
    public StyleProvider styleProvider;
    public boolean enableChapterList;
    public boolean clarityEnabled;
    public CardExtensionWidget cardExtensionWidget;
    public ExternalKeyboardPlayController keyboardController;
    public ADCardWidget adCardWidget;
    public boolean enableVolumeGesture;
    public ADFloatCardWidget floatCardWidget;
    public RandomMarqueeView randomMarqueeView;
    public boolean isCompactLayout;
    public TextView chapterTitleText;
    public ReplayAiAskView aiAskView;
    public ImageView backButton;
    public PlayerController aiAskGuide;
    public PlayController replayData;
    public String liveUuid;
    public String cid;
    public String liveCode;
    public int playbackMode;
    public String coverUrl;
    public int currentChapterIndex;
    public String liveId;
    public final boolean isTablet = FeatureToggle.isTablet();
    public final ViewLock layoutState = new ViewLock();
    public boolean liveConfigSwitch = LiveConfig.isSwitchOn();
    public final Runnable deferredTask;
    public final ADFloatCardWidget.FloatCardADListener floatCardListener;
    public final BarrageInputListener barrageInputListener;

    /**
     * Fills the replay screen from liveInfo and hands the play URL to ReplayManager. It then
     * fetches live config, whose callbacks start playback. It does nothing when the activity is
     * inactive or liveInfo is null.
     */
    public final void onGetLiveInfo(LiveInfoObject liveInfo) {
        ISurgeon surgeon = $surgeonFlag;
        // When InstrumentAPI supports this id, the call is forwarded and the method body is
        // skipped. Every method here opens with this same check.
        if (InstrumentAPI.support(surgeon, "26032182")) {
            surgeon.surgeon$dispatch("26032182", new Object[]{this, liveInfo});
            return;
        }
        if (!ActivityUtils.isActive(this) || liveInfo == null) {
            return;
        }
        if (FeatureToggle.shouldResetReplayPlayer()) {
            ReplayManager.getInstance().resetPlayer();
        }
        if (clarityEnabled) {
            initClaritySelector();
        }
        final String playUrl;
        // The selector is initialised just above so a chosen clarity can supply the URL. With no
        // selection, or with clarity off, the plain playUrl from liveInfo is used.
        if (clarityEnabled && claritySelector != null && claritySelector.getSelectedClarity() != null) {
            DebugLog.log("ReplayActivity-", "use replay resolution play url");
            playUrl = claritySelector.getSelectedClarity().url;
        } else {
            playUrl = liveInfo.playUrl;
        }
        ReplayManager.getInstance().dispatchEvent(Event.DATA_GET_LIVE_DETAIL, liveInfo);
        // liveCode holds the title. The title widget and the log below use it.
        liveCode = liveInfo.title;
        int info = NumberParser.toInt(liveInfo.liveRecordStatus);
        playbackMode = info;
        coverUrl = liveInfo.publicLandingUrl;
        currentChapterIndex = liveInfo.publicType;
        // liveId takes liveInfo.coverUrl and is the image loaded into backButton below. An empty
        // value falls back to the default cover.
        liveId = liveInfo.coverUrl;
        interactionSetting = liveInfo.liveInteractionSetting;
        // Only the exact value 1 counts as landscape; any other value, including 0, gives false.
        fullScreenMode = liveInfo.isLandscape == 1;
        if (FeatureToggle.isEnabled("enable_portrait_video_full_fill_241107_android")) {
            // When the toggle is off, fillScreenActive keeps whatever value it already had.
            fillScreenActive = !fullScreenMode;
        }
        // Putting the anchor device on the intent makes it readable through getIntent() for the
        // rest of this activity's life.
        getIntent().putExtra("intent_key_anchor_device", liveInfo.anchorDevice);
        // The URL and token are handed over here, before fetchLiveConfig, so startPlayback in
        // either callback has them.
        ReplayManager.getInstance().setPlayUrl(playUrl, liveInfo.token);
        ReplayManager.getInstance().setWatchProgress(liveInfo.watchProgressMs);
        DebugLog.log("LiveReplayActivity-onGetLiveInfo: playUrl = ", playUrl, "; title = ", liveCode, "; cid = ", cid, "; uuid = ", liveUuid, "; ", interactionSetting);
        if (chapterManager != null) {
            chapterManager.refresh();
        }
        updateAnchorReportStatus(liveInfo.anchorReportStatusList);

        ((ImageMagician) Doraemon.getArtifact("IMAGE")).setImageDrawable(backButton, !TextUtils.isEmpty(liveId) ? liveId : CoverDefaults.getDefaultCoverUrl(), null);
        AnchorProfiles.Profile anchorProfile = AnchorProfiles.getProfile(liveInfo.anchorId);
        TitleInfo titleInfo = new TitleInfo();
        titleInfo.setTitle(liveCode);
        titleInfo.setType(5);
        LiveRoomCustomExtensionItemObject anchorExt = getAnchorExtensionItem();
        // Both the extension icon and title must be non-empty for the extension to replace the
        // anchor profile binding. With either one empty, bindTitleProfile runs instead.
        if (anchorExt == null || TextUtils.isEmpty(anchorExt.iconMediaId) || TextUtils.isEmpty(anchorExt.title)) {
            bindTitleProfile(titleWidget, titleInfo, anchorProfile, liveInfo.anchorId);
        } else {
            titleInfo.setExtensionTitle(anchorExt.title);
            titleInfo.setExtensionIcon(anchorExt.iconMediaId);
        }

        iconFontView.setTextColor(getTextColor());
        String countText = CountFormatter.formatCount(liveInfo.uv);
        String desc = getString(StringRes2.dt_live_n_watching, countText);
        titleInfo.setSubtitle(desc);
        if (isBarrageMoving) {
            titleInfo.setHalfFoldState(LayoutHalfFoldExtKt.getHalfFoldState(this));
        }
        titleWidget.setIntroduction(liveInfo.introduction);
        titleWidget.setData(titleInfo);

        if (praiseManager != null) {
            praiseManager.setPraiseCount(liveInfo.praiseCount);
            // A null interaction setting leaves thumb-up enabled.
            praiseManager.setThumbUpDisabled(interactionSetting != null && interactionSetting.disableThumbup);
            updatePraiseConfig();
        }

        initBarrage(liveInfo);
        initExtensionViews();
        initOrUpdateMoreLiveWidget();
        if (hasLiveClip()) {
            initPlayNewerGuide();
        }
        initOrUpdateMarqueeWidgets();
        // A missing preference counts as false, so the clear-screen guide shows until that key is
        // true.
        if (enableVolumeGesture && !PreferenceUtils.getBoolean("sp_key_audience_clear_screen_guide", false)) {
            new LiveClearGuideDialog(getContext()).show();
        }
        updateOrientation();
        // The AI ask panel is offered from here only on tablets. isTablet is read once when the
        // activity is constructed.
        if (isTablet) {
            showAiAsk(liveInfo.aiAnswerInfoObject);
        }
        // Playback starts from this callback, not from onGetLiveInfo. A failure or a null response
        // still starts it. A full response starts it only when isPlayNotAllowed() is false.
        fetchLiveConfig(new DDCallback<LiveConfigResponse>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(LiveConfigResponse config) {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "-868071778")) {
                    surgeon2.surgeon$dispatch("-868071778", new Object[]{this, config});
                } else if (config == null) {
                    DebugLog.log("ReplayActivity-getLiveConfig-onSuccess response null");
                    startPlayback();
                } else {
                    // User and room info must be stored in replayData before barrageController is
                    // notified, because onConfigChanged reads them back from replayData.
                    replayData.setUserInfo(config.userInfo);
                    replayData.setRoomInfo(config.roomInfo);
                    if (praiseManager != null) {
                        praiseManager.setPraiseConfig(config.praiseConfig);
                    }
                    PlayerDeviceConfig deviceConfig = config.deviceConfig;
                    if (deviceConfig != null) {
                        replayData.setBackgroundColor(NumberParser.toInt(deviceConfig.backgroundColorSecond));
                        DebugLog.log("ReplayActivity-", "getLiveConfig onSuccess hardwareDecoderConfig ", deviceConfig.hardwareDecodeConfig);
                        replayData.setHardwareDecodeConfig(deviceConfig.hardwareDecodeConfig);
                    }
                    replayData.setExtensionConfig(config.extensionConfig);
                    if (barrageController != null) {
                        barrageController.onConfigChanged(replayData.getUserInfo(), replayData.getRoomInfo());
                    }
                    if (!isPlayNotAllowed()) {
                        startPlayback();
                    }
                }
            }

            @Override
            public void onFail(ConfError error) {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "-164101157")) {
                    surgeon2.surgeon$dispatch("-164101157", new Object[]{this, error});
                } else {
                    startPlayback();
                }
            }
        });
    }

    /**
     * Sets marquee margins for the given orientation. It returns early when there is no marquee
     * view.
     */
    public final void adjustRandomMarqueeOrientationUi(boolean landscape, boolean fullScreen) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1247389041")) {
            surgeon.surgeon$dispatch("1247389041", new Object[]{this, landscape, fullScreen});
            return;
        }
        View marqueeView = randomMarqueeView;
        if (marqueeView == null) {
            return;
        }
        if (!(marqueeView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            // Outside running mode 4, layout params that are not FrameLayout.LayoutParams throw.
            // In mode 4 the margins are left as they are.
            if (Doraemon.getRunningMode() != 4) {
                throw new RuntimeException("adjustRandomMarqueeOrientationUi layoutParams invalid");
            }
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) randomMarqueeView.getLayoutParams();
        int marginVertical = LiveResources.live_random_marquee_margin_vertical;
        int marqueeTop = getMarqueeTopOffset(landscape, fullScreen)
                + ResourceUtils.getDimen(this, LiveResources.live_copyright_marquee_height)
                + ResourceUtils.getDimen(this, marginVertical);
        // Bottom base stacks the comment entry, the seek bar, the gap between them and one
        // vertical margin. The portrait or landscape container margin is added per case below.
        int bottomBase = ResourceUtils.getDimen(this, LiveResources.live_room_comment_entry_height)
                + ResourceUtils.getDimen(this, LiveResources.live_replay_seekbar_height)
                + ResourceUtils.getDimen(this, LiveResources.live_replay_seekbar_to_comment_entry_margin_bottom)
                + ResourceUtils.getDimen(this, marginVertical);
        int topMargin = 0;
        int bottomMargin;
        if (!landscape && !fullScreen) {
            // fullScreenMode is true when liveInfo.isLandscape == 1. So this covers a landscape
            // video on a portrait screen, and both margins stay 0.
            if (fullScreenMode && isPortraitOrientation()) {
                // Landscape video shown in portrait orientation: no extra margins
                bottomMargin = 0;
            } else {
                bottomMargin = bottomBase + ResourceUtils.getDimen(this, LiveResources.live_room_bottom_container_margin_bottom_portrait);
                topMargin = marqueeTop;
            }
        } else {
            bottomMargin = bottomBase + ResourceUtils.getDimen(this, LiveResources.live_room_bottom_container_margin_bottom_landscape);
            topMargin = marqueeTop;
        }
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = bottomMargin;
        // The params object is changed in place. It is set again so the view lays out with the new
        // margins.
        randomMarqueeView.setLayoutParams(layoutParams);
    }

    /**
     * Creates the external keyboard controller, attaches it to the root view and requests focus.
     */
    public final void initExternalKeyboardController() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2041013292")) {
            surgeon.surgeon$dispatch("2041013292", new Object[]{this});
            return;
        }
        // Calling this again keeps the first controller, so the key listener is installed only
        // once.
        if (keyboardController != null) {
            return;
        }
        keyboardController = new ExternalKeyboardPlayController(new ExternalKeyboardPlayController.Callback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onArrowPressed(int keyCode) {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "-2112863360")) {
                    surgeon2.surgeon$dispatch("-2112863360", new Object[]{this, keyCode});
                    return;
                }
                // An unknown or zero duration ignores arrow keys, so no seek is computed against a
                // zero length.
                if (ReplayActivity.this.getVideoKit() != null && ReplayActivity.this.getVideoKit().getDuration() > 0) {
                    ReplayActivity activity = ReplayActivity.this;
                    ReplayActivity.seekByArrowKey(activity, keyCode, activity.getVideoKit().getDuration());
                    ReplayActivity.showArrowSeekHint(ReplayActivity.this, keyCode);
                }
            }

            @Override
            public void onSpacePressed() {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "-1254371168")) {
                    surgeon2.surgeon$dispatch("-1254371168", new Object[]{this});
                    return;
                }
                // Space does nothing until a video kit exists.
                if (ReplayActivity.this.getVideoKit() == null) {
                    return;
                }
                if (isPlaying()) {
                    pausePlay();
                } else {
                    ReplayActivity.resumePlay(ReplayActivity.this);
                }
            }

            @Override
            public int getCurrentPlayPosition() {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "732381902")) {
                    return (Integer) surgeon2.surgeon$dispatch("732381902", new Object[]{this});
                }
                return ReplayActivity.getPlayPosition(ReplayActivity.this);
            }

            @Override
            public int getMaxPlayPosition() {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "-395156093")) {
                    return (Integer) surgeon2.surgeon$dispatch("-395156093", new Object[]{this});
                }
                // Reports 0 when there is no video kit, matching an empty range.
                return videoKit != null ? videoKit.getDuration() : 0;
            }
        });
        // A View.OnKeyListener only receives keys while its view has focus, so the root view asks
        // for focus right after.
        getRootView().setOnKeyListener(keyboardController);
        requestKeyboardFocus();
    }

    /**
     * bufferPercent is scaled by 10 for the secondary progress. For example, 45 becomes 450.
     */
    public final void updatePlayProgress(int position, int bufferPercent, int duration) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-34312576")) {
            surgeon.surgeon$dispatch("-34312576", new Object[]{this, position, bufferPercent, duration});
            return;
        }
        updateProgress(position, duration);
        // Buffered percentage scaled to the seek bar's range
        chapterSeekBar.setSecondaryProgress(bufferPercent * 10);
    }

    /**
     * Any change in bounds recomputes the barrage list width, even if only the position moved.
     */
    private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateBarrageListWidth();
    }

    public static void seekReplay(long position) {
        // The cast keeps only the low 32 bits. A position above Integer.MAX_VALUE wraps instead of
        // clamping.
        ReplayManager.getInstance().seekTo((int) position);
    }

    private LayoutCallbackResult handleWindowLayout(WindowLayoutInfo windowLayoutInfo) {
        onWindowLayoutChanged(windowLayoutInfo);
        // Always returns null after passing the layout info on.
        return null;
    }

    private void releaseLayoutLock() {
        LayoutLocks.release(layoutState);
    }

    public static boolean consumeTouch(View view, MotionEvent event) {
        // Returning true marks every touch as handled, so no event passes through to views
        // underneath.
        return true;
    }
}
