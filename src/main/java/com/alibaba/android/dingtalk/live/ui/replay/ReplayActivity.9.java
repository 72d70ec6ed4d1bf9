package com.alibaba.android.dingtalk.live.ui.replay;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import com.alibaba.android.avbase.scene.LiveType;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.navigator.LiveNavigator;
import com.alibaba.android.dingtalk.live.player.scene.DisplayFeatureTracker;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.GestureFrameLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.IGestureLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.morelive.MoreLiveDialogFragment;
import com.alibaba.android.dingtalk.live.ui.replay.aiask.ReplayAiAskView;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.clarity.ClaritySelector;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.util.VibratorManager;
import com.alibaba.android.dingtalk.live.widget.RecordRateFrame;
import com.alibaba.android.dingtalk.livebase.model.AiAnswerInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.android.teleconf.layout.LayoutHalfFoldExtKt;
import com.alibaba.android.teleconf.split.WindowSplitStore;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityStateHelper;
import unnamed.ActivityUtils;
import unnamed.ChapterDetailObject;
import unnamed.ConfigChangeListener;
import unnamed.ConstantIds;
import unnamed.DebugLog;
import unnamed.FeatureToggle;
import unnamed.FloatingWindowHelper;
import unnamed.LayoutDimens;
import unnamed.LiveConfig;
import unnamed.LiveIdRes;
import unnamed.LiveStringRes;
import unnamed.LiveTracker;
import unnamed.PlayController;
import unnamed.PlayerController;
import unnamed.ToastHelper;

/**
 * 直播回放页
 */
public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener,
    ScreenRotationController.ScreenLockStateChangeListener,
    ScreenRotateHelper.OrientationListener, MoreLiveWidget.ClickMoreLiveListener,
    ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {

    private static transient ISurgeon $surgeonFlag;

    public String liveUuid;
    public PlayController replayData;
    public ScreenRotationController screenRotationController;
    // 横竖屏状态
    public int orientationMode;
    public FrameLayout barrageContainer;
    public TextView currentTimeView;

    public boolean dialogShowing = false;
    public boolean isRotationLocked;
    public TextView playRateText;
    public TextView clarityButton;
    public View barrageView;
    public View overlayView;
    public MoreLiveWidget moreLiveWidget;

    // 播放器自定义手势hub
    public GestureFrameLayout gestureLayout;
    public IVideoKit videoKit;
    public VibratorManager vibratorManager;
    public FloatingWindowHelper adjustOverlay;
    public boolean isBarrageMoving;
    public ClaritySelector claritySelector;
    public PlayNewerGuideController newerGuideController;
    public boolean enableNewGesture;
    public DisplayFeatureTracker displayFeatureTracker;

    /**
     * 使用{@link androidx.constraintlayout.widget.Guideline}布局分割折叠屏
     */
    public Guideline guideline;
    // 开启新手势
    public boolean enableVolumeGesture;
    public boolean enableReplayRecord;
    public LiveInteractionSettingObject interactionSetting;
    public boolean isCompactLayout;
    public ReplayAiAskView aiAskView;
    public ADFloatCardWidget floatCardWidget;
    public PlayerController aiAskGuide;
    public boolean isInputPanelShown;
    public boolean fullScreenMode;
    public ConfigChangeListener barrageController;
    public ExternalKeyboardPlayController keyboardController;
    public IGestureLayout gestureLayout2;

    public final boolean isTablet = FeatureToggle.isTabletEnabled();
    public boolean isFirstResume = LiveConfig.isFirstResumeEnabled();
    public boolean isControlsHidden;
    public boolean isAiAskAvailable;
    public boolean clarityEnabled;
    public boolean enableChapterList;
    public int currentChapterIndex;
    public boolean chatPaused;
    public final Runnable delayRunnable;
    public final View.OnTouchListener touchListener;
    public final ADCardWidget.IADCallback adCardCallback;
    public final ADFloatCardWidget.FloatCardADListener floatCardListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook reports support for this id, the whole call goes to it with the same
        // arguments and none of the body below runs. Every method in this class starts with the
        // same check under its own id.
        if (InstrumentAPI.support(surgeon, "-992008534")) {
            surgeon.surgeon$dispatch("-992008534", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        DebugLog.log("LiveReplayActivity-onCreate");
        // The feature flags are read once per creation, before init(), so init() already sees
        // them. onNewIntent() runs init() again without reading them again, so they stay fixed for
        // the life of the activity.
        isRotationLocked = FeatureToggle.isRotationLockEnabled();
        isAiAskAvailable = FeatureToggle.isAiAskEnabled();
        isBarrageMoving = LiveConfig.isBarrageMovingEnabled();
        enableVolumeGesture = LiveConfig.isVolumeGestureEnabled();
        enableNewGesture = LiveConfig.isNewGestureEnabled();
        enableReplayRecord = LiveConfig.isReplayRecordEnabled();
        enableChapterList = LiveConfig.isChapterListEnabled();
        clarityEnabled = FeatureToggle.isClarityEnabled();

        init();

    }

    /**
     * Adds the extras for opening another replay to the intent it is given and returns that same
     * intent. The extras are: no transition animation, the chosen live info, and the public live
     * type.
     */
    private static Intent buildReplayIntentMain(LiveInfoObject replayInfo, Intent intent){
        intent.putExtra("intent_extra_replay_disable_anim", true);
        intent.putExtra("intent_extra_live_info", replayInfo);
        intent.putExtra("type", LiveType.PUBLIC_LIVE.value());
        return intent;
    }

    @Override
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2054313578")) {
            surgeon.surgeon$dispatch("2054313578", new Object[]{this});
            return;
        }
        super.onDestroy();
        DebugLog.log("LiveReplayActivity-onDestroy");
        // Player resources are released only after the base class has finished its own teardown.
        releaseSource();
    }

    @Override
    public void onStart() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1694926654")) {
            surgeon.surgeon$dispatch("-1694926654", new Object[]{this});
            return;
        }
        super.onStart();
        // Start and stop of the tracker both depend on enableVolumeGesture, which is set only in
        // onCreate. This keeps each start() paired with a stop() in onStop().
        if (enableVolumeGesture) {
            displayFeatureTracker.start();
        }

    }

    @Override
    public void onPause() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1738031442")) {
            surgeon.surgeon$dispatch("-1738031442", new Object[]{this});
            return;
        }
        super.onPause();
        DebugLog.log("LiveReplayActivity-onPause");
        if (gestureLayout != null) {
            gestureLayout.resetGesture();
        }
        // The replay state is refreshed here only in the non-compact layout. In the compact layout
        // it is refreshed in onStop instead, so each trip to the background refreshes it exactly
        // once.
        if (!isCompactLayout) {
            refreshReplayState();
        }
        if (screenRotationController != null) {
            screenRotationController.onPause();
        }

    }

    @Override
    public void onResume() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-691580647")) {
            surgeon.surgeon$dispatch("-691580647", new Object[]{this});
            return;
        }
        super.onResume();
        DebugLog.log("LiveReplayActivity-onResume");
        ActivityStateHelper.applyImmersive(this);

        // The flag is cleared before the restore, so restoreFromBackground() runs at most once per
        // shown input panel. It is skipped while local recording reports ready.
        if (isInputPanelShown && !isLocalRecordingReady()) {
            isInputPanelShown = false;
            restoreFromBackground();
        }

        if (screenRotationController != null) {
            screenRotationController.onResume();
        }

    }

    @Override
    public void onStop() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "96669028")) {
            surgeon.surgeon$dispatch("96669028", new Object[]{this});
            return;
        }
        super.onStop();
        DebugLog.log("LiveReplayActivity-onStop");
        if (isCompactLayout) {
            refreshReplayState();
        }
        if (enableVolumeGesture) {
            displayFeatureTracker.stop();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2144055611")) {
            surgeon.surgeon$dispatch("-2144055611", new Object[]{this, intent});
            return;
        }
        super.onNewIntent(intent);
        DebugLog.log("LiveReplayActivity-onNewIntent");
        // The old replay is released before the new intent is installed and init() runs again.
        // Otherwise init() would build on resources from the previous replay.
        releaseSource();
        setIntent(intent);
        // 重新走一遍页面初始化流程
        init();

    }

    @Override
    public void onClickMoreLive() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-594548421")) {
            surgeon.surgeon$dispatch("-594548421", new Object[]{this});
            return;
        }
        // Without current live info the dialog is not shown at all.
        if (replayData != null && replayData.liveInfo != null) {
            LiveInfoObject data = replayData.liveInfo;
            MoreLiveDialogFragment dialogFragment = MoreLiveDialogFragment.newInstance(data, ActivityStateHelper.isLandscape(this));
            dialogFragment.setClickLiveListener(new MoreLiveDialogFragment.ClickLiveListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void nav2Replay(@NonNull LiveInfoObject liveInfoObject) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1830335832")) {
                        surgeon1.surgeon$dispatch("-1830335832", new Object[]{this, liveInfoObject});
                        return;
                    }
                    // The dialog can outlive the activity, so navigation stops once the activity
                    // is no longer valid.
                    if (!ActivityUtils.isActivityValid(ReplayActivity.this)) {
                        return;
                    }
                    // Opening another replay reuses buildReplayIntentMain(), so the target opens
                    // without animation and carries the picked live info.
                    LiveNavigator.navToReplay(ReplayActivity.this, liveInfoObject, intent -> buildReplayIntentMain(liveInfoObject, intent));
                }

                @Override
                public void nav2PlayLive(@NonNull String liveUuid) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1758937865")) {
                        surgeon.surgeon$dispatch("-1758937865", new Object[]{this, liveUuid});
                        return;
                    }
                    // The room id comes from the replay being watched, not from the picked live.
                    // Without current live info the click does nothing.
                    if (ReplayActivity.getPlayController(ReplayActivity.this) == null
                            || ReplayActivity.getPlayController(ReplayActivity.this).liveInfo == null) {
                        return;
                    }
                    LiveInfoObject liveInfoObject = ReplayActivity.getPlayController(ReplayActivity.this).liveInfo;
                    String useFromRoomId = liveInfoObject.fromRoomId;
                    Bundle bundle = new Bundle();
                    //进入直播，携带参数，锁定无动画效果
                    bundle.putBoolean("intent_extra_replay_disable_anim", true);
                    LiveNavigator.navToLive(ReplayActivity.this, useFromRoomId, liveUuid, bundle);
                    // overridePendingTransition(0, 0) must come after finish() so that the closing
                    // replay shows no exit animation.
                    ReplayActivity.this.finish();
                    ReplayActivity.this.overridePendingTransition(0, 0);
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "MoreLiveListDialogFragment");
        }

    }

    public final void updateBottomPanel(boolean shouldHideTopView, boolean showVolumeGesture) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-312170529")) {
            surgeon.surgeon$dispatch("-312170529", new Object[]{this, shouldHideTopView, showVolumeGesture});
            return;
        }
        // If either flag is set, the view is always shown at the expanded height. Otherwise it
        // uses the normal height and is hidden only in full screen mode.
        ViewGroup.LayoutParams lp1 = barrageView.getLayoutParams();
        if (shouldHideTopView || showVolumeGesture) {
            barrageView.setVisibility(View.VISIBLE);
            lp1.height = LayoutDimens.expandedBarHeight;
        } else {
            barrageView.setVisibility(fullScreenMode ? View.GONE : View.VISIBLE);
            lp1.height = LayoutDimens.normalBarHeight;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1281422360")) {
            surgeon.surgeon$dispatch("-1281422360", new Object[]{this, newConfig});
            return;
        }
        // The barrage controller is told only about a real orientation change. The stored mode is
        // updated first, so repeated configuration changes with the same orientation are ignored.
        int gap = newConfig.orientation;
        if (orientationMode != gap) {
            orientationMode = gap;
            if (barrageController != null) {
                barrageController.onConfigChanged();
            }
        }
        super.onConfigurationChanged(newConfig);
        if (videoKit != null) {
            // The render view is reset on every configuration change, not only on a rotation, and
            // only when the player draws into a TextureView.
            View playerView = videoKit.getMediaRenderView();
            if (playerView instanceof TextureView) {
                MediaPlayGestureController.resetRenderView((TextureView) playerView);
            }
        }

        if (moreLiveWidget != null) {
            // The "more live" entry is shown only in portrait.
            moreLiveWidget.setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onScreenLockStateChanged(boolean isLocked) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1336201624")) {
            surgeon.surgeon$dispatch("-1336201624", new Object[]{this, isLocked});
            return;
        }
        if (isLocked) {
            showControlsAnimated();
        } else {
            hideControlsAnimated();
        }
        // 锁定时，禁用手势hub
        if (enableVolumeGesture) {
            if (gestureLayout2 != null) {
                gestureLayout2.setEnableGestures(!isLocked);
            }
        } else if (gestureLayout != null) {
            gestureLayout.setEnableGestures(!isLocked);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(isLocked ? LiveStringRes.icon_lock1_line : LiveStringRes.icon_unlock1_line);
        }
        refreshLockState();
    }

    @Override
    public void onOrientationChange(int orientation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1585252545")) {
            surgeon.surgeon$dispatch("-1585252545", new Object[]{this, orientation});
            return;
        }
        boolean handlingGesture;
        if (enableVolumeGesture) {
            handlingGesture = gestureLayout2 != null && gestureLayout2.handlingGesture();
        } else {
            handlingGesture = gestureLayout.handlingGesture();
        }
        // Sensor rotation is applied only when system auto-rotate is on, no gesture is in progress
        // and no dialog is showing.
        if (ScreenRotateHelper.isAutoRotateOn(this) && !handlingGesture && !dialogShowing) {
            LiveTracker.logEvent("GravityRotate-Screen");
            setLayoutMode(orientation);
        }
    }

    @Override
    public void onGetChapterDetail(@NonNull ChapterDetailObject chapterDetailObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1761655939")) {
            surgeon.surgeon$dispatch("1761655939", new Object[]{this, chapterDetailObject});
            return;
        }
        ActivityStateHelper.isLandscape(this);
        initChapterView();
        updateChapterPoints();
    }

    public final boolean isSideBySideLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "698679119")) {
            return (Boolean) surgeon.surgeon$dispatch("698679119", new Object[]{this});
        }
        // A half-folded device never counts. Otherwise both a portrait orientation and
        // fullScreenMode are required.
        if (LayoutHalfFoldExtKt.isHalfFolded(this)) {
            return false;
        }
        return isPortraitOrientation() && fullScreenMode;
    }

    @Override
    public void onSplitScreenStatusChange(String splitStatus) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-612100378")) {
            surgeon.surgeon$dispatch("-612100378", new Object[]{this, splitStatus});
            return;
        }
        super.onSplitScreenStatusChange(splitStatus);
        // Split-screen changes reach the layout only when enableVolumeGesture is set. Otherwise
        // only the base class handles them.
        if (enableVolumeGesture) {
            WindowSplitStore.getInstance(this).notifyActivityEmbeddingSplitStatusChanged();
            applyLayoutConfig();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1432170118")) {
            surgeon.surgeon$dispatch("-1432170118", new Object[]{this, hasFocus});
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is applied again whenever focus returns, in addition to onResume. The AI
        // ask guide reacts only on tablets.
        if (hasFocus) {
            ActivityStateHelper.applyImmersive(this);
            if (newerGuideController != null) {
                newerGuideController.onWindowFocusChanged(hasFocus);
            }
            if (isTablet && aiAskGuide != null) {
                aiAskGuide.onFocusGained();
            }
        }
    }

    public final void initAds() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1709754623")) {
            surgeon.surgeon$dispatch("-1709754623", new Object[]{this});
            return;
        }
        DebugLog.log("ReplayActivity-", "initAdsWidget");
        ReplayManager.getInstance().initAdCard();
        ReplayManager.getInstance().initFloatAdCard();

    }

    public final void disableKeyboardPlay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "119426996")) {
            surgeon.surgeon$dispatch("119426996", new Object[]{this});
            return;
        }
        if (keyboardController != null) {
            keyboardController.setActive(false);
        }

    }

    public final void updatePlayRateText(RecordRateFrame.Rate rate) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1939830259")) {
            surgeon.surgeon$dispatch("1939830259", new Object[]{this, rate});
            return;
        }
        // At 1.0 the label string is shown instead of a rate. For example, a rate of 1.5 shows
        // "1.5X".
        String rateText = StringUtils.concat(rate.rate, "X");
        if (rate == RecordRateFrame.Rate.rate_1_0) {
            playRateText.setText(getString(LiveStringRes.dt_lv_record_play_rate));
        } else {
            playRateText.setText(rateText);
        }

    }

    public final void updateClarityVisibility(boolean doCheck) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1429402488")) {
            surgeon.surgeon$dispatch("-1429402488", new Object[]{this, doCheck});
            return;
        }
        if (clarityButton == null) {
            return;
        }
        // A missing selector counts as having only one clarity. The button is shown only when the
        // caller asks for it and more than one clarity exists.
        boolean hasMultiClarity = claritySelector != null && claritySelector.hasMultipleClarity();
        clarityButton.setVisibility(doCheck && hasMultiClarity ? View.VISIBLE : View.GONE);
    }

    public final void initFloatCardWidget() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1097826699")) {
            surgeon.surgeon$dispatch("-1097826699", new Object[]{this});
            return;
        }

        // This makes repeated calls harmless. A ViewStub can be inflated only once, so the widget
        // is created at most once.
        if (floatCardWidget != null) {
            return;
        }

        DebugLog.log("ReplayActivity-", "initADFloatCardWidgetIfNeed");
        ViewStub adViewStub = (ViewStub) findViewById(LiveIdRes.stub_ad_float_card_widget);
        if (adViewStub != null) {
            floatCardWidget = (ADFloatCardWidget) adViewStub.inflate();
        } else {
            DebugLog.log("ReplayActivity-", "[ERROR] initADFloatCardWidgetIfNeed, adViewStub null");
        }

        if (floatCardWidget != null) {
            // Layout and callback are set only when inflation produced a widget. Otherwise the
            // method only logs.
            updateFloatCardLayout();
            floatCardWidget.setCallback(floatCardListener);
        } else {
            DebugLog.log("ReplayActivity-", "[ERROR] initADFloatCardWidgetIfNeed, mADFloatCardWidget null");
        }

    }

    public final void setWindowFullScreen(final boolean showStatusBar) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "342445251")) {
            surgeon.surgeon$dispatch("342445251", new Object[]{this, showStatusBar});
            return;
        }
        if (getWindow() == null) {
            DebugLog.log("ReplayActivity-", "updateWindowFullScreen, window is null");
            return;
        }
        Window window = getWindow();
        // true removes FLAG_FULLSCREEN so the status bar shows; false adds it.
        if (showStatusBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void initVibratorManager() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2108425671")) {
            surgeon.surgeon$dispatch("-2108425671", new Object[]{this});
            return;
        }
        // The manager is created on first use and reused after that. Every call vibrates.
        if (vibratorManager == null) {
            vibratorManager = new VibratorManager(this);
        }
        vibratorManager.vibrate();

    }

    public final void updateSplitGuideline(boolean isMultiWindowMode) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1158001616")) {
            surgeon.surgeon$dispatch("1158001616", new Object[]{this, isMultiWindowMode});
            return;
        }
        Rect bounds = LayoutHalfFoldExtKt.getFoldRect(this);
        // In multi-window mode with a known fold rect, the guideline sits at the top of the fold,
        // for example 1200 px from the top when bounds.top is 1200. Otherwise it sits at the
        // middle of the layout.
        if (isMultiWindowMode && bounds != null) {
            guideline.setGuidelineBegin(bounds.top);
        } else {
            guideline.setGuidelinePercent(0.5f);
        }
    }

    public final void showAiAsk(AiAnswerInfoObject aiAnswerInfoObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "313610265")) {
            surgeon.surgeon$dispatch("313610265", new Object[]{this, aiAnswerInfoObject});
            return;
        }
        // A null object or an empty jumpUrl shows nothing. The info is stored on replayData first,
        // and the view update is posted to the UI thread so callers may use any thread.
        if (aiAnswerInfoObject != null && !TextUtils.isEmpty(aiAnswerInfoObject.jumpUrl)) {
            DebugLog.log("ReplayActivity-", "initAiAskIfNeed show, jumpUrl:", aiAnswerInfoObject.jumpUrl);
            replayData.setAiAskInfo(aiAnswerInfoObject);
            runOnUiThread(() -> updateAiAsk(aiAnswerInfoObject));
        } else {
            DebugLog.log("ReplayActivity-", "initAiAskIfNeed data null");
        }

    }

    public final void updateLockButton(boolean visible, boolean hideMarginRight) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1374510561")) {
            surgeon.surgeon$dispatch("-1374510561", new Object[]{this, visible, hideMarginRight});
            return;
        }
        // The compact right margin is used only when both flags are false. Visibility follows
        // isPlayNotAllowedSafe(), not the visible argument.
        boolean hasMargin = visible || hideMarginRight;
        boolean show = isPlayNotAllowedSafe();
        currentTimeView.setVisibility(show ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) currentTimeView.getLayoutParams();
        if (!hasMargin) {
            layoutParams.rightMargin = ConstantIds.compactMargin;
        } else {
            layoutParams.rightMargin = LayoutDimens.defaultMargin;
        }
    }

    public final void toggleComment(String tracker) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-370421511")) {
            surgeon.surgeon$dispatch("-370421511", new Object[]{this, tracker});
            return;
        }
        // When comments are disabled, only a toast is shown and no state changes.
        if (interactionSetting != null && interactionSetting.disableComment) {
            ToastHelper.show(LiveStringRes.dt_live_comment_disable_tips);
            return;
        }
        // This reads visibility before toggling: comments that are currently shown are marked
        // hidden.
        boolean isShown = barrageContainer.getVisibility() == View.VISIBLE;
        ReplayManager.getInstance().setCommentHidden(isShown);
        // While chat is paused, the toggle only hides the chapter view, with no click tracking and
        // no toast.
        if (chatPaused) {
            hideChapterView();
            return;
        }
        if (isShown) {
            LiveTracker.trackClick(tracker, "close");
            hideChapterView();
        } else {
            LiveTracker.trackClick(tracker, "open");
            showBarrageList();
        }
        // The toast reports the new state, so comments that were shown report "disabled".
        ToastHelper.showFormatted(isShown ? LiveStringRes.dt_live_disabled : LiveStringRes.dt_live_enabled, LiveStringRes.dt_live_comments);

    }
}
