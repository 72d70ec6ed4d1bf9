package com.alibaba.android.dingtalk.live.ui.replay;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.avbase.barrage.comment.object.MsgData;
import com.alibaba.android.avbase.barrage.plugin.BaseBarrageView;
import com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener;
import com.alibaba.android.dingtalk.live.barrage.live.RecordBarrageFrame;
import com.alibaba.android.dingtalk.live.business.PraiseManager;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.navigator.LiveNavigator;
import com.alibaba.android.dingtalk.live.player.scene.DisplayFeatureTracker;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.AuthorExtension.AnchorExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension.BottomToolsExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.CopyrightMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.RandomMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.title.BaseTitleWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.GestureFrameLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.IGestureLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.playplugin.ILivePlayerPlugin;
import com.alibaba.android.dingtalk.live.ui.projection.controller.ProjectionViewController;
import com.alibaba.android.dingtalk.live.ui.replay.aiask.ReplayAiAskView;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterSeekBar;
import com.alibaba.android.dingtalk.live.ui.replay.clarity.ClaritySelector;
import com.alibaba.android.dingtalk.live.util.ColorPickerUtils;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.util.VibratorManager;
import com.alibaba.android.dingtalk.live.widget.RecordRateFrame;
import com.alibaba.android.dingtalk.live.widget.menu.FunctionMenuItemData;
import com.alibaba.android.dingtalk.livebase.model.AiAnswerInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionItemObject;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.VideoKitInterface;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.android.teleconf.layout.LayoutHalfFoldExtKt;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityStateHelper;
import unnamed.ActivityUtils;
import unnamed.ClipNavigator;
import unnamed.DebugLog;
import unnamed.FeatureToggle;
import unnamed.FloatingWindowHelper;
import unnamed.LinkCardHelper;
import unnamed.LiveConfig;
import unnamed.LiveResources;
import unnamed.LiveRoomHelper;
import unnamed.LiveTracker;
import unnamed.PlayController;
import unnamed.PlayerController;
import unnamed.ReplayHelper;
import unnamed.ResourceUtils;
import unnamed.StringRes2;
import unnamed.ToastHelper2;
import unnamed.ViewLock;

public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener, ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener, MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {
    private static transient ISurgeon $surgeonFlag;
    public LiveInteractionSettingObject interactionSetting;
    public boolean isPrepared;
    public boolean isPlaying;
    public TextView titleView;
    public boolean isCompleted;
    public TextView subtitleView;
    public boolean isBuffering;
    public FrameLayout videoContainer;
    public int playState;
    public RecyclerView barrageListView;
    public boolean isControlsVisible;
    public ViewGroup gestureContainer;
    public boolean isFullScreen;
    public View topBar;
    public boolean isPausedByUser;
    public View bottomBar;
    public View loadingView;
    public boolean isLandscape;
    public View errorView;
    public boolean hasShownGuide;
    public View coverView;
    public boolean isSeeking;
    public BaseTitleWidget titleWidget;
    public int seekPosition;
    public TextView timeView;
    public int durationMs;
    public LinearLayout controlBar;
    public IVideoKit videoKit;
    public ImageView playButton;
    public PraiseManager praiseManager;
    public TextView currentTimeView;
    public RecordBarrageFrame barrageFrame;
    public ChapterSeekBar seekBar;
    public ILivePlayerPlugin livePlayPlugin;
    public TextView totalTimeView;
    public ScreenRotationController screenRotationController;
    public TextView rateView;
    public ProjectionViewController projectionViewController;
    public TextView clarityView;
    public IVideoSnapshotHelper snapshotHelper;
    public TextView barrageSwitchView;
    public IMediaPlayLifecycleListener mediaPlayLifecycleListener;
    public ImageView fullScreenButton;
    public PlayNewerGuideController guideController;
    public TextView liveTagView;
    public LiveRoomHelper liveRoomHelper;
    public FrameLayout floatCardContainer;
    public ChapterManager chapterManager;
    public FloatingWindowHelper floatingWindowHelper;
    public VibratorManager vibratorManager;
    public IconFontTextView lockButton;
    public ClaritySelector claritySelector;
    public ViewGroup rootView;
    public Guideline guideline;
    public boolean isBackgroundPlay;
    public BaseBarrageView.OnScrollChangeListener barrageScrollListener;
    public boolean isProjecting;
    public GestureFrameLayout gestureFrameLayout;
    public LinearLayout bottomToolsLayout;
    public StyleProvider styleProvider;
    public AnchorExtensionWidget anchorExtensionWidget;
    public DisplayFeatureTracker displayFeatureTracker;
    public BottomToolsExtensionWidget bottomToolsWidget;
    public boolean hasResumed;
    public BottomToolsExtensionWidget landscapeBottomToolsWidget;
    public boolean clarityEnabled;
    public CardExtensionWidget cardExtensionWidget;
    public ExternalKeyboardPlayController externalKeyboardPlayController;
    public ADCardWidget adCardWidget;
    public boolean isFullFill;
    public IGestureLayout gestureLayout;
    public ADFloatCardWidget adFloatCardWidget;
    public boolean hasReported;
    public MoreLiveWidget moreLiveWidget;
    public boolean hasPlayStarted;
    public RandomMarqueeView randomMarqueeView;
    public boolean isChapterShown;
    public CopyrightMarqueeView copyrightMarqueeView;
    public TextView aiAskEntryView;
    public ReplayAiAskView aiAskView;
    public ImageView backButton;
    public PlayerController auxPlayerController;
    public PlayController replayData;
    public String liveUuid;
    public String cid;
    public View maskView;
    public String coverUrl;
    public int playType;
    public String liveTitle;
    public int retryCount;
    public String shareUrl;
    /**
     * Read once when the activity is built. Later changes to the toggle or config do not reach
     * this instance.
     */
    public final boolean isTablet = FeatureToggle.isTabletLayout();
    public final ViewLock viewLock = new ViewLock();
    public boolean chapterListEnabled = LiveConfig.isChapterListEnabled();
    /**
     * Bound to the main looper, so every branch may touch views. 1991 and 1993 hide views only
     * when they exist. 1992 refreshes the replay state before recomputing the layout mode. 1994
     * picks a color from the video and fades the background to it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        private static transient ISurgeon $surgeonFlag;

        @Override // android.os.Handler
        public void handleMessage(@NotNull Message message) {
            // When the instrumentation hook supports this id, it handles the call and the body
            // below is skipped. The same guard opens the other instrumented methods in this class.
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "936612262")) {
                iSurgeon.surgeon$dispatch("936612262", new Object[]{this, message});
                return;
            }
            super.handleMessage(message);
            switch (message.what) {
                case 1991:
                    if (ReplayActivity.getContentOverlay(ReplayActivity.this) != null) {
                        ReplayActivity.getContentOverlay(ReplayActivity.this).setVisibility(8);
                    }
                    break;
                case 1992:
                    ReplayManager.getInstance().refreshReplayState();
                    ReplayActivity.refreshLayoutMode(ReplayActivity.this);
                    break;
                case 1993:
                    if (ReplayActivity.getHintView(ReplayActivity.this) != null) {
                        ReplayActivity.getHintView(ReplayActivity.this).setVisibility(8);
                    }
                    break;
                case 1994:
                    // Fade the background towards the color picked from the current video frame.
                    ColorPickerUtils.pickDominantColor(ReplayActivity.getVideoKit(ReplayActivity.this), color -> animateBackground(color));
                    break;
                default:
                    break;
            }
        }

        // ArgbEvaluator is needed because ofInt on its own would interpolate the packed color int
        // as one number, which gives wrong intermediate colors. Each run lasts 500 ms and starts
        // from live_player_bg, whatever color is shown before.
        private void animateBackground(int color) {
            ValueAnimator ofInt = ObjectAnimator.ofInt(ReplayActivity.getBackgroundView(ReplayActivity.this), "backgroundColor", ResourceUtils.getColor(LiveResources.live_player_bg), color);
            ofInt.setDuration(500L);
            ofInt.setEvaluator(new ArgbEvaluator());
            ofInt.start();
            // With no video kit, only the background view changes color.
            if (ReplayActivity.getVideoKit(ReplayActivity.this) != null) {
                ReplayActivity.getVideoKit(ReplayActivity.this).setBackgroundColor(color);
            }
        }
    };
    public final Runnable deferredLayoutRunnable = () -> applyDeferredLayout();
    public final View.OnTouchListener gestureTouchListener = (view, motionEvent) -> onGestureTouch(view, motionEvent);
    /**
     * A card extension takes priority over the ad card. The ad is hidden whenever one is present.
     */
    public final ADCardWidget.IADCallback adCallback = new ADCardWidget.IADCallback() {
        private static transient ISurgeon $surgeonFlag;

        @Override // com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADCardWidget.IADCallback
        public void onADViewLoaded() {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "375803280")) {
                iSurgeon.surgeon$dispatch("375803280", new Object[]{this});
            } else if (ReplayActivity.getPlayController(ReplayActivity.this).hasCardExtension()) {
                DebugLog.log("ReplayActivity-", "onADViewUpdate, but has card extension");
                ReplayActivity.getAdCardWidget(ReplayActivity.this).hide();
            } else {
                ReplayActivity.getAdCardWidget(ReplayActivity.this).show();
            }
        }

        @Override // com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADCardWidget.IADCallback
        public void onADCloseClick() {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1742332010")) {
                iSurgeon.surgeon$dispatch("1742332010", new Object[]{this});
            } else {
                ReplayActivity.getAdCardWidget(ReplayActivity.this).hide();
            }
        }
    };
    /**
     * Does nothing while there is no float card widget. A card extension hides the float card, and
     * otherwise it is shown only if it has not been hidden.
     */
    public final ADFloatCardWidget.FloatCardADListener floatCardListener = new ADFloatCardWidget.FloatCardADListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override // com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget.FloatCardADListener
        public void onADFloatCardViewLoaded() {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "2070685883")) {
                iSurgeon.surgeon$dispatch("2070685883", new Object[]{this});
            } else if (ReplayActivity.getFloatCardWidget(ReplayActivity.this) == null) {
            } else {
                if (ReplayActivity.getPlayController(ReplayActivity.this).hasCardExtension()) {
                    DebugLog.log("ReplayActivity-", "onADViewUpdate, but has card extension");
                    ReplayActivity.getFloatCardWidget(ReplayActivity.this).hide();
                } else if (!ReplayActivity.isFloatCardHidden(ReplayActivity.this)) {
                    ReplayActivity.getFloatCardWidget(ReplayActivity.this).show();
                }
            }
        }

        @Override // com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget.FloatCardADListener
        public void onADFloatCardDismiss() {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "417809947")) {
                iSurgeon.surgeon$dispatch("417809947", new Object[]{this});
                return;
            }
            DebugLog.log("ReplayActivity-", "onADFloatCardDismiss");
            // Dismissal clears the float card held by the play controller.
            ReplayActivity.getPlayController(ReplayActivity.this).setFloatCard(null);
        }
    };
    public final BarrageInputListener barrageInputListener = new BarrageInputListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override // com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener
        public void onSendAction(@NonNull MsgData msgData) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1215187423")) {
                iSurgeon.surgeon$dispatch("1215187423", new Object[]{this, msgData});
                return;
            }
            if (TextUtils.isEmpty(msgData.text)) {
                return;
            }
            msgData.uuid = ReplayActivity.getLiveUuid(ReplayActivity.this);
            ReplayActivity.sendBarrageData(ReplayActivity.this, msgData);
        }

        @Override // com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener
        public void onSendAction(String str) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "716244234")) {
                iSurgeon.surgeon$dispatch("716244234", new Object[]{this, str});
                return;
            }
            if (TextUtils.isEmpty(str)) {
                return;
            }
            MsgData msgData = new MsgData();
            msgData.text = str;
            ReplayActivity.sendBarrageData(ReplayActivity.this, msgData);
        }

        @Override // com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener
        public void onInputMoveUp(int i) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "306042893")) {
                iSurgeon.surgeon$dispatch("306042893", new Object[]{this, i});
                return;
            }
            // The cast assumes the input container sits in a ConstraintLayout. Null params leave
            // the layout untouched.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ReplayActivity.getBarrageInputContainer(ReplayActivity.this).getLayoutParams();
            if (layoutParams != null) {
                // Pins the container to the parent's bottom (0 is the parent id) and clears any
                // bottom-to-top constraint (-1 is unset), so the margin counts from the screen
                // bottom.
                layoutParams.bottomToBottom = 0;
                layoutParams.bottomToTop = -1;
                // The margin is the offset passed in plus 70 dp. For example, an offset of 600 px
                // at density 3 gives 600 + 210 = 810 px.
                layoutParams.bottomMargin = i + ActivityUtils.dpToPx(ReplayActivity.this, 70.0f);
                ReplayActivity.getBarrageInputContainer(ReplayActivity.this).setLayoutParams(layoutParams);
                ReplayActivity.refreshBottomBar(ReplayActivity.this);
            }
        }

        @Override // com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener
        public void onInputPanelVisibilityChanged(int i) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1621172319")) {
                iSurgeon.surgeon$dispatch("1621172319", new Object[]{this, i});
            } else if (i == 0) {
                ReplayActivity.onInputShown(ReplayActivity.this);
                ReplayActivity.refreshInputState(ReplayActivity.this);
            } else {
                ReplayActivity.hideInputPanel(ReplayActivity.this);
                ReplayActivity.restoreBarrageMargin(ReplayActivity.this);
                ReplayActivity.refreshBottomBar(ReplayActivity.this);
                ActivityStateHelper.refreshBarrage(ReplayActivity.this);
                ReplayActivity.updateInputLayout(ReplayActivity.this);
            }
        }
    };

    /**
     * The card dismissal is handed on to the play controller, which owns the card state.
     */
    private void dismissCardExtension() {
        DebugLog.log("ReplayActivity-", "CardExtensionWidget dismiss callback");
        this.replayData.dismissCard();
    }

    private void updateAiAsk(AiAnswerInfoObject aiAnswerInfoObject) {
        // The entry is shown on every call, even when the panel view is already gone.
        this.aiAskEntryView.setVisibility(0);
        ReplayAiAskView replayAiAskView = this.aiAskView;
        if (replayAiAskView == null) {
            return;
        }
        // Empty answer text removes the panel for good. The field becomes null, so later calls
        // stop at the null check above, and nothing here recreates it.
        if (TextUtils.isEmpty(aiAnswerInfoObject.text)) {
            this.aiAskView.setVisibility(8);
            this.aiAskView.setListener(null);
            this.gestureContainer.removeView(this.aiAskView);
            this.aiAskView = null;
            return;
        }
        DebugLog.log("ReplayActivity-", "initAiAskIfNeed show, text:", aiAnswerInfoObject.text);
        // The panel is made visible only in portrait. In landscape the data is still set, but
        // visibility is left as it was.
        if (isPortraitOrientation()) {
            this.aiAskView.setVisibility(0);
        }
        this.aiAskView.setData(aiAnswerInfoObject);
    }

    /**
     * Swaps the shared static tip anchor to the gesture layer only for this one show call, then
     * puts the previous anchor back so other screens keep theirs. Returning true consumes the
     * touch, so in half-fold layout the video layer does nothing but show the tip.
     */
    private boolean showActionBelowTip(View view, MotionEvent motionEvent) {
        // Anchor the tip to the gesture layer, then restore the previous anchor.
        WeakReference<ViewGroup> weakReference = ToastHelper2.anchorHolder;
        ToastHelper2.anchorHolder = new WeakReference<>(this.gestureFrameLayout);
        ToastHelper2.show(StringRes2.dt_live_please_action_below);
        ToastHelper2.anchorHolder = weakReference;
        return true;
    }

    /**
     * The tracked label names the state being entered. A locked screen logs "unlock". This works
     * only because the tracking reads isLocked before toggleLock runs.
     */
    private void toggleScreenLock(View view) {
        ActivityStateHelper.handleLockClick(view);
        ScreenRotationController screenRotationController = this.screenRotationController;
        if (screenRotationController != null) {
            if (screenRotationController.isLocked()) {
                LiveTracker.track("Lock-Screen", "unlock");
            } else {
                LiveTracker.track("Lock-Screen", "lock");
            }
            this.screenRotationController.toggleLock();
        }
    }

    /**
     * Hands playUrl to the main module with no_intercept_url set, then finishes with no transition
     * animation (0, 0).
     */
    private void jumpToWebAndFinish() {
        Bundle bundle = new Bundle();
        bundle.putString("url", this.replayData.playUrl);
        bundle.putBoolean("no_intercept_url", true);
        MainModuleInterface.getInstance().onActivityNewIntent(this, bundle);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * i selects the menu action and z is read only for action 28. Unknown values do nothing.
     */
    private void handleMenuItem(boolean z, View view, int i, FunctionMenuItemData functionMenuItemData) {
        switch (i) {
            case 6:
                toggleComment("More-Barrage-Switch");
                return;
            case 7:
                LiveTracker.track("More-Small-Window");
                toggleProjection();
                return;
            case 8:
                // The clarity action is ignored unless clarity is enabled for this replay.
                if (!this.clarityEnabled) {
                    return;
                }
                DebugLog.log("ReplayActivity-", "click clarity menu");
                handleClarityClick();
                return;
            case 9:
                LiveTracker.track("More-Share");
                shareLive();
                return;
            case 11:
                openQuickNote();
                return;
            case 12:
                LiveTracker.track("More-Screenshot");
                // Screenshots are refused while casting, with a toast instead.
                if (isCasting()) {
                    ToastHelper2.show(StringRes2.dt_live_snapshot_disable_projection);
                    return;
                }
                // The snapshot helper is created on first use and reused after that.
                if (this.snapshotHelper == null) {
                    this.snapshotHelper = VideoKitInterface.getInstance().createSnapshotHelper();
                }
                ReplayHelper.snapshot(this, this.videoKit, this.snapshotHelper);
                return;
            case 13:
                toggleFullFill();
                return;
            case 14:
                LiveTracker.track("More-CastScreen");
                startProjection();
                refreshProjection();
                return;
            case 15:
                LiveTracker.track("More-Backgroud-Play");
                // Background play is refused while casting, as screenshots are.
                if (isCasting()) {
                    ToastHelper2.show(StringRes2.dt_live_bg_play_disable_projection);
                    return;
                } else {
                    enableBackgroundPlay();
                    return;
                }
            case 18:
                LiveNavigator.openPlayerSettings(this);
                return;
            case 19:
                LiveTracker.track("Service_and_help");
                LiveNavigator.openServiceAndHelp(this);
                return;
            case 20:
                if (this.replayData == null) {
                    DebugLog.log("ReplayActivity-", "showFunctionDialog FUNCTION_REPORT, mReplayData = null");
                    return;
                }
                // The org id falls back to 0 when the replay has no live info.
                long j = 0;
                LiveInfoObject liveInfoObject = this.replayData.liveInfo;
                if (liveInfoObject != null) {
                    j = liveInfoObject.ownerOrgId;
                }
                PlayController playController = this.replayData;
                ReplayHelper.reportFunction(this, playController.getReportTitle(), this.replayData.getReportSubtitle(), this.replayData.reportId, j);
                return;
            case 23:
                // -1 is passed as the clip position when there is no video kit.
                int position = this.videoKit != null ? this.videoKit.getCurrentPosition() : -1;
                LiveTracker.track("More-Clip");
                ClipNavigator.openClip(this, this.liveUuid, position);
                PlayNewerGuideController playNewerGuideController = this.guideController;
                if (playNewerGuideController != null) {
                    playNewerGuideController.dismissGuide();
                    return;
                }
                return;
            case 26:
                LiveRoomCustomExtensionItemObject cardItem = this.replayData.getRecommendCard();
                String str = null;
                if (cardItem != null) {
                    str = cardItem.jumpUrl;
                }
                DebugLog.log("ReplayActivity-", "TAG_RECOMMEND_CARD clicked, jumpUrl=", str);
                // Without a jump url the card click is logged but neither tracked nor opened.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                LiveTracker.track("More_LinkCard");
                LinkCardHelper.openLink(this, str);
                return;
            case 28:
                if (z) {
                    if (TextUtils.isEmpty(getCurrentTitle())) {
                        return;
                    }
                    LiveNavigator.openTitleDetail(this, getCurrentTitle());
                    return;
                }
                return;
            case 29:
                LiveTracker.track("More-VideoToText");
                createFlashMinutes();
                return;
            default:
                return;
        }
    }

    /**
     * An index outside 0 to RATES.size() - 1 is ignored.
     */
    private void onRateSelected(View view, int i) {
        if (i >= 0) {
            List<RecordRateFrame.Rate> list = RecordRateFrame.RATES;
            if (i < list.size()) {
                onPlaybackRateSelected(list.get(i));
            }
        }
    }

    /**
     * The guide controller may be null, and then there is nothing to hide.
     */
    private void hideNewerGuide() {
        PlayNewerGuideController playNewerGuideController = this.guideController;
        if (playNewerGuideController != null) {
            playNewerGuideController.hide();
        }
    }

    /**
     * Safe to call when no auxiliary controller was created.
     */
    private void releaseAuxController() {
        PlayerController playerController = this.auxPlayerController;
        if (playerController != null) {
            playerController.release();
        }
    }

    /**
     * Can run more than once. The listeners on the previous gesture layer are cleared before
     * switching, so only the layer picked here drives taps, double taps, adjust and transform
     * gestures, and the video kit. In half-fold layout gestureContainer must implement
     * IGestureLayout, or the casts throw.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupGestureLayout() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-214993748")) {
            iSurgeon.surgeon$dispatch("-214993748", new Object[]{this});
            return;
        }
        // In half-fold layout the outer container takes the gestures and the video layer only shows a hint.
        boolean halfFold = LayoutHalfFoldExtKt.isHalfFold(this);
        ((IGestureLayout) this.gestureContainer).setEnableHandleTouchEvent(halfFold);
        // Exactly one of the two layers handles touch at a time. The flags are always set to
        // opposite values.
        this.gestureFrameLayout.setEnableHandleTouchEvent(!halfFold);
        if (this.gestureLayout != null) {
            this.gestureLayout.setSingleTapConfirmed(null);
            this.gestureLayout.setDoubleTapListener(null);
            this.gestureLayout.setAdjustListener(null);
            this.gestureLayout.setTransformListener(null);
            this.gestureLayout.setVideoKit(null);
        }
        if (halfFold) {
            this.gestureLayout = (IGestureLayout) this.gestureContainer;
            this.gestureFrameLayout.setOnTouchListener((view, motionEvent) -> showActionBelowTip(view, motionEvent));
        } else {
            GestureFrameLayout gestureFrameLayout = this.gestureFrameLayout;
            this.gestureLayout = gestureFrameLayout;
            // Drops the half-fold tip listener so the video layer gets its own gestures back.
            gestureFrameLayout.setOnTouchListener(null);
        }
        this.gestureLayout.setSingleTapConfirmed(this);
        this.gestureLayout.setDoubleTapListener(new DoubleTapListener());
        this.gestureLayout.setTransformListener(new ReplayTransformListener());
        this.gestureLayout.setAdjustListener(new AdjustListener());
        // The video kit is attached last, after all listeners are in place on the chosen layer.
        this.gestureLayout.setVideoKit(this.videoKit);
    }
}
