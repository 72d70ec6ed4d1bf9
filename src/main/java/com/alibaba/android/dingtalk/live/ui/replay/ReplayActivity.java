/*
 * Plays the recording of a finished live session. The intent is read into ReplayManager's play
 * controller, the page is laid out and its views and gesture layers wired, and then live info is
 * fetched. That live info fills the title, praise, barrage, extension and marquee widgets, after
 * which live config is fetched and playback starts through the IVideoKit that ReplayManager hands
 * out. Player lifecycle callbacks drive the progress bar, loading overlay, -404 retries and
 * statistics, and uiHandler runs the delayed steps. Orientation, fold and layout-config changes
 * all end in updateLayoutForOrientation or updateContentLayout. Many fields name the same object
 * (for example replayData and playerData, or chapterSeekBar, progressSlider and
 * replay_chapter_seek_bar), and releaseSource tears the page down both on destroy and before
 * onNewIntent runs init again.
 */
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
import android.widget.Toast;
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
import android.graphics.Rect;
import android.view.ViewStub;
import com.alibaba.android.avbase.idl.model.EnterInteractionRoomRspModel;
import com.alibaba.android.avbase.idl.model.InteractionConfigModel;
import com.alibaba.android.avbase.plugin.interaction.InteractionPlugin;
import com.alibaba.android.avbase.widget.ConfirmDialog;
import com.alibaba.android.dingtalk.livebase.model.LiveMarqueeObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomAnchorViewExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.teleconf.split.WindowSplitStatus;
import com.alibaba.android.teleconf.split.WindowSplitStore;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import unnamed.ComboMessage;
import unnamed.ConstantIds;
import unnamed.FlashMinutesRequest;
import unnamed.FlashMinutesResult;
import unnamed.IdRes5;
import unnamed.InputPanelController;
import unnamed.InteractionRoomListener;
import unnamed.LayoutConfigHub;
import unnamed.LayoutDimens;
import unnamed.LiveHelper;
import unnamed.LoadCallback;
import unnamed.PraiseListenerDefaults;
import unnamed.ReplayLayoutHandler;
import unnamed.ShareInfoBuilder;
import unnamed.StatTracker;
import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.dingtalk.dlna.ProjectionManager;
import com.alibaba.android.dingtalk.live.business.holmes.IHolmesWorker;
import com.alibaba.android.dingtalk.live.business.holmes.PlayHolmesWorker;
import com.alibaba.android.dingtalk.live.player.statistics.PlayDecoderTypeStatistician;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer;
import java.util.HashMap;
import java.util.Map;
import unnamed.ImLogger;
import unnamed.CallbackProxy;
import unnamed.SceneTracker;
import unnamed.DrawableRes3;
import unnamed.MainHandler2;
import unnamed.PlayStatistics;
import unnamed.AccountInfo;
import unnamed.ErrorReporter;
import unnamed.ConfigChangeListener;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewParent;
import androidx.annotation.Nullable;
import com.alibaba.android.avbase.utils.AnimationUtils;
import com.alibaba.android.dingtalk.livebase.model.AdvertisementConfigObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomBottomToolsExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCardExtensionObject;
import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio;
import unnamed.LiveDimenRes;
import unnamed.PermissionCallback2;
import unnamed.AnchorRelationData;
import unnamed.PlayPermission;
import unnamed.WindowSecurityHelper;
import unnamed.PermissionRequester;
import unnamed.LiveColorRes;
import unnamed.FloatWindowChecker;
import unnamed.LiveIntroData;
import unnamed.SpmTracker;
import com.alibaba.android.dingtalk.live.widget.menu.FunctionMenuDialog;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;
import java.util.ArrayList;
import unnamed.ErrorCodeChecker;
import unnamed.ClarityOption;
import unnamed.SceneMonitor;
import unnamed.TitleData;
import unnamed.AnchorProfileCache;
import unnamed.QuickNoteHelper;
import unnamed.TraceLog;
import unnamed.ProjectionService;
import unnamed.ColorRes1;
import unnamed.DeviceTypeChecker;
import com.alibaba.android.avbase.widget.sheet.ISheetItemClickListener;
import com.alibaba.android.avbase.widget.sheet.SheetDialog;
import com.alibaba.android.dingtalk.live.business.holmes.BaseHolmesWorker;
import com.alibaba.android.dingtalk.live.widget.dialog.SheetPadDialog;
import com.alibaba.android.mozisdk.utils.DDCallback;
import unnamed.UrlRouter;
import unnamed.DimenRes;
import unnamed.PlayerInfo;
import unnamed.ConfError;
import unnamed.AdjustOverlay;
import unnamed.SheetItem;
import unnamed.ServerConfigConverter;
import unnamed.LiveConfigRequest;
import unnamed.CollectionUtils4;
import unnamed.LiveConfigResult;
import android.content.Intent;
import android.net.Uri;
import android.widget.SeekBar;
import androidx.core.content.res.ResourcesCompat;
import com.alibaba.android.dingtalk.live.LiveConfigs;
import com.alibaba.android.dingtalk.live.player.statistics.LivePageAbortStatistic;
import unnamed.ActionDispatcher;
import unnamed.ColorRes;
import unnamed.LayoutRes;
import unnamed.ShareHelper;
import unnamed.ShareInfo;
import unnamed.UserHelper;
import unnamed.ViewHelper;
import unnamed.IntentExtras;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;
import com.alibaba.android.dingtalk.live.business.praise.PraiseDataCenter;
import com.alibaba.android.dingtalk.livebase.model.open.PraiseConfigItemObject;
import com.ut.mini.UTPageHitHelper;
import unnamed.ChapterItem;
import unnamed.RedDotHelper;
import android.view.TextureView;
import android.view.Window;
import android.view.WindowManager;
import com.alibaba.android.avbase.scene.LiveType;
import com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController;
import com.alibaba.android.dingtalk.live.ui.morelive.MoreLiveDialogFragment;
import unnamed.ChapterDetailObject;
import unnamed.LiveIdRes;
import unnamed.LiveStringRes;
import unnamed.ToastHelper;
import android.content.res.Resources;
import androidx.constraintlayout.widget.ConstraintSet;
import com.alibaba.android.dingtalk.live.im.model.BarrageMessage;
import com.alibaba.doraemon.Doraemon;
import unnamed.AccountHelper;
import unnamed.BarrageConfig;
import unnamed.DataCache;
import unnamed.ExtensionContext;
import unnamed.LiveColors;
import unnamed.LiveDimens;
import unnamed.MediaSessionManager;
import unnamed.ReplayEnvironment;
import unnamed.ReplayStateHelper;
import unnamed.ResourcePool;
import unnamed.UrlInfo;
import com.alibaba.android.dingtalk.live.guide.LiveClearGuideDialog;
import com.alibaba.android.dingtalk.live.idl.models.PlayerDeviceConfig;
import com.alibaba.doraemon.image.ImageMagician;
import unnamed.AnchorProfiles;
import unnamed.CountFormatter;
import unnamed.CoverDefaults;
import unnamed.LayoutCallbackResult;
import unnamed.LayoutLocks;
import unnamed.NumberParser;
import unnamed.PreferenceUtils;
import unnamed.TitleInfo;
import android.content.DialogInterface;
import androidx.annotation.ColorInt;
import com.alibaba.android.dingtalk.live.guide.PlayDataCallback;
import com.alibaba.android.dingtalk.live.ui.slide.LiveRoomPasswordHelper;
import unnamed.LayoutConfig;
import unnamed.ChapterController;
import unnamed.GestureOverlayHelper;

/**
 * The page's own listener for several sources: view clicks, screen-lock changes from
 * ScreenRotationController, sensor orientation changes, the more-live widget, chapter detail
 * results and LayoutConfigHub config changes. Those callbacks, plus the anonymous player, barrage,
 * ad and projection callbacks built in its methods, are how outside components reach the page.
 * Many methods begin by asking InstrumentAPI.support whether $surgeonFlag handles that method's
 * id; when it does, the arguments are handed to surgeon$dispatch and the method's own body is
 * skipped.
 */
public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener, ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener, MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {
    /**
     * Shared dispatcher consulted at the start of the activity's methods; when
     * InstrumentAPI.support returns false for a method's id, that method runs its own body.
     */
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
    /**
     * Besides its name, this flag is what isPasswordChecked and setPasswordChecked read and write,
     * so onMediaStart only hides the loading view from the second start on. restoreBarrageMargin
     * and updateInputLayout also pass it on as their first argument.
     */
    public boolean isLandscape;
    public View errorView;
    public boolean hasShownGuide;
    public View coverView;
    /**
     * Set by lockChapterSeekBar when a drag or gesture seek starts and cleared by
     * restoreChapterSeekBar; while it is true onMediaProgressChanged drops player progress so the
     * dragged position is not overwritten.
     */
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
    /**
     * Set true by onFirstFrameRendered when the first video frame shows and back to false each
     * time attachVideoView re-attaches the surface.
     */
    public boolean hasPlayStarted;
    public RandomMarqueeView randomMarqueeView;
    public boolean isChapterShown;
    public CopyrightMarqueeView copyrightMarqueeView;
    public TextView aiAskEntryView;
    public ReplayAiAskView aiAskView;
    public ImageView backButton;
    /**
     * Released 250 ms after the AI ask view is faded in on a tablet in portrait.
     */
    public PlayerController auxPlayerController;
    /**
     * The play controller taken from ReplayManager in initData; playerData refers to the same
     * object, so state set through either name is seen through both.
     */
    public PlayController replayData;
    /**
     * Taken from the "liveUuid" extra or, failing that, the URL query; it keys the live info and
     * config requests, projection and the saved play position.
     */
    public String liveUuid;
    public String cid;
    public View maskView;
    public String coverUrl;
    /**
     * Read by shouldRetry in the player listener; a -404 error is retried only while this is 1.
     */
    public int playType;
    public String liveTitle;
    public int retryCount;
    public String shareUrl;
    /**
     * Chooses the layout resource in init and enables the AI ask entry, its view and its guide.
     */
    public final boolean isTablet = FeatureToggle.isTabletLayout();
    public final ViewLock viewLock = new ViewLock();
    public boolean chapterListEnabled = LiveConfig.isChapterListEnabled();
    /**
     * Main-thread handler for the page's delayed steps. releaseSource clears all of its messages,
     * so nothing queued here runs after teardown.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        private static transient ISurgeon $surgeonFlag;

        @Override // android.os.Handler
        public void handleMessage(@NotNull Message message) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "936612262")) {
                iSurgeon.surgeon$dispatch("936612262", new Object[]{this, message});
                return;
            }
            super.handleMessage(message);
            switch (message.what) {
                // Also sent as MSG_RETRY_AT_LAST_POSITION 200 ms after buffering ends (info 702);
                // it hides loadingView, which getContentOverlay returns.
                case 1991:
                    if (ReplayActivity.getContentOverlay(ReplayActivity.this) != null) {
                        ReplayActivity.getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
                    }
                    break;
                // Also sent as MSG_RETRY_AT_POSITION 200 ms after a retryable -404 error; it
                // refreshes ReplayManager's state and re-applies the orientation layout.
                case 1992:
                    ReplayManager.getInstance().refreshReplayState();
                    ReplayActivity.refreshLayoutMode(ReplayActivity.this);
                    break;
                // Posted by showCurrentTimeTemporarily 3000 ms after it shows currentTimeView,
                // which holds the lock button (tv_lock_screen).
                case 1993:
                    if (ReplayActivity.this.currentTimeView != null) {
                        ReplayActivity.this.currentTimeView.setVisibility(View.GONE);
                    }
                    break;
                // Posted by scheduleCapture at the moment the playback reaches the capture time.
                case 1994:
                    // Fade the background towards the color picked from the current video frame.
                    ColorPickerUtils.pickDominantColor(ReplayActivity.getVideoKit(ReplayActivity.this), color -> animateBackground(color));
                    break;
                default:
                    break;
            }
        }

        // Animates the root view's background from the default player colour to the picked one
        // over 500 ms, and sets the video kit background to the final colour straight away so the
        // area behind the video matches at once.
        private void animateBackground(int color) {
            ValueAnimator ofInt = ObjectAnimator.ofInt(ReplayActivity.getBackgroundView(ReplayActivity.this), "backgroundColor", ResourceUtils.getColor(LiveResources.live_player_bg), color);
            ofInt.setDuration(500L);
            // ArgbEvaluator blends the alpha, red, green and blue channels one by one; without it
            // ofInt would step through the packed int and pass through unrelated colours.
            ofInt.setEvaluator(new ArgbEvaluator());
            ofInt.start();
            if (ReplayActivity.getVideoKit(ReplayActivity.this) != null) {
                ReplayActivity.getVideoKit(ReplayActivity.this).setBackgroundColor(color);
            }
        }
    };
    /**
     * Re-applies the content layout for the current half-fold state; releaseSource removes it from
     * MainHandler2 under its alias deferredTask.
     */
    public final Runnable deferredLayoutRunnable = () -> applyDeferredLayout();
    /**
     * Installed on the title and bottom bars in initView; onGestureTouch returns false, so touches
     * are never consumed and still reach the bars' children.
     */
    public final View.OnTouchListener gestureTouchListener = (view, motionEvent) -> onGestureTouch(view, motionEvent);
    /**
     * Shared ad-card callbacks; adCardCallback is another name for this instance.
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
     * Float-card callbacks, also reachable as mFloatCardADListener, floatCardADListener and
     * floatCardAdListener; initFloatCardWidget hands it to the widget.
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
                // A card extension always wins over the float ad; without one the ad shows unless
                // isFloatCardHidden (which reads isCardShown) is true.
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
            // Drops the float card data from the play controller once the user dismisses it.
            ReplayActivity.getPlayController(ReplayActivity.this).setFloatCard(null);
        }
    };
    /**
     * Receives send and layout events from the barrage input panel; initComponents hands it to the
     * InputPanelController.
     */
    public final BarrageInputListener barrageInputListener = new BarrageInputListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override // com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener
        public void onSendAction(@NonNull MsgData msgData) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1215187423")) {
                iSurgeon.surgeon$dispatch("1215187423", new Object[]{this, msgData});
                return;
            }
            // Messages with empty or null text are dropped before anything is sent.
            if (TextUtils.isEmpty(msgData.text)) {
                return;
            }
            // Stamps the replay's liveUuid on the message before it goes to sendBarrage.
            msgData.uuid = ReplayActivity.getLiveUuid(ReplayActivity.this);
            ReplayActivity.sendBarrageData(ReplayActivity.this, msgData);
        }

        @Override // com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener
        public void onSendAction(String text) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "716244234")) {
                iSurgeon.surgeon$dispatch("716244234", new Object[]{this, text});
                return;
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // The plain-text variant wraps the text in a new MsgData and, unlike the other
            // overload, sets no uuid on it.
            MsgData msgData = new MsgData();
            msgData.text = text;
            ReplayActivity.sendBarrageData(ReplayActivity.this, msgData);
        }

        @Override // com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener
        public void onInputMoveUp(int offset) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "306042893")) {
                iSurgeon.surgeon$dispatch("306042893", new Object[]{this, offset});
                return;
            }
            // Lifts the barrage entry above the soft keyboard; offset comes from the input panel.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ReplayActivity.getBarrageInputContainer(ReplayActivity.this).getLayoutParams();
            if (layoutParams != null) {
                // Pins the container to the parent's bottom and clears any
                // bottom-to-top constraint, so the margin counts from the screen
                // bottom.
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomMargin = offset + ActivityUtils.dpToPx(ReplayActivity.this, 70.0f);
                ReplayActivity.getBarrageInputContainer(ReplayActivity.this).setLayoutParams(layoutParams);
                // setLayoutParams applies the new margin, and the bottom bar is refreshed so its
                // barrage views follow the new state.
                ReplayActivity.refreshBottomBar(ReplayActivity.this);
            }
        }

        @Override // com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener
        public void onInputPanelVisibilityChanged(int visibility) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1621172319")) {
                iSurgeon.surgeon$dispatch("1621172319", new Object[]{this, visibility});
            } else if (visibility == View.VISIBLE) {
                ReplayActivity.onInputShown(ReplayActivity.this);
                ReplayActivity.refreshInputState(ReplayActivity.this);
            } else {
                // On hide the flag is cleared and the barrage margins, bottom bar, barrage views
                // and bottom panel are restored to the non-typing layout.
                ReplayActivity.hideInputPanel(ReplayActivity.this);
                ReplayActivity.restoreBarrageMargin(ReplayActivity.this);
                ReplayActivity.refreshBottomBar(ReplayActivity.this);
                ActivityStateHelper.refreshBarrage(ReplayActivity.this);
                ReplayActivity.updateInputLayout(ReplayActivity.this);
            }
        }
    };

    /**
     * Dismiss callback given to the card extension widget in ensureCardExtension; it tells the
     * play controller the card is gone.
     */
    private void dismissCardExtension() {
        DebugLog.log("ReplayActivity-", "CardExtensionWidget dismiss callback");
        this.replayData.dismissCard();
    }

    /**
     * Runs on the UI thread from showAiAsk. The entry text is shown before the view check, so it
     * appears even when the AI ask view is already gone.
     */
    private void updateAiAsk(AiAnswerInfoObject aiAnswerInfoObject) {
        this.aiAskEntryText.setVisibility(View.VISIBLE);
        ReplayAiAskView replayAiAskView = this.aiAskView;
        if (replayAiAskView == null) {
            return;
        }
        // Empty answer text removes the view from its container and nulls the field, so every
        // later call returns at the null check above.
        if (TextUtils.isEmpty(aiAnswerInfoObject.text)) {
            this.aiAskView.setVisibility(View.GONE);
            this.aiAskView.setListener(null);
            this.gestureContainer.removeView(this.aiAskView);
            this.aiAskView = null;
            return;
        }
        DebugLog.log("ReplayActivity-", "initAiAskIfNeed show, text:", aiAnswerInfoObject.text);
        // The view is shown only in portrait, but the data is set in either orientation so it is
        // ready when the screen turns back.
        if (isPortraitOrientation()) {
            this.aiAskView.setVisibility(View.VISIBLE);
        }
        this.aiAskView.setData(aiAnswerInfoObject);
    }

    /**
     * Touch listener put on the video layer in half-fold layout; it shows a "please act below" tip
     * and returns true, consuming every touch there.
     */
    private boolean showActionBelowTip(View view, MotionEvent motionEvent) {
        // Anchor the tip to the gesture layer, then restore the previous anchor.
        WeakReference<ViewGroup> weakReference = ToastHelper2.anchorHolder;
        // The global anchor is swapped only for this one toast and the previous reference put
        // back, so other callers keep their own anchor.
        ToastHelper2.anchorHolder = new WeakReference<>(this.gestureFrameLayout);
        ToastHelper2.show(StringRes2.dt_live_please_action_below);
        ToastHelper2.anchorHolder = weakReference;
        return true;
    }

    /**
     * Click handler of the lock button; the tracked value is the action about to happen, so a
     * locked screen logs "unlock" before toggleLock runs.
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
     * Hands jumpUrl to the main module with no_intercept_url set, then finishes with no transition
     * animation (0, 0).
     */
    private void jumpToWebAndFinish() {
        Bundle bundle = new Bundle();
        bundle.putString("url", this.replayData.jumpUrl);
        bundle.putBoolean("no_intercept_url", true);
        MainModuleInterface.getInstance().onActivityNewIntent(this, bundle);
        // A zero enter and exit animation is set before finish, so the page leaves without a
        // transition.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * action selects the menu action and prizeEnabled is read only for action 28. Unknown values do nothing.
     */
    private void handleMenuItem(boolean prizeEnabled, View view, int action, FunctionMenuItemData functionMenuItemData) {
        // The action ids come from the FunctionMenuItemData entries built in showMoreMenu.
        switch (action) {
            case 6:
                toggleComment("More-Barrage-Switch");
                return;
            case 7:
                LiveTracker.track("More-Small-Window");
                toggleProjection();
                return;
            case 8:
                // The clarity entry does nothing unless clarityEnabled was set from FeatureToggle
                // in onCreate.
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
                // Screenshots are refused while casting, because the frame is then on another
                // display.
                if (isCasting()) {
                    ToastHelper2.show(StringRes2.dt_live_snapshot_disable_projection);
                    return;
                }
                // The snapshot helper is created on first use and reused; releaseSource releases
                // and nulls it.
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
                // refreshProjection returns early when ReplayManager has no projection id yet, so
                // it only refreshes an existing projection.
                startProjection();
                refreshProjection();
                return;
            case 15:
                LiveTracker.track("More-Backgroud-Play");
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
                // The report carries organisation id 0 when the live info is missing.
                long orgId = 0;
                LiveInfoObject liveInfoObject = this.replayData.liveInfo;
                if (liveInfoObject != null) {
                    orgId = liveInfoObject.ownerOrgId;
                }
                ReplayHelper.reportFunction(this, this.replayData.getReportTitle(), this.replayData.getReportSubtitle(), this.replayData.reportId, orgId);
                return;
            case 23:
                // The clip page gets -1 as its start position when there is no video kit.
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
                // A missing card or an empty jumpUrl returns before tracking, so only real link
                // opens are counted.
                LiveRoomCustomExtensionItemObject cardItem = this.replayData.getRecommendCard();
                String jumpUrl = null;
                if (cardItem != null) {
                    jumpUrl = cardItem.jumpUrl;
                }
                DebugLog.log("ReplayActivity-", "TAG_RECOMMEND_CARD clicked, jumpUrl=", jumpUrl);
                if (TextUtils.isEmpty(jumpUrl)) {
                    return;
                }
                LiveTracker.track("More_LinkCard");
                LinkCardHelper.openLink(this, jumpUrl);
                return;
            case 28:
                if (prizeEnabled) {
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

    private void onRateSelected(View view, int position) {
        // position indexes RecordRateFrame.RATES; negative or past-the-end values are ignored. For
        // example, position 2 picks the third rate and calls onPlaybackRateSelected with it.
        if (position >= 0) {
            List<RecordRateFrame.Rate> list = RecordRateFrame.RATES;
            if (position < list.size()) {
                onPlaybackRateSelected(list.get(position));
            }
        }
    }

    /**
     * Posted 250 ms after the controls start showing again.
     */
    private void hideNewerGuide() {
        PlayNewerGuideController playNewerGuideController = this.guideController;
        if (playNewerGuideController != null) {
            playNewerGuideController.hide();
        }
    }

    /**
     * Posted 250 ms after the AI ask view fades in on a tablet in portrait.
     */
    private void releaseAuxController() {
        PlayerController playerController = this.auxPlayerController;
        if (playerController != null) {
            playerController.release();
        }
    }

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
        this.gestureFrameLayout.setEnableHandleTouchEvent(!halfFold);
        if (this.gestureLayout != null) {
            this.gestureLayout.setSingleTapConfirmed(null);
            this.gestureLayout.setDoubleTapListener(null);
            this.gestureLayout.setAdjustListener(null);
            this.gestureLayout.setTransformListener(null);
            this.gestureLayout.setVideoKit(null);
        }
        // In half-fold the player frame keeps a touch listener that only shows the tip; otherwise
        // that listener is removed so the frame handles its own gestures.
        if (halfFold) {
            this.gestureLayout = (IGestureLayout) this.gestureContainer;
            this.gestureFrameLayout.setOnTouchListener((view, motionEvent) -> showActionBelowTip(view, motionEvent));
        } else {
            GestureFrameLayout gestureFrameLayout = this.gestureFrameLayout;
            this.gestureLayout = gestureFrameLayout;
            gestureFrameLayout.setOnTouchListener(null);
        }
        // Fresh listener instances are attached to whichever layout was chosen, and the video kit
        // is handed over last.
        this.gestureLayout.setSingleTapConfirmed(this);
        this.gestureLayout.setDoubleTapListener(new DoubleTapListener());
        this.gestureLayout.setTransformListener(new TransformListener());
        this.gestureLayout.setAdjustListener(new AdjustListener());
        this.gestureLayout.setVideoKit(this.videoKit);
    }

    public LiveInteractionSettingObject mInteractionSetting;
    /**
     * Gates the entry text in updateEntryTextVisibility.
     */
    public boolean mShowEntryText;
    /**
     * Set by checkPlayState when playback should resume but is not playing.
     */
    public boolean mPendingResume;
    public boolean mInitialized;
    public TextView mEntryTextView;
    public boolean mResumed;
    public int mScreenOrientation;
    /**
     * Mirrors whether the seek bar thumb is hidden; set both by hideSeekBarThumb/showSeekBarThumb
     * and by their hooks.
     */
    public boolean mThumbHidden;
    public ViewGroup gesture_container;
    public View mContentView;
    public View mOverlayView;
    public BaseTitleWidget mTitleWidget;
    public PraiseManager mPraiseManager;
    public RecordBarrageFrame mRecordBarrageFrame;
    public ChapterSeekBar replay_chapter_seek_bar;
    public ILivePlayerPlugin mPlayerPlugin;
    public ScreenRotationController mOrientationController;
    public ProjectionViewController mProjectionController;
    public TextView mTipTextView;
    public InputPanelController mInputPanelController;
    public ChapterManager mChapterManager;
    /**
     * When null, updateLayoutMode does nothing.
     */
    public ReplayLayoutHandler mLayoutHandler;
    public ViewGroup mRootView;
    /**
     * Chooses in updateLayoutForScreen between setupGestureLayout and switching off the
     * container's touch handling.
     */
    public boolean mGestureEnabled;
    public LinearLayout mBottomContainer;
    public DisplayFeatureTracker mDisplayFeatureTracker;
    /**
     * When set, updateLayoutForScreen ends by recording the landscape state through
     * adjustForLandscape.
     */
    public boolean mLandscapeAdjustEnabled;
    public MoreLiveWidget mMoreLiveWidget;
    public RandomMarqueeView mRandomMarqueeView;
    public CopyrightMarqueeView mCopyrightMarqueeView;
    public TextView mAiAskEntryTextView;
    public ReplayAiAskView mAiAskView;
    public PlayerController mPlayerController;
    public PlayController playerData;
    public String liveId;
    public String liveCode;
    public int liveStatus;
    public int sharePermission;
    /**
     * Same listener instance as floatCardListener.
     */
    public final ADFloatCardWidget.FloatCardADListener mFloatCardADListener = floatCardListener;
    public final BarrageInputListener mBarrageInputListener = barrageInputListener;
    /**
     * Asks FlashMinutesInterface to turn the replay into text. The request carries the live info's
     * uuid, anchor id and duration plus the page's liveCode and cid; without live info an
     * unknown-error toast is shown and nothing is sent.
     */
    public final void createFlashMinutesFromLiveReplay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-634942691")) {
            surgeon.surgeon$dispatch("-634942691", new Object[]{this});
            return;
        }
        LiveInfoObject liveInfoObject = playerData.liveInfo;
        if (liveInfoObject == null) {
            DebugLog.log("LiveReplayActivity: TAG_TO_FLASH_MINUTES, no live info obj.");
            ToastHelper2.showRes(StringRes2.unknown_error);
            return;
        }
        String cid = this.cid;
        FlashMinutesRequest flashMinutesRequest = new FlashMinutesRequest(liveInfoObject.liveUuid, ReplayManager.getInstance().getReplaySource(),
                liveInfoObject.anchorId, liveCode, cid, liveInfoObject.duration, "6");
        // The loading dialog is requested with a 500 ms delay, and both callbacks dismiss it.
        showLoadingDialogDelay(500L);
        FlashMinutesInterface.getInstance().createFromLiveReplay(this, flashMinutesRequest, new LoadCallback<FlashMinutesResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(FlashMinutesResult flashMinutesResult) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1923568802")) {
                    surgeon.surgeon$dispatch("1923568802", new Object[]{this, flashMinutesResult});
                    return;
                }
                // Results that arrive after the page has gone are ignored, so no dialog or toast
                // touches a dead activity.
                if (ActivityUtils.isActivityAlive(ReplayActivity.this)) {
                    ReplayActivity.this.dismissLoadingDialog();
                    if (flashMinutesResult == null) {
                        DebugLog.log("ReplayActivity-FlashMinutes onLoadSuccess result null");
                        return;
                    }
                    // Code 0 shows the success dialog, 1 shows the "converting" tip and 2 the
                    // failure toast; any other code only dismisses the loading dialog.
                    int code = flashMinutesResult.getCode();
                    if (code != 0) {
                        if (code != 1) {
                            if (code == 2) {
                                ToastHelper2.showRes(StringRes2.dt_flash_minutes_request_fail);
                            }
                        } else {
                            ToastHelper2.showRes(StringRes2.dt_flash_minutes_live_convert_ing_tip);
                        }
                    } else {
                        new ConfirmDialog.Builder(ReplayActivity.this)
                                .setTitle(ReplayActivity.this.getString(StringRes2.dt_common_video_to_text))
                                .setMessage(ReplayActivity.this.getString(StringRes2.dt_flash_minutes_live_convert_success_tip))
                                .setPositiveButton(StringRes2.dt_common_i_know, null).create().show();
                    }
                }
            }

            @Override
            public void onException(String code, String reason, Throwable cause) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1638322597")) {
                    surgeon.surgeon$dispatch("1638322597", new Object[]{this, code, reason, cause});
                    return;
                }
                DebugLog.log(StringUtils.concat("LiveReplayActivity: createFlashMinutesFromLiveReplay: onException: code = [", code,
                        "], reason = [", reason, "], cause = [", cause, "]"));
                // The failure reason goes to a toast as given.
                if (ActivityUtils.isActivityAlive(ReplayActivity.this)) {
                    ReplayActivity.this.dismissLoadingDialog();
                    ToastHelper2.showText(reason);
                }
            }
        });
    }
    /**
     * Hides the entry text in half-fold or split-window layouts; otherwise it shows only on a
     * portrait phone layout with mShowEntryText set.
     */
    public final void updateEntryTextVisibility(boolean isPad, boolean isLandscape, boolean isHalfFold) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1047250683")) {
            surgeon.surgeon$dispatch("-1047250683", new Object[]{this, isPad, isLandscape, isHalfFold});
            return;
        }
        WindowSplitStatus splitStatus = WindowSplitStore.from(this).getSplitStatus();
        // With isPad false, isLandscape false and no fold or split, the result depends on
        // mShowEntryText alone.
        if (!isHalfFold && splitStatus != WindowSplitStatus.Split) {
            // Only shown on a portrait phone layout, and only when enabled
            boolean portraitPhone = !(isPad || isLandscape);
            mEntryTextView.setVisibility(!portraitPhone || !mShowEntryText ? 8 : 0);
            return;
        }
        mEntryTextView.setVisibility(View.GONE);
    }
    /**
     * Shows the more-live widget only when the live info asks for the live list tab and the
     * anchor-relation extension is not enabled.
     */
    public final void initOrUpdateMoreLiveWidget() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-368890339")) {
            surgeon.surgeon$dispatch("-368890339", new Object[]{this});
            return;
        }
        LiveInfoObject liveInfoObject = playerData.liveInfo;
        if (liveInfoObject != null && liveInfoObject.showLiveListTab) {
            LiveRoomCustomExtensionObject roomCustomExtension = liveInfoObject.roomCustomExtension;
            if (roomCustomExtension != null) {
                LiveRoomAnchorViewExtensionObject anchorViewExtension = roomCustomExtension.anchorViewExtension;
                if (anchorViewExtension != null && anchorViewExtension.enableAnchorRelation) {
                    return;
                }
            }
            ViewStub stub = findViewById(IdRes5.stub_more_live);
            // A ViewStub can be inflated only once, so the stub is inflated just while no widget
            // exists and the same widget is reused afterwards.
            if (mMoreLiveWidget == null) {
                mMoreLiveWidget = (MoreLiveWidget) stub.inflate();
            }
            mMoreLiveWidget.setClickMoreLiveListener(this);
            boolean compactMode = ActivityStateHelper.isCompactMode(this);
            // Hidden in compact mode.
            mMoreLiveWidget.setVisibility(compactMode ? 8 : 0);
        }
    }
    /**
     * Refreshes the projection view only after ReplayManager has a projection id.
     */
    public final void refreshProjection() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2118217355")) {
            surgeon.surgeon$dispatch("2118217355", new Object[]{this});
            return;
        }
        if (LiveHelper.isEmpty(ReplayManager.getInstance().getProjectionId())) {
            return;
        }
        ProjectionViewController controller = mProjectionController;
        if (controller != null) {
            controller.refresh();
        }
    }
    /**
     * A portrait phone puts the title below the status bar: TITLE_TOP_MARGIN plus the status bar
     * height. Pads and landscape use the wide margin alone. The layout params are changed in place
     * and take effect at the next layout pass; updateLayoutForScreen ends with requestLayout.
     */
    public final void updateTitleMargin(boolean isPad, boolean isLandscape) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-881851624")) {
            surgeon.surgeon$dispatch("-881851624", new Object[]{this, isPad, isLandscape});
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitleWidget.getLayoutParams();
        if (!isPad && !isLandscape) {
            layoutParams.topMargin = ConstantIds.TITLE_TOP_MARGIN + ActivityStateHelper.getStatusBarHeight(this);
        } else {
            layoutParams.topMargin = ConstantIds.TITLE_TOP_MARGIN_WIDE;
        }
    }
    /**
     * Quick notes open only in portrait; in landscape a toast asks the user to turn the screen.
     * The anchor id is 0 when live info is missing.
     */
    public final void openQuickNote() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-558362243")) {
            surgeon.surgeon$dispatch("-558362243", new Object[]{this});
            return;
        }
        StatTracker.track("live_quick_note");
        if (LiveHelper.isPortraitMode(this)) {
            LiveInfoObject liveInfoObject = playerData.liveInfo;
            long anchorId = liveInfoObject == null ? 0L : liveInfoObject.anchorId;
            LiveHelper.openQuickNote(this, liveId, cid, anchorId);
        } else {
            ActivityUtils.showToast(StringRes2.dt_live_quick_note_require_portrait_tips);
        }
    }
    /**
     * Side margins: 0 on a portrait phone, CONTENT_SIDE_MARGIN on both sides otherwise; the params
     * are edited in place.
     */
    public final void updateContentMargins(boolean isPad, boolean isLandscape) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "345033162")) {
            surgeon.surgeon$dispatch("345033162", new Object[]{this, isPad, isLandscape});
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        if (!isPad && !isLandscape) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = layoutParams.leftMargin = ConstantIds.CONTENT_SIDE_MARGIN;
        }
    }
    public final void initOrUpdateCopyrightMarqueeWidget() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-39935926")) {
            surgeon.surgeon$dispatch("-39935926", new Object[]{this});
            return;
        }
        DebugLog.log("ReplayActivity-", "initOrUpdateCopyrightMarqueeWidget");
        if (playerData.isCopyrightMarqueeEnabled() && playerData.getMarqueeObject() != null) {
            initCopyrightMarquee();
            if (this.mCopyrightMarqueeView != null) {
                LiveMarqueeObject object = playerData.getMarqueeObject();
                String text = this.mCopyrightMarqueeView.getText();
                long delayMillis = object.copyrightFrequencySec * 1000L;
                // Keep the running marquee when its text has not changed
                if (this.mCopyrightMarqueeView.getVisibility() == 0 && TextUtils.equals(text, object.copyrightText)) {
                    this.mCopyrightMarqueeView.setDelayMillis(delayMillis);
                } else {
                    this.mCopyrightMarqueeView.start(object.copyrightText, delayMillis);
                }
            }
        } else {
            // With the marquee disabled or no marquee data, an existing view is stopped but kept.
            CopyrightMarqueeView copyrightMarqueeView = this.mCopyrightMarqueeView;
            if (copyrightMarqueeView != null) {
                copyrightMarqueeView.stop();
            }
        }
    }
    /**
     * Clears the hidden flag before the thumb comes back and lays the seek bar out again.
     */
    public final void showSeekBarThumb() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1667564094")) {
            surgeon.surgeon$dispatch("1667564094", new Object[]{this});
            return;
        }
        mThumbHidden = false;
        replay_chapter_seek_bar.showThumb();
        replay_chapter_seek_bar.requestLayout();
        onSeekBarThumbShown();
    }
    /**
     * Overlay height: OVERLAY_HEIGHT on a portrait phone, OVERLAY_HEIGHT_WIDE otherwise; the
     * params are edited in place.
     */
    public final void updateOverlayHeight(boolean isPad, boolean isLandscape) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "800560787")) {
            surgeon.surgeon$dispatch("800560787", new Object[]{this, isPad, isLandscape});
            return;
        }
        ViewGroup.LayoutParams layoutParams = mOverlayView.getLayoutParams();
        if (!isPad && !isLandscape) {
            layoutParams.height = LayoutDimens.OVERLAY_HEIGHT;
        } else {
            layoutParams.height = LayoutDimens.OVERLAY_HEIGHT_WIDE;
        }
    }
    /**
     * The two marquees are set up before the layout is adjusted, because the layout step returns
     * early for a marquee view that has not been inflated.
     */
    public final void initOrUpdateMarqueeWidgets() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-63488951")) {
            surgeon.surgeon$dispatch("-63488951", new Object[]{this});
            return;
        }
        DebugLog.log("ReplayActivity-", "initOrUpdateMarqueeWidgets, marquee data: ", playerData.getMarqueeObject());
        initOrUpdateCopyrightMarqueeWidget();
        initOrUpdateRandomMarqueeWidget();
        updateLayoutForOrientation();
    }
    /**
     * Sets the hidden flag, hides the thumb and sets its offset to 0, then lays the seek bar out
     * again.
     */
    public final void hideSeekBarThumb() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "150533207")) {
            surgeon.surgeon$dispatch("150533207", new Object[]{this});
            return;
        }
        mThumbHidden = true;
        replay_chapter_seek_bar.hideThumb();
        replay_chapter_seek_bar.setThumbOffset(0);
        replay_chapter_seek_bar.requestLayout();
        onSeekBarThumbHidden();
    }
    /**
     * getLayoutMode maps half-fold to 2, landscape to 1 and everything else to 0; isPad does not
     * take part. For example, a pad in portrait with no fold gives 0.
     */
    public final void updateLayoutMode(boolean isPad, boolean isLandscape, boolean isHalfFold) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "683117090")) {
            surgeon.surgeon$dispatch("683117090", new Object[]{this, isPad, isLandscape, isHalfFold});
            return;
        }
        ReplayLayoutHandler layoutHandler = this.mLayoutHandler;
        if (layoutHandler == null) {
            return;
        }
        layoutHandler.setLayoutMode(getLayoutMode(isPad, isLandscape, isHalfFold));
    }
    /**
     * Starts, updates or stops the random marquee from the play controller's marquee settings.
     */
    public final void initOrUpdateRandomMarqueeWidget() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "577256030")) {
            surgeon.surgeon$dispatch("577256030", new Object[]{this});
            return;
        }
        DebugLog.log("ReplayActivity-", "initOrUpdateRandomMarqueeWidget");
        if (playerData.isRandomMarqueeEnabled() && playerData.getMarqueeObject() != null) {
            initRandomMarquee();
            if (this.mRandomMarqueeView != null) {
                LiveMarqueeObject object = playerData.getMarqueeObject();
                // The text transparency is applied on every call, even when the animation keeps
                // running.
                this.mRandomMarqueeView.setTextAlpha(object.marqueeFontTransparency);
                String text = this.mRandomMarqueeView.getText();
                long animDuration = this.mRandomMarqueeView.getAnimDuration();
                // For example, marqueeFrequencySec 20 becomes 20000 ms. If the view is visible,
                // shows the same text and already reports 20000 as its duration, nothing restarts.
                long frequencyMillis = object.marqueeFrequencySec * 1000L;
                // Restart only when hidden or when text or frequency changed
                if (this.mRandomMarqueeView.getVisibility() != 0 || !TextUtils.equals(text, object.marqueeText) || animDuration != frequencyMillis) {
                    this.mRandomMarqueeView.start(object.marqueeText, frequencyMillis);
                }
            }
        } else {
            // With the marquee disabled or no marquee data, an existing view is stopped.
            RandomMarqueeView randomMarqueeView = this.mRandomMarqueeView;
            if (randomMarqueeView != null) {
                randomMarqueeView.stop();
            }
        }
    }
    /**
     * isShareLiveEnabled is sharePermission == 1; that case shares through ShareInfoBuilder and
     * needs live info, otherwise nothing happens.
     */
    public final void shareReplay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1341724253")) {
            surgeon.surgeon$dispatch("1341724253", new Object[]{this});
            return;
        }
        if (isShareLiveEnabled()) {
            LiveInfoObject liveInfoObject = playerData.liveInfo;
            if (liveInfoObject != null) {
                LiveHelper.shareLive(this, ShareInfoBuilder.build(liveInfoObject, true, false, getShareScene()));
            }
            return;
        }
        // Permission 0 only shows a toast. Any value other than 0 and 1 reaches the replay share
        // below, where the sharePermission == 1 argument is therefore false.
        int sharePermission = this.sharePermission;
        if (sharePermission == 0) {
            ToastHelper2.showRes(StringRes2.dt_lv_live_setting_share_no_permission);
            return;
        }
        LiveHelper.shareReplay(this, liveTitle, liveCode, coverUrl, sharePermission == 1, true);
    }
    /**
     * Recomputes every layout part from LayoutConfigHub's controller and the fold state.
     */
    public final void updateLayoutForScreen() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-581787967")) {
            surgeon.surgeon$dispatch("-581787967", new Object[]{this});
            return;
        }
        ILayoutController controller = LayoutConfigHub.getController(this);
        Rect rect = LayoutHalfFoldExtKt.getFoldRect(this);
        // Half-fold counts only when there is a fold rectangle as well; getLayoutOrientation() ==
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean isHalfFold = LayoutHalfFoldExtKt.isHalfFold(this) && rect != null;
        boolean isLandscape = controller.getLayoutOrientation() == 2;
        boolean padLayoutType = controller.getLayoutSize().isPadLayoutType();
        if (mGestureEnabled) {
            setupGestureLayout();
        } else {
            ViewGroup group = gesture_container;
            if (group instanceof IGestureLayout) {
                ((IGestureLayout) group).setEnableHandleTouchEvent(false);
            }
        }
        setPortraitPhoneMode(!padLayoutType && !isLandscape);
        updateSplitGuideline(isHalfFold);
        // The third argument is the half-fold flag, which updateGestureLayout handles as its first
        // case.
        updateGestureLayout(padLayoutType, isLandscape, isHalfFold);
        updateContentLayout(isHalfFold);
        adjustBarrageMargins(padLayoutType, isLandscape);
        updateOverlayHeight(padLayoutType, isLandscape);
        updateBottomBarLayout(padLayoutType, isLandscape);
        updateSideBarLayout(padLayoutType, isLandscape);
        updateContentMargins(padLayoutType, isLandscape);
        updateTitleMargin(padLayoutType, isLandscape);
        updateMarqueeLayout(padLayoutType, isLandscape);
        // The hint is positioned with the pad flag as the landscape layout flag, landscape as the
        // split flag and half-fold as the guideline flag; see getHintLayoutParams.
        applyTitleLayout(padLayoutType, isLandscape, isHalfFold);
        updateControlsVisibility(padLayoutType, isLandscape);
        updateEntryTextVisibility(padLayoutType, isLandscape, isHalfFold);
        updateLockButton(padLayoutType, isLandscape);
        updateLayoutMode(padLayoutType, isLandscape, isHalfFold);
        updateOrientationViews(isLandscape);
        updateFloatCardLayout();
        updateLayoutForOrientation();
        if (mLandscapeAdjustEnabled) {
            adjustForLandscape(isLandscape);
        }
        // Many steps above edit layout params in place without setLayoutParams; this final
        // requestLayout is what applies them.
        mRootView.requestLayout();
    }
    /**
     * Runs once per init, after initView, so the views it looks up and subtitleView, which
     * initInputEntry uses, are already set.
     */
    public final void initComponents() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "503803970")) {
            surgeon.surgeon$dispatch("503803970", new Object[]{this});
            return;
        }
        // The plugin comes from the intent; playerPlugin and mPlayerPlugin refer to the same
        // instance.
        playerPlugin = mPlayerPlugin = ILivePlayerPlugin.Factory.create(getIntent());
        // Praise is set up only when the plugin does not hide the praise view; otherwise
        // praiseManager stays null and the later praise calls are skipped.
        if (!mPlayerPlugin.shouldHidePraiseView()) {
            praiseManager = mPraiseManager = new PraiseManager(this);
            mPraiseManager.setLiveId(liveId);
            // Any praise-count change marks the replay as praised for the newer guide's
            // hasPraised.
            mPraiseManager.setPraiseCountListener(count -> onPraiseCountChanged(count));
            mPraiseManager.setPraiseListener(new PraiseManager.IPraiseListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onComboEnd(long count) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1498114018")) {
                        surgeon.surgeon$dispatch("-1498114018", new Object[]{this, count});
                        return;
                    }
                    // Show the praise guide once, after the first combo
                    if (!ReplayActivity.getPlayController(ReplayActivity.this).praiseGuideShown) {
                        ReplayActivity.getPlayController(ReplayActivity.this).praiseGuideShown = true;
                        if (ReplayActivity.getPlayNewerGuide(ReplayActivity.this) != null) {
                            ReplayActivity.getPlayNewerGuide(ReplayActivity.this).showPraiseGuide();
                        }
                    }
                }

                @Override
                public void onPraiseBoom() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1665614732")) {
                        surgeon.surgeon$dispatch("1665614732", new Object[]{this});
                    }
                }

                @Override
                public void onPraiseComboMsgUpdate(ComboMessage comboMessage) {
                    // The remaining praise callbacks keep the default behaviour from
                    // PraiseListenerDefaults.
                    PraiseListenerDefaults.onPraiseComboMsgUpdate(this, comboMessage);
                }

                @Override
                public void onPraiseIconUpdate(String iconUrl) {
                    PraiseListenerDefaults.onPraiseIconUpdate(this, iconUrl);
                }

                @Override
                public boolean onPraiseIntercepted() {
                    return PraiseListenerDefaults.onPraiseIntercepted(this);
                }

                @Override
                public void onPraiseLottieUpdate(List list) {
                    PraiseListenerDefaults.onPraiseLottieUpdate(this, list);
                }

                @Override
                public void onUserPraise() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1553775852")) {
                        surgeon.surgeon$dispatch("1553775852", new Object[]{this});
                    }
                }
            });
            initPraiseViews();
        }
        // barrageController and mInputPanelController refer to the same input panel; it is
        // inflated from its stub and then gets the shared barrageInputListener.
        barrageController = mInputPanelController = new InputPanelController(this);
        ViewStub stub = findViewById(IdRes5.stub_input_panel);
        mInputPanelController.inflate(stub);
        mInputPanelController.setInputListener(mBarrageInputListener);
        initInputEntry();
        ReplayManager.getInstance().setInteractionRoomListener(new InteractionRoomListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onEnterRoomSuccess(EnterInteractionRoomRspModel model) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2062712572")) {
                    surgeon.surgeon$dispatch("-2062712572", new Object[]{this, model});
                    return;
                }
                // The comment flag follows whether the entered room is an interaction room.
                super.onEnterRoomSuccess(model);
                ReplayActivity.setInteractionEnabled(ReplayActivity.this, InteractionPlugin.isInteractionRoom(model));
                if (model != null) {
                    InteractionConfigModel configModel = model.configModel;
                    if (configModel != null) {
                        // The mute status is applied only when the model, its config and the
                        // status are all present; the Integer is unboxed after the null check.
                        Integer muteStatus = configModel.muteStatus;
                        if (muteStatus != null) {
                            int intValue = muteStatus;
                            ReplayManager.getInstance().setMuteStatus(intValue);
                            DebugLog.log("LiveReplayActivity-muteStatus changed: ", intValue);
                            ReplayActivity.onMuteStatusChanged(ReplayActivity.this);
                        }
                    }
                }
            }
        });
        // screenRotationController and mOrientationController refer to the same controller; the
        // page gets its lock and orientation callbacks.
        screenRotationController = mOrientationController = new ScreenRotationController(this);
        mOrientationController.setScreenLockStateChangeListener(this);
        mOrientationController.setOrientationListener(this);
        // The chapter manager calls back into this page through ChapterCallback, for example
        // onGetChapterDetail.
        chapterManager = mChapterManager = new ChapterManager(this, playerData, this);
    }
    /**
     * Needs mPraiseManager, so it is called only from the branch that created it.
     */
    public final void initPraiseViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1866752345")) {
            surgeon.surgeon$dispatch("1866752345", new Object[]{this});
            return;
        }
        ViewStub favorStub = findViewById(IdRes5.stub_favor);
        ViewStub favorCountStub = findViewById(IdRes5.stub_favor_count);
        mPraiseManager.inflateViews(favorStub, favorCountStub);
    }
    /**
     * Marks a pending resume when playback should resume (not paused by the user) but is not
     * playing. The manager is released when it is neither playing nor loading, and the flag is set
     * before that release.
     */
    public final void checkPlayState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2126775472")) {
            surgeon.surgeon$dispatch("2126775472", new Object[]{this});
            return;
        }
        if (shouldResumePlay() && !ReplayManager.getInstance().isPlaying()) {
            mPendingResume = true;
        }
        if (!ReplayManager.getInstance().isPlaying() && !ReplayManager.getInstance().isLoading()) {
            releaseReplayManager();
        }
    }
	
	/** Number of retry attempts if playing fails */
	private static final int PLAY_ERROR_RETRY_COUNT = 5;
	
	/** Requests retrying playback after a -404 error */
	private static final int MSG_RETRY_AT_POSITION = 1992;
	
	/** Sent once buffering has ended */
	private static final int MSG_RETRY_AT_LAST_POSITION = 1991;
	/**
	 * barrageView (ll_barrage_entry) is the container getBarrageInputContainer returns; this field
	 * is a separate TextView.
	 */
	public TextView barrageInputContainer;
	
	/** Where to overlay floating elements like JSAPI card and new message tip */
	public FrameLayout barrageContainer;
	
	/** Current position in milliseconds */
	public int currentPlayPos;
	public RecyclerView barrageList;
	public boolean isRotationLocked;
	public View overlayView;
	public View controlsView;
	public ChapterSeekBar chapterSeekBar;
	public TextView hintView;
	
	/** Plugin for projecting to another display */
	public ProjectionViewController projectionController;
	
	/** Listen to callbacks of state changes of wrapped player */
	public IMediaPlayLifecycleListener playLifecycleListener;
	public PlayNewerGuideController newerGuideController;
	/**
	 * The input panel created in initComponents; its dismissInput, handleBackPressed,
	 * onConfigChanged and release are called from the page.
	 */
	public ConfigChangeListener barrageController;
	public FrameLayout coverContainer;
	/**
	 * Selects the layout-controller path in isPortraitOrientation and onBackPressed, the pad-style
	 * sheet in showPlayRateDialog and the toast container in initView.
	 */
	public boolean isFirstResume;
	public BottomToolsExtensionWidget bottomToolsSecondary;
	
	/** Functions related to Keyboard play */
	public ExternalKeyboardPlayController keyboardController;
	/**
	 * Inflated once by initFloatCardWidget; the AD callbacks show or hide it.
	 */
	public ADFloatCardWidget floatCardWidget;
	public boolean isScreenLocked;
	public TextView aiAskEntryText;
	public View contentView;
	/**
	 * Released through LayoutLocks by releaseLayoutLock.
	 */
	public final ViewLock layoutState = new ViewLock();
	/**
	 * Same runnable as deferredLayoutRunnable, removed from MainHandler2 in releaseSource.
	 */
	public final Runnable deferredTask = deferredLayoutRunnable;
	
	/**
	 * update playing progress and time.
	 */
	public final void updateProgress(int playTime, int total) {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "-1573981299")) {
			surgeon.surgeon$dispatch("-1573981299", new Object[]{this, playTime, total});
			return;
		}
		
		// Repeats of the last position and zero or negative totals change nothing, not even
		// currentPlayPos.
		if (playTime != currentPlayPos) {
			if (total > 0) {
				currentPlayPos = playTime;
				// The seek bar runs from 0 to 1000, so the position becomes per-mille of the
				// total, rounded up. For example 30000 of 120000 ms gives 250, and 1 ms of 120000
				// ms gives 0.0083, rounded up to 1.
				int progress= (int)Math.ceil((playTime * 1.0f/ total) * 1000);
				chapterSeekBar.setProgress(progress);
				updateTimeText();
				// hintView (tv_rotate_screen) is given the formatted total time here.
				hintView.setText(ActivityStateHelper.formatTime(total));
				if (chapterManager != null) {
					chapterManager.refresh();
				}
			}
		}
	}
	
	/** 初始化直播回看滚动消息的widget */
	public final void initRandomMarquee() {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "1224237470")) {
			surgeon.surgeon$dispatch("1224237470", new Object[]{this});
			return;
		}
		
		// Already inflated: a ViewStub inflates only once, so later calls stop here.
		if (randomMarqueeView != null) {
			return;
		}
		ViewStub stub = findViewById(IdRes5.stub_random_marquee);
		if (stub != null) {
			View view = stub.inflate();
			// Both randomMarqueeView and mRandomMarqueeView are set only when the inflated view
			// has the expected type.
			if (view instanceof RandomMarqueeView) {
				randomMarqueeView = mRandomMarqueeView = (RandomMarqueeView)view;
			}
		}
	}
	
	/** Releases plugins and their data */
	public final void releaseSource() {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "321242915")) {
			surgeon.surgeon$dispatch("321242915", new Object[]{this});
			return;
		}
		
		// Runs from onDestroy and from onNewIntent before init runs again, so it must leave the
		// page in a state that init can rebuild.
		DebugLog.log("LiveReplayActivity-releaseSource");
		dismissLoadingDialog();
		// The clarity selector exists only when clarity was enabled, so it is released only then.
		if (clarityEnabled) {
			if (claritySelector != null) {
				claritySelector.release();
				claritySelector = null;
			}
		}
		if (copyrightMarqueeView != null) {
			copyrightMarqueeView.stop();
		}
		if (randomMarqueeView != null) {
			randomMarqueeView.release();
		}
		if (newerGuideController != null) {
			newerGuideController.release();
			newerGuideController = null;
		}
		// Dropping every queued message keeps delayed steps such as the 1993 lock-button hide or
		// the 1994 colour pick from running against released views.
		uiHandler.removeCallbacksAndMessages(null);
		MainHandler2.get().removeCallbacks(deferredTask);

		// release listeners for video
		if (videoKit != null) {
			// The lifecycle listener is unregistered before the video kit reference is dropped, so
			// the player stops calling into this page.
			if (playLifecycleListener != null) {
				videoKit.unregisterMediaLifecycleListener(playLifecycleListener);
				playLifecycleListener= null;
			}
			videoKit= null;
		}
		
		// release module for barrage
		if (barrageFrame != null) {
			barrageFrame.release();
			barrageFrame= null;
		}
		if (praiseManager != null) {
			praiseManager.release();
			praiseManager= null;
		}
		
		// release module for controlling view
		if (screenRotationController != null) {
			screenRotationController.release();
			screenRotationController= null;
		}
		
		// release module for taking snapshot
		if (snapshotHelper != null) {
			snapshotHelper.release();
			snapshotHelper= null;
		}
		
		// release module for projecting screen
		if (projectionController != null) {
			// A running projection is stopped before its controller is released.
			if (projectionController.isProjecting()) {
				projectionController.stopProjection();
			}
			projectionController.release();
			projectionController= null;
		}
		
		// release model
		if (!ReplayManager.getInstance().isPlayRetained()) {
			ReplayManager.getInstance().stopPlay();
		}
		ReplayManager.getInstance().setListener(null);
		ReplayManager.getInstance().reset();
		
		// widgets
		if (cardExtensionWidget != null) {
			cardExtensionWidget.release();
			cardExtensionWidget= null;
		}
		if (barrageController != null) {
			barrageController.release();
			barrageController= null;
		}
		// These widgets are only dereferenced here; they stay in the view tree until the page is
		// rebuilt.
		if (moreLiveWidget != null) {
			moreLiveWidget = null;
		}
		if (anchorExtensionWidget != null) {
			anchorExtensionWidget = null;
		}
		if (bottomToolsWidget != null) {
			bottomToolsWidget = null;
		}
		if (bottomToolsSecondary != null) {
			bottomToolsSecondary = null;
		}
		// Matches the registration in initView.
		LayoutConfigHub.get(this).unregisterLayoutConfigChangeListener(this);

		// The toast context is cleared only under the same isFirstResume flag that made initView
		// set the toast container.
		if (isFirstResume) {
			ToastHelper2.toastContext = null;
		}
		if (keyboardController != null) {
			keyboardController.destroy();
			keyboardController= null;
		}
		if (floatCardWidget != null) {
			floatCardWidget.release();
		}
	}
	
	/** Creates the projection controller and starts projecting to another display */
	public final void startProjection() {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "-1725400809")) {
			surgeon.surgeon$dispatch("-1725400809", new Object[]{this});
			return;
		}
		
		if (projectionController != null) {
			return;
		}
		projectionController= new ProjectionViewController();
		// The callback is passed through CallbackProxy.wrap with its interface class and this page
		// before the controller gets it.
		projectionController.init("replay", this, coverContainer, false, CallbackProxy.wrap(new ProjectionViewController.ProjectionCallback() {
			private static transient ISurgeon $surgeonFlag;
			
			/** Provides the video to project */
			@Override
			public void getPlayReq(ProjectionManager.Callback<ProjectionManager.ProjectionRequest> callback) {
				ISurgeon surgeon = $surgeonFlag;
				if (InstrumentAPI.support(surgeon, "1822424127")) {
					surgeon.surgeon$dispatch("1822424127", new Object[]{this, callback});
					return;
				}
				
				if (callback != null) {
					// The request carries liveUuid as media id, liveTitle as title and the
					// manager's current play URL.
					final ProjectionManager.ProjectionRequest request= new ProjectionManager.ProjectionRequest();
					request.mediaId= getMediaId(ReplayActivity.this);
					request.title= getMediaTitle(ReplayActivity.this);
					request.url= ReplayManager.getInstance().getPlayUrl();
					request.mediaType= 2;
					callback.callback(request);
				}
			}
			
			/** Performs operations when starting projection */
			@Override
			public void onProjectionStart() {
				ISurgeon surgeon = $surgeonFlag;
				if (InstrumentAPI.support(surgeon, "396755447")) {
					surgeon.surgeon$dispatch("396755447", new Object[]{this});
					return;
				}
				
				// Start of projection: the controller is marked projecting and the state is posted
				// as an event; then the projection layer is shown, the page enters projection mode
				// and local playback is paused.
				if (getPlayController(ReplayActivity.this) != null) {
					getPlayController(ReplayActivity.this).setProjecting(true);
					ReplayManager.getInstance().postEvent(Event.DATA_PROJECTION_STATE_CHANGE, true);
				}
				getProjectionLayer(ReplayActivity.this).setVisibility(View.VISIBLE);
				enterProjectionMode(ReplayActivity.this);
				ReplayManager.getInstance().pausePlay();
				IHolmesWorker worker = ReplayManager.getInstance().getHolmesWorker();
				if (worker != null) {
					worker.onEvent("play_flow", "air_play_start", null);
				}
			}
			
			/** Performs operations when stopping projection */
			@Override
			public void onProjectionStop() {
				ISurgeon surgeon = $surgeonFlag;
				if (InstrumentAPI.support(surgeon, "-1082783345")) {
					surgeon.surgeon$dispatch("-1082783345", new Object[]{this});
					return;
				}
				
				if (getPlayController(ReplayActivity.this) != null) {
					getPlayController(ReplayActivity.this).setProjecting(false);
				}
				// Unlike the start callback, the stop event is posted even when there is no play
				// controller.
				ReplayManager.getInstance().postEvent(Event.DATA_PROJECTION_STATE_CHANGE, false);
				getProjectionLayer(ReplayActivity.this).setVisibility(View.GONE);
				refreshLayoutMode(ReplayActivity.this);
				IHolmesWorker worker = ReplayManager.getInstance().getHolmesWorker();
				if (worker != null) {
					HashMap<String, String> valueMap = new HashMap<>();
					valueMap.put("success", "1");
					worker.onEvent("play_flow", "air_play_stop", valueMap);
				}
			}
		}, ProjectionViewController.ProjectionCallback.class, this), cid, liveUuid);
	}
	
	/**
	 * Set play speed
	 */
	public final void setPlaySpeed(RecordRateFrame.Rate rate) {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "-323265538")) {
			surgeon.surgeon$dispatch("-323265538", new Object[]{this, rate});
			return;
		}
		
		// Without a video kit nothing changes, not even the manager's stored rate.
		if (videoKit != null) {
			ReplayManager.getInstance().setPlayRate(rate);
			ReplayManager.getInstance().postEvent(Event.COMMON_CHANGE_SPEED, rate);
			videoKit.setPlayRate(rate.rate);
		}
	}
	
	/** Registers watchers for player events */
	public final void registerPlayerListener() {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "1951787950")) {
			surgeon.surgeon$dispatch("1951787950", new Object[]{this});
			return;
		}
		
		if (playLifecycleListener == null) {
			playLifecycleListener=new IMediaPlayLifecycleListener() {
				private static transient ISurgeon $surgeonFlag;
				// The listener's own count of consecutive -404 retries, separate from the
				// activity's retryCount field.
				public int retryCount;
				// Statistics object taken from ReplayManager when the listener is built and
				// updated by error, buffer and first-frame events.
				public final PlayStatistics statistics= ReplayManager.getInstance().getPlayStatistics();
				
				/** Reports which stream and decoder types are used */
				public final void reportDecoderType(boolean isHardwareDecode) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "138993319")) {
						surgeon.surgeon$dispatch("138993319", new Object[]{this, isHardwareDecode});
						return;
					}
					
					// H265 is reported when the live info enables it, H264 otherwise; the decoder
					// type depends on whether the player decodes in hardware.
					int streamType= getPlayController(ReplayActivity.this).liveInfo != null && getPlayController(ReplayActivity.this).liveInfo.enableH265 ? 1 : 0;
					PlayDecoderTypeStatistician.Companion.getInstance().setScene("replay")
						.setUserId(AccountInfo.getUserId())
						.setLiveUuid(getPlayController(ReplayActivity.this).getLiveUuid())
						.setCid(getPlayController(ReplayActivity.this).getCid())
						.setStreamType(streamType != 0 ? PlayDecoderTypeStatistician.StreamType.STREAM_H265 : PlayDecoderTypeStatistician.StreamType.STREAM_H264)
						.report(isHardwareDecode ? PlayDecoderTypeStatistician.DecoderType.DECODER_MEDIA_CODEC : PlayDecoderTypeStatistician.DecoderType.DECODER_FFMPEG);
				}
				
				/** Handles player events */
				@Override
				public void onMediaPlay(IMediaPlayer player) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "1432872680")) {
						surgeon.surgeon$dispatch("1432872680", new Object[]{this, player});
						return;
					}

					// A play event is handled exactly like a start event.
					onMediaStart(player);
				}
				
				/** Handles player events */
				@Override
				public void onMediaStart(IMediaPlayer player) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "518971240")) {
						surgeon.surgeon$dispatch("518971240", new Object[]{this, player});
						return;
					}

					// The cover image (iv_replay_cover) is hidden once the controller is prepared,
					// and the play button switches to the pause icon.
					if (getPlayController(ReplayActivity.this).isPrepared()) {
						getBackButton(ReplayActivity.this).setVisibility(View.GONE);
					}
					getFullscreenButton(ReplayActivity.this).setImageResource(DrawableRes3.avsdk_video_btn_pause);
					// The first start only sets the flag and leaves the loading view; later starts
					// hide it straight away.
					if (isPasswordChecked(ReplayActivity.this)) {
						getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
					} else {
						setPasswordChecked(ReplayActivity.this, true);
					}
					if (getVideoKit(ReplayActivity.this) != null) {
						getVideoKit(ReplayActivity.this).setKeepScreenOn(true);
					}
					// When the feature toggle is on, checkPlayerSettings schedules the
					// background-colour capture.
					if (FeatureToggle.isEnabled()) {
						checkPlayerSettings(ReplayActivity.this);
					}
					getChapterSeekBar(ReplayActivity.this).resume();
				}
				
				/** Handles player events */
				@Override
				public void onMediaComplete(IMediaPlayer player) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "-1333778067")) {
						surgeon.surgeon$dispatch("-1333778067", new Object[]{this, player});
						return;
					}
					
					// Completion resets the progress views, hides the loading view and lets the
					// screen turn off again.
					ReplayActivity.this.resetPlayState();
					getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
					if (getVideoKit(ReplayActivity.this) != null) {
						getVideoKit(ReplayActivity.this).setKeepScreenOn(false);
					}
					onPlayStopped(ReplayActivity.this);
				}
				
				/** Handles player events */
				@Override
				public void onMediaPause(IMediaPlayer player, boolean userEvent) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "114241880")) {
						surgeon.surgeon$dispatch("114241880", new Object[]{this, player, userEvent});
						return;
					}

					// A pause, by the user or not, shows the play icon, hides loading and pauses
					// the chapter seek bar.
					getFullscreenButton(ReplayActivity.this).setImageResource(DrawableRes3.avsdk_video_btn_start);
					getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
					onPlayStopped(ReplayActivity.this);
					getChapterSeekBar(ReplayActivity.this).pause();
				}
				
				/** Handles player events */
				@Override
				public void onMediaSeekComplete(IMediaPlayer player) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "1721346181")) {
						surgeon.surgeon$dispatch("1721346181", new Object[]{this, player});
					}
				}
				
				/** Handles player events */
				@Override
				public void onMediaClose() {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "1596787652")) {
						surgeon.surgeon$dispatch("1596787652", new Object[]{this});
					}
				}
				
				/** Handles player events */
				@Override
				public void onMediaPrepared(IMediaPlayer player) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "442264689")) {
						surgeon.surgeon$dispatch("442264689", new Object[]{this, player});
						return;
					}

					// The total duration is shown only when the player reports zero or more.
					ReplayActivity.this.resetPlayState();
					int total= getVideoKit(ReplayActivity.this).getDuration();
					DebugLog.log("LiveReplayActivity-onMediaPrepared: total = ", total);
					if (total >= 0) {
						getTotalTimeView(ReplayActivity.this).setText(ActivityStateHelper.formatTime(total));
					}
				}
				
				/** Errors encountered during playing */
				@Override
				public void onMediaError(IMediaPlayer player, int what, int extra) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "-1170468370")) {
						surgeon.surgeon$dispatch("-1170468370", new Object[]{this, player, what, extra});
						return;
					}

					ReplayActivity.this.resetPlayState();
					getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
					String file= ReplayManager.getInstance().getPlayUrl();
					// Retryable errors post one 1992 message 200 ms later. Errors that arrive
					// while one is pending add to retryCount without posting again: five -404s
					// within 200 ms make retryCount 5, the sixth is reported as a real error.
					if (shouldRetry(what)) {
						DebugLog.log("Player onError, what = -404", " retryCount = " + retryCount);
						retryCount++;
						if (!getPlayHandler(ReplayActivity.this).hasMessages(MSG_RETRY_AT_POSITION)) {
							getPlayHandler(ReplayActivity.this).sendEmptyMessageDelayed(MSG_RETRY_AT_POSITION, 200);
						}
						return;
					} else {
						// Any error that is not retried resets the count, so the next -404 starts
						// a fresh series.
						retryCount = 0;
					}
					
					statistics.onError(String.valueOf(what));
					SceneTracker.fail("scene_live_record");
					// The replay-failed toast is shown only for -404, that is after retries run
					// out or when playType is not 1.
					if (what == -404) {
						ToastHelper2.show(StringRes2.dt_lv_replay_failed);
					}
					ErrorReporter.reportPlayError(String.valueOf(what), String.valueOf(extra),
						ReplayActivity.getLiveUuid(ReplayActivity.this), file, ReplayManager.getInstance().getPlayExtra());

					ImLogger.logError("live", null,
						StringUtils.concat("Play error, what=", String.valueOf(what), "extra=", String.valueOf(extra)));
				}
				
				/** Handles player events */
				@Override
				public void onMediaProgressChanged(int newPos, int bufferedPos, int totalDur) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "-1367976018")) {
						surgeon.surgeon$dispatch("-1367976018", new Object[]{this, newPos, bufferedPos, totalDur});
						return;
					}

					// Progress is ignored while the user is seeking, so the dragged position is
					// not overwritten.
					if (!isSeeking(ReplayActivity.this)) {
						onPlayProgress(ReplayActivity.this, newPos, bufferedPos, totalDur);
					}
				}
				
				/** If the specified error should be retried */
				public final boolean shouldRetry(int errorCode) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "-1874677137")) {
						return (Boolean) surgeon.surgeon$dispatch("-1874677137", new Object[]{this, errorCode});
					}
					
					return getPlayType(ReplayActivity.this) == 1
						&&(errorCode == -404)
						&&(retryCount < PLAY_ERROR_RETRY_COUNT);
				}
				
				/** Handles player events */
				@Override
				public void onMediaSeekTo(int second) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "-1346823352")) {
						surgeon.surgeon$dispatch("-1346823352", new Object[]{this, second});
					}
				}
				
				/** Events related to rendering and buffering */
				@Override
				public void onMediaInfo(IMediaPlayer player, long infoCode, long extra, long speed, Object object) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "292460030")) {
						surgeon.surgeon$dispatch("292460030", new Object[]{this, player, infoCode, extra, speed, object});
						return;
					}

					// The first rendered frame ends a retry series, hides the cover and loading
					// views and records the first-frame cost.
					if (infoCode == 3) { // First video frame rendered
						SceneTracker.success("scene_live_record");
						retryCount = 0;
						getBackButton(ReplayActivity.this).setVisibility(View.GONE);
						getPlayController(ReplayActivity.this).onFirstFrame();
						getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
						statistics.setRenderState((byte)1);
						statistics.onFirstFrame();
						
						onFirstFrameRendered(ReplayActivity.this);
						if (FeatureToggle.isEnabled()) {
							checkPlayerSettings(ReplayActivity.this);
						}
						PlayHolmesWorker worker= ReplayManager.getInstance().getHolmesWorker();
						if (worker != null) {
							final PlayStatistics.Snapshot snapshot= statistics.getSnapshot();
							Map<String, String> valueMap= new HashMap<>();
							valueMap.put("event", "play_to_first_video_frame");
							valueMap.put("cost", String.valueOf(snapshot.firstFrameCost));
							worker.onEvent("play_flow", "play_to_first_video_frame", valueMap);
						}

						if (player!=null) {
							reportDecoderType(player.isHardwareDecode());
						}
					} else if (infoCode == 702) { // Buffer end
						statistics.onBufferEnd();
						// Buffer end hides the loading view through the 1991 message 200 ms later;
						// a pending one is not duplicated.
						if (!getPlayHandler(ReplayActivity.this).hasMessages(MSG_RETRY_AT_LAST_POSITION)) {
							getPlayHandler(ReplayActivity.this).sendEmptyMessageDelayed(MSG_RETRY_AT_LAST_POSITION, 200);
						}
					} else if (infoCode == 701) { // Buffer start
						statistics.onBufferStart();
						// Buffer start shows the loading view unless it is already showing.
						if (!getContentOverlay(ReplayActivity.this).isShown()) {
							getContentOverlay(ReplayActivity.this).setVisibility(View.VISIBLE);
						}
					} else if (infoCode == 10002) {
						statistics.setRenderState((byte)2);
					}
				}
			};
		}
		videoKit.registerMediaLifecycleListener(playLifecycleListener);
	}
    public ILivePlayerPlugin playerPlugin;
    public IGestureLayout gestureLayout2;
    public boolean isCardShown;
    public boolean isBarrageMoving;
    public IconFontTextView iconFontView;
    public LinearLayout barrageContainer2;
    public TextView progressHintText;
    public ImageView fullscreenButton;
    public ImageView barrageIcon;
    public boolean fullScreenMode;
    public boolean gestureInProgress;
    public ViewGroup adContainer;
    /**
     * Read and written through getReplayController and setReplayController.
     */
    public FloatingWindowHelper adjustOverlay;
    public boolean fillScreenActive;
    /**
     * Works as the "controls hidden" flag: hideControlsAnimated sets it, showControlsAnimated
     * clears it, and toggleControls reads it.
     */
    public boolean isControlsAnimating;
    public boolean dialogShowing;
    public final ADFloatCardWidget.FloatCardADListener floatCardADListener = floatCardListener;
    public final void onPlaybackRateSelected(RecordRateFrame.Rate rate) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1711691295")) {
            surgeon.surgeon$dispatch("1711691295", new Object[]{this, rate});
            return;
        }
        // The tracked value is the rate with an "X" suffix, for example "1.5X". The rate is then
        // stored in the manager, applied to the player, shown on the speed button and confirmed in
        // a toast.
        LiveTracker.commit("Speed", StringUtils.concat(rate.rate, "X"));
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
        // A tablet with a landscape video requests orientation 0 (SCREEN_ORIENTATION_LANDSCAPE);
        // everything else requests 1 (SCREEN_ORIENTATION_PORTRAIT). force is false, so window
        // focus is not required.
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
        // New params replace the old ones each time, so no earlier constraint survives. The list
        // sits above the chapter container, aligned to the start of the bottom container, with a
        // portrait or landscape height.
        final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
        params.bottomToTop = IdRes5.fl_chapter_view_container;
        params.startToStart = IdRes5.layout_bottom_container;
        params.setMarginStart(ConstantIds.defaultMargin);
        barrageContainer.setLayoutParams(params);
    }
    /**
     * Returns true when a permission request was started; the caller then stops, and grant()
     * starts the projection later. False means no request was needed and the caller carries on.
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
        // The introduction is left unset without a play controller or live info; the landscape
        // flag and the replay marker are always filled in.
        LiveIntroData intro = new LiveIntroData();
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
        // Resetting currentPlayPos to 0 means the next progress update at position 0 is skipped by
        // updateProgress.
        currentPlayPos = 0;
        fullscreenButton.setImageResource(DrawableRes3.avsdk_video_btn_start);
        updateTimeText();
        chapterSeekBar.setProgress(0);
        chapterSeekBar.setSecondaryProgress(0);
    }
    public final boolean isPlayNotAllowed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1354560997")) {
            return (Boolean) surgeon.surgeon$dispatch("-1354560997", new Object[]{this});
        }
        // Uses replayData without a null check, unlike checkPlayRestricted. No permission object
        // counts as allowed; a refusal shows the server's message or the unknown-error text in an
        // alert and returns true.
        PlayPermission permissionState = replayData.getPlayPermission();
        if (permissionState != null) {
            if (!permissionState.allowed) {
                DebugLog.log("ReplayActivity-startPlay: not allow play");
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
        // The video kit is taken from ReplayManager on first use and kept afterwards.
        if (videoKit == null) {
            videoKit = ReplayManager.getInstance().getVideoKit();
        }
        // The picture is cropped to fill only when controls are allowed for this orientation and
        // the fill mode is on; otherwise it fits inside the view.
        videoKit.setMediaAspectRatio((shouldShowControls() && fillScreenActive) ? MediaAspectRatio.DW_CENTER_CROP : MediaAspectRatio.DW_FIT_CENTER);

        View surface = videoKit.getView();
        // A view can have only one parent, so the surface is detached from wherever it was before
        // being added here.
        ViewParent parent = surface.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(surface);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoKit.setBackgroundColor(ResourceUtils.getColor(LiveColorRes.live_player_bg));
        // Index 0 puts the video surface under the gesture layout's other children.
        gestureLayout.addView(surface, 0, layoutParams);
        // In barrage-moving mode the biz container drives the player; otherwise the player frame
        // does.
        if (isBarrageMoving) {
            if (gestureLayout2 != null) {
                gestureLayout2.setVideoKit(videoKit);
            }
        } else {
            gestureLayout.setVideoKit(videoKit);
        }
        // The chapter seek bar is told whether playback is already running so its state matches
        // the reattached player.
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
        // Only the first call sets up playback; once a video kit exists later calls return at
        // once.
        if (videoKit != null) {
            return;
        }
        String playUrl = ReplayManager.getInstance().getPlayUrl();
        if (TextUtils.isEmpty(playUrl)) {
            DebugLog.log("initVideoView playUrl empty");
            return;
        }
        // Order matters: the surface is attached, the player prepared, the lifecycle listener
        // registered (it needs the kit), and the manager callbacks installed before play starts.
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
                    // refreshSurface inflates the float-card widget the first time data arrives.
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
                // refreshProjectionState inflates the card extension widget if needed; the widget
                // is hidden and rebound on every data change.
                ReplayActivity.refreshProjectionState(ReplayActivity.this);
                if (ReplayActivity.getCardExtensionWidget(ReplayActivity.this) != null) {
                    ReplayActivity.getCardExtensionWidget(ReplayActivity.this).setVisible(false);
                    ReplayActivity.getCardExtensionWidget(ReplayActivity.this).bindData(ReplayActivity.getExtensionContext(ReplayActivity.this), data);
                    // 存在卡片延展时，广告卡片不显示
                    if (ReplayActivity.getReplayData(ReplayActivity.this).hasCardExtension()) {
                        DebugLog.log("ReplayActivity-", "onCardExtensionDataChange: hasCardExtension, set ADFloatCardData null");
                        // The ad data is dropped so the float ad cannot come back while a card
                        // extension exists.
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
                // Re-applies the orientation through updateOrientation.
                ReplayActivity.refreshOrientation(ReplayActivity.this);
            }

            @Override
            public void onBottomToolsExtensionDataChange(LiveRoomBottomToolsExtensionObject data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1689952267")) {
                    surgeon.surgeon$dispatch("1689952267", new Object[]{this, data});
                    return;
                }
                // updateChapterState inflates the bottom tools widget if needed, and
                // refreshSnapshot then sets its visibility from the play controller.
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
                // Rebuilds both marquees and their layout.
                ReplayActivity.dismissOverlay(ReplayActivity.this);
            }

            @Override
            public void onAnchorRelationDataChange(AnchorRelationData data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "19486604")) {
                    surgeon.surgeon$dispatch("19486604", new Object[]{this, data});
                    return;
                }
                // Inflates the anchor extension widget if needed before updating it.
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
                // Turns the window's secure flag on or off as the manager asks.
                WindowSecurityHelper.setSecure(ReplayActivity.this, isSecurity);
            }

            @Override
            public void onPraiseConfigUpdate(LiveRoomBottomToolsExtensionObject data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1455204681")) {
                    surgeon.surgeon$dispatch("1455204681", new Object[]{this, data});
                    return;
                }
                // Re-applies the praise config from the current live info.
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
        // The watermark follows the interaction setting and is off when there is none.
        ReplayManager.getInstance().setWatermarkEnabled(interactionSetting != null && interactionSetting.enableWaterMask);
        if (!TextUtils.isEmpty(playUrl)) {
            startPlay();
        }
    }
    /**
     * Null-safe check that is true only when a permission object exists and refuses playback;
     * unlike isPlayNotAllowed it shows nothing.
     */
    public final boolean checkPlayRestricted() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-982007211")) {
            return (Boolean) surgeon.surgeon$dispatch("-982007211", new Object[]{this});
        }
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
        // The barrage scroll is stopped on a later main-thread turn, and only if initBarrage has
        // created the scroll listener.
        if (barrageScrollListener != null) {
            MainHandler2.getHandler().post(() -> stopBarrageScroll());
        }
    }
    public final void scheduleCapture() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1287407710")) {
            surgeon.surgeon$dispatch("1287407710", new Object[]{this});
            return;
        }
        // Schedules the background-colour capture for the controller's capture time.
        if (videoKit == null || replayData == null) {
            return;
        }
        // Any earlier capture request is dropped, so only one is pending.
        uiHandler.removeMessages(1994);
        //视频实际播放进度
        long currentProgress = videoKit.getCurrentPosition();
        long startTime = replayData.getCaptureTime() * 1000L;
        // Capture time is in seconds and the position in ms. For example a capture time of 90 and
        // a position of 30000 ms give a 60000 ms delay; a position already past 90000 ms gives 0,
        // so the capture runs at once.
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
        // A paused player is started before the seek, so the jump also resumes playback.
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
        // Without a network the message is dropped with no toast.
        if (!ActivityUtils.isNetworkAvailable(this)) {
            return;
        }
        ILivePlayerPlugin.IBarragePlayerPlugin barrage = playerPlugin.getBarragePlayerPlugin();
        if (barrage != null) {
            DebugLog.log("doSendComment msg: ", msgData);
            // Group-message sync follows the interaction setting and stays enabled when there is
            // none.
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
                    // Only an explicit true counts as sent: the message is then shown locally and
                    // the input marked closed. False or null shows the unknown-error toast.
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
        // Under isFirstResume the layout controller decides: portrait means neither a pad layout
        // nor landscape. Otherwise the requested orientation decides, so an unspecified
        // orientation counts as portrait.
        if (isFirstResume) {
            ILayoutController controller = LayoutConfigHub.getLayoutController(this);
            return !controller.getLayoutSize().isPadLayoutType() && controller.getLayoutOrientation() != Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
    }
    public final void seekToPosition(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1862725199")) {
            surgeon.surgeon$dispatch("-1862725199", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        // Without a video kit the seek is logged and dropped.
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
        // Hides the barrage list: the layout_barrage container fades out, the list container goes
        // GONE, the icon follows the closed state and the change is posted as an event.
        AnimationUtils.fadeOut(barrageContainer, 250);
        barrageContainer2.setVisibility(View.GONE);
        barrageIcon.setImageResource(getBarrageIconRes());
        ReplayManager.getInstance().postEvent(Event.UI_BARRAGE_LIST_VISIBILITY_UPDATE, false);
    }
    public boolean isCompactLayout;
    public int bottomLayoutMode;
    public int orientationMode;
    public TextView currentPositionText;
    public TextView durationTextView;
    public final ADFloatCardWidget.FloatCardADListener floatCardAdListener = floatCardListener;
    public final void ensureAnchorExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1082697805")) {
            surgeon.surgeon$dispatch("-1082697805", new Object[]{this});
        } else if (anchorExtensionWidget == null) {
            // Inflated once; a missing stub is logged and reported instead of throwing.
            ViewStub stubAnchor = findViewById(IdRes5.stub_anchor_extension);
            if (stubAnchor != null) {
                anchorExtensionWidget = (AnchorExtensionWidget) stubAnchor.inflate();
            } else {
                DebugLog.log("ReplayActivity-", "[ERROR] ensureAnchorExtWidget, stubAnchorExtension NULL");
                ErrorReporter.report("ensureAnchorExtWidget-stub-null");
            }
        }
    }
    public final void jumpToAiAsk(String jumpUrl) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "826249607")) {
            surgeon.surgeon$dispatch("826249607", new Object[]{this, jumpUrl});
            return;
        }
        // Opens the given string as a URL through LiveNavigator.
        DebugLog.log("ReplayActivity-", "jumpToAiAsk jumpUrl: ", jumpUrl);
        LiveNavigator.openUrl(this, jumpUrl);
    }
    public final void showBarrageList() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "76666056")) {
            surgeon.surgeon$dispatch("76666056", new Object[]{this});
            return;
        }
        // Opposite of hideChapterView: shows both barrage containers, updates the icon and posts
        // the visible state.
        AnimationUtils.showWithAnimation(barrageContainer, 250);
        barrageContainer2.setVisibility(View.VISIBLE);
        barrageIcon.setImageResource(getBarrageIconRes());
        ReplayManager.getInstance().postEvent(Event.UI_BARRAGE_LIST_VISIBILITY_UPDATE, Boolean.TRUE);
    }
    public final void ensureBottomToolsExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1246911982")) {
            surgeon.surgeon$dispatch("-1246911982", new Object[]{this});
        } else if (bottomToolsWidget == null) {
            ViewStub stubBottomTools = findViewById(IdRes5.stub_bottom_tools_extension);
            if (stubBottomTools != null) {
                // The 8 dp start margin is set on the existing params without setLayoutParams, so
                // it takes effect at the next layout pass.
                bottomToolsWidget = (BottomToolsExtensionWidget) stubBottomTools.inflate();
                if (bottomToolsWidget.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) bottomToolsWidget.getLayoutParams()).setMarginStart(ActivityUtils.dp2px(this, 8.0f));
                }
            } else {
                DebugLog.log("ReplayActivity-", "[ERROR] ensureBottomToolsExtWidget, stubBottomToolsExtension NULL");
                ErrorReporter.report("ensureBottomToolsExtWidget-stub-null");
            }
        }
    }
    public final void jumpToReplayH5Page() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1065986649")) {
            surgeon.surgeon$dispatch("1065986649", new Object[]{this});
            return;
        }
        // Nothing is scheduled for a page that is no longer active.
        if (!ActivityUtils.isActive(this)) {
            DebugLog.log("ReplayActivity-", "jumpToReplayH5Page onException activity not active");
            return;
        }
        DebugLog.log("ReplayActivity-", "jumpToReplayH5Page jumpUrl = ", replayData.jumpUrl);
        // The jump and the finish run 500 ms later through uiHandler, and releaseSource's
        // removeCallbacksAndMessages cancels them if the page is torn down first.
        uiHandler.postDelayed(this::jumpToWebAndFinish, 500);
    }
    public final void updateTimeText() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-559189900")) {
            surgeon.surgeon$dispatch("-559189900", new Object[]{this});
            return;
        }
        // Shows currentPlayPos, the last accepted position, not the player's live position.
        String timeText = ActivityStateHelper.formatDuration(currentPlayPos);
        currentPositionText.setText(timeText);
    }
    public final void ensureCardExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1017857266")) {
            surgeon.surgeon$dispatch("-1017857266", new Object[]{this});
        } else if (cardExtensionWidget == null) {
            ViewStub stubCard = findViewById(IdRes5.stub_float_card_extension);
            if (stubCard != null) {
                cardExtensionWidget = (CardExtensionWidget) stubCard.inflate();
                if (cardExtensionWidget != null) {
                    // Dismissals of the card extension reach the play controller through
                    // dismissCardExtension.
                    cardExtensionWidget.setDismissCallback(this::dismissCardExtension);
                }
            } else {
                DebugLog.log("ReplayActivity-", "[ERROR] ensureCardExtWidget, stubAnchorExtension NULL");
                ErrorReporter.report("ensureCardExtWidget-stub-null");
            }
        }
    }
    public final void bindTitleProfile(
            @NonNull BaseTitleWidget titleWidget,
            @NonNull TitleData titleBar,
            AnchorProfileCache.Profile cachedProfile,
            long uid) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "335722488")) {
            surgeon.surgeon$dispatch("335722488", new Object[]{this, titleWidget, titleBar, cachedProfile, Long.valueOf(uid)});
            return;
        }
        // A cached profile is used only when it has both a name and an avatar. Otherwise the
        // profile is fetched and the widget refreshed when it arrives. On the cached path no
        // refresh is done here, since the caller sets the data on the widget afterwards.
        if (cachedProfile == null || TextUtils.isEmpty(cachedProfile.getName()) || TextUtils.isEmpty(cachedProfile.getAvatar())) {
            // No usable cached profile: load it and refresh the title once it arrives
            ContactInterface.getInstance().fetchUserProfile(uid, new ApiEventListener<UserProfileObject>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onException(String code, String message) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "-1225749964")) {
                        innerSurgeon.surgeon$dispatch("-1225749964", new Object[]{this, code, message});
                    } else {
                        TraceLog.log("ReplayActivity-onException: s = ", code, "; s1 = ", message);
                    }
                }

                @Override
                public void onProgress(Object object, int progress) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "1214594393")) {
                        innerSurgeon.surgeon$dispatch("1214594393", new Object[]{this, object, Integer.valueOf(progress)});
                    }
                }

                @Override
                public void onDataReceived(UserProfileObject userProfile) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "-1768610103")) {
                        innerSurgeon.surgeon$dispatch("-1768610103", new Object[]{this, userProfile});
                        return;
                    }
                    if (userProfile == null) {
                        TraceLog.log("TitlePlugin2-onDataReceived: null profile");
                        return;
                    }
                    titleBar.setName(userProfile.nick);
                    titleBar.setAvatar(userProfile.avatarMediaId);
                    titleWidget.refresh();
                }
            });
        } else {
            titleBar.setName(cachedProfile.getName());
            titleBar.setAvatar(cachedProfile.getAvatar());
        }
    }
    public final void fetchLiveInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "582638673")) {
            surgeon.surgeon$dispatch("582638673", new Object[]{this});
            return;
        }
        // With clarity enabled, any stored live info counts as loaded; without it, the live info
        // must also carry a play URL.
        boolean alreadyLoaded = false;
        if (clarityEnabled) {
            if (replayData.hasLiveInfo()) {
                alreadyLoaded = true;
            }
        } else if (replayData.liveInfo != null && !TextUtils.isEmpty(replayData.liveInfo.playUrl)) {
            alreadyLoaded = true;
        }
        // Loaded info is shown without a new request.
        if (alreadyLoaded) {
            showLiveInfo(replayData.liveInfo);
            return;
        }
        DebugLog.log(StringUtils.nonNull("fetchLiveInfo uuid = "), liveUuid);
        // When the plugin's params are enough, playback is set up directly without fetching live
        // info.
        if (playerPlugin.checkParams()) {
            initPlayback();
        } else {
            Callback<LiveInfoObject> liveInfoCallback = new Callback<LiveInfoObject>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onException(String code, String message) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "1737515310")) {
                        innerSurgeon.surgeon$dispatch("1737515310", new Object[]{this, code, message});
                        return;
                    }
                    DebugLog.log("fetchLiveInfo failed, code=", code, ", reason=", message, "; cid = ", getCid(ReplayActivity.this), "; uuid = ", getUuid(ReplayActivity.this));
                    SceneMonitor.commit("scene_live_record_get_detail", "1");
                    // An empty or unhandled error code sends the user to the H5 replay page. A
                    // handled code clears the controller's data first and then also ends in
                    // jumpToReplayH5Page, since jumpToUrl ignores the code.
                    if (TextUtils.isEmpty(code) || !ErrorCodeChecker.isHandledCode(code)) {
                        DebugLog.log("ReplayActivity-", "fetchLiveInfo onException nav2 H5 Page jumpUrl = ", getPlayController(ReplayActivity.this).jumpUrl);
                        navigateToH5Page(ReplayActivity.this);
                        return;
                    }
                    getPlayController(ReplayActivity.this).update(null);
                    jumpToUrl(ReplayActivity.this, code);
                }

                @Override
                public void onProgress(LiveInfoObject liveInfoObject, int progress) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "-2041264083")) {
                        innerSurgeon.surgeon$dispatch("-2041264083", new Object[]{this, liveInfoObject, Integer.valueOf(progress)});
                    }
                }

                @Override
                public void onSuccess(LiveInfoObject liveInfoObject) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "-1162974936")) {
                        innerSurgeon.surgeon$dispatch("-1162974936", new Object[]{this, liveInfoObject});
                        return;
                    }
                    SceneMonitor.commit("scene_live_record_get_detail", "0");
                    // The fetched info is stored on the controller before applyLiveInfo fills the
                    // page and sets up playback.
                    getPlayController(ReplayActivity.this).liveInfo = liveInfoObject;
                    applyLiveInfo(ReplayActivity.this, liveInfoObject);
                }
            };
            final Callback<LiveInfoObject> tracedCallback = SpmTracker.wrap(liveInfoCallback, Callback.class, this);
            DebugLog.log("[GET_LIVE_DETAIL] fetchLiveInfo uuid =", liveUuid);
            // The request carries the password stored on the play controller, which
            // showPasswordDialog sets.
            playerPlugin.fetchLiveInfo(replayData.getPassword(), tracedCallback);
        }
    }
    public final void showMoreMenu() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2132357432")) {
            surgeon.surgeon$dispatch("-2132357432", new Object[]{this});
            return;
        }
        // Read once, so the prize entry and its handling in handleMenuItem agree for this menu.
        final boolean prizeEnabled = FeatureToggle.isPrizeRecordsEnabled();
        if (newerGuideController != null) {
            newerGuideController.dismiss();
        }
        List<FunctionMenuItemData> menuItems = new ArrayList<>();
        int colorDefault = ResourceUtils.getColor(ColorRes1.comment_text_color);
        if (prizeEnabled) {
            menuItems.add(new FunctionMenuItemData(FunctionMenuItemData.MenuItemType.Interaction, 28, getString(StringRes2.dt_live_prize_records), DrawableRes3.live_icon_toolbox_prize_records));
        }
        if (hasLiveClip()) {
            menuItems.add(new FunctionMenuItemData(FunctionMenuItemData.MenuItemType.Interaction, 23, getString(StringRes2.dt_live_clip), DrawableRes3.live_icon_toolbox_clip));
        }
        menuItems.add(new FunctionMenuItemData(FunctionMenuItemData.MenuItemType.Interaction, 9, getString(StringRes2.dt_live_share), DrawableRes3.live_icon_toolbox_share));
        menuItems.add(FunctionMenuItemData.divider());
        if (!shouldHideBarrage()) {
            // isRotationLocked switches every entry to the filled-icon set; the labels are the
            // same in both sets.
            if (isRotationLocked) {
                menuItems.add(new FunctionMenuItemData(6, getString(StringRes2.dt_live_comments), getString(getBarrageIconResId()), colorDefault));
            } else {
                menuItems.add(new FunctionMenuItemData(6, getString(StringRes2.dt_live_comments), getBarrageIconRes()));
            }
        }
        if (isRotationLocked) {
            menuItems.add(new FunctionMenuItemData(7, getString(StringRes2.dt_live_float_window), getString(StringRes2.ding_icons_MiniScreen_L_filled), colorDefault));
        } else {
            menuItems.add(new FunctionMenuItemData(7, getString(StringRes2.dt_live_float_window), getString(StringRes2.icon_smallwindowplayback_outlined), colorDefault));
        }
        if (clarityEnabled && claritySelector != null && claritySelector.isAvailable() && claritySelector.getCurrentClarity() != null) {
            ClarityOption selectedClarity = claritySelector.getCurrentClarity();
            menuItems.add(new FunctionMenuItemData(8, getString(StringRes2.dt_live_resolution), getString(selectedClarity.nameRes), colorDefault));
        }
        if (isCompactLayout) {
            int danmakuColor = colorDefault;
            if (!QuickNoteHelper.isEnabled(this)) {
                danmakuColor = getDimTextColor();
            }
            if (isRotationLocked) {
                menuItems.add(new FunctionMenuItemData(11, getString(StringRes2.dt_live_quick_note), getString(StringRes2.ding_icons_Notes_L_filled), danmakuColor));
            } else {
                menuItems.add(new FunctionMenuItemData(11, getString(StringRes2.dt_live_quick_note), getString(StringRes2.TL_note_24), danmakuColor));
            }
        }
        if (!isProjecting()) {
            // Screenshot and projection entries are dimmed when ReplayManager restricts playback;
            // they stay in the menu.
            int iconColor = ReplayManager.getInstance().isPlaybackRestricted() ? getDimTextColor() : colorDefault;
            menuItems.add(new FunctionMenuItemData(12, getString(StringRes2.dt_live_screenshot), getString(StringRes2.icon_camera_fill), iconColor));
        }
        if (!replayData.isAudioOnly()) {
            boolean showControls = shouldShowControls();
            // The fill entry is dimmed when controls are not allowed for this orientation, blue
            // while fill is on, and the default colour otherwise; the icon and label switch
            // between fill and exit.
            int fillColor = !showControls ? getDimTextColor() : fillScreenActive ? ResourceUtils.getColor(ColorRes1.ui_common_blue1_color) : colorDefault;
            if (isRotationLocked) {
                String fillIcon = getString(showControls && fillScreenActive ? StringRes2.ding_icons_PlayerExitFullscreen_L_filled : StringRes2.ding_icons_PlayerFullscreen_L_filled);
                String fillLabel = getString(showControls && fillScreenActive ? StringRes2.dt_live_not_fill_screen : StringRes2.dt_live_fill_screen);
                menuItems.add(new FunctionMenuItemData(13, fillLabel, fillIcon, fillColor));
            } else {
                String fillIcon = getString(showControls && fillScreenActive ? StringRes2.TL_full_screen_back_24 : StringRes2.TL_full_screen_24);
                String fillLabel = getString(showControls && fillScreenActive ? StringRes2.dt_live_not_fill_screen : StringRes2.dt_live_fill_screen);
                menuItems.add(new FunctionMenuItemData(13, fillLabel, fillIcon, fillColor));
            }
        }
        // The projection entry needs projection enabled and the service initialised, and is left
        // out on limited devices when the device limit is on.
        if (!(FeatureToggle.isProjectionDeviceLimitEnabled() && DeviceTypeChecker.isLimitedDevice()) && FeatureToggle.isProjectionEnabled() && ProjectionService.getInstance().hasInit()) {
            int projColor;
            if (ReplayManager.getInstance().isPlaybackRestricted()) {
                projColor = getDimTextColor();
            } else if (isProjecting()) {
                projColor = ResourceUtils.getColor(ColorRes1.ui_common_blue1_color);
            } else {
                projColor = colorDefault;
            }
            if (isRotationLocked) {
                menuItems.add(new FunctionMenuItemData(14, getString(StringRes2.dt_projection_title), getString(StringRes2.ding_icons_Cast_L_filled), projColor));
            } else {
                menuItems.add(new FunctionMenuItemData(14, getString(StringRes2.dt_projection_title), getString(StringRes2.TL_screen_presentation_24), projColor));
            }
        }
        // Background play is dimmed while casting and blue while enabled.
        int castColor;
        if (isCasting()) {
            castColor = getDimTextColor();
        } else if (ReplayManager.getInstance().isBackgroundPlayEnabled()) {
            castColor = ResourceUtils.getColor(ColorRes1.ui_common_blue1_color);
        } else {
            castColor = colorDefault;
        }
        if (isRotationLocked) {
            menuItems.add(new FunctionMenuItemData(15, getString(StringRes2.dt_live_background_play), getString(StringRes2.ding_icons_Earphone_L_filled), castColor));
        } else {
            menuItems.add(new FunctionMenuItemData(15, getString(StringRes2.dt_live_background_play), getString(StringRes2.TL_headphones_24), castColor));
        }
        // Video-to-text appears only on non-tablets and only when the live has an owner
        // organisation.
        if (!isTablet && hasOwnerOrg()) {
            if (isRotationLocked) {
                menuItems.add(new FunctionMenuItemData(29, getString(StringRes2.dt_live_flash_minutes_title), getString(StringRes2.ding_icons_FlashMinutes_L_filled), colorDefault));
            } else {
                menuItems.add(new FunctionMenuItemData(29, getString(StringRes2.dt_live_flash_minutes_title), getString(StringRes2.icon_flashminutes), colorDefault));
            }
        }
        if (isRotationLocked) {
            menuItems.add(new FunctionMenuItemData(19, getString(StringRes2.dt_live_customer_service_and_help), getString(StringRes2.ding_icons_Service_L_filled), colorDefault));
        } else {
            menuItems.add(new FunctionMenuItemData(19, getString(StringRes2.dt_live_customer_service_and_help), getString(StringRes2.icon_service_outlined), colorDefault));
        }
        if (isRotationLocked) {
            menuItems.add(new FunctionMenuItemData(20, getString(StringRes2.dt_lv_live_report), getString(StringRes2.ding_icons_Error_L_filled), colorDefault));
        } else {
            menuItems.add(new FunctionMenuItemData(20, getString(StringRes2.dt_lv_live_report), getString(StringRes2.ding_icons_Error_filled), colorDefault));
        }
        // The listener's second argument is used as the action id in handleMenuItem.
        FunctionMenuDialog.IMenuItemListener menuListener = (view, position, item) -> {
            handleMenuItem(prizeEnabled, view, position, item);
        };
        FunctionMenuDialog menuDialog;
        if (FeatureToggle.isMenuTitleEnabled()) {
            menuDialog = new FunctionMenuDialog(true, this, getMenuTitle(), isPortraitOrientation(), menuListener, durationTextView);
        } else if (isFirstResume) {
            menuDialog = new FunctionMenuDialog(true, this, isPortraitOrientation(), menuListener, durationTextView);
        } else {
            menuDialog = new FunctionMenuDialog(true, this, isPortraitOrientation(), menuListener);
        }
        // Clearing dialogShowing on dismiss lets sensor rotation work again in
        // onOrientationChange.
        menuDialog.setOnDismissListener((dialog) -> {
            onRecordDialogDismiss(dialog);
        });
        menuDialog.show(menuItems);
        // Set after show, so sensor rotation is ignored while the menu is open.
        dialogShowing = true;
    }
    public final LiveRoomCustomExtensionItemObject getAnchorExtensionItem() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "340916873")) {
            return (LiveRoomCustomExtensionItemObject) surgeon.surgeon$dispatch("340916873", new Object[]{this});
        } else if (replayData.liveInfo == null) {
            return null;
        } else if (replayData.liveInfo.roomCustomExtension == null) {
            return null;
        } else if (replayData.liveInfo.roomCustomExtension.anchorViewExtension == null) {
            return null;
        } else {
            return replayData.liveInfo.roomCustomExtension.anchorViewExtension.extension;
        }
    }
    public boolean enableChapterList = LiveConfig.isChapterListAllowed();
    public boolean enableReplayRecord;
    public boolean enableNewGesture;
    public boolean enableVolumeGesture;
    public boolean chatPaused;
    public boolean isPlaybackPaused;
    public View bottomBarView;
    public View barrageView;
    public TextView playRateText;
    public LinearLayout barrageLayout;
    @Override
    @NonNull
    public ViewGroup.LayoutParams getSeekingViewLayoutParams() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1650306441")) {
            return (ViewGroup.LayoutParams) surgeon.surgeon$dispatch("1650306441", new Object[]{this});
        }

        // -1 is MATCH_PARENT and -2 WRAP_CONTENT: full width, wrapped height, placed above the
        // play-operation row with margin A.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
        layoutParams.bottomToTop = IdRes5.ll_player_operate;
        layoutParams.bottomMargin = ConstantIds.A;
        return layoutParams;
    }
    public final void exitReplay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2127796534")) {
            surgeon.surgeon$dispatch("2127796534", new Object[]{this});
            return;
        }
        // Unless ReplayManager.getInstance().shouldReleaseOnLeave() is true, this returns without resetting gestures, without
        // calling releaseOnLeave and without calling finish.
        if (!ReplayManager.getInstance().shouldReleaseOnLeave()) {
            return;
        }

        if (isBarrageMoving) {
            if (this.gestureLayout2 != null) {
                this.gestureLayout2.resetGestureTransform();
            }
        } else {
            if (this.gestureLayout != null) {
                this.gestureLayout.resetGestureTransform();
            }
        }
        // releaseOnLeave runs before finish so it still acts while the activity is open.
        ReplayManager.getInstance().releaseOnLeave();
        finish();
    }
    public final void showControlsAnimated() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-286038073")) {
            surgeon.surgeon$dispatch("-286038073", new Object[]{this});
            return;
        }

        // isControlsAnimating is the "controls hidden" flag that toggleControls reads. Clearing it
        // first makes a second call a no-op until the controls are hidden again.
        if (!isControlsAnimating) {
            return;
        }

        // The newer guide is hidden 250 ms later, once the controls are on their way in.
        isControlsAnimating = false;
        if (newerGuideController != null) {
            MainHandler2.getHandler().postDelayed(this::hideNewerGuide, 250L);
        }
        // cl_replay_root is the reference container for the slide-in offsets.
        ViewGroup parent = adContainer;
        AnimationUtils.translateIn(overlayView, 250,
                AnimationUtils.getShowTranslation(overlayView, parent, true, true));
        AnimationUtils.translateIn(contentView, 250,
                AnimationUtils.getShowTranslation(contentView, parent, true, true));
        AnimationUtils.translateIn(bottomBarView, 250,
                AnimationUtils.getShowTranslation(bottomBarView, parent, true, false));
        AnimationUtils.fadeIn(barrageLayout, 250);
        // With replay record on, the barrage container comes back only when the barrage frame
        // should not stay hidden; with volume gestures on, both barrage containers fade in.
        if (enableReplayRecord) {
            if (!shouldShowBarrageFrame()) {
                AnimationUtils.fadeIn(barrageContainer, 250);
            }
        } else if (enableVolumeGesture) {
            AnimationUtils.fadeIn(barrageContainer, 250);
            AnimationUtils.fadeIn(barrageContainer2, 250);
        }
        // In barrage-moving mode each piece comes back only if its layout rule allows it; a
        // portrait page with a landscape video shows just the rotate button; otherwise the barrage
        // entry and the lock button return.
        if (isBarrageMoving) {
            if (shouldShowHalfFold()) {
                AnimationUtils.fadeIn(currentTimeView, 250);
            }
            if (isSideBySideLayout()) {
                AnimationUtils.fadeIn(hintView, 250);
            }
            if (isLayoutAllowed()) {
                AnimationUtils.translateIn(barrageView, 250,
                        AnimationUtils.getShowTranslation(barrageView, parent, true, false));
            }
        } else if (isPortraitOrientation() && fullScreenMode) {
            AnimationUtils.fadeIn(hintView, 250);
        } else {
            AnimationUtils.translateIn(barrageView, 250,
                    AnimationUtils.getShowTranslation(barrageView, parent, true, false));
            AnimationUtils.fadeIn(currentTimeView, 250);
        }
        if (isCardShown) {
            AnimationUtils.fadeIn(progressHintText, 250);
        }
        if (this.cardExtensionWidget != null) {
            this.cardExtensionWidget.k(false);
        }
        if (this.floatCardWidget != null) {
            this.floatCardWidget.e(false);
        }

        // The chapter list fades in with the rest.
        AnimationUtils.fadeIn(chapterManager.getChapterListView(), 250);

        // The AI ask view returns only on a tablet in portrait.
        if (isTablet && isPortraitOrientation()) {
            AnimationUtils.fadeIn(aiAskView, 250);
            aiAskEntryText.postDelayed(this::releaseAuxController, 250L);
        }
    }
    // Shows the controls at once, without animation; when they are already shown only the barrage layout is hidden.
    public final void resetControlsVisibility() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "419998039")) {
            surgeon.surgeon$dispatch("419998039", new Object[]{this});
            return;
        }

        // The bottom layout is refreshed first, in both the shown and the hidden case.
        refreshBottomLayout();
        if (isControlsAnimating) {
            barrageLayout.setVisibility(View.GONE);
            return;
        }

        if (newerGuideController != null) {
            newerGuideController.showMoreFunctionsGuide();
        }
        overlayView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        bottomBarView.setVisibility(View.VISIBLE);

        // The same rules as showControlsAnimated decide which pieces come back, applied as plain
        // visibility changes.
        if (isBarrageMoving) {
            currentTimeView.setVisibility(shouldShowHalfFold() ? View.VISIBLE : View.GONE);
            hintView.setVisibility(isSideBySideLayout() ? View.VISIBLE : View.GONE);
            barrageView.setVisibility(isLayoutAllowed() ? View.VISIBLE : View.GONE);
        } else if (isPortraitOrientation() && fullScreenMode) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            barrageView.setVisibility(View.VISIBLE);
            currentTimeView.setVisibility(View.VISIBLE);
        }
        if (isCardShown) {
            progressHintText.setVisibility(View.VISIBLE);
        }

        if (this.cardExtensionWidget != null) {
            this.cardExtensionWidget.k(false);
        }

        if (chapterManager.getChapterListView() != null) {
            chapterManager.getChapterListView().setVisibility(View.VISIBLE);
        }
    }
    public final void updateBottomToolsExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2138261130")) {
            surgeon.surgeon$dispatch("-2138261130", new Object[]{this});
            return;
        }

        // When hasRecommendCard() is true but there is no recommendCardExtensionObject, the method returns and an
        // already visible widget stays as it is.
        if (replayData.hasRecommendCard()) {
            if (replayData.getExtensionConfig() == null || replayData.getExtensionConfig().recommendCardExtensionObject == null) {
                return;
            }
            LiveRoomBottomToolsExtensionObject model = replayData.getExtensionConfig().recommendCardExtensionObject;
            if (bottomToolsSecondary == null) {
                final ViewStub bottomToolsExtensionStub = findViewById(IdRes5.stub_recommend_tool_extension);
                // The stub is null once inflated, and the type check guards against an unexpected
                // view, so bottomToolsSecondary may stay null.
                final View bottomToolsContainer = bottomToolsExtensionStub != null ? bottomToolsExtensionStub.inflate() : null;
                bottomToolsSecondary = bottomToolsContainer instanceof BottomToolsExtensionWidget ? (BottomToolsExtensionWidget) bottomToolsContainer : null;
            }
            if (bottomToolsSecondary != null){
                // The row gets the current player info (live uuid and source) together with the
                // card model.
                bottomToolsSecondary.bindPlayerInfo(buildPlayerInfo(), model);
                bottomToolsSecondary.setVisibility(View.VISIBLE);
                if (bottomToolsSecondary.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) bottomToolsSecondary.getLayoutParams())
                            .setMarginStart(ActivityUtils.dpToPx(this, 8.0F));
                }
            }
        } else {
            if (bottomToolsSecondary != null) {
                bottomToolsSecondary.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The server config goes to the worker from ReplayManager.getInstance().holmesWorker() before the caller's callback
     * gets the result. A null callback is allowed, and a failure is passed through unchanged.
     */
    public final void fetchLiveConfig(DDCallback<LiveConfigResult> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1134262458")) {
            surgeon.surgeon$dispatch("-1134262458", new Object[]{this, callback});
            return;
        }
        // The result feeds the diagnosis worker and then the caller; see the notes on the
        // callbacks below.
        DebugLog.logLine("ReplayActivity-getLiveConfig mUuid: ", liveUuid, "; mCid: ", cid);
        DDCallback<LiveConfigResult> liveConfigCallback = new DDCallback<LiveConfigResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(LiveConfigResult config) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "464682118")) {
                    surgeon.surgeon$dispatch("464682118", new Object[]{this, config});
                    return;
                }
                BaseHolmesWorker handler = ReplayManager.getInstance().holmesWorker();
                // The worker is skipped when the worker, the result or its diagnosisSwitches field is null, but
                // the callback still runs.
                if (handler != null && config != null && config.diagnosisSwitches != null) {
                    handler.updateServerConfig(ServerConfigConverter.toMap(config.diagnosisSwitches));
                }
                if (callback != null) {
                    callback.onSuccess(config);
                }
            }

            @Override
            public void onFail(ConfError err) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1508625347")) {
                    surgeon.surgeon$dispatch("1508625347", new Object[]{this, err});
                    return;
                }
                if (callback != null) {
                    callback.onFail(err);
                }
            }
        };
        // When FeatureToggle.isLiveConfigCallbackWrapped() is true, the request gets the callback returned by SpmTracker.wrapWithOwner
        // instead of the plain one.
        if (FeatureToggle.isLiveConfigCallbackWrapped()) {
            liveConfigCallback = SpmTracker.wrap(liveConfigCallback, DDCallback.class, this);
        }
        new LiveConfigRequest().send(liveUuid, cid, liveConfigCallback);
    }
    public final void showCurrentTimeTemporarily() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1835020343")) {
            surgeon.surgeon$dispatch("1835020343", new Object[]{this});
            return;
        }

        // Nothing happens before initView has found the lock button.
        if (currentTimeView == null) {
            return;
        }

        // Removing the pending 1993 message first restarts the 3000 ms delay on every call. When
        // screenRotationController.canShowLockHint() is false, the message is still cancelled but the view is
        // not shown.
        if (uiHandler.hasMessages(1993)) {
            uiHandler.removeMessages(1993);
        }
        if (this.screenRotationController != null && this.screenRotationController.canShowLockHint()) {
            currentTimeView.setVisibility(View.VISIBLE);
            uiHandler.sendEmptyMessageDelayed(1993, 3000L);
        }
    }
    public final PlayerInfo buildPlayerInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2095744784")) {
            return (PlayerInfo) surgeon.surgeon$dispatch("2095744784", new Object[]{this});
        }
        // Used when binding the recommend-tool row.
        PlayerInfo info = new PlayerInfo();
        // With no replayData, both fields keep their defaults. from is copied even when liveUuid is null.
        if (replayData != null) {
            if (replayData.liveInfo != null) {
                info.liveUuid = replayData.liveInfo.liveUuid;
            }
            info.from = replayData.from;
        }
        return info;
    }
    public final int computeTitleTopOffset(boolean isHorizontal, boolean isMinimal) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1266357094")) {
            return (Integer) surgeon.surgeon$dispatch("1266357094", new Object[]{this, isHorizontal, isMinimal});
        }
        // Landscape or minimal mode uses the landscape margin alone. Portrait adds
        // ActivityStateHelper.getStatusBarHeight(this) to the portrait margin. For example, statusBarHeight = 24, portrait margin
        // 16, title height 40 and marquee gap 8 give 24 + 16 + 40 + 8 = 88.
        int toolBarHeight = isHorizontal || isMinimal ? ResourceUtils.getDimensionPixelSize(this,
                DimenRes.live_replay_title_margin_top_landscape) :
                ActivityStateHelper.getStatusBarHeight(this) + ResourceUtils.getDimensionPixelSize(this,
                        DimenRes.live_replay_title_margin_top_portrait);
        return toolBarHeight + ResourceUtils.getDimensionPixelSize(this, DimenRes.live_room_title_widget_height) +
                ResourceUtils.getDimensionPixelSize(this, DimenRes.live_copyright_marquee_to_title_margin_top);
    }
    public final void startPlay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "920586991")) {
            surgeon.surgeon$dispatch("920586991", new Object[]{this});
            return;
        }

        // The checks run in order: the play-not-allowed check, then the ActivityUtils.isActivityAlive check,
        // and only then startPlay. A failed isActivityAlive check logs and shows the poor-network toast.
        if (isPlayNotAllowed()) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(this)) {
            DebugLog.logLine("LiveReplayActivity-startPlay: network not available");
            ToastHelper2.show(StringRes2.dt_live_network_poor);
            return;
        }

        ReplayManager.getInstance().startPlay();
    }
    /**
     * Builds the params for progressHintText, centred horizontally with a fixed height.
     */
    public final ViewGroup.LayoutParams getHintLayoutParams(boolean useLandscapeLayout,
                                                       boolean useSplitScreenLayout, boolean alignToGuideline) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1941137650")) {
            return (ViewGroup.LayoutParams) surgeon.surgeon$dispatch("1941137650", new Object[]{this, useLandscapeLayout, useSplitScreenLayout, alignToGuideline});
        }
        // Constraining both start and end to the parent centres the hint
        // horizontally.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                LayoutDimens.hintHeight);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // The guideline case wins: in half-fold the hint sits just under the middle line.
        // Landscape or split places it from the top with the landscape margin. Otherwise a
        // landscape video in portrait hangs the hint above the player, and any other case uses the
        // portrait top margin.
        if (alignToGuideline) {
            params.topToBottom = IdRes5.guide_middle_line;
            params.topMargin = ConstantIds.hintMargin;
        } else if (useLandscapeLayout || useSplitScreenLayout) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topMargin = getResources().getDimensionPixelOffset(
                    DimenRes.live_top_hint_margin_landscape);
        } else {
            if (fullScreenMode) {
                params.bottomToTop = IdRes5.fl_player_container;
                params.bottomMargin = ConstantIds.hintMargin;
            } else {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topMargin = getResources().getDimensionPixelOffset(
                        DimenRes.live_top_hint_margin_portrait);
            }
        }
        return params;
    }
    public final void openAnchorViewExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1496365830")) {
            surgeon.surgeon$dispatch("-1496365830", new Object[]{this});
            return;
        }
        // Every link down to jumpUrl must be present and the URL non-empty; otherwise the click
        // does nothing.
        if (null != replayData && null != replayData.liveInfo && null != replayData.liveInfo.roomCustomExtension &&
                null != replayData.liveInfo.roomCustomExtension.anchorViewExtension &&
                null != replayData.liveInfo.roomCustomExtension.anchorViewExtension.extension &&
                !TextUtils.isEmpty(replayData.liveInfo.roomCustomExtension.anchorViewExtension.extension.jumpUrl)) {
            LiveRoomCustomExtensionObject customExtensionObject =
                    replayData.liveInfo.roomCustomExtension;
            String url = customExtensionObject.anchorViewExtension.extension.jumpUrl;
            // The extension's bizType is tracked before the URL opens.
            LiveTracker.trackWithArg("Extension-Anchor-View", "bizType", customExtensionObject.anchorViewExtension.extension.bizType);
            UrlRouter.open(this, url);
        }
    }
    public final void toggleBackgroundPlay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1917505999")) {
            surgeon.surgeon$dispatch("1917505999", new Object[]{this});
            return;
        }
        ReplayManager.getInstance().toggleBackgroundPlay();
        // isBackgroundPlayOn() is read after toggleBackgroundPlay toggles it, so the toast reports the new state.
        int resId = ReplayManager.getInstance().isBackgroundPlayOn() ? StringRes2.dt_live_enabled
                : StringRes2.dt_live_disabled;
        ToastHelper2.showState(resId, StringRes2.dt_live_audio_background_play);
    }
    public final void toggleControls() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1635236578")) {
            surgeon.surgeon$dispatch("-1635236578", new Object[]{this});
            return;
        }

        // When the hidden flag is set the controls are brought back, otherwise they are hidden.
        if (isControlsAnimating) {
            showControlsAnimated();
        } else {
            hideControlsAnimated();
        }
    }
    @Nullable
    @Override
    public Map<String, String> getPageArgs() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1882766952")) {
            return (Map<String, String>) surgeon.surgeon$dispatch("-1882766952", new Object[]{this});
        }
        // Adds "from" to the base page args, creating the map when the base returns null; an empty
        // source is sent as "Others".
        Map<String, String> args = super.getPageArgs();
        if (null == args) {
            args = new HashMap<>();
        }
        String from = replayData.from;
        args.put("from", TextUtils.isEmpty(from) ? "Others" : from);
        return args;
    }
    public final void showPlayRateDialog() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1246867211")) {
            surgeon.surgeon$dispatch("-1246867211", new Object[]{this});
            return;
        }

        List<SheetItem> items = new ArrayList<>();
        // Only rates with showInDialog are listed. The current rate is marked by reference
        // comparison with ReplayManager.getInstance().getCurrentRate().
        for (RecordRateFrame.Rate rate : RecordRateFrame.MENU_RATES) {
            if (!rate.showInDialog) {
                continue;
            }
            SheetItem item = new SheetItem(
                    StringUtils.concat(rate.rate, "X"),
                    ReplayManager.getInstance().getCurrentRate() == rate);
            items.add(item);
        }

        ISheetItemClickListener itemClickListener = ReplayActivity.this::onRateSelected;
        SheetDialog dialog;
        // The pad-style sheet is anchored to the speed button; the other path uses a plain sheet
        // with the same items and listener.
        if (isFirstResume) {
            dialog = new SheetPadDialog.Builder(this)
                    .setPortrait(isPortraitOrientation())
                    .setTitle(getString(StringRes2.dt_lv_record_play_rate))
                    .setItemClickListener(itemClickListener)
                    .setAnchor(playRateText)
                    .setGravity(2)
                    .build();
        } else {
            dialog = new SheetDialog(this, isPortraitOrientation(),
                    getString(StringRes2.dt_lv_record_play_rate), itemClickListener);
        }
        // Closing the sheet clears dialogShowing so sensor rotation works again.
        dialog.setOnDismissListener(this::onPasswordDialogDismiss);
        dialog.setCancelOnTouchOutside(true);
        dialog.showItems(items);
        dialogShowing = true;
    }
    public final void setChatPaused(boolean chatPaused) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2056918227")) {
            surgeon.surgeon$dispatch("-2056918227", new Object[]{this, chatPaused});
            return;
        }
        this.chatPaused = chatPaused;
        refreshBottomLayout();
    }
    /**
     * Shows or hides the barrage views for the current mode.
     */
    public final void refreshBottomLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "295990202")) {
            surgeon.surgeon$dispatch("295990202", new Object[]{this});
            return;
        }

        // Compact layout hides both barrage containers and the barrage button. Otherwise the
        // containers follow the comment-closed state and the button's icon is refreshed.
        if (isCompactLayout()) {
            barrageContainer2.setVisibility(View.GONE);
            barrageContainer.setVisibility(View.GONE);
            barrageIcon.setVisibility(View.GONE);
        } else {
            boolean isClosed = ReplayManager.getInstance().isCommentClosed();
            barrageContainer2.setVisibility(isClosed ? View.GONE : View.VISIBLE);
            barrageContainer.setVisibility(isClosed ? View.GONE : View.VISIBLE);
            barrageIcon.setImageResource(getBarrageIconRes());
        }
    }
    public final void showTimeUnreliableToast(List<Integer> replayErrorCodes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1999112536")) {
            surgeon.surgeon$dispatch("-1999112536", new Object[]{this, replayErrorCodes});
            return;
        }

        // An empty list and a page that is no longer alive both return without a toast.
        if (CollectionUtils4.isEmpty(replayErrorCodes)) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        // Null codes are skipped and the first 1 or 2 shows one long toast, ending the loop. For
        // example [null, 3, 2, 1] shows a single toast when it reaches 2.
        for (Integer code : replayErrorCodes) {
            if (null == code) {
                continue;
            }

            if (code == 1 || code == 2) {
                ToastHelper2.showWithDuration(getString(StringRes2.dt_live_play_back_time_unreliable),
                        Toast.LENGTH_LONG);
                break;
            }
        }
    }
    public final String getReplayToken() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1839680104")) {
            return (String) surgeon.surgeon$dispatch("-1839680104", new Object[]{this});
        }
        // Null without a play controller.
        if (null == replayData) {
            return null;
        }

        return replayData.getReplayToken();
    }
    public View titleBar;
    public View ll_top_float;
    public View ll_top;
    public View bottomMaskView;
    public TextView subscribeButton;
    public LinearLayout bottomAddSubscribe;
    public ImageView bottomPlaybackSection;
    public TextView currentPositionTextView;
    public ChapterSeekBar progressSlider;
    public TextView subtitle;
    public TextView barrageBoardLayout;
    public TextView gestureButton;
    public TextView clarity;
    public ImageView bottomMask2;
    public TextView progressHint;
    public Guideline bottomMaskRight;
    public LinearLayout bottomContainer2;
    public ExternalKeyboardPlayController externalKeyboardController;
    public final void updateBarrageVisibility() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "472249534")) {
            surgeon.surgeon$dispatch("472249534", new Object[]{this});
            return;
        }
        // Despite its name, this sets the bottom tools widget's visibility from the play
        // controller, and does nothing before that widget exists.
        if (this.bottomToolsWidget == null) {
            return;
        }
        if (this.replayData.isBottomToolsVisible()) {
            this.bottomToolsWidget.setVisibility(View.VISIBLE);
        } else {
            this.bottomToolsWidget.setVisibility(View.GONE);
        }
    }
    public final void updateBarrageListWidth() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1827828924")) {
            surgeon.surgeon$dispatch("1827828924", new Object[]{this});
            return;
        }
        // Chapter list width: the fixed barrage-list width in portrait, a third of the root
        // layout's width otherwise. For example a 1200 px wide layout gives 400. Before the first
        // layout the width is 0, which is why initChapterView re-runs this on layout changes.
        if (isPortraitOrientation()) {
            this.chapterManager.setListWidth(ResourceUtils.getDimension(DimenRes.live_barrage_list_width));
        } else {
            this.chapterManager.setListWidth(this.barrageLayout.getWidth() / 3);
        }
    }
    public final void init() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1242804341")) {
            surgeon.surgeon$dispatch("1242804341", new Object[]{this});
            return;
        }

        // Tablets get live_activity_replay, other devices live_activity_replay_1209.
        int resId = isTablet ? LayoutRes.live_activity_replay : LayoutRes.live_activity_replay_1209;
        setContentView(resId);
        // An intent sent with intent_extra_replay_disable_anim, for example by
        // buildReplayIntentMain, opens without a transition.
        if (IntentExtras.getBooleanExtra(getIntent(), "intent_extra_replay_disable_anim", false)) {
            overridePendingTransition(0, 0);
        }

        if (FeatureToggle.isPageAbortStatisticEnabled()) {
            getLifecycle().addObserver(new LivePageAbortStatistic("replay"));
        }

        // Order matters: initData sets the play controller and intent values, initView finds the
        // views, and initLiveComponents then builds the parts that use both.
        initData();
        initView();
        initLiveComponents();
        releaseResources2();

        // Once the dispatcher has loaded, live info is fetched (refreshPasswordGate), but only if
        // the page is still alive.
        ActionDispatcher.load("dingtalk_liveReplay", this, new ActionDispatcher.Callback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(Void v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-818411978")) {
                    surgeon.surgeon$dispatch("-818411978", new Object[]{this, v});
                    return;
                }
                if (ActivityUtils.isActivityAlive(ReplayActivity.this)) {
                    ReplayActivity.refreshPasswordGate(ReplayActivity.this);
                }
            }
        });
        ViewHelper.adaptRoot(barrageLayout);
    }
    public final void initData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-373440405")) {
            surgeon.surgeon$dispatch("-373440405", new Object[]{this});
            return;
        }

        // Reads the intent into fields and into ReplayManager.
        Intent intent = getIntent();
        ActivityStateHelper.recordIntent(intent);
        LiveConfigs.reset();
        String playUrl = IntentExtras.getStringExtra(intent, "intent_extra_play_url");
        this.liveUuid = IntentExtras.getStringExtra(intent, "liveUuid");
        // Opened by its URL (…/live/replay.html?liveUuid=…), the id comes with the URL.
        if (TextUtils.isEmpty(this.liveUuid) && intent.getData() != null) {
            this.liveUuid = intent.getData().getQueryParameter("liveUuid");
        }
        String liveKey = IntentExtras.getStringExtra(intent, "intent_extra_live_key");
        this.cid = IntentExtras.getStringExtra(intent, "cid");
        this.liveCode = IntentExtras.getStringExtra(intent, "title");
        LiveInfoObject liveInfo = (LiveInfoObject) IntentExtras.getSerializableExtra(intent, "intent_extra_live_info");

        // The play URL is parsed only to log its host, and a parse failure is printed and ignored.
        if (TextUtils.isEmpty(playUrl)) {
            DebugLog.log("LiveReplayActivity playUrl is empty");
        } else {
            Uri uri;
            try {
                uri = Uri.parse(playUrl);
                if (uri != null) {
                    DebugLog.log("LiveReplayActivity-initData: host = ", uri.getHost());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // initReplay runs before getPlayController, so the controller returned belongs to this
        // uuid.
        ReplayManager.getInstance().initReplay(this.liveUuid);
        this.replayData = this.playerData = ReplayManager.getInstance().getPlayController();
        this.styleProvider = ReplayManager.getInstance().getStyleProvider();

        PlayController replayData = this.replayData;
        // The live info from the intent is used only when the controller has none yet.
        if (replayData.liveInfo == null) {
            replayData.liveInfo = liveInfo;
        }
        this.replayData.jumpUrl = IntentExtras.getStringExtra(intent, "intent_extra_jump_url");

        // The manager's state is reset before the intent is parsed and the player set up, so
        // nothing from an earlier replay leaks in.
        ReplayManager.getInstance().resetState();

        ReplayManager.getInstance().parseIntent(intent);
        ReplayManager.getInstance().initPlayer(playUrl, liveKey);
        replayData.setScreenOrientation(ActivityStateHelper.getScreenOrientation(this));
        this.isCompactLayout = FeatureToggle.isCompactLayoutEnabled();
        this.bottomLayoutMode = LayoutDimens.layoutMode;
    }
    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1362407536")) {
            surgeon.surgeon$dispatch("-1362407536", new Object[]{this});
            return;
        }

        // Several fields are set to the same view, so a change through one name shows through the
        // others.
        this.barrageLayout = findViewById(IdRes5.root);
        this.barrageContainer2 = findViewById(IdRes5.ll_barrage_list);
        // gestureLayout and gestureFrameLayout are the same player frame.
        this.gestureLayout = this.gestureFrameLayout = findViewById(IdRes5.fl_player_container);
        this.backButton = findViewById(IdRes5.iv_replay_cover);
        this.loadingView = findViewById(IdRes5.player_loading);
        this.currentTimeView = findViewById(IdRes5.tv_lock_screen);
        this.hintView = findViewById(IdRes5.tv_rotate_screen);
        this.barrageContainer = findViewById(IdRes5.layout_barrage);
        this.barrageList = findViewById(IdRes5.recyclerview_barrage);
        // The biz container serves both as a ViewGroup and as the second gesture layout.
        this.gestureLayout2 = (IGestureLayout) (this.gestureContainer = findViewById(IdRes5.rl_biz_container));
        this.titleBar = this.overlayView = findViewById(IdRes5.layout_top_container);
        this.bottomBar = this.bottomBarView = findViewById(IdRes5.layout_bottom_container);
        this.adContainer = findViewById(IdRes5.cl_replay_root);
        this.ll_top_float = findViewById(IdRes5.view_layer_top);
        this.ll_top = findViewById(IdRes5.view_layer_bottom);
        this.bottomMaskView = findViewById(IdRes5.view_mask_all);
        this.titleWidget = this.mTitleWidget = findViewById(IdRes5.widget_title);
        this.subscribeButton = findViewById(IdRes5.tv_function_menu);
        this.bottomAddSubscribe = findViewById(IdRes5.ll_player_operate);
        this.bottomPlaybackSection = this.fullscreenButton = findViewById(IdRes5.im_pause_play);
        this.currentPositionTextView = this.currentPositionText = findViewById(IdRes5.tv_current_position);
        // Three names for the one chapter seek bar.
        this.progressSlider = this.chapterSeekBar = this.replay_chapter_seek_bar = findViewById(IdRes5.seek_bar_pos);
        this.subtitle = this.totalTimeView = findViewById(IdRes5.tv_total);
        this.barrageBoardLayout = this.playRateText = findViewById(IdRes5.tv_speed);
        this.gestureButton = this.subtitleView = findViewById(IdRes5.tv_barrage_input);
        this.bottomMask2 = this.barrageIcon = findViewById(IdRes5.im_barrage_opt);
        this.subscribeButton.setText(StringRes2.TL_MoreTools_outlined);
        this.subscribeButton.setTextColor(ResourceUtils.getThemedColor(this, ColorRes.live_common_level1_base_color));
        // Without the chapter list the menu button gets the common background; with it, the branch
        // below gives it the newer look.
        if (!this.enableChapterList)
            this.subscribeButton.setBackgroundResource(DrawableRes3.live_common_bg);

        if (this.subscribeButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) this.subscribeButton.getLayoutParams()).width = ResourceUtils.getDimensionPixelSize(this, DimenRes.live_room_bottom_tool_width);
        }

        View inputContainer = this.barrageView = findViewById(IdRes5.ll_barrage_entry);
        if (inputContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) inputContainer.getLayoutParams())
                    .setMarginEnd(ActivityUtils.dp2px(this, 8.0f));
        }

        if (this.enableChapterList) {
            this.subscribeButton.setBackgroundResource(DrawableRes3.bg_live_common_bottom_item_ui8);
            this.currentTimeView.setBackgroundResource(DrawableRes3.bg_live_lock_screen_button_ui8);
            this.hintView.setBackgroundResource(DrawableRes3.bg_live_rotate_screen_button_ui8);
            View barrageEntryBg = findViewById(IdRes5.view_barrage_entry_bg);
            if (barrageEntryBg != null) {
                barrageEntryBg.setBackgroundResource(DrawableRes3.bg_live_common_bottom_item_ui8);
            }
        }

        this.progressHintText = this.progressHint = findViewById(IdRes5.tv_reset_gesture_transform);
        this.coverContainer = findViewById(IdRes5.fl_projection_container_v2);
        this.iconFontView = findViewById(IdRes5.tv_float_window);
        // The clarity button is looked up only when clarity was enabled in onCreate, so
        // clarityButton stays null otherwise and initClaritySelector returns early.
        if (this.clarityEnabled) {
            TextView clarityView = findViewById(IdRes5.tv_clarity);
            this.clarityButton = this.clarity = clarityView;
            if (clarityView != null) {
                clarityView.setOnClickListener(this);
            }
        }

        this.bottomMaskRight = findViewById(IdRes5.guide_middle_line);
        this.iconFontView.setText(StringRes2.icon_sharefile);
        updateLiveIntro();
        this.bottomContainer2 = findViewById(IdRes5.layout_input_entry);
        // These touch listeners never consume, so the bars' own clicks still work.
        this.titleBar.setOnTouchListener(this.gestureTouchListener);
        this.bottomBar.setOnTouchListener(this.gestureTouchListener);

        this.currentTimeView.setOnClickListener(v -> toggleScreenLock(v));
        this.hintView.setOnClickListener(this);
        this.titleWidget.setCallback(new BaseTitleWidget.ICallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public final void onBackClick() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1609826611")) {
                    surgeon.surgeon$dispatch("1609826611", new Object[]{this});
                    return;
                }
                ReplayActivity.this.onBackPressed();
            }

            @Override
            public final void onAvatarClick() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1722443803")) {
                    surgeon.surgeon$dispatch("-1722443803", new Object[]{this});
                    return;
                }
                ReplayActivity.restartLayout(ReplayActivity.this);
            }

            @Override
            public final void onAnchorNameClick() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-846309652")) {
                    surgeon.surgeon$dispatch("-846309652", new Object[]{this});
                    return;
                }
                ReplayActivity.restartLayout(ReplayActivity.this);
            }

            @Override
            public final void onShareClick() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-436744307")) {
                    surgeon.surgeon$dispatch("-436744307", new Object[]{this});
                    return;
                }
                // Sharing needs a live page, a play controller and live info.
                if (!ActivityUtils.isActivityAlive(ReplayActivity.this) || ReplayActivity.getReplayData(ReplayActivity.this) == null || ReplayActivity.getReplayData(ReplayActivity.this).liveInfo == null) {
                    return;
                }
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.content = ReplayActivity.getReplayData(ReplayActivity.this).getShareContent();
                PlayController replayData = ReplayActivity.getReplayData(ReplayActivity.this);
                // The sharer counts as the anchor when the current user's id equals the anchor's.
                shareInfo.isAnchor = UserHelper.getCurrentUid() == replayData.getAnchorUid();
                shareInfo.isLive = false;
                shareInfo.isReplay = true;
                shareInfo.extra = ReplayActivity.getReplayData(ReplayActivity.this).shareExtra;
                shareInfo.liveUuid = ReplayActivity.getReplayData(ReplayActivity.this).liveInfo.liveUuid;
                shareInfo.replayAllowed = ReplayActivity.isReplayAllowed(ReplayActivity.this);
                ShareHelper.share(ReplayActivity.this, shareInfo);
            }
        });
        this.barrageLayout.setOnClickListener(this);
        this.bottomPlaybackSection.setOnClickListener(this);
        this.gestureButton.setOnClickListener(this);
        this.bottomMask2.setOnClickListener(this);
        this.progressHint.setOnClickListener(this); //重置手势按钮
        this.subscribeButton.setOnClickListener(this);
        this.iconFontView.setOnClickListener(this);
        ReplayManager replayManager = ReplayManager.getInstance();
        updatePlayRateText(replayManager.getPlayRate());
        this.barrageBoardLayout.setOnClickListener(this);

        if (!this.isBarrageMoving) {
            // The full-page container over the video leaves the taps to it, as
            // updateLayoutForScreen does with gestures off (nothing calls that yet).
            this.gestureLayout2.setEnableHandleTouchEvent(false);
            // The player frame gets tap, double-tap and transform listeners here;
            // setupGestureLayout later swaps them to the chosen layout.
            this.gestureLayout.setSingleTapConfirmed(this);
            this.gestureLayout.setDoubleTapListener(new DoubleTapListener());
            this.gestureLayout.setTransformListener(new TransformListener());
        }

        this.progressSlider.setThumb(
                ResourcesCompat.getDrawable(getResources(), DrawableRes3.live_thumb_seek_bar_circle_4dp, null));
        // 1000 steps match the per-mille values used by updateProgress and the chapter points.
        this.progressSlider.setMax(1000);
        this.progressSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private static transient ISurgeon $surgeonFlag;
            public int startPosition;

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1960602990")) {
                    surgeon.surgeon$dispatch("1960602990", new Object[]{this, seekBar});
                    return;
                }
                // resetLayout sets isSeeking, so player progress stops moving the bar during the
                // drag; the start position is kept for the seek report.
                ReplayActivity.resetLayout(ReplayActivity.this);
                startPosition = ReplayActivity.getVideoKit(ReplayActivity.this) != null ? ReplayActivity.getVideoKit(ReplayActivity.this).getCurrentPosition() : 0;
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int percentInt, boolean fromUser) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1860786174")) {
                    surgeon.surgeon$dispatch("1860786174", new Object[]{this, seekBar, percentInt, fromUser});
                    return;
                }
                if (ReplayActivity.getVideoKit(ReplayActivity.this) == null) {
                    return;
                }
                // Only user drags move the position: for example 250 of 1000 on a 120000 ms video
                // gives 30000 ms, shown at once through updateTimeText.
                if (fromUser) {
                    float percent = percentInt / 1000.0F;
                    int dur = ReplayActivity.getVideoKit(ReplayActivity.this).getDuration();
                    int pos = (int) (dur * percent);
                    ReplayActivity.setPlayPos(ReplayActivity.this, pos);
                    ReplayActivity.refreshChapterManager(ReplayActivity.this);
                    ReplayActivity.getChapterManager(ReplayActivity.this).onUserSeek();
                }
                if (ReplayActivity.getChapterManager(ReplayActivity.this) != null) {
                    ReplayActivity.getChapterManager(ReplayActivity.this).updateProgress();
                }
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1634823794")) {
                    surgeon.surgeon$dispatch("-1634823794", new Object[]{this, seekBar});
                    return;
                }
                // updateBarrageWidgets clears isSeeking, so player progress updates the bar again.
                ReplayActivity.updateBarrageWidgets(ReplayActivity.this);
                if (ReplayActivity.getChapterManager(ReplayActivity.this) != null) {
                    ReplayActivity.getChapterManager(ReplayActivity.this).onStopSeek();
                }
                if (ReplayActivity.getVideoKit(ReplayActivity.this) == null) {
                    return;
                }

                int duration = ReplayActivity.getVideoKit(ReplayActivity.this).getDuration();

                // Dropping at or past the end: a looping player goes back to 0 and seeks there;
                // with auto-replay the position is reset to 0 and seeked; otherwise the player
                // completes and is released. Any earlier position is simply seeked to.
                if (duration > 0 && ReplayActivity.readPlayPos(ReplayActivity.this) >= duration) {
                    if (ReplayActivity.getVideoKit(ReplayActivity.this).isLoop() && ReplayActivity.readPlayPos(ReplayActivity.this) >= duration) {
                        ReplayActivity.setPlayPos(ReplayActivity.this, 0);
                        ReplayActivity.refreshChapterManager(ReplayActivity.this);
                        ReplayActivity.updatePlayback(ReplayActivity.this, ReplayActivity.readPlayPos(ReplayActivity.this));
                    } else if (ReplayActivity.isAutoReplay(ReplayActivity.this)) {
                        if (ReplayActivity.readPlayPos(ReplayActivity.this) >= duration) {
                            ReplayActivity.setPlayPos(ReplayActivity.this, 0);
                            ReplayActivity.updatePlayback(ReplayActivity.this, 0);
                        }
                    } else {
                        ReplayActivity.getVideoKit(ReplayActivity.this).onCompletion();
                        ReplayActivity.getVideoKit(ReplayActivity.this).release();
                    }
                } else {
                    ReplayActivity.updatePlayback(ReplayActivity.this, ReplayActivity.readPlayPos(ReplayActivity.this));
                }
                PlayHolmesWorker worker = ReplayManager.getInstance().getHolmesWorker();
                if (worker != null && ReplayActivity.getVideoKit(ReplayActivity.this) != null) {
                    // The seek is reported from where the drag started to where the player now is.
                    worker.reportSeek(startPosition, ReplayActivity.getVideoKit(ReplayActivity.this).getCurrentPosition());
                }
                ReplayManager.getInstance().onSeekComplete();
            }
        });
        // Only in non-moving mode does the player frame get its adjust listener here.
        if (!this.isBarrageMoving) {
            this.gestureLayout.setAdjustListener(new AdjustListener());
        }
        if (this.isFirstResume) {
            ToastHelper2.containerRef = new WeakReference<>(gestureLayout2);
        }

        if (this.isBarrageMoving) {
            // The fold tracker exists only in barrage-moving mode; onStart and onStop run it only
            // when volume gestures are also on.
            this.displayFeatureTracker = new DisplayFeatureTracker(this,
                    windowLayoutInfo -> onWindowLayoutChanged(windowLayoutInfo));
        }
        // Makes this page receive onLayoutConfigChanged; releaseSource unregisters it.
        LayoutConfigHub.get(this).registerLayoutConfigChangeListener(this);

        // The AI ask entry and view exist only on tablets, and the entrance is tracked once per
        // initView.
        if (isTablet) {
            aiAskEntryText = (TextView)findViewById(IdRes5.tv_ai_ask);
            aiAskEntryText.setOnClickListener(this);
            LiveTracker.track("Page_OneLive_ReplayRoom", "ai_ask_entrance", null);
            aiAskView = (ReplayAiAskView)findViewById(IdRes5.view_ai_ask);
            aiAskView.setListener(new ReplayAiAskView.IAiAskViewListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public final void onClose() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1195656510")) {
                        surgeon.surgeon$dispatch("1195656510", new Object[]{this});
                        return;
                    }
                    // Closing removes the view from the biz container and nulls the field. Then,
                    // once, a guide bubble is built on the entry text and shown.
                    ReplayActivity.getAiAskView(ReplayActivity.this).setVisibility(View.GONE);
                    ReplayActivity.getAiAskView(ReplayActivity.this).setListener(null);
                    ReplayActivity.getAiAskContainer(ReplayActivity.this).removeView(ReplayActivity.getAiAskView(ReplayActivity.this));
                    ReplayActivity.setAiAskView(ReplayActivity.this, null);
                    if (ReplayActivity.getAiAskGuide(ReplayActivity.this) == null) {
                        ReplayActivity replayActivity=ReplayActivity.this;
                        ReplayActivity.setAiAskGuide(replayActivity,new PlayerController(ReplayActivity.getAiAskAnchor(replayActivity), "replay_ai_ask_guide",
                                                    ResourceUtils.getString(StringRes2.dt_live_replay_ai_ask_guide_tips),
                                                    6));
                        ReplayActivity.getAiAskGuide(ReplayActivity.this).setShadowColor(ResourceUtils.getColor(ColorRes.live_tip_popup_shadow_color_dark));
                        ReplayActivity.getAiAskGuide(ReplayActivity.this).setBackgroundColor(ResourceUtils.getColor(ColorRes.live_tip_popup_bg_color_dark));
                        ReplayActivity.getAiAskGuide(ReplayActivity.this).show();
                    }
                }

                @Override
                public final void onAsk(String question) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1857418727")) {
                        surgeon.surgeon$dispatch("1857418727", new Object[]{this, question});
                        return;
                    }
                    // The question text is passed on as the URL that jumpToAiAsk opens.
                    ReplayActivity.askAi(ReplayActivity.this, question);
                }
            });
        }
    }
    public boolean isControlsHidden;
    public boolean isFullFillScreen;
    public TextView clarityButton;
    public boolean enableComment;
    public boolean gestureEnabledPrev;
    public PlayerController aiAskGuide;
    public final void toggleFullFillScreen() {
        // Fill mode is refused while casting.
        if (isCasting()) {
            ToastHelper2.show(StringRes2.dt_live_fullscreen_disable_projection);
            return;
        }
        // canChangeAspectRatio is !isCasting, which the check above already settled, so this
        // branch hinges on there being a video kit.
        if (canChangeAspectRatio() && videoKit != null) {
            RedDotHelper.markRead("live_red_dot_full_fill_screen");
            isFullFillScreen = !isFullFillScreen;
            videoKit.setMediaAspectRatio(isFullFillScreen ? MediaAspectRatio.DW_CENTER_CROP : MediaAspectRatio.DW_FIT_CENTER);
            if (isFullFillScreen) {
                LiveTracker.clickWithValue("More-Fullscreen", "full");
                ToastHelper2.showWithTitle(StringRes2.dt_live_enabled, StringRes2.dt_live_full_fill_play);
            } else {
                LiveTracker.clickWithValue("More-Fullscreen", "notfull");
                ToastHelper2.showWithTitle(StringRes2.dt_live_recover, StringRes2.dt_live_origin_size_play);
            }
            // The zoom and pan transform is reset on whichever layout drives the player, so the
            // new aspect mode starts unzoomed.
            if (isBarrageMoving) {
                if (gestureLayout2 != null) {
                    gestureLayout2.resetGestureTransform();
                }
            } else {
                if (gestureLayout != null) {
                    gestureLayout.resetGestureTransform();
                }
            }
            return;
        }
        ToastHelper2.show(StringRes2.dt_live_cannot_full_fill_screen);
    }
    public final void updateClarityText() {
        // Shows the current clarity's name once the button, the selector and a current clarity all
        // exist.
        if (clarityButton != null && claritySelector != null && claritySelector.getCurrentClarity() != null) {
            clarityButton.setText(claritySelector.getCurrentClarity().displayName);
        }
    }
    public final void enableKeyboardControl() {
        // Focusable in touch mode lets the root view take focus after touches, so its key listener
        // keeps getting arrow and space keys.
        if (keyboardController != null) {
            keyboardController.setActive(true);
            getRootView().setFocusableInTouchMode(true);
            getRootView().requestFocus();
        }
    }
    public final void updateCommentHint() {
        // Disabled comments win over the mute state, and both grey the hint; otherwise the normal
        // "say something" hint shows.
        if (this.interactionSetting != null && this.interactionSetting.disableComment) {
            this.subtitleView.setTextColor(ResourceUtils.getColor(ColorRes.color_20_white));
            this.subtitleView.setText(StringRes2.dt_live_comment_disable_tips);
        } else {
            // 1: 评论被禁言
            if (ReplayManager.getInstance().getCommentState() == 1) {
                this.subtitleView.setTextColor(ResourceUtils.getColor(ColorRes.color_20_white));
                this.subtitleView.setText(StringRes2.dt_live_mute_comment);
            } else {
                this.subtitleView.setTextColor(ResourceUtils.getColor(ColorRes.comment_text_color));
                this.subtitleView.setText(StringRes2.dt_live_say_something);
            }
        }
    }
    public final void updateFloatCardLayout() {
        if (floatCardWidget != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) floatCardWidget.getLayoutParams();
            if (layoutParams != null) {
                boolean isLandscape = LayoutConfigHub.get(this).getLayoutOrientation() == Configuration.ORIENTATION_LANDSCAPE;
                // goneEndMargin is used when the view its end is tied to is GONE; both margins
                // switch between landscape and portrait values.
                layoutParams.goneEndMargin = isLandscape ? LayoutDimens.landscapeEndMargin : ConstantIds.defaultEndMargin;
                layoutParams.bottomMargin = isLandscape ? LayoutDimens.landscapeBottomMargin : LayoutDimens.portraitBottomMargin;
                floatCardWidget.setLayoutParams(layoutParams);
            }
        }
    }
    public final void handleOrientationChange(int orientation, boolean force) {
        // Forced calls come from sensor rotation and the AI ask click; they are ignored while the
        // window has no focus.
        if (!this.hasWindowFocus() && force) {
            DebugLog.log("ReplayActivity-", "handleOrientationChange, no windowFocus");
            return;
        }

        if (barrageController != null) {
            // The input panel is closed before the orientation changes.
            barrageController.dismissInput();
        }

        setRequestedOrientation(orientation);
        applyLayoutConfig();
        // On tablets with AI ask data, the view is hidden in landscape and shown in portrait.
        if (isTablet && aiAskView != null && replayData != null && replayData.getAiAskInfo() != null) {
            boolean isLandscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            aiAskView.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
    }
    public final void reloadReplay() {
        // Switches the manager to another live, refetches its info, resets the screen lock,
        // reloads chapters when enabled and re-checks the play state.
        ReplayManager.getInstance().switchLive(liveId);
        prepareReplay();
        if (screenRotationController != null) {
            screenRotationController.resetLockState();
        }
        if (replayData.isChapterEnabled()) {
            chapterManager.reloadChapters();
        }
        refreshPlayState();
    }
    public final void applyBarrageStyle() {
        // The style is applied to the input panel only when initData got a style provider.
        if(styleProvider != null) {
            barrageController.applyStyle(styleProvider);
        }
    }
    public final void updatePraiseConfig() {
        // Needs a praise manager and live info; the config comes from PraiseDataCenter for that
        // live.
        if (praiseManager != null && replayData != null && replayData.liveInfo != null) {
            LiveInfoObject liveInfo = replayData.liveInfo;
            PraiseConfigItemObject config = PraiseDataCenter.getPraiseConfig(liveInfo);
            praiseManager.applyConfig(config);
        }
    }
    public final void updateCardLayout(boolean isPortrait) {
        if (cardExtensionWidget != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardExtensionWidget.getLayoutParams();
            if (layoutParams != null) {
                // Portrait ties the card's end to the parent; landscape ties it to the start of
                // the lock button with a gap. Margins follow the same split and are applied with
                // setLayoutParams.
                if (isPortrait) {
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.setMarginEnd(ConstantIds.defaultEndMargin);
                } else {
                    layoutParams.endToStart = IdRes5.tv_lock_screen;
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.setMarginEnd(ConstantIds.lockScreenGapMargin);
                }
                layoutParams.goneEndMargin = isPortrait ? ConstantIds.defaultEndMargin : LayoutDimens.landscapeEndMargin;
                layoutParams.bottomMargin = isPortrait ? LayoutDimens.portraitBottomMargin : LayoutDimens.landscapeBottomMargin;
                cardExtensionWidget.setLayoutParams(layoutParams);
            }
        }
    }
    public final void updateContentLayout(boolean isHalfFold) {
        // 半折叠时播放区域位于中线以下
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                isHalfFold ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ConstraintLayout.LayoutParams.MATCH_PARENT);
        // A zero height between the middle guideline and the parent's bottom fills exactly the
        // lower half in half-fold.
        if (isHalfFold) {
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToBottom = IdRes5.guide_middle_line;
        }
        gestureContainer.setLayoutParams(params);
    }
    public final void hideControlsAnimated() {
        // The flag is set before any animation starts, so a second call while hiding is a no-op.
        if (isControlsAnimating || isControlsHidden) {
            return;
        }
        isControlsAnimating = true;

        if (newerGuideController != null) {
            newerGuideController.dismissGuide();
        }

        ViewGroup rotationView = this.adContainer;

        AnimationUtils.translateOut(this.overlayView, 250, AnimationUtils.getTranslation(overlayView, rotationView, false, true));
        AnimationUtils.translateOut(this.contentView, 250, AnimationUtils.getTranslation(contentView, rotationView, false, true));
        AnimationUtils.translateOut(this.barrageView, 250, AnimationUtils.getTranslation(barrageView, rotationView, false, false));
        AnimationUtils.translateOutAndHide(this.bottomBarView, 250, AnimationUtils.getTranslation(this.bottomBarView, rotationView, false, false), false);
        AnimationUtils.alphaOut(this.barrageLayout, 250, false);
        if (enableVolumeGesture) {
            AnimationUtils.alphaOut(this.barrageContainer, 250, false);
        }

        // The lock button stays visible while the screen is locked, so the user can still unlock.
        if (screenRotationController == null || ! screenRotationController.isLocked()) {
            AnimationUtils.fadeOut(this.currentTimeView, 250);
        }
        // The rotate button is part of the controls only when a landscape video plays in portrait.
        if (isPortraitOrientation() && fullScreenMode) {
            AnimationUtils.fadeOut(this.hintView, 250);
        }
        AnimationUtils.fadeOut(this.progressHintText, 250);

        if (cardExtensionWidget != null) {
            cardExtensionWidget.setWidgetsHidden(true);
        }
        if (floatCardWidget != null) {
            floatCardWidget.setCardHidden(true);
        }

        // The chapter view fades out with the controls.
        AnimationUtils.alphaOut(chapterManager.getChapterView(), 250, false);

        // On tablets the AI ask view fades out and its guide bubble is hidden.
        if(isTablet) {
            AnimationUtils.fadeOut(aiAskView, 250);
            if (aiAskGuide != null) {
                aiAskGuide.hide();
            }
        }
    }
    public final boolean shouldShowFullLayout() {
        // Half-fold never uses the full layout; otherwise a landscape video in portrait does not
        // either.
        if (LayoutHalfFoldExtKt.isHalfFold(this)) {
            return false;
        }
        return !(isPortraitOrientation() && fullScreenMode);
    }
    public final void onWindowLayoutChanged(WindowLayoutInfo newLayoutInfo) {
        // Only the first display feature is read, and only when it is a FoldingFeature.
        List<DisplayFeature> newDisplayFeatures = newLayoutInfo.getDisplayFeatures();
        FoldingFeature foldingFeature = null;
        if (!CollectionUtils4.isEmpty(newDisplayFeatures) && newDisplayFeatures.get(0) instanceof FoldingFeature) {
            foldingFeature = (FoldingFeature) newDisplayFeatures.get(0);
        }

        boolean lsPrev = LayoutHalfFoldExtKt.isHalfFold(this);
        Rect bounds = null;
        // A separating horizontal fold gives the half-fold bounds; any other feature, or none,
        // clears them. For example a vertical fold leaves bounds null, so the page is not
        // half-folded.
        if (foldingFeature != null && foldingFeature.isSeparating()
                && foldingFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL) {
            bounds = foldingFeature.getBounds();
        }
        LayoutHalfFoldExtKt.setHalfFoldBounds(this, bounds);
        // The event, title data and layout are updated only when the half-fold state really
        // changes.
        if (LayoutHalfFoldExtKt.isHalfFold(this) != lsPrev) {
            ReplayManager.getInstance().postEvent(Event.UI_HALF_FOLD_STATUS_CHANGE, null);
            TitleData playerData = titleWidget.getData();
            if (playerData != null) {
                playerData.updateHalfFoldBounds(LayoutHalfFoldExtKt.getHalfFoldBounds(this));
            }
            applyLayoutConfig();
        }
    }
    public final void updateBottomMargins(boolean isLocked, boolean isFullScreen) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomBarView.getLayoutParams();
        // Unlocked portrait keeps the bar edge to edge with the normal bottom margin; otherwise it
        // gets side margins and the compact bottom margin.
        if (!isLocked && !isFullScreen) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = ConstantIds.bottomBarMargin;
        } else {
            layoutParams.rightMargin = layoutParams.leftMargin = ConstantIds.bottomBarSideMargin;
            layoutParams.bottomMargin = ConstantIds.bottomBarCompactMargin;
        }
    }
    /**
     * Hides the controls at once; INVISIBLE keeps the bars' space so the layout does not jump.
     */
    public final void hideControls() {
        if (newerGuideController != null) {
            newerGuideController.dismissGuide();
        }
        overlayView.setVisibility(View.INVISIBLE);

        contentView.setVisibility(View.INVISIBLE);

        bottomBarView.setVisibility(View.INVISIBLE);

        barrageView.setVisibility(View.INVISIBLE);
        currentTimeView.setVisibility(View.GONE);

        if (isPortraitOrientation() && fullScreenMode) {
            hintView.setVisibility(View.GONE);
        }
        progressHintText.setVisibility(View.GONE);

        if (cardExtensionWidget != null) {
            cardExtensionWidget.setWidgetsHidden(true);
        }

        if (chapterManager.getChapterView() != null) {
            chapterManager.getChapterView().setVisibility(View.INVISIBLE);
        }

        barrageContainer.setVisibility(View.GONE);
        // The barrage layout is made transparent rather than removed.
        AnimationUtils.setAlphaImmediately(barrageLayout, 0); //评论区域控件

    }
    public final void updateChapterPoints() {
        List<ChapterItem> ch = replayData.getChapters();
        if (ch == null) {
            return;
        }
        // Points need a known duration; without one the chapters are left for a later call.
        if (videoKit != null && videoKit.getDuration() > 0) {
            int duration = videoKit.getDuration();

            // 章节起点换算为千分比位置
            List<Long> points = new ArrayList<>();
            for (ChapterItem chapter : ch) {
                // Each start becomes a per-mille position; with startTime and duration in the same
                // unit, 30000 of 120000 gives 250. The 1000L keeps the product in long arithmetic.
                points.add(Long.valueOf(chapter.startTime * 1000L / duration));
            }
            chapterSeekBar.setChapterPoints(points);

            String pageName = UTPageHitHelper.getInstance().getCurrentPageName();
            LiveTracker.expose(pageName, pageName + "_Chapter-Expose", null);
        }
    }
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        // An open input panel takes the back press first.
        if (barrageController != null && barrageController.handleBackPressed()) {
            return;
        }

        // Tablets always leave the page directly.
        if (ActivityStateHelper.isTabletDevice(this)) {
            DebugLog.logMessage("ReplayActivity-onBackPressed: tablet");
            super.onBackPressed();
            return;
        }

        boolean isLandscape;
        if (isFirstResume) {
            isLandscape = LayoutConfigHub.get(this).getLayoutOrientation() == Configuration.ORIENTATION_LANDSCAPE;
        } else {
            isLandscape = ActivityStateHelper.isLandscape(this);
        }
        // A phone in landscape turns back to portrait instead of leaving; a second back then
        // leaves.
        if (isLandscape) {
            handleOrientationChange(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onClick(View view) {
        ActivityStateHelper.recordClick(view);
        int id = view.getId();
        // While locked only taps on the root, player frame or biz container toggle the controls;
        // every other click is swallowed.
        if (this.screenRotationController != null && this.screenRotationController.isLocked()) {
            if (id == IdRes5.root || id == IdRes5.fl_player_container || id == IdRes5.rl_biz_container) {
                toggleControlsVisibility();
            }
            return;
        }
        if (id == IdRes5.root || id == IdRes5.fl_player_container || id == IdRes5.rl_biz_container) {
            hideControls2();
        } else if (id == IdRes5.tv_rotate_screen) {
            LiveTracker.click("Landscape");
            handleOrientationChange(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false);
        } else if (id == IdRes5.tv_float_window) {
            LiveTracker.click("Share");
            shareLive();
        } else if (id == IdRes5.tv_function_menu) {
            showMoreMenu();
        } else if (id == IdRes5.im_pause_play) {
            // Nothing happens while projecting. When isLocalRecordingReady is true the tap pauses
            // (tracked as "pause"): the manager is released and told the user paused. Otherwise
            // startPlayback runs.
            if (!isProjecting()) {
                if (isLocalRecordingReady()) {
                    LiveTracker.clickWithValue("Pause-Play", "pause");
                    releaseReplayManager();
                    ReplayManager.getInstance().onPauseByUser();
                } else {
                    LiveTracker.clickWithValue("Pause-Play", "play");
                    startPlayback();
                }
            }
        } else if (id == IdRes5.tv_speed) {
            if (!isCasting()) {
                showSpeedMenu();
            } else {
                ToastHelper2.show(StringRes2.dt_live_speed_disable_projection);
            }
        } else if (id == IdRes5.tv_barrage_input) {
            LiveTracker.click("Comment");
            // A muted user gets no reaction at all; disabled comments show a toast.
            if (ReplayManager.getInstance().getCommentState() == 1) {
                return;
            }

            if (this.interactionSetting != null && this.interactionSetting.disableComment) {
                ToastHelper2.show(StringRes2.dt_live_comment_disable_tips);
                return;
            }
            this.applyBarrageStyle();
            if (id == IdRes5.tv_barrage_input) {
                this.releaseTipController();
            }
        } else if (id == IdRes5.im_barrage_opt) {
            toggleComment("Barrage-Switch");
        } else if (id == IdRes5.tv_reset_gesture_transform) {
            LiveTracker.click("Restore-Screen");
            if (isBarrageMoving) {
                if (gestureLayout2 != null) {
                    gestureLayout2.resetGestureTransform();
                }
            } else {
                gestureLayout.resetGestureTransform();
            }
        } else if (clarityEnabled && id == IdRes5.tv_clarity) {
            DebugLog.log("ReplayActivity-", "click clarity view");
            if (!isCasting()) {
                handleClarityClick();
            } else {
                ToastHelper2.show(StringRes2.dt_live_clarity_disable_projection);
            }
        } else if (isTablet && id == IdRes5.tv_ai_ask) {
            DebugLog.log("ReplayActivity-", "click ai ask view");
            LiveTracker.click("ai_ask_entrance");
            // In landscape the AI ask click first turns the screen to portrait (1 is
            // SCREEN_ORIENTATION_PORTRAIT).
            if (!isPortraitOrientation()) {
                setLayoutMode(1);
            }
            if (replayData.getAiAskInfo() != null && !TextUtils.isEmpty(replayData.getAiAskInfo().jumpUrl)) {
                jumpToAiAsk(replayData.getAiAskInfo().jumpUrl);
            }
            // The guide bubble is dismissed and dropped on first use of the entry.
            if (aiAskGuide != null) {
                aiAskGuide.dismiss();
                aiAskGuide = null;
            }
        }
    }
    public boolean isInputPanelShown;
    public boolean isAiAskAvailable;
    public int currentChapterIndex;
    /**
     * Same instances as deferredLayoutRunnable, gestureTouchListener and adCallback.
     */
    public final Runnable delayRunnable = deferredLayoutRunnable;
    public final View.OnTouchListener touchListener = gestureTouchListener;
    public final ADCardWidget.IADCallback adCardCallback = adCallback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-992008534")) {
            surgeon.surgeon$dispatch("-992008534", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        DebugLog.log("LiveReplayActivity-onCreate");
        // The toggles are read before init, because initView and init read clarityEnabled,
        // isBarrageMoving and enableChapterList.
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
     * Fills the intent LiveNavigator builds for another replay: no opening animation, the selected
     * live info for initData, and the public-live type. It returns the same intent.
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
        // The base class runs first, then releaseSource frees players, widgets and listeners.
        super.onDestroy();
        DebugLog.log("LiveReplayActivity-onDestroy");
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
        // The fold tracker runs only between onStart and onStop.
        if (enableVolumeGesture && displayFeatureTracker != null) {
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
        // A gesture in progress is reset when the page leaves the foreground.
        if (gestureLayout != null) {
            gestureLayout.resetGesture();
        }
        // Non-compact pages save the play position on pause; compact pages save it in onStop
        // instead.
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

        // Coming back with the input flag set and no local recording ready clears the flag and
        // re-checks the play state.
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
        // Compact pages save the play position here instead of in onPause.
        if (isCompactLayout) {
            refreshReplayState();
        }
        if (enableVolumeGesture && displayFeatureTracker != null) {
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
        // Order matters: the old page is released, the new intent is set so that getIntent returns
        // it, and then init rebuilds the page.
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
        // Needs live info, which the dialog uses to list other lives.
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
                    // A replay pick is ignored once the page is no longer valid; the new replay
                    // opens without animation.
                    if (!ActivityUtils.isActivityValid(ReplayActivity.this)) {
                        return;
                    }
                    LiveNavigator.navToReplay(ReplayActivity.this, liveInfoObject, intent -> buildReplayIntentMain(liveInfoObject, intent));
                }

                @Override
                public void nav2PlayLive(@NonNull String liveUuid) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1758937865")) {
                        surgeon.surgeon$dispatch("-1758937865", new Object[]{this, liveUuid});
                        return;
                    }
                    // Going live uses the current live info's fromRoomId, passes the no-animation
                    // flag and finishes this page without a transition.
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
        ViewGroup.LayoutParams lp1 = barrageView.getLayoutParams();
        // Either flag shows the entry row at the expanded height; otherwise the row is hidden for
        // landscape videos and uses the normal height.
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
        int orientation = newConfig.orientation;
        // The input panel hears about configuration changes only when the orientation value
        // differs from the stored one.
        if (orientationMode != orientation) {
            orientationMode = orientation;
            if (barrageController != null) {
                barrageController.onConfigChanged();
            }
        }
        super.onConfigurationChanged(newConfig);
        // The layout controller takes the new configuration and tells this page (its listener).
        LayoutConfigHub.refresh(this);
        // A TextureView render view is reset after the configuration change.
        if (videoKit != null) {
            View playerView = videoKit.getMediaRenderView();
            if (playerView instanceof TextureView) {
                MediaPlayGestureController.resetRenderView((TextureView) playerView);
            }
        }

        // The more-live widget shows only in portrait.
        if (moreLiveWidget != null) {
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
        // Locking hides the controls and unlocking shows them again.
        if (isLocked) {
            hideControlsAnimated();
        } else {
            showControlsAnimated();
        }
        // 锁定时，禁用手势hub
        if (enableVolumeGesture) {
            if (gestureLayout2 != null) {
                gestureLayout2.setEnableGestures(!isLocked);
            }
        } else if (gestureLayout != null) {
            gestureLayout.setEnableGestures(!isLocked);
        }
        // The lock button shows a closed lock while locked and an open one otherwise.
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
        // Sensor rotation is ignored during a gesture.
        boolean handlingGesture;
        if (enableVolumeGesture) {
            handlingGesture = gestureLayout2 != null && gestureLayout2.handlingGesture();
        } else {
            handlingGesture = gestureLayout.handlingGesture();
        }
        // The layout follows the sensor only when system auto-rotate is on and no menu or sheet is
        // open; setLayoutMode forces the change.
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
        // Chapter detail arrived: the chapter view is set up first, then the points are placed on
        // the seek bar.
        initChapterView();
        updateChapterPoints();
    }
    public final boolean isSideBySideLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "698679119")) {
            return (Boolean) surgeon.surgeon$dispatch("698679119", new Object[]{this});
        }
        // A half-folded page is never side by side; otherwise only a landscape video in portrait
        // is.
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
        // With volume gestures on, the split store is told and the layout re-applied.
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
        // Regaining focus re-applies immersive mode and passes focus on to the newer guide and, on
        // tablets, the AI ask guide.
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
        // Both ad cards are set up through ReplayManager.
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
        String rateText = StringUtils.concat(rate.rate, "X");
        // The 1.0 rate shows the "speed" label; others show the rate with an "X" suffix, for
        // example "1.5X".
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
        // The clarity button shows only when asked and when the selector offers more than one
        // clarity.
        boolean hasMultiClarity = claritySelector != null && claritySelector.hasMultipleClarity();
        clarityButton.setVisibility(doCheck && hasMultiClarity ? View.VISIBLE : View.GONE);
    }
    public final void initFloatCardWidget() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1097826699")) {
            surgeon.surgeon$dispatch("-1097826699", new Object[]{this});
            return;
        }

        // Inflated once; the stub lookup is skipped after that.
        if (floatCardWidget != null) {
            return;
        }

        DebugLog.log("ReplayActivity-", "initADFloatCardWidgetIfNeed");
        ViewStub adViewStub = findViewById(LiveIdRes.stub_ad_float_card_widget);
        if (adViewStub != null) {
            floatCardWidget = (ADFloatCardWidget) adViewStub.inflate();
        } else {
            DebugLog.log("ReplayActivity-", "[ERROR] initADFloatCardWidgetIfNeed, adViewStub null");
        }

        // A new widget gets its layout for the current orientation and the shared float-card
        // listener.
        if (floatCardWidget != null) {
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
        // True clears FLAG_FULLSCREEN so the status bar shows; false adds it.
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
        // The vibrator manager is made on first use and vibrates on every call.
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
        // With a fold, the guideline sits at the fold's top edge in pixels (for example 1100);
        // otherwise it is at half the height.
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
        // Only data with a jump URL is stored; the UI update goes through runOnUiThread, which
        // runs at once when already on the UI thread.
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
        // The button shows when playback is not restricted. The right margin is the compact one
        // only when both arguments are false.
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
        // Disabled comments show a toast and leave the barrage as it is.
        if (interactionSetting != null && interactionSetting.disableComment) {
            ToastHelper.show(LiveStringRes.dt_live_comment_disable_tips);
            return;
        }
        // The state is read before changing it, so a shown list is hidden, and the toast says
        // "disabled" in that case.
        boolean isShown = barrageContainer.getVisibility() == View.VISIBLE;
        ReplayManager.getInstance().setCommentHidden(isShown);
        // While chat is paused the list is always hidden.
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
        ToastHelper.showFormatted(isShown ? LiveStringRes.dt_live_disabled : LiveStringRes.dt_live_enabled, LiveStringRes.dt_live_comments);

    }
    public int playbackMode;
    public final void updateLayoutForOrientation() {
        // Re-applies the marquee and layout-mode settings for the current size class and
        // orientation.
        ILayoutController controller = LayoutConfigHub.get(this);
        boolean isPad = controller.getLayoutSize().isPadLayoutType();
        boolean isLandscape = controller.getLayoutOrientation() == 2;
        adjustCopyrightMarqueeOrientation(isPad, isLandscape);
        updateOrientationUi(isPad, isLandscape);
    }
    public final void initCopyrightMarquee() {
        // Inflated once and kept under both marquee names.
        if (copyrightMarqueeView != null) {
            return;
        }
        ViewStub stub = findViewById(IdRes5.stub_copyright_marquee);
        if (stub != null) {
            View inflated = stub.inflate();
            if (inflated instanceof CopyrightMarqueeView) {
                copyrightMarqueeView = mCopyrightMarqueeView = (CopyrightMarqueeView) inflated;
            }
        }
    }
    public final void initChapterView() {
        // The chapter view is set up only while its stub is still there.
        ViewStub stubView = findViewById(IdRes5.stub_chapter_view);
        if (stubView != null) {
            chapterManager.initView(stubView);
        }

        updateBarrageListWidth();
        chapterManager.loadChapters();

        // 直播间聊天,上下布局时,父容器的宽度变化时,需要重新计算,这里进监听布局的变化
        barrageLayout.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onBarrageLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }
    public final void initExtensionViews() {
        // Without live info or a custom extension nothing is built.
        if (replayData.liveInfo == null) {
            DebugLog.info("ReplayActivity-", "initExtView liveInfo = null");
            return;
        }
        DebugLog.info("ReplayActivity-", "initExtView");
        ExtensionContext extensionContext = buildExtensionContext();
        LiveRoomCustomExtensionObject extension = replayData.liveInfo.roomCustomExtension;
        if (extension == null) {
            return;
        }
        LiveRoomAnchorViewExtensionObject anchorViewExt = extension.anchorViewExtension;
        // Each of the three extensions inflates its widget on demand and binds it.
        if (anchorViewExt != null) {
            ensureAnchorExtension();
            if (anchorExtensionWidget != null) {
                anchorExtensionWidget.bind(extensionContext, anchorViewExt);
            }
        }
        LiveRoomBottomToolsExtensionObject bottomToolsExt = extension.bottomToolsExtension;
        if (bottomToolsExt != null) {
            ensureBottomToolsExtension();
            if (bottomToolsWidget != null) {
                bottomToolsWidget.bind(buildExtensionContext(), bottomToolsExt);
            }
            updateBarrageVisibility();
        }
        LiveRoomCardExtensionObject cardExt = extension.cardExtension;
        if (cardExt != null) {
            ensureCardExtension();
            if (cardExtensionWidget != null) {
                cardExtensionWidget.bind(buildExtensionContext(), cardExt, true);
            }
        }
        refreshExtensionViews();
    }
    public final void initBarrage(LiveInfoObject liveInfo) {
        // Null live info leaves the barrage untouched.
        if (liveInfo == null) {
            return;
        }

        // 初始化页面控件
        resetBarrageView();

        // 更新弹幕默认文案
        updateCommentHint();

        TextView textView = findViewById(IdRes5.tv_move_to_least);
        // Setting updates from the barrage frame replace interactionSetting and refresh the bottom
        // tools' visibility.
        barrageFrame = new RecordBarrageFrame(this, liveInfo.liveInteractionSetting, new DDCallback<LiveInteractionSettingObject>() {
            @Override
            public void onSuccess(LiveInteractionSettingObject settingObject) {
                setLiveInteractionSetting(ReplayActivity.this, settingObject);
                DebugLog.info("ReplayActivity-updateSetting: ", getLiveInteractionSetting(ReplayActivity.this));
                refreshAfterSettingUpdate(ReplayActivity.this);
            }

            @Override
            public void onFail(ConfError error) {

            }
        });
        barrageFrame.setStyleProvider(styleProvider);

        barrageFrame.setConfig(new BarrageConfig());
        barrageFrame.bindViews(barrageList, textView);

        Resources resources = getResources();
        // The fading edge is a fifth of the portrait list height; for example 300 px gives 60 px.
        int barrageHeight = resources.getDimensionPixelSize(LiveDimens.live_barrage_list_height_portrait);
        barrageList.setVerticalFadingEdgeEnabled(true);
        barrageList.setFadingEdgeLength(barrageHeight / 5);
        // The scroll listener is kept so postDelayedEnsureVisible can stop the scroll later.
        barrageScrollListener = new BaseBarrageView.OnScrollChangeListener(barrageList, textView, false);
        barrageList.addOnScrollListener(barrageScrollListener);

        // The conversation is joined with the page's cid and liveUuid.
        barrageFrame.initConversation(cid, liveUuid);

        // 初始化聊天弹幕可见状态
        barrageFrame.setVisibilityListener(visible -> onBarrageVisibilityChanged(visible));

        // A paused chat keeps the barrage container hidden from the start.
        if (chatPaused) {
            barrageContainer.setVisibility(View.GONE);
        }
    }
    public final void onBarrageSent(@NonNull MsgData data) {
        // Echoes a sent message into the list without waiting for it to come back from the server.
        BarrageMessage message = new BarrageMessage();
        message.isLiveBarrage = true;
        // The controller's nick is used when set, otherwise the account's nick.
        message.liveNick = !TextUtils.isEmpty(replayData.userNick) ? replayData.userNick : AccountHelper.getNick();
        message.liveContent = data.text;
        message.timestamp = ActivityUtils.currentTime();
        message.styleId = data.styleId;
        if (barrageFrame != null) {
            List<BarrageMessage> messages = CollectionUtils4.newArrayList(1);
            messages.add(message);
            barrageFrame.addMessages(messages);
        }
        // Sending makes a hidden list visible again unless the barrage is closed.
        if (!ReplayManager.getInstance().isBarrageClosed() && !barrageContainer.isShown()) {
            barrageContainer.setVisibility(View.VISIBLE);
        }
    }
    public final void initClaritySelector() {
        // Built once, and only after the clarity button exists.
        if (claritySelector != null || clarityButton == null) {
            return;
        }
        if (replayData == null || replayData.getClarityList() == null) {
            DebugLog.info("ReplayActivity-", "[ERROR] initClaritySelector data invalid");
            return;
        }
        ClaritySelector.IViewCallback viewCallback = new ClaritySelector.IViewCallback() {
            @Override
            public void onClarityChanged(@NonNull UrlInfo stream) {
                DebugLog.info("ReplayActivity-", "onClarityChanged, urlInfo=", stream);
                // A new clarity updates the controller's stream and the manager's definition, then
                // the button text.
                getPlayController(ReplayActivity.this).setUrlInfo(stream);
                ReplayManager.getInstance().setDefinition(stream.definition);
                refreshAfterClarityChange(ReplayActivity.this);
            }

            @Override
            public boolean isPortrait() {
                return isPortraitMode(ReplayActivity.this);
            }
        };
        claritySelector = new ClaritySelector(this,
                                                            clarityButton,
                                                            replayData.getClarityList(),
                                                            replayData.getDefaultClarity(),
                                                            viewCallback);
        // The controller's stream is set from the selector right away, so onGetLiveInfo can read
        // the selected clarity's URL.
        replayData.setUrlInfo(claritySelector.getSelectedUrlInfo());

        updateClarityText();
    }
    public final void handleClarityClick() {
        DebugLog.info("ReplayActivity-", "onClarityClick");
        // The picker opens only when the selector exists and allows a choice.
        if (claritySelector != null && claritySelector.canSelect()) {
            claritySelector.show();
        } else {
            DebugLog.info("ReplayActivity-", "onClarityClick claritySelector is null or not support select clarity");
        }
    }
    public final void adjustBarrageMargins(boolean isPad, boolean isLandscape) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) barrageLayout.getLayoutParams();
        // Pads and landscape get horizontal margins; a portrait phone is edge to edge.
        if (isPad || isLandscape) {
            lp.rightMargin = lp.leftMargin = ConstantIds.marginHorizontal;
        } else {
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }
    }
    public final void adjustCopyrightMarqueeOrientation(boolean isPad, boolean isLandscape) {
        if (copyrightMarqueeView == null) {
            return;
        }
        // Wrong layout params throw unless the running mode is 4, in which case the call returns
        // quietly.
        if (!(copyrightMarqueeView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            if (Doraemon.getRunningMode() != 4) {
                throw new RuntimeException("adjustCopyrightMarqueeOrientationUi layoutParams invalid");
            }
            return;
        }
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) copyrightMarqueeView.getLayoutParams();
        int horizontal = (isPad || isLandscape)
                ? ResourceUtils.getDimensionPixelSize(this, LiveDimens.live_copyright_marquee_margin_horizontal_landscape)
                : ResourceUtils.getDimensionPixelSize(this, LiveDimens.live_copyright_marquee_margin_horizontal_portrait);
        params.leftMargin = horizontal;
        params.rightMargin = horizontal;
        // The top margin uses computeTitleTopOffset with the pad flag as its landscape flag.
        params.topMargin = computeCopyrightTopMargin(isPad, isLandscape);
        copyrightMarqueeView.setLayoutParams(params);
    }
    public final void updateChapterMask(boolean isPad, boolean isLandscape) {
        ViewGroup.LayoutParams params = controlsView.getLayoutParams();

        // Pads and landscape cover the full height with a transparent colour; portrait covers half
        // the screen with the mask drawable, for example 1200 px on a 2400 px screen.
        if (isPad || isLandscape) {
            params.height = -1;
            controlsView.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                                                                       LiveColors.taolive_anchor_transparent_bg,
                                                                       null));
        } else {
            params.height = ActivityUtils.getScreenHeight(this) / 2;
            controlsView.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                                   DrawableRes3.live_bg_chapter_portrait_mask,
                                                                   null));
        }
    }
    public void releaseTipController() {
        // Releases the input panel.
        if (barrageController != null) {
            barrageController.release();
        }
    }
    public final void releaseResources2() {
        // Clears global media, resource and data state before the page loads its own.
        if (MediaSessionManager.getInstance().isRunning()) {
            MediaSessionManager.getInstance().stop(false);
        }
        ResourcePool.getInstance().clear();
        DataCache.getInstance().release();
        ReplayStateHelper.reset();
        ReplayEnvironment.clear(true);
    }
    public final void updateGestureLayout(boolean isPad, boolean isLandscape, boolean fullScreen) {
        ConstraintLayout.LayoutParams params;
        // The third argument is the half-fold flag. Half-fold fills the area above the middle
        // line. Pads, landscape and portrait videos fill the parent. A landscape video on a
        // portrait phone uses a 16:9 box ending at the middle line, about 607 px high at 1080 px
        // width.
        if (fullScreen) {
            params = new ConstraintLayout.LayoutParams(-1, 0);
            params.topToTop = ConstraintSet.PARENT_ID;
            params.bottomToTop = IdRes5.guide_middle_line;
            params.startToStart = ConstraintSet.PARENT_ID;
            params.endToEnd = ConstraintSet.PARENT_ID;
        } else if (isPad || isLandscape || !fullScreenMode) {
            params = new ConstraintLayout.LayoutParams(-1, -1);
            params.topToTop = ConstraintSet.PARENT_ID;
            params.bottomToBottom = ConstraintSet.PARENT_ID;
            params.startToStart = ConstraintSet.PARENT_ID;
            params.endToEnd = ConstraintSet.PARENT_ID;
        } else {
            params = new ConstraintLayout.LayoutParams(-1, 0);
            params.constrainedHeight = true;
            params.dimensionRatio = "H,16:9";
            params.bottomToTop = IdRes5.guide_middle_line;
        }
        gestureLayout.setLayoutParams(params);
    }
    public final void toggleProjection() {
        // Casting blocks the small window.
        if (isCasting()) {
            ToastHelper2.show(
                    StringRes2.dt_live_float_disable_projection);
            return;
        }
        // If a permission request was started, startProjection runs later from its grant callback.
        if (requestFloatWindowPermission()) {
            return;
        }
        startProjection();
    }
    public TextView chapterTitleText;
    public boolean liveConfigSwitch = LiveConfig.isSwitchOn();
    public final void onGetLiveInfo(LiveInfoObject liveInfo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "26032182")) {
            surgeon.surgeon$dispatch("26032182", new Object[]{this, liveInfo});
            return;
        }
        // Ignored once the page is inactive or when no live info came.
        if (!ActivityUtils.isActive(this) || liveInfo == null) {
            return;
        }
        if (FeatureToggle.shouldResetReplayPlayer()) {
            ReplayManager.getInstance().resetPlayer();
        }
        // The clarity selector is built before the play URL is chosen, so a selected clarity's URL
        // wins over the default one.
        if (clarityEnabled) {
            initClaritySelector();
        }
        final String playUrl;
        if (clarityEnabled && claritySelector != null && claritySelector.getSelectedClarity() != null) {
            DebugLog.log("ReplayActivity-", "use replay resolution play url");
            playUrl = claritySelector.getSelectedClarity().url;
        } else {
            playUrl = liveInfo.playUrl;
        }
        ReplayManager.getInstance().dispatchEvent(Event.DATA_GET_LIVE_DETAIL, liveInfo);
        // Fields are filled straight from the live info: the title goes into liveCode, liveId
        // takes coverUrl (used as the cover image below), coverUrl takes publicLandingUrl for
        // sharing, and currentChapterIndex takes publicType, which getTextColor reads.
        liveCode = liveInfo.title;
        int info = NumberParser.toInt(liveInfo.liveRecordStatus);
        playbackMode = info;
        coverUrl = liveInfo.publicLandingUrl;
        currentChapterIndex = liveInfo.publicType;
        liveId = liveInfo.coverUrl;
        interactionSetting = liveInfo.liveInteractionSetting;
        sharePermission = liveInfo.sharePermission;
        // isLandscape == 1 marks a landscape video; with the portrait fill toggle on, fill mode
        // starts on for portrait videos.
        fullScreenMode = liveInfo.isLandscape == 1;
        if (FeatureToggle.isEnabled("enable_portrait_video_full_fill_241107_android")) {
            fillScreenActive = !fullScreenMode;
        }
        getIntent().putExtra("intent_key_anchor_device", liveInfo.anchorDevice);
        // The manager gets the play URL with its token and the saved watch progress.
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
        // The extension's title and icon are used only when both are set; otherwise the anchor's
        // profile fills the title.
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

        // Praise count, thumb-up permission and praise config are applied only when praise is
        // shown.
        if (praiseManager != null) {
            praiseManager.setPraiseCount(liveInfo.praiseCount);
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
        // The clear-screen guide appears once, until the preference is set.
        if (enableVolumeGesture && !PreferenceUtils.getBoolean("sp_key_audience_clear_screen_guide", false)) {
            new LiveClearGuideDialog(getContext()).show();
        }
        updateOrientation();
        if (isTablet) {
            showAiAsk(liveInfo.aiAnswerInfoObject);
        }
        // Config failure and a null config both still start playback; a real config is stored
        // first and playback starts unless it is not allowed.
        fetchLiveConfig(new DDCallback<LiveConfigResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(LiveConfigResult config) {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "-868071778")) {
                    surgeon2.surgeon$dispatch("-868071778", new Object[]{this, config});
                } else if (config == null) {
                    DebugLog.log("ReplayActivity-getLiveConfig-onSuccess response null");
                    startPlayback();
                } else {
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
            if (Doraemon.getRunningMode() != 4) {
                throw new RuntimeException("adjustRandomMarqueeOrientationUi layoutParams invalid");
            }
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) randomMarqueeView.getLayoutParams();
        int marginVertical = LiveResources.live_random_marquee_margin_vertical;
        // Example: a top offset of 88, marquee height 20 and vertical margin 8 give a top margin
        // of 116. Comment entry 40, seek bar 24, gap 12 and margin 8 give a bottom base of 84.
        int marqueeTop = getMarqueeTopOffset(landscape, fullScreen)
                + ResourceUtils.getDimen(this, LiveResources.live_copyright_marquee_height)
                + ResourceUtils.getDimen(this, marginVertical);
        int bottomBase = ResourceUtils.getDimen(this, LiveResources.live_room_comment_entry_height)
                + ResourceUtils.getDimen(this, LiveResources.live_replay_seekbar_height)
                + ResourceUtils.getDimen(this, LiveResources.live_replay_seekbar_to_comment_entry_margin_bottom)
                + ResourceUtils.getDimen(this, marginVertical);
        int topMargin = 0;
        int bottomMargin;
        // A landscape video in portrait gets no margins at all. Other portrait cases add the
        // portrait bottom margin (84 + 16 = 100) and use the top margin. Landscape or full screen
        // add the landscape bottom margin.
        if (!landscape && !fullScreen) {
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
        randomMarqueeView.setLayoutParams(layoutParams);
    }
    public final void initExternalKeyboardController() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2041013292")) {
            surgeon.surgeon$dispatch("2041013292", new Object[]{this});
            return;
        }
        // Built once; the root view gets it as its key listener and takes focus.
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
                // Arrow keys need a known duration; they seek and show the hint.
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
                if (ReplayActivity.this.getVideoKit() == null) {
                    return;
                }
                // Space toggles between pause and play.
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
                // The maximum is 0 without a video kit.
                return videoKit != null ? videoKit.getDuration() : 0;
            }
        });
        getRootView().setOnKeyListener(keyboardController);
        requestKeyboardFocus();
    }
    public final void updatePlayProgress(int position, int bufferPercent, int duration) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-34312576")) {
            surgeon.surgeon$dispatch("-34312576", new Object[]{this, position, bufferPercent, duration});
            return;
        }
        // Position and duration go through updateProgress, which ignores repeats; the buffered
        // percent is applied every time, for example 45 becomes 450 of 1000.
        updateProgress(position, duration);
        // Buffered percentage scaled to the seek bar's range
        chapterSeekBar.setSecondaryProgress(bufferPercent * 10);
    }
    private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateBarrageListWidth();
    }
    public static void seekReplay(long position) {
        // The position is narrowed to int, so values above Integer.MAX_VALUE wrap.
        ReplayManager.getInstance().seekTo((int) position);
    }
    private LayoutCallbackResult handleWindowLayout(WindowLayoutInfo windowLayoutInfo) {
        onWindowLayoutChanged(windowLayoutInfo);
        return null;
    }
    private void releaseLayoutLock() {
        LayoutLocks.release(layoutState);
    }
    public static boolean consumeTouch(View view, MotionEvent event) {
        // Always consumes the touch.
        return true;
    }
    public boolean mShowMore;
    public boolean guideShown;
    public boolean seekPending;
    public boolean controlsVisible;
    public static void restoreState(ReplayActivity activity) {
        // Vibrates through initVibratorManager.
        activity.initVibratorManager();
    }
    private void stopBarrageScroll() {
        this.barrageScrollListener.stopScroll();
    }
    public static LiveInteractionSettingObject setLiveInteractionSetting(ReplayActivity activity, LiveInteractionSettingObject value) {
        activity.interactionSetting = value;
        return value;
    }
    public static FloatingWindowHelper getReplayController(ReplayActivity activity) {
        return activity.adjustOverlay;
    }
    public static void refreshPlayerState(ReplayActivity activity) {
        activity.ensureAnchorExtension();
    }
    public static FloatingWindowHelper setReplayController(ReplayActivity activity, FloatingWindowHelper value) {
        activity.adjustOverlay = value;
        return value;
    }
    private void onRecordDialogDismiss(DialogInterface dialog) {
        this.dialogShowing = false;
    }
    public static AnchorExtensionWidget getAnchorExtensionWidget(ReplayActivity activity) {
        return activity.anchorExtensionWidget;
    }
    public static ViewGroup.LayoutParams getLayoutParamsFor(ReplayActivity activity, boolean hasTitle, boolean isFullScreen, boolean isLandScape) {
        return activity.createLayoutParams(hasTitle, isFullScreen, isLandScape);
    }
    public static void refreshProjectionState(ReplayActivity activity) {
        activity.ensureCardExtension();
    }
    public static void updateLayoutSize(ReplayActivity activity, int screenWidth, int screenHeight) {
        // Passes both values to updateProgress as position and total.
        activity.updateProgress(screenWidth, screenHeight);
    }
    private void onPasswordDialogDismiss(DialogInterface dialog) {
        this.dialogShowing = false;
    }
    public static CardExtensionWidget getCardExtensionWidget(ReplayActivity activity) {
        return activity.cardExtensionWidget;
    }
    public static void setClarityMode(ReplayActivity activity, int index) {
        // Seeks to the given value as a position.
        activity.seekToPosition(index);
    }
    public static ChapterController getChapterController(ReplayActivity activity) {
        // Builds a new ChapterController on every call.
        return activity.chapterController();
    }
    public static void updateChapterState(ReplayActivity activity) {
        activity.ensureBottomToolsExtension();
    }
    public static BottomToolsExtensionWidget getBottomToolsWidget(ReplayActivity activity) {
        return activity.bottomToolsWidget;
    }
    public static void refreshPasswordGate(ReplayActivity activity) {
        // Fetches live info again, for example after a password was entered.
        activity.fetchLiveInfo();
    }
    public static void refreshSnapshot(ReplayActivity activity) {
        activity.updateBarrageVisibility();
    }
    public static void refreshOrientation(ReplayActivity activity) {
        activity.syncOrientation();
    }
    public static void refreshSurface(ReplayActivity activity) {
        activity.initFloatCardWidget();
    }
    public static void dismissOverlay(ReplayActivity activity) {
        activity.initOrUpdateMarqueeWidgets();
    }
    public static View getContentOverlay(ReplayActivity activity) {
        // The overlay is the loading view.
        return activity.loadingView;
    }
    public static void hideMaskPanel(ReplayActivity activity) {
        activity.updatePraiseConfig();
    }
    public static void refreshLayoutMode(ReplayActivity activity) {
        // Re-applies the orientation layout.
        activity.applyLayoutMode();
    }
    public static ImageView getBackButton(ReplayActivity activity) {
        return activity.backButton;
    }
    public static int readPlayPos(ReplayActivity activity) {
        return activity.currentPlayPos;
    }
    public static ImageView getFullscreenButton(ReplayActivity activity) {
        return activity.fullscreenButton;
    }
    public static int setPlayPos(ReplayActivity activity, int value) {
        activity.currentPlayPos = value;
        return value;
    }
    public static boolean isPasswordChecked(ReplayActivity activity) {
        // Reads the isLandscape field.
        return activity.isLandscape;
    }
    public static void refreshChapterManager(ReplayActivity activity) {
        // Refreshes the current-time text.
        activity.updateTimeText();
    }
    public static boolean setPasswordChecked(ReplayActivity activity, boolean value) {
        activity.isLandscape = value;
        return value;
    }
    public static ChapterManager getChapterManager(ReplayActivity activity) {
        return activity.chapterManager;
    }
    public static void checkPlayerSettings(ReplayActivity activity) {
        activity.scheduleCapture();
    }
    public static void resetLayout(ReplayActivity activity) {
        // Marks the seek bar as being dragged.
        activity.lockChapterSeekBar();
    }
    public static ChapterSeekBar getChapterSeekBar(ReplayActivity activity) {
        return activity.chapterSeekBar;
    }
    public static void updateBarrageWidgets(ReplayActivity activity) {
        // Clears the dragging mark.
        activity.restoreChapterSeekBar();
    }
    public static void restartLayout(ReplayActivity activity) {
        // Re-applies the content layout for the half-fold state.
        activity.refreshContent();
    }
    public final void applyTitleLayout(boolean hasTitle, boolean isFullScreen, boolean isLandScape) {
        if (InstrumentAPI.support($surgeonFlag, "1309452754")) {
            $surgeonFlag.surgeon$dispatch("1309452754", new Object[]{this, Boolean.valueOf(hasTitle), Boolean.valueOf(isFullScreen), Boolean.valueOf(isLandScape)});
            return;
        }
        // For example, from updateLayoutForScreen a half-folded phone passes (false, false, true),
        // which puts the hint under the middle guideline.
        this.progressHintText.setLayoutParams(createLayoutParams(hasTitle, isFullScreen, isLandScape));
    }
    public final void initPlayNewerGuide() {
        if (InstrumentAPI.support($surgeonFlag, "650997910")) {
            $surgeonFlag.surgeon$dispatch("650997910", new Object[]{this});
            return;
        }
        // The two strings are the preference keys for the guide; the data callback reads the
        // controller each time it is asked.
        this.newerGuideController = new PlayNewerGuideController("live_replay_more_function_clip_has_shown", "live_more_function_clip_daily_guide", new PlayDataCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public long getLiveDuration() {
                if (InstrumentAPI.support($surgeonFlag, "-817399592")) {
                    return ((Long) $surgeonFlag.surgeon$dispatch("-817399592", new Object[]{this})).longValue();
                }
                // Duration and UV are 0 without live info.
                return ReplayActivity.getReplayData(ReplayActivity.this).liveInfo == null ? 0 : ReplayActivity.getReplayData(ReplayActivity.this).liveInfo.duration;
            }

            @Override
            public int getLiveUv() {
                if (InstrumentAPI.support($surgeonFlag, "-2033475862")) {
                    return ((Integer) $surgeonFlag.surgeon$dispatch("-2033475862", new Object[]{this})).intValue();
                }
                return ReplayActivity.getReplayData(ReplayActivity.this).liveInfo == null ? 0 : ReplayActivity.getReplayData(ReplayActivity.this).liveInfo.uv;
            }

            @Override
            public boolean getEnableReplay() {
                if (InstrumentAPI.support($surgeonFlag, "1655245822")) {
                    return ((Boolean) $surgeonFlag.surgeon$dispatch("1655245822", new Object[]{this})).booleanValue();
                }
                return true;
            }

            @Override
            public boolean getShowSubtitleOpenInLivingGuide() {
                if (InstrumentAPI.support($surgeonFlag, "745117019")) {
                    return ((Boolean) $surgeonFlag.surgeon$dispatch("745117019", new Object[]{this})).booleanValue();
                }
                return false;
            }

            @Override
            public void setSubtitleOpenInLivingGuideDismiss() {
                if (InstrumentAPI.support($surgeonFlag, "-1560455206")) {
                    $surgeonFlag.surgeon$dispatch("-1560455206", new Object[]{this});
                }
            }

            @Override
            @NonNull
            public View getTargetView() {
                if (InstrumentAPI.support($surgeonFlag, "-1588712336")) {
                    return (View) $surgeonFlag.surgeon$dispatch("-1588712336", new Object[]{this});
                }
                // The guide points at progressHintText.
                return ReplayActivity.getProgressHintText(ReplayActivity.this);
            }

            @Override
            public boolean hasPraised() {
                if (InstrumentAPI.support($surgeonFlag, "361429222")) {
                    return ((Boolean) $surgeonFlag.surgeon$dispatch("361429222", new Object[]{this})).booleanValue();
                }
                return ReplayActivity.getReplayData(ReplayActivity.this).praised;
            }

            @Override
            public long getWatchStartTime() {
                if (InstrumentAPI.support($surgeonFlag, "1920001400")) {
                    return ((Long) $surgeonFlag.surgeon$dispatch("1920001400", new Object[]{this})).longValue();
                }
                return ReplayActivity.getReplayData(ReplayActivity.this).watchStartTime;
            }
        });
    }
    public final void releaseReplayManager() {
        if (InstrumentAPI.support($surgeonFlag, "36187456")) {
            $surgeonFlag.surgeon$dispatch("36187456", new Object[]{this});
            return;
        }
        ReplayManager.getInstance().release();
    }
    public final boolean shouldShowControls() {
        if (InstrumentAPI.support($surgeonFlag, "1987344775")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1987344775", new Object[]{this})).booleanValue();
        }
        // Controls are allowed only when not locked, not casting, and when the screen matches the
        // video: portrait with a portrait video or landscape with a landscape video.
        return (!this.replayData.isLocked() && ((isPortraitOrientation() && !this.fullScreenMode) || (!isPortraitOrientation() && this.fullScreenMode))) && !isCasting();
    }
    public final boolean shouldHideBarrage() {
        if (InstrumentAPI.support($surgeonFlag, "-1671002561")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-1671002561", new Object[]{this})).booleanValue();
        }
        // The barrage is hidden by the global toggle, by the plugin, or while chat is paused.
        return FeatureToggle.isBarrageDisabled() || this.playerPlugin.shouldHideBarrage() || this.chatPaused;
    }
    public final void saveReplayState() {
        if (InstrumentAPI.support($surgeonFlag, "309129025")) {
            $surgeonFlag.surgeon$dispatch("309129025", new Object[]{this});
            return;
        }
        // Saves currentPlayPos under liveUuid.
        ReplayManager.savePlayPosition(this.liveUuid, this.currentPlayPos);
    }
    public final boolean isCasting() {
        if (InstrumentAPI.support($surgeonFlag, "1095976")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1095976", new Object[]{this})).booleanValue();
        }
        // Same result as isProjecting.
        return isProjecting();
    }
    public final boolean isLocalRecordingReady() {
        if (InstrumentAPI.support($surgeonFlag, "1632134981")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1632134981", new Object[]{this})).booleanValue();
        }
        return ReplayManager.getInstance().isLocalRecordingReady();
    }
    public final boolean hasReplayTitle() {
        if (InstrumentAPI.support($surgeonFlag, "138099591")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("138099591", new Object[]{this})).booleanValue();
        }
        PlayController playController = this.replayData;
        // True only when a controller exists and has a non-empty title.
        return (playController == null || TextUtils.isEmpty(playController.getTitle())) ? false : true;
    }
    public final boolean isProjecting() {
        if (InstrumentAPI.support($surgeonFlag, "-98624079")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-98624079", new Object[]{this})).booleanValue();
        }
        // Casting on the controller, or a projection controller whose view is showing.
        return this.replayData.isCasting() || !(this.projectionController == null || !this.projectionController.isShowing());
    }
    public final void showPasswordDialog(@NonNull String title) {
        if (InstrumentAPI.support($surgeonFlag, "-1300638282")) {
            $surgeonFlag.surgeon$dispatch("-1300638282", new Object[]{this, title});
            return;
        }
        LiveRoomPasswordHelper.showInputDialog(this, title, null, new LiveRoomPasswordHelper.InputPwdCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onConfirm(@NonNull String content) {
                if (InstrumentAPI.support($surgeonFlag, "-992308332")) {
                    $surgeonFlag.surgeon$dispatch("-992308332", new Object[]{this, content});
                    return;
                }
                // A confirmed password is stored and live info fetched again with it; cancelling
                // closes the page.
                ReplayActivity.getReplayData(ReplayActivity.this).setPassword(content);
                ReplayActivity.refreshPasswordGate(ReplayActivity.this);
            }

            @Override
            public void onCancel() {
                if (InstrumentAPI.support($surgeonFlag, "625406086")) {
                    $surgeonFlag.surgeon$dispatch("625406086", new Object[]{this});
                    return;
                }
                ReplayActivity.onPasswordCancel(ReplayActivity.this);
            }
        });
    }
    public final int getBarrageIconRes() {
        if (InstrumentAPI.support($surgeonFlag, "833126625")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("833126625", new Object[]{this})).intValue();
        }
        // The barrage button shows the off icon while the barrage is closed.
        return ReplayManager.getInstance().isBarrageClosed() ? DrawableRes3.live_icon_barrage_off : DrawableRes3.live_icon_barrage_on;
    }
    public final int getBarrageIconResId() {
        if (InstrumentAPI.support($surgeonFlag, "1895628014")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1895628014", new Object[]{this})).intValue();
        }
        return ReplayManager.getInstance().isBarrageClosed() ? StringRes2.ding_icons_BarrageOff_L_filled : StringRes2.ding_icons_BarrageOn_L_filled;
    }
    @ColorInt
    public final int getDimTextColor() {
        if (InstrumentAPI.support($surgeonFlag, "1471695832")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1471695832", new Object[]{this})).intValue();
        }
        // The dimmed white used for unavailable menu entries.
        return ResourceUtils.getColor(ColorRes.text_color_white_alpha_40);
    }
    public final int getTextColor() {
        if (InstrumentAPI.support($surgeonFlag, "164969071")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("164969071", new Object[]{this})).intValue();
        }
        // The normal colour needs a title or a non-zero currentChapterIndex; otherwise the dimmed
        // colour.
        return (hasReplayTitle() || this.currentChapterIndex != 0) ? ResourceUtils.getColor(ColorRes.comment_text_color) : getDimTextColor();
    }
    @Override
    public int getCurrentPlayPos() {
        if (InstrumentAPI.support($surgeonFlag, "1970093179")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1970093179", new Object[]{this})).intValue();
        }
        return this.currentPlayPos;
    }
    @Override
    @NonNull
    public View getMaskView() {
        if (InstrumentAPI.support($surgeonFlag, "208170912")) {
            return (View) $surgeonFlag.surgeon$dispatch("208170912", new Object[]{this});
        }
        // controlsView is also the chapter mask view.
        return this.controlsView;
    }
    @Override
    public String getPageName() {
        if (InstrumentAPI.support($surgeonFlag, "-434279157")) {
            return (String) $surgeonFlag.surgeon$dispatch("-434279157", new Object[]{this});
        }
        return "OneLive_ReplayRoom";
    }
    @Override
    public String getPageSpmCnt() {
        if (InstrumentAPI.support($surgeonFlag, "-63581223")) {
            return (String) $surgeonFlag.surgeon$dispatch("-63581223", new Object[]{this});
        }
        return "a213l2.b67517653";
    }
    @Override
    public int getPlayOperateLayoutTop() {
        if (InstrumentAPI.support($surgeonFlag, "445798215")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("445798215", new Object[]{this})).intValue();
        }
        // The top of the root layout.
        return this.barrageLayout.getTop();
    }
    @Override
    @NonNull
    public ViewGroup getRootView() {
        if (InstrumentAPI.support($surgeonFlag, "-1185262355")) {
            return (ViewGroup) $surgeonFlag.surgeon$dispatch("-1185262355", new Object[]{this});
        }
        // The biz container, which also takes the keyboard listener.
        return this.gestureContainer;
    }
    @Override
    @Nullable
    public IVideoKit getVideoKit() {
        if (InstrumentAPI.support($surgeonFlag, "1257006555")) {
            return (IVideoKit) $surgeonFlag.surgeon$dispatch("1257006555", new Object[]{this});
        }
        return this.videoKit;
    }
    @Override
    public boolean isFixedOrientation() {
        if (InstrumentAPI.support($surgeonFlag, "-1902613821")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-1902613821", new Object[]{this})).booleanValue();
        }
        // Always reports a fixed orientation.
        return true;
    }
    public final void setLayoutMode(int mode) {
        if (InstrumentAPI.support($surgeonFlag, "1124484758")) {
            $surgeonFlag.surgeon$dispatch("1124484758", new Object[]{this, Integer.valueOf(mode)});
        } else {
            // Always forces the change, so it needs window focus.
            handleOrientationChange(mode, true);
        }
    }
    public final void updateControlsVisibility(boolean showControls, boolean showChapterSeekBar) {
        if (InstrumentAPI.support($surgeonFlag, "536325238")) {
            $surgeonFlag.surgeon$dispatch("536325238", new Object[]{this, Boolean.valueOf(showControls), Boolean.valueOf(showChapterSeekBar)});
        } else {
            // The portrait list height is used only when both flags are false.
            updateBarrageListLayout(!showControls && !showChapterSeekBar);
        }
    }
    public final boolean shouldShowBarrageFrame() {
        if (InstrumentAPI.support($surgeonFlag, "-2129111261")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-2129111261", new Object[]{this})).booleanValue();
        }
        // True when the barrage is hidden for any reason, closed by the user, or playback is
        // restricted.
        return shouldHideBarrage() || ReplayManager.getInstance().isBarrageClosed() || checkPlayRestricted();
    }
    public final boolean hasLiveClip() {
        if (InstrumentAPI.support($surgeonFlag, "691429242")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("691429242", new Object[]{this})).booleanValue();
        }
        LiveInfoObject liveInfoObject = this.replayData.liveInfo;
        // The clip entry and the newer guide need live info with showLiveClip set.
        return liveInfoObject != null && liveInfoObject.showLiveClip;
    }
    @Override
    public void onLayoutConfigChanged(@NonNull LayoutConfig oldConfig, @NonNull LayoutConfig newConfig) {
        if (InstrumentAPI.support($surgeonFlag, "-1158293156")) {
            $surgeonFlag.surgeon$dispatch("-1158293156", new Object[]{this, oldConfig, newConfig});
        } else {
            applyLayoutConfig();
        }
    }
    public final boolean hasOwnerOrg() {
        if (InstrumentAPI.support($surgeonFlag, "-355048251")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-355048251", new Object[]{this})).booleanValue();
        }
        PlayController playController = this.replayData;
        // Needs an owner organisation id above 0.
        return (playController == null || playController.liveInfo == null || this.replayData.liveInfo.ownerOrgId <= 0) ? false : true;
    }
    public final boolean shouldShowHalfFold() {
        if (InstrumentAPI.support($surgeonFlag, "1486222527")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1486222527", new Object[]{this})).booleanValue();
        }
        // True unless a landscape video plays in portrait, in which case half-fold still makes it
        // true.
        return !isPortraitOrientation() || !this.fullScreenMode || LayoutHalfFoldExtKt.isHalfFolded(this);
    }
    public LinearLayout toolsContainer;
    public final void setControlsHidden(boolean hidden) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "443488332")) {
            surgeon.surgeon$dispatch("443488332", new Object[]{this, Boolean.valueOf(hidden)});
            return;
        }
        // Visible controls use the portrait card layout.
        updateCardLayout(!hidden);
    }
    public final void hideControls2() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "233549951")) {
            surgeon.surgeon$dispatch("233549951", new Object[]{this});
            return;
        }
        // Goes through toggleControls.
        hideControlsNow();
    }
    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        throw (T) thrown;
    }
    /**
     * Turns player gestures into speed, brightness, progress and volume feedback on a shared
     * overlay.
     */
    public class AdjustListener implements MediaPlayGestureController.IAdjustListener {
        private static transient ISurgeon $surgeonFlag;

        public AdjustListener() {
        }

        // Lazily creates the overlay that shows gesture feedback.
        public final void initAdjustOverlay() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "414180713")) {
                surgeon.surgeon$dispatch("414180713", new Object[]{this});
                return;
            }
            // The overlay is built once and centred in the root container, using the progress-hint
            // view as its state view.
            if (ReplayActivity.getAdjustOverlay(ReplayActivity.this) == null) {
                ILayoutController controller = LayoutConfigHub.getLayoutController(ReplayActivity.this);
                boolean isPadLayoutType = controller.getLayoutSize().isPadLayoutType();
                boolean isLandscape = false;
                if (controller.getLayoutOrientation() == 2) {
                    isLandscape = true;
                }
                boolean isHalfFolded = LayoutHalfFoldExtKt.isHalfFolded(ReplayActivity.this);
                ViewGroup.LayoutParams params = ReplayActivity.createOverlayLayoutParams(ReplayActivity.this,
                        isPadLayoutType, isLandscape, isHalfFolded);
                ReplayActivity activity = ReplayActivity.this;
                ReplayActivity.setAdjustOverlay(activity, new AdjustOverlay(ReplayActivity.getRootContainer(activity),
                        params, ReplayActivity.getGestureState(ReplayActivity.this)));
            }
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.IAdjustListener
        public void longPress(boolean pressed) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "324987341")) {
                surgeon.surgeon$dispatch("324987341", new Object[]{this, Boolean.valueOf(pressed)});
                return;
            }
            // Speed-up needs a playing video and a held press; on release the manager's normal
            // rate comes back.
            boolean speedUp = ReplayActivity.getVideoKit(ReplayActivity.this) != null && ReplayActivity.getVideoKit(ReplayActivity.this).isPlaying() && pressed;

            if (speedUp) {
                LiveTracker.trackClick("LongPressToSpeed");
                initAdjustOverlay();
            }

            // Triple speed when LiveConfig's switch is on, double otherwise.
            RecordRateFrame.Rate triple = ReplayActivity.isTripleSpeed(ReplayActivity.this) ? RecordRateFrame.Rate.rate_3_0 : RecordRateFrame.Rate.rate_2_0;
            ReplayActivity.setPlaybackRate(ReplayActivity.this, speedUp ? triple : ReplayManager.getInstance().getPlaybackRate());

            GestureOverlayHelper.showSpeedUp(getGestureState(ReplayActivity.this), speedUp, ReplayActivity.getHideRunnable(ReplayActivity.this));

            // With triple speed on, a short vibration accompanies the press and the release.
            if (ReplayActivity.isTripleSpeed(ReplayActivity.this)) {
                ReplayActivity.restoreState(ReplayActivity.this);
            }
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.IAdjustListener
        public void onAdjustTypeChanged(MediaPlayGestureController.AdjustType adjustType, MediaPlayGestureController.AdjustType prevType) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "994910692")) {
                surgeon.surgeon$dispatch("994910692", new Object[]{this, adjustType, prevType});
                return;
            }
            // A fast-seek gesture clears the dragging mark and tells the chapter manager a seek
            // started.
            if (adjustType == MediaPlayGestureController.AdjustType.kFastBackwardOrForward) {
                ReplayActivity.updateBarrageWidgets(ReplayActivity.this);
                ReplayActivity.getChapterManager(ReplayActivity.this).onSeekStart();
            }
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.IAdjustListener
        public void updateBrightness(int brightness) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1799288097")) {
                surgeon.surgeon$dispatch("1799288097", new Object[]{this, Integer.valueOf(brightness)});
                return;
            }
            initAdjustOverlay();
            GestureOverlayHelper.showBrightness(getGestureState(ReplayActivity.this), brightness, ReplayActivity.getHideRunnable(ReplayActivity.this));
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.IAdjustListener
        public void updateVideoProgress(long position, long duration) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-111400433")) {
                surgeon.surgeon$dispatch("-111400433", new Object[]{this, Long.valueOf(position), Long.valueOf(duration)});
                return;
            }
            initAdjustOverlay();
            // The dragging mark is set once when a gesture seek begins.
            if (!ReplayActivity.isProgressDragging(ReplayActivity.this)) {
                ReplayActivity.resetLayout(ReplayActivity.this);
            }
            // The position is clamped to 0..duration; for example -500 shows 0 and 130000 on a
            // 120000 ms video shows 120000.
            ReplayActivity.showProgressHint(ReplayActivity.this, (int) Math.min(Math.max(0L, position), duration), 0, (int) duration);
            ReplayActivity.getChapterManager(ReplayActivity.this).onSeekProgress();
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.IAdjustListener
        public void updateVolume(int volume) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "707134570")) {
                surgeon.surgeon$dispatch("707134570", new Object[]{this, Integer.valueOf(volume)});
            } else {
                initAdjustOverlay();
                GestureOverlayHelper.showVolume(getGestureState(ReplayActivity.this), volume, ReplayActivity.getHideRunnable(ReplayActivity.this));
            }
        }
    }
    /**
     * Shows the "restore" hint while the video is zoomed or moved.
     */
    public class TransformListener implements MediaPlayGestureController.ITransformListener {
        private static transient ISurgeon $surgeonFlag;

        public TransformListener() {
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.ITransformListener
        public void onReset() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "468759921")) {
                surgeon.surgeon$dispatch("468759921", new Object[]{this});
                return;
            }
            // The hint hides once the transform is reset.
            ReplayActivity.setTransformed(ReplayActivity.this, false);
            ReplayActivity.getScaleHintView(ReplayActivity.this).setVisibility(View.GONE);
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.ITransformListener
        public void onTransform() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "706087092")) {
                surgeon.surgeon$dispatch("706087092", new Object[]{this});
                return;
            }
            ReplayActivity.setTransformed(ReplayActivity.this, true);
            // A locked screen keeps the hint hidden.
            if (!ReplayActivity.isScreenLocked(ReplayActivity.this)) {
                ReplayActivity.getScaleHintView(ReplayActivity.this).setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Double tap toggles play and pause.
     */
    public class DoubleTapListener implements MediaPlayGestureController.IDoubleTapListener {
        private static transient ISurgeon $surgeonFlag;

        public DoubleTapListener() {
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.IDoubleTapListener
        public boolean onDoubleTap() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1264987384")) {
                return (Boolean) surgeon.surgeon$dispatch("1264987384", new Object[]{this});
            }
            // A locked screen consumes the double tap and does nothing.
            if (ReplayActivity.getScreenRotationController(ReplayActivity.this) != null
                    && ReplayActivity.getScreenRotationController(ReplayActivity.this).isLocked()) {
                return true;
            }
            if (ReplayActivity.getVideoKit(ReplayActivity.this) != null) {
                // A pause also updates the button and records a user pause; a play just starts the
                // manager.
                if (ReplayActivity.isPlaying(ReplayActivity.this)) {
                    LiveTracker.trackEvent("DoubleTapToPause", "pause");
                    ReplayActivity.pausePlayback(ReplayActivity.this);
                    ReplayActivity.updatePlayButton(ReplayActivity.this);
                    ReplayManager.getInstance().pauseByUser();
                } else {
                    LiveTracker.trackEvent("DoubleTapToPause", "play");
                    ReplayActivity.resumePlayback(ReplayActivity.this);
                }
            }
            return false;
        }
    }
    // ---- p08 WIP: members the file calls but lacks ----
    public AdjustOverlay adjustOverlayView;
    public boolean transformed;
    /**
     * Passed to the overlay helpers, which use it to hide the overlay.
     */
    public final Runnable hideAdjustRunnable = () -> {
        if (adjustOverlayView != null) {
            adjustOverlayView.hide();
        }
    };
    public static IVideoKit getVideoKit(ReplayActivity a) { return a.videoKit; }
    public static ADFloatCardWidget getADFloatCardWidget(ReplayActivity a) { return a.floatCardWidget; }
    public static ADFloatCardWidget getFloatCardWidget(ReplayActivity a) { return a.floatCardWidget; }
    public static ADCardWidget getAdCardWidget(ReplayActivity a) { return a.adCardWidget; }
    public static AdjustOverlay getAdjustOverlay(ReplayActivity a) { return a.adjustOverlayView; }
    public static AdjustOverlay setAdjustOverlay(ReplayActivity a, AdjustOverlay value) { a.adjustOverlayView = value; return value; }
    /**
     * The progress-hint view serves as the overlay's state view.
     */
    public static TextView getGestureState(ReplayActivity a) { return a.progressHint; }
    public static Runnable getHideRunnable(ReplayActivity a) { return a.hideAdjustRunnable; }
    public static ViewGroup getRootContainer(ReplayActivity a) { return a.rootView; }
    public static View getAiAskAnchor(ReplayActivity a) { return a.aiAskEntryText; }
    public static PlayerController getAiAskGuide(ReplayActivity a) { return a.aiAskGuide; }
    public static PlayerController setAiAskGuide(ReplayActivity a, PlayerController value) { a.aiAskGuide = value; return value; }
    public static ViewGroup getAiAskContainer(ReplayActivity a) { return a.gestureContainer; }
    public static ReplayAiAskView getAiAskView(ReplayActivity a) { return a.aiAskView; }
    public static ReplayAiAskView setAiAskView(ReplayActivity a, ReplayAiAskView value) { a.aiAskView = value; return value; }
    /**
     * The root view is the background the colour animation runs on.
     */
    public static View getBackgroundView(ReplayActivity a) { return a.rootView; }
    public static View getBarrageInputContainer(ReplayActivity a) { return a.barrageView; }
    public static BottomToolsExtensionWidget getBottomToolsExtensionWidget(ReplayActivity a) { return a.bottomToolsWidget; }
    public static ExtensionContext getExtensionContext(ReplayActivity a) { return a.buildExtensionContext(); }
    public static View getHintView(ReplayActivity a) { return a.hintView; }
    public static View getScaleHintView(ReplayActivity a) { return a.progressHintText; }
    public static TextView getProgressHintText(ReplayActivity a) { return a.progressHintText; }
    public static TextView getTotalTimeView(ReplayActivity a) { return a.totalTimeView; }
    public static View getProjectionLayer(ReplayActivity a) { return a.coverContainer; }
    public static Handler getPlayHandler(ReplayActivity a) { return a.uiHandler; }
    public static String getLiveUuid(ReplayActivity a) { return a.liveUuid; }
    public static String getUuid(ReplayActivity a) { return a.liveUuid; }
    public static String getCid(ReplayActivity a) { return a.cid; }
    public static String getMediaId(ReplayActivity a) { return a.liveUuid; }
    public static String getMediaTitle(ReplayActivity a) { return a.liveTitle; }
    public static int getPlayType(ReplayActivity a) { return a.playType; }
    public static int getPlayPosition(ReplayActivity a) { return a.currentPlayPos; }
    public static PlayController getPlayController(ReplayActivity a) { return a.replayData; }
    public static PlayController getReplayData(ReplayActivity a) { return a.replayData; }
    public static PlayNewerGuideController getPlayNewerGuide(ReplayActivity a) { return a.newerGuideController; }
    public static ScreenRotationController getScreenRotationController(ReplayActivity a) { return a.screenRotationController; }
    public static LiveInteractionSettingObject getLiveInteractionSetting(ReplayActivity a) { return a.interactionSetting; }
    public static boolean isSeeking(ReplayActivity a) { return a.isSeeking; }
    /**
     * False when there is no video kit.
     */
    public static boolean isPlaying(ReplayActivity a) { return a.videoKit != null && a.videoKit.isPlaying(); }
    public static boolean isScreenLocked(ReplayActivity a) { return a.screenRotationController != null && a.screenRotationController.isLocked(); }
    public static boolean isProgressDragging(ReplayActivity a) { return a.isSeeking; }
    /**
     * Reads isCardShown.
     */
    public static boolean isFloatCardHidden(ReplayActivity a) { return a.isCardShown; }
    public static boolean isAutoReplay(ReplayActivity a) { return a.replayData != null && a.replayData.isAutoReplay(); }
    public static boolean isReplayAllowed(ReplayActivity a) { return a.replayData != null && a.replayData.liveInfo != null && a.replayData.liveInfo.playUrl != null; }
    /**
     * Ignores the activity and reads LiveConfig's switch.
     */
    public static boolean isTripleSpeed(ReplayActivity a) { return LiveConfig.isSwitchOn(); }
    public static boolean isPortraitMode(ReplayActivity a) { return a.isPortraitOrientation(); }
    public static void setTransformed(ReplayActivity a, boolean value) { a.transformed = value; }
    public static void setPlaybackRate(ReplayActivity a, RecordRateFrame.Rate rate) { a.setPlaySpeed(rate); }
    /**
     * Fills the page from the live info, then sets up playback, which does nothing if a video kit
     * already exists.
     */
    public static void applyLiveInfo(ReplayActivity a, LiveInfoObject info) { a.onGetLiveInfo(info); a.initPlayback(); }
    public static void navigateToH5Page(ReplayActivity a) { a.jumpToReplayH5Page(); }
    /**
     * The code is not used; this also goes to the H5 page.
     */
    public static void jumpToUrl(ReplayActivity a, String code) { a.jumpToReplayH5Page(); }
    public static void onPlayProgress(ReplayActivity a, int position, int buffered, int duration) { a.updatePlayProgress(position, buffered, duration); }
    public static void onPlayStopped(ReplayActivity a) { a.isPlaying = false; }
    public static void onFirstFrameRendered(ReplayActivity a) { a.hasPlayStarted = true; }
    public static void enterProjectionMode(ReplayActivity a) { a.isProjecting = true; }
    public static void refreshAfterSettingUpdate(ReplayActivity a) { a.updateBarrageVisibility(); }
    public static void refreshAfterClarityChange(ReplayActivity a) { a.updateClarityText(); }
    public static void pausePlayback(ReplayActivity a) { ReplayManager.getInstance().pausePlay(); }
    public static void resumePlayback(ReplayActivity a) { ReplayManager.getInstance().startPlay(); }
    public static void resumePlay(ReplayActivity a) { ReplayManager.getInstance().startPlay(); }
    public static void updatePlayButton(ReplayActivity a) { a.bottomPlaybackSection.setImageResource(isPlaying(a) ? DrawableRes3.avsdk_video_btn_pause : DrawableRes3.avsdk_video_btn_start); }
    public static void updatePlayback(ReplayActivity a, int position) { a.seekToPosition(position); }
    /**
     * Left moves back 5000 ms and any other key forward 5000 ms, clamped to 0..duration. For
     * example, left at 3000 ms seeks to 0.
     */
    public static void seekByArrowKey(ReplayActivity a, int keyCode, int duration) { a.seekToPosition(Math.max(0, Math.min(duration, a.getCurrentPlayPos() + (keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT ? -5000 : 5000)))); }
    /**
     * Shows "position / duration" with formatTime and makes the hint visible.
     */
    public static void showProgressHint(ReplayActivity a, int position, int buffered, int duration) { a.progressHintText.setText(ActivityStateHelper.formatTime(position) + " / " + ActivityStateHelper.formatTime(duration)); a.progressHintText.setVisibility(View.VISIBLE); }
    public static void showArrowSeekHint(ReplayActivity a, int position) { showProgressHint(a, position, 0, a.getVideoKit() == null ? 0 : a.getVideoKit().getDuration()); }
    public static void sendBarrageData(ReplayActivity a, MsgData msgData) { a.sendBarrage(msgData); }
    public static void appendSentComment(ReplayActivity a, MsgData msgData) { a.onBarrageSent(msgData); }
    public static void askAi(ReplayActivity a, String question) { a.jumpToAiAsk(question); }
    public static void startFloatWindow(ReplayActivity a) { a.startProjection(); }
    public static void hideInputPanel(ReplayActivity a) { a.isInputPanelShown = false; }
    public static void onInputShown(ReplayActivity a) { a.isInputPanelShown = true; }
    public static void onCommentSent(ReplayActivity a) { a.isInputPanelShown = false; }
    public static void onMuteStatusChanged(ReplayActivity a) { }
    public static void onPasswordCancel(ReplayActivity a) { a.finish(); }
    public static void refreshBottomBar(ReplayActivity a) { a.refreshBottomLayout(); }
    public static void refreshInputState(ReplayActivity a) { a.updateCommentHint(); }
    /**
     * isLandscape goes in as the pad flag and fullScreenMode as the landscape flag.
     */
    public static void restoreBarrageMargin(ReplayActivity a) { a.adjustBarrageMargins(a.isLandscape, a.fullScreenMode); }
    public static void updateInputLayout(ReplayActivity a) { a.updateBottomPanel(a.isLandscape, a.fullScreenMode); }
    public static void setInteractionEnabled(ReplayActivity a, boolean enabled) { a.enableComment = enabled; }
    public static ViewGroup.LayoutParams createOverlayLayoutParams(ReplayActivity a, boolean isPad, boolean isLandscape, boolean isHalfFolded) { return new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER); }
    public void shareLive() { shareReplay(); }
    public void toggleFullFill() { toggleFullFillScreen(); }
    public void enableBackgroundPlay() { toggleBackgroundPlay(); }
    public void createFlashMinutes() { createFlashMinutesFromLiveReplay(); }
    public void showSpeedMenu() { showPlayRateDialog(); }
    /**
     * Sets up playback if needed, then starts it.
     */
    public void startPlayback() { initPlayback(); startPlay(); }
    public void pausePlay() { ReplayManager.getInstance().pauseByUser(); }
    public void prepareReplay() { fetchLiveInfo(); }
    public void showLiveInfo(LiveInfoObject info) { onGetLiveInfo(info); }
    public void refreshReplayState() { saveReplayState(); }
    public void refreshPlayState() { checkPlayState(); }
    public void hideControlsNow() { toggleControls(); }
    public void toggleControlsVisibility() { toggleControls(); }
    /**
     * The lock button's margin follows the hidden flag.
     */
    public void refreshLockState() { updateLockButton(isControlsAnimating, false); }
    public void applyLayoutConfig() { updateLayoutForOrientation(); }
    public void applyDeferredLayout() { updateContentLayout(LayoutHalfFoldExtKt.isHalfFold(this)); }
    public void applyLayoutMode() { updateLayoutForOrientation(); }
    public void refreshExtensionViews() { initExtensionViews(); }
    /**
     * Only height changes re-lay the barrage list; for example bottom - top going from 600 to 400
     * triggers it, while a pure width change does not.
     */
    public void onBarrageLayoutChanged(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) { if (b - t != ob - ot) { refreshBarrageListLayout(); } }
    /**
     * Never consumes the touch.
     */
    public boolean onGestureTouch(View view, MotionEvent event) { return false; }
    public boolean isCompactLayout() { return isCompactLayout; }
    public boolean isLayoutAllowed() { return shouldShowControls(); }
    /**
     * True when playback is not restricted.
     */
    public boolean isPlayNotAllowedSafe() { return !checkPlayRestricted(); }
    /**
     * Only permission 1 shares through the live share path.
     */
    public boolean isShareLiveEnabled() { return sharePermission == 1; }
    /**
     * Resume is wanted unless the user paused.
     */
    public boolean shouldResumePlay() { return !ReplayManager.getInstance().isPausedByUser(); }
    public boolean canChangeAspectRatio() { return !isCasting(); }
    public String getShareScene() { return "live_replay"; }
    public String getMenuTitle() { return liveCode; }
    public String getCurrentTitle() { return replayData == null || replayData.liveInfo == null ? liveCode : replayData.liveInfo.title; }
    /**
     * Half-fold 2, landscape 1, otherwise 0.
     */
    public int getLayoutMode(boolean isPad, boolean isLandscape, boolean isHalfFold) { return isHalfFold ? 2 : (isLandscape ? 1 : 0); }
    public int computeCopyrightTopMargin(boolean isLandscape, boolean isFullScreen) { return computeTitleTopOffset(isLandscape, isFullScreen); }
    public int getMarqueeTopOffset(boolean isLandscape, boolean isFullScreen) { return computeTitleTopOffset(isLandscape, isFullScreen); }
    public ViewGroup.LayoutParams createLayoutParams(boolean hasTitle, boolean isFullScreen, boolean isLandScape) { return getHintLayoutParams(hasTitle, isFullScreen, isLandScape); }
    public ExtensionContext buildExtensionContext() { return new ExtensionContext(this, liveUuid); }
    public void initInputEntry() { mEntryTextView = subtitleView; }
    public void initLiveComponents() { initComponents(); }
    public void onSeekBarThumbShown() { mThumbHidden = false; }
    public void onSeekBarThumbHidden() { mThumbHidden = true; }
    public void onVideoViewAttached() { hasPlayStarted = false; }
    /**
     * Uses the rootView field, not getRootView's biz container.
     */
    public void requestKeyboardFocus() { if (rootView != null) { rootView.requestFocus(); } }
    public void resetBarrageView() { refreshBarrageListLayout(); refreshBottomLayout(); }
    public void restoreFromBackground() { checkPlayState(); }
    /**
     * Stores 1 for a portrait phone and 0 otherwise; onConfigurationChanged compares this value
     * with the new orientation.
     */
    public void setPortraitPhoneMode(boolean portraitPhone) { orientationMode = portraitPhone ? 1 : 0; }
    public void updateAnchorReportStatus(List<Integer> statusList) { }
    /**
     * Uses the hidden flag and landscape.
     */
    public void updateBottomBarLayout(boolean isPad, boolean isLandscape) { updateBottomMargins(isControlsHidden, isLandscape); }
    public void updateSideBarLayout(boolean isPad, boolean isLandscape) { }
    public void updateMarqueeLayout(boolean isPad, boolean isLandscape) { adjustCopyrightMarqueeOrientation(isPad, isLandscape); }
    public void updateOrientationUi(boolean isPad, boolean isLandscape) { updateLayoutMode(isPad, isLandscape, LayoutHalfFoldExtKt.isHalfFold(this)); }
    public void updateOrientationViews(boolean isLandscape) { }
    public void adjustForLandscape(boolean isLandscape) { isFullScreen = isLandscape; }
    /**
     * A new controller on every call.
     */
    public ChapterController chapterController() { return new ChapterController(chapterManager); }
    public void lockChapterSeekBar() { isSeeking = true; }
    public void restoreChapterSeekBar() { isSeeking = false; }
    public void refreshContent() { updateContentLayout(LayoutHalfFoldExtKt.isHalfFold(this)); }
    public void syncOrientation() { updateOrientation(); }
    public boolean isPlaying() { return isPlaying(this); }
    /**
     * Any count change marks the replay as praised.
     */
    public void onPraiseCountChanged(long count) { if (replayData != null) { replayData.praised = true; } }
    /**
     * The container follows the barrage frame but stays hidden while chat is paused.
     */
    public void onBarrageVisibilityChanged(boolean visible) { if (barrageContainer != null) { barrageContainer.setVisibility(visible && !chatPaused ? View.VISIBLE : View.GONE); } }
}
