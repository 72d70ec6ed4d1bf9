package com.alibaba.android.dingtalk.live.ui.replay;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.alibaba.android.avbase.barrage.comment.object.MsgData;
import com.alibaba.android.avbase.barrage.plugin.BaseBarrageView;
import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.avbase.utils.AnimationUtils;
import com.alibaba.android.dingtalk.live.business.PraiseManager;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.title.BaseTitleWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.GestureFrameLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.IGestureLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.playplugin.ILivePlayerPlugin;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterSeekBar;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.widget.RecordRateFrame;
import com.alibaba.android.dingtalk.livebase.model.AdvertisementConfigObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomBottomToolsExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCardExtensionObject;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import unnamed.ActivityStateHelper;
import unnamed.ResourceUtils;
import unnamed.PlayController;
import unnamed.StringRes2;
import unnamed.LiveDimenRes;
import unnamed.PermissionCallback2;
import unnamed.LayoutConfigHub;
import unnamed.ConstantIds;
import unnamed.ActivityUtils;
import unnamed.DrawableRes3;
import unnamed.DebugLog;
import unnamed.AnchorRelationData;
import unnamed.PlayPermission;
import unnamed.FloatingWindowHelper;
import unnamed.MainHandler2;
import unnamed.ToastHelper2;
import unnamed.WindowSecurityHelper;
import unnamed.PermissionRequester;
import unnamed.LiveTracker;
import unnamed.LiveColorRes;
import unnamed.FloatWindowChecker;
import unnamed.IdRes5;
import unnamed.LiveIntroData;
import unnamed.SpmTracker;

public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener, ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener, MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {
    /**
     * Every method below first asks InstrumentAPI whether its id is supported; if so, the whole
     * call goes to surgeon$dispatch with the arguments and the method's own body does not run.
     */
    private static transient ISurgeon $surgeonFlag;

    public View contentView;
    public ViewGroup gestureContainer;
    public View overlayView;
    public View maskView;
    public IVideoKit videoKit;
    public ILivePlayerPlugin playerPlugin;
    public GestureFrameLayout gestureLayout;
    public IGestureLayout gestureLayout2;
    public boolean isCardShown;
    public boolean isBarrageMoving;
    public FrameLayout coverContainer;
    public IconFontTextView iconFontView;
    public FrameLayout barrageContainer;
    public LinearLayout barrageContainer2;
    public TextView progressHintText;
    public ImageView fullscreenButton;
    public ImageView barrageIcon;
    public boolean fullScreenMode;
    public ImageView backButton;
    public boolean gestureInProgress;
    public ViewGroup adContainer;
    public CardExtensionWidget cardExtensionWidget;
    public int currentPlayPos;
    public PlayController replayData;
    public LiveInteractionSettingObject interactionSetting;
    public ChapterSeekBar chapterSeekBar;
    public FloatingWindowHelper adjustOverlay;
    public BaseTitleWidget titleWidget;
    public boolean fillScreenActive;
    public MoreLiveWidget moreLiveWidget;
    public BaseBarrageView.OnScrollChangeListener barrageScrollListener;
    public boolean isControlsAnimating;
    public boolean isFirstResume;
    public PraiseManager praiseManager;
    public boolean isRotationLocked;
    public boolean dialogShowing;
    public PlayNewerGuideController newerGuideController;
    public final ADFloatCardWidget.FloatCardADListener floatCardADListener;

    public final void onPlaybackRateSelected(RecordRateFrame.Rate rate) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1711691295")) {
            surgeon.surgeon$dispatch("1711691295", new Object[]{this, rate});
            return;
        }
        LiveTracker.commit("Speed", StringUtils.concat(rate.rate, "X"));
        // The rate is stored in ReplayManager before it is applied to the player and shown in the
        // label. The toast comes last, once all of these are done.
        ReplayManager.getInstance().setPlayRate(rate);
        setPlaySpeed(rate);
        updatePlayRateText(rate);
        ToastHelper2.showToast(getString(StringRes2.dt_live_change_speed_success_tips, rate.rate));

    }

    public final void updateOrientation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1402483281")) {
            surgeon.surgeon$dispatch("1402483281", new Object[]{this});
            return;
        }
        // Only a tablet in full-screen mode takes the 0 path. Phones always take 1, whatever
        // fullScreenMode is.
        if (ActivityStateHelper.isTablet(this) && fullScreenMode) {
            DebugLog.log("ReplayActivity-doUpdateOrientation: tablet");
            handleOrientationChange(0, false);
        } else {
            handleOrientationChange(1, false);
        }
    }

    public final void updateBarrageListLayout(boolean isPortrait) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-621904889")) {
            surgeon.surgeon$dispatch("-621904889", new Object[]{this, isPortrait});
            return;
        }
        int width = getResources().getDimensionPixelSize(LiveDimenRes.live_barrage_list_width);
        int height = getResources().getDimensionPixelSize(isPortrait ? LiveDimenRes.live_barrage_list_height_portrait : LiveDimenRes.live_barrage_list_height_landscape);
        // A fresh LayoutParams replaces every earlier constraint. The list keeps the same width in
        // both orientations; only its height changes, and it is pinned above the chapter container
        // at the start of the bottom container.
        final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
        params.bottomToTop = IdRes5.fl_chapter_view_container;
        params.startToStart = IdRes5.layout_bottom_container;
        params.setMarginStart(ConstantIds.defaultMargin);
        barrageContainer.setLayoutParams(params);
    }

    /**
     * Returns true once a request is launched; the result arrives later through the callback, and
     * only grant() starts the float window. Returns false when no request is needed, and in that
     * case this method does not start the window itself.
     */
    public final boolean requestFloatWindowPermission() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-522515594")) {
            return (Boolean) surgeon.surgeon$dispatch("-522515594", new Object[]{this});
        }
        if (FloatWindowChecker.needRequestPermission()) {
            PermissionRequester.request(this, 0, new String[]{"android.permission.SYSTEM_ALERT_WINDOW"}, new PermissionCallback2() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onDenied() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-616094617")) {
                        surgeon.surgeon$dispatch("-616094617", new Object[]{this});
                        return;
                    }
                    super.onDenied();
                    ToastHelper2.showToastRes(StringRes2.dt_live_float_window_permission_background_tips);
                }

                @Override
                public void grant() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1348603597")) {
                        surgeon.surgeon$dispatch("1348603597", new Object[]{this});
                        return;
                    }
                    ReplayActivity.startFloatWindow(ReplayActivity.this);
                }
            });
            return true;
        }
        return false;
    }

    public final void updateLiveIntro() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1261019737")) {
            surgeon.surgeon$dispatch("1261019737", new Object[]{this});
            return;
        }
        LiveIntroData intro = new LiveIntroData();
        // If replayData or its liveInfo is null, the introduction stays unset and the rest of the
        // intro is still passed on.
        if (replayData != null) {
            if (replayData.liveInfo != null) {
                intro.introduction = replayData.liveInfo.introduction;
            }
        }

        intro.isLandscape = ActivityStateHelper.isLandscape(this);
        intro.isReplay = true;
        titleWidget.setLiveIntro(intro);
    }

    public void resetPlayState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "787430768")) {
            surgeon.surgeon$dispatch("787430768", new Object[]{this});
            return;
        }
        // The position is zeroed before updateTimeText so the shown time reads from zero.
        currentPlayPos = 0;
        fullscreenButton.setImageResource(DrawableRes3.avsdk_video_btn_start);
        updateTimeText();
        chapterSeekBar.setProgress(0);
        chapterSeekBar.setSecondaryProgress(0);
    }

    /**
     * Unlike checkPlayRestricted, this needs replayData to be non-null, and it shows an alert when
     * it blocks playback. A null permission counts as allowed.
     */
    public final boolean isPlayNotAllowed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1354560997")) {
            return (Boolean) surgeon.surgeon$dispatch("-1354560997", new Object[]{this});
        }
        PlayPermission permissionState = replayData.getPlayPermission();
        if (permissionState != null) {
            if (!permissionState.allowed) {
                DebugLog.log("ReplayActivity-startPlay: not allow play");
                // An empty server message falls back to the generic unknown-error text.
                ActivityUtils.showAlert(this, TextUtils.isEmpty(permissionState.message) ? getString(StringRes2.unknown_error) : permissionState.message);
                return true;
            }
        }
        return false;
    }

    public final void attachVideoView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-740731664")) {
            surgeon.surgeon$dispatch("-740731664", new Object[]{this});
            return;
        }
        // Reuses the kit that ReplayManager holds instead of creating one, so it may already be
        // playing.
        if (videoKit == null) {
            videoKit = ReplayManager.getInstance().getVideoKit();
        }
        // Center-crop is used only when controls are shown and fill-screen is on; every other case
        // fits the whole frame.
        videoKit.setMediaAspectRatio((shouldShowControls() && fillScreenActive) ? MediaAspectRatio.DW_CENTER_CROP : MediaAspectRatio.DW_FIT_CENTER);

        View surface = videoKit.getView();
        // Android throws if a view that still has a parent is added again, so the surface is
        // detached from any earlier container first.
        ViewParent parent = surface.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(surface);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoKit.setBackgroundColor(ResourceUtils.getColor(LiveColorRes.live_player_bg));
        // Index 0 keeps the video beneath the gesture layout's other children, so overlays stay on
        // top.
        gestureLayout.addView(surface, 0, layoutParams);
        // Only one gesture layout receives the kit. If isBarrageMoving is set and gestureLayout2
        // is null, neither layout gets it.
        if (isBarrageMoving) {
            if (gestureLayout2 != null) {
                gestureLayout2.setVideoKit(videoKit);
            }
        } else {
            gestureLayout.setVideoKit(videoKit);
        }
        // The seek bar is synced to the kit's current state because a reused kit may already be
        // playing.
        if (videoKit.isPlaying()) {
            chapterSeekBar.onPlayStarted();
        } else {
            chapterSeekBar.onPlayPaused();
        }
        onVideoViewAttached();
    }

    public final void refreshBarrageListLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1334596500")) {
            surgeon.surgeon$dispatch("-1334596500", new Object[]{this});
            return;
        }
        updateBarrageListLayout(!ActivityStateHelper.isLandscape(this));
    }

    public final void initPlayback() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2108462293")) {
            surgeon.surgeon$dispatch("2108462293", new Object[]{this});
            return;
        }
        // This runs only once: after attachVideoView has set videoKit, later calls return here. An
        // empty play URL leaves videoKit null, so a later call can try again.
        if (videoKit != null) {
            return;
        }
        String playUrl = ReplayManager.getInstance().getPlayUrl();
        if (TextUtils.isEmpty(playUrl)) {
            DebugLog.log("initVideoView playUrl empty");
            return;
        }
        // The view is attached and the player prepared before the listener and callbacks are
        // registered. startPlay comes last, after all of these are in place.
        attachVideoView();
        ReplayManager.getInstance().preparePlayer();
        registerPlayerListener();
        ReplayManager.getInstance().setReplyCallback(new ReplayManager.IReplyCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onADFloatCardDataUpdate(@Nullable AdvertisementConfigObject data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1124485754")) {
                    surgeon.surgeon$dispatch("1124485754", new Object[]{this, data});
                    return;
                }
                DebugLog.log("ReplayActivity-", "onADFloatCardDataUpdate: ", data);
                // 没有视窗则创建
                if (data != null && ReplayActivity.getADFloatCardWidget(ReplayActivity.this) == null) {
                    ReplayActivity.refreshSurface(ReplayActivity.this);
                }
                if (ReplayActivity.getADFloatCardWidget(ReplayActivity.this) != null) {
                    if (ReplayActivity.getReplayData(ReplayActivity.this).hasCardExtension()) {
                        // 存在卡片延展时，广告卡片不显示
                        ReplayActivity.getADFloatCardWidget(ReplayActivity.this).hide();
                    } else {
                        // 展示卡片
                        ReplayActivity.getADFloatCardWidget(ReplayActivity.this).show(data);
                    }
                }
            }

            @Override
            public void onCardExtensionDataChange(LiveRoomCardExtensionObject data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-330004735")) {
                    surgeon.surgeon$dispatch("-330004735", new Object[]{this, data});
                    return;
                }
                // The card widget is hidden before new data is bound and is not made visible again
                // here.
                ReplayActivity.refreshProjectionState(ReplayActivity.this);
                if (ReplayActivity.getCardExtensionWidget(ReplayActivity.this) != null) {
                    ReplayActivity.getCardExtensionWidget(ReplayActivity.this).setVisible(false);
                    ReplayActivity.getCardExtensionWidget(ReplayActivity.this).bindData(ReplayActivity.getExtensionContext(ReplayActivity.this), data);
                    // 存在卡片延展时，广告卡片不显示
                    if (ReplayActivity.getReplayData(ReplayActivity.this).hasCardExtension()) {
                        DebugLog.log("ReplayActivity-", "onCardExtensionDataChange: hasCardExtension, set ADFloatCardData null");
                        ReplayActivity.getReplayData(ReplayActivity.this).setADFloatCardData(null);
                        if (ReplayActivity.getADFloatCardWidget(ReplayActivity.this) != null) {
                            ReplayActivity.getADFloatCardWidget(ReplayActivity.this).hide();
                        }
                    }
                }
            }

            @Override
            public void onRecommendToolExtDataChange(LiveRoomBottomToolsExtensionObject data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1294822377")) {
                    surgeon.surgeon$dispatch("1294822377", new Object[]{this, data});
                    return;
                }
                DebugLog.log("ReplayActivity-", "onRecommendToolExtDataChange");
                ReplayActivity.refreshOrientation(ReplayActivity.this);
            }

            @Override
            public void onBottomToolsExtensionDataChange(LiveRoomBottomToolsExtensionObject data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1689952267")) {
                    surgeon.surgeon$dispatch("1689952267", new Object[]{this, data});
                    return;
                }
                ReplayActivity.updateChapterState(ReplayActivity.this);
                if (ReplayActivity.getBottomToolsExtensionWidget(ReplayActivity.this) != null) {
                    ReplayActivity.getBottomToolsExtensionWidget(ReplayActivity.this).bindData(ReplayActivity.getExtensionContext(ReplayActivity.this), data);
                }
                ReplayActivity.refreshSnapshot(ReplayActivity.this);
            }

            @Override
            public void onLiveMarqueeDataUpdate() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "2038626792")) {
                    surgeon.surgeon$dispatch("2038626792", new Object[]{this});
                    return;
                }
                ReplayActivity.dismissOverlay(ReplayActivity.this);
            }

            @Override
            public void onAnchorRelationDataChange(AnchorRelationData data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "19486604")) {
                    surgeon.surgeon$dispatch("19486604", new Object[]{this, data});
                    return;
                }
                ReplayActivity.refreshPlayerState(ReplayActivity.this);
                if (ReplayActivity.getAnchorExtensionWidget(ReplayActivity.this) != null) {
                    ReplayActivity.getAnchorExtensionWidget(ReplayActivity.this).update(data);
                }
            }

            @Override
            public void toggleWindowSecurity(boolean isSecurity) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-429055904")) {
                    surgeon.surgeon$dispatch("-429055904", new Object[]{this, Boolean.valueOf(isSecurity)});
                    return;
                }
                WindowSecurityHelper.setSecure(ReplayActivity.this, isSecurity);
            }

            @Override
            public void onPraiseConfigUpdate(LiveRoomBottomToolsExtensionObject data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1455204681")) {
                    surgeon.surgeon$dispatch("1455204681", new Object[]{this, data});
                    return;
                }
                ReplayActivity.hideMaskPanel(ReplayActivity.this);
            }

            @Override
            public DingtalkBaseActivity getActivity() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1362609439")) {
                    return (DingtalkBaseActivity) surgeon.surgeon$dispatch("-1362609439", new Object[]{this});
                }
                return ReplayActivity.this;
            }
        });
        // With no interaction setting the watermark is turned off.
        ReplayManager.getInstance().setWatermarkEnabled(interactionSetting != null && interactionSetting.enableWaterMask);
        if (!TextUtils.isEmpty(playUrl)) {
            startPlay();
        }
    }

    public final boolean checkPlayRestricted() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-982007211")) {
            return (Boolean) surgeon.surgeon$dispatch("-982007211", new Object[]{this});
        }
        // A null-tolerant, silent version of isPlayNotAllowed: a missing controller or permission
        // counts as not restricted.
        PlayController playController = replayData == null ? null : replayData;
        PlayPermission permissionState = playController == null ? null : playController.getPlayPermission();
        return permissionState != null && !permissionState.allowed;
    }

    public final void postDelayedEnsureVisible() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1653003328")) {
            surgeon.surgeon$dispatch("-1653003328", new Object[]{this});
            return;
        }
        if (barrageScrollListener != null) {
            // Posting defers stopBarrageScroll to a later main-thread message instead of calling
            // it during the current one. Nothing is posted when no scroll listener is set.
            MainHandler2.getHandler().post(() -> stopBarrageScroll());
        }
    }

    public final void scheduleCapture() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1287407710")) {
            surgeon.surgeon$dispatch("1287407710", new Object[]{this});
            return;
        }
        if (videoKit == null || replayData == null) {
            return;
        }
        // Clearing the pending message first keeps at most one capture queued, so calling this
        // again reschedules it rather than stacking a second one.
        uiHandler.removeMessages(1994);
        //视频实际播放进度
        long currentProgress = videoKit.getCurrentPosition();
        // The capture time is multiplied by 1000 before it is compared with the player position.
        // With a capture time of 90 and a position of 60000, the delay is 30000.
        long startTime = replayData.getCaptureTime() * 1000L;
        // If playback is already past the capture point, the delay is clamped to 0 and the capture
        // message fires at once.
        long delay = Math.max(0L, startTime - currentProgress);
        DebugLog.log("ReplayActivity-", "capture delay time: ", delay);
        uiHandler.sendEmptyMessageDelayed(1994, delay);
    }

    public final void seekAndPlay(int seekTo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-624553775")) {
            surgeon.surgeon$dispatch("-624553775", new Object[]{this, Integer.valueOf(seekTo)});
            return;
        }
        if (videoKit == null) {
            DebugLog.log("ReplayActivity-", "seekAndPlay videokit = null");
            return;
        }
        // A paused player is started before the seek, so this always leaves the video playing;
        // seekToPosition moves the position without changing the play state.
        if (!videoKit.isPlaying()) {
            videoKit.start();
        }
        videoKit.seekTo(seekTo);
    }

    public final void sendBarrage(@NonNull final MsgData msgData) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-714371130")) {
            surgeon.surgeon$dispatch("-714371130", new Object[]{this, msgData});
            return;
        }
        // With no network the comment is dropped without any toast.
        if (!ActivityUtils.isNetworkAvailable(this)) {
            return;
        }
        ILivePlayerPlugin.IBarragePlayerPlugin barrage = playerPlugin.getBarragePlayerPlugin();
        if (barrage != null) {
            DebugLog.log("doSendComment msg: ", msgData);
            // With no interaction setting, group message sync stays enabled.
            barrage.setDisableSyncGroupMsg(interactionSetting != null && interactionSetting.disableSyncGroupMsg);
            barrage.sendBarrageV2(msgData, SpmTracker.wrap(new com.alibaba.wukong.Callback<Boolean>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(Boolean response) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-589884537")) {
                        surgeon.surgeon$dispatch("-589884537", new Object[]{this, response});
                        return;
                    }
                    // Only an explicit true counts as sent. Null or false shows the generic error,
                    // and the comment is not appended.
                    if (response != null && response) {
                        ReplayActivity.appendSentComment(ReplayActivity.this, msgData);
                        ReplayActivity.onCommentSent(ReplayActivity.this);
                    } else {
                        DebugLog.log("[sendTxt] rspMode = null");
                        ToastHelper2.showToastRes(StringRes2.unknown_error);
                    }
                }

                @Override
                public void onException(String code, String msg) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "249991502")) {
                        surgeon.surgeon$dispatch("249991502", new Object[]{this, code, msg});
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastHelper2.showToast(msg);
                    } else {
                        ToastHelper2.showToastRes(StringRes2.unknown_error);
                    }
                }

                @Override
                public void onProgress(Boolean response, int progress) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1936940682")) {
                        surgeon.surgeon$dispatch("1936940682", new Object[]{this, response, Integer.valueOf(progress)});
                    }
                }
            }, com.alibaba.wukong.Callback.class, this));
        }
    }

    public final boolean isPortraitOrientation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1005460100")) {
            return (Boolean) surgeon.surgeon$dispatch("1005460100", new Object[]{this});
        }
        // On the first resume the decision comes from the layout controller, and a pad layout type
        // is never treated as portrait.
        if (isFirstResume) {
            ILayoutController controller = LayoutConfigHub.getLayoutController(this);
            return !controller.getLayoutSize().isPadLayoutType() && controller.getLayoutOrientation() != Configuration.ORIENTATION_LANDSCAPE;
        } else {
            // After that it comes from the requested orientation: anything except landscape and
            // reverse landscape, including unspecified or sensor modes, counts as portrait.
            return getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
    }

    public final void seekToPosition(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1862725199")) {
            surgeon.surgeon$dispatch("-1862725199", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        if (videoKit == null) {
            DebugLog.log("ReplayActivity-", "seekTo videokit = null");
            return;
        }
        videoKit.seekTo(position);
    }

    public final void hideChapterView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1923862956")) {
            surgeon.surgeon$dispatch("-1923862956", new Object[]{this});
            return;
        }
        // barrageContainer fades out over 250 ms while barrageContainer2 is hidden at once. The
        // event then tells listeners the barrage list is no longer visible.
        AnimationUtils.fadeOut(barrageContainer, 250);
        barrageContainer2.setVisibility(View.GONE);
        barrageIcon.setImageResource(getBarrageIconRes());
        ReplayManager.getInstance().postEvent(Event.UI_BARRAGE_LIST_VISIBILITY_UPDATE, false);
    }

}
