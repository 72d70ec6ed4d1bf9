package com.alibaba.android.dingtalk.live.ui.replay;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.avbase.barrage.plugin.BaseBarrageView;
import com.alibaba.android.dingtalk.live.barrage.live.RecordBarrageFrame;
import com.alibaba.android.dingtalk.live.guide.PlayDataCallback;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.player.scene.DisplayFeatureTracker;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.AuthorExtension.AnchorExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension.BottomToolsExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.RandomMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.IGestureLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.playplugin.ILivePlayerPlugin;
import com.alibaba.android.dingtalk.live.ui.projection.controller.ProjectionViewController;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterSeekBar;
import com.alibaba.android.dingtalk.live.ui.replay.clarity.ClaritySelector;
import com.alibaba.android.dingtalk.live.ui.slide.LiveRoomPasswordHelper;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.android.teleconf.layout.LayoutHalfFoldExtKt;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.FeatureToggle;
import unnamed.ResourceUtils;
import unnamed.PlayController;
import unnamed.StringRes2;
import unnamed.LayoutConfig;
import unnamed.ViewLock;
import unnamed.DrawableRes3;
import unnamed.FloatingWindowHelper;
import unnamed.ChapterController;
import unnamed.ColorRes;
import unnamed.ConfigChangeListener;

// This file holds part of the ReplayActivity class. The members below are declared in other
// parts of the class and are used by the code in this file:
//   public final void restoreChapterSeekBar()
//   public final void initOrUpdateMarqueeWidgets()
//   public final void lockChapterSeekBar()
//   public final void applyLayoutConfig()
//   public final void updateProgress(int i1, int i2)
//   public final void updateBarrageListLayout(boolean z1)
//   public final boolean checkPlayRestricted()
//   public final void scheduleCapture()
//   public final boolean isPortraitOrientation()
//   public final void seekToPosition(int i1)
//   public final void ensureAnchorExtension()
//   public final void ensureBottomToolsExtension()
//   public final void updateTimeText()
//   public final void ensureCardExtension()
//   public final void fetchLiveInfo()
//   public final void syncOrientation()
//   public final ChapterController chapterController()
//   public final void applyLayoutMode()
//   public final ViewGroup.LayoutParams createLayoutParams(boolean z1, boolean z2, boolean z3)
//   public final void refreshContent()
//   public final void updateBarrageVisibility()
//   public final void handleOrientationChange(int i1, boolean z1)
//   public final void updatePraiseConfig()
//   public final void initFloatCardWidget()
//   public final void initVibratorManager()
//   public static PlayController getReplayData(ReplayActivity activity)
//   public static TextView getProgressHintText(ReplayActivity activity)
//   public static void onPasswordCancel(ReplayActivity activity)
public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener,
        ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener,
        MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {
    private static transient ISurgeon $surgeonFlag;
    public BaseBarrageView.OnScrollChangeListener barrageScrollListener;
    public ConfigChangeListener barrageController;
    public View controlsView;
    public ExternalKeyboardPlayController keyboardController;
    public ADCardWidget adCardWidget;
    public FloatingWindowHelper adjustOverlay;
    public BottomToolsExtensionWidget bottomToolsWidget;
    public View overlayView;
    public ChapterManager chapterManager;
    public ChapterSeekBar chapterSeekBar;
    public ClaritySelector claritySelector;
    public AnchorExtensionWidget anchorExtensionWidget;
    public CardExtensionWidget cardExtensionWidget;
    public ImageView fullscreenButton;
    public ViewGroup gestureContainer;
    public IGestureLayout gestureLayout;
    public ImageView backButton;
    public BottomToolsExtensionWidget bottomToolsSecondary;
    public int bottomLayoutMode;
    public LinearLayout barrageContainer;
    public LinearLayout barrageLayout;
    public RecordBarrageFrame barrageFrame;
    public int currentChapterIndex;
    public String liveUuid;
    public IVideoKit videoKit;
    public RandomMarqueeView randomMarqueeView;
    public ProjectionViewController projectionController;
    public boolean mShowMore;
    public IVideoSnapshotHelper snapshotHelper;
    public int orientationMode;
    public ScreenRotationController screenRotationController;
    public PlayNewerGuideController newerGuideController;
    public TextView progressHintText;
    public PlayController replayData;
    public boolean enableNewGesture;
    public StyleProvider styleProvider;
    public LiveInteractionSettingObject interactionSetting;
    public boolean fullScreenMode;
    public boolean isLandscape;
    public boolean chatPaused;
    public int currentPlayPos;
    public boolean dialogShowing;
    public ILivePlayerPlugin playerPlugin;
    public DisplayFeatureTracker displayFeatureTracker;
    public View loadingView;
    public boolean guideShown;
    public boolean seekPending;
    public boolean controlsVisible;
    /**
     * Created once with the activity and never reassigned.
     */
    public final ViewLock viewLock = new ViewLock();
    public final View.OnTouchListener touchListener;

    /**
     * The static helpers below each forward to exactly the member named in their body. This lets
     * the anonymous callbacks and other classes reach activity state through an activity
     * reference.
     */
    public static void restoreState(ReplayActivity activity) {
        activity.initVibratorManager();
    }

    private void stopBarrageScroll() {
        this.barrageScrollListener.stopScroll();
    }

    /**
     * Setters of this form return the value they assign so they can be used inside an expression.
     */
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

    /**
     * Dismissing the record dialog clears dialogShowing so that another dialog may be opened.
     */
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
        activity.updateProgress(screenWidth, screenHeight);
    }

    /**
     * Same reset as for the record dialog: dismissing the password dialog clears dialogShowing.
     */
    private void onPasswordDialogDismiss(DialogInterface dialog) {
        this.dialogShowing = false;
    }

    public static CardExtensionWidget getCardExtensionWidget(ReplayActivity activity) {
        return activity.cardExtensionWidget;
    }

    public static void setClarityMode(ReplayActivity activity, int index) {
        activity.seekToPosition(index);
    }

    public static ChapterController getChapterController(ReplayActivity activity) {
        return activity.chapterController();
    }

    public static void updateChapterState(ReplayActivity activity) {
        activity.ensureBottomToolsExtension();
    }

    public static BottomToolsExtensionWidget getBottomToolsWidget(ReplayActivity activity) {
        return activity.bottomToolsWidget;
    }

    public static void refreshPasswordGate(ReplayActivity activity) {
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
        return activity.loadingView;
    }

    public static void hideMaskPanel(ReplayActivity activity) {
        activity.updatePraiseConfig();
    }

    public static void refreshLayoutMode(ReplayActivity activity) {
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
        return activity.isLandscape;
    }

    public static void refreshChapterManager(ReplayActivity activity) {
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
        activity.lockChapterSeekBar();
    }

    public static ChapterSeekBar getChapterSeekBar(ReplayActivity activity) {
        return activity.chapterSeekBar;
    }

    public static void updateBarrageWidgets(ReplayActivity activity) {
        activity.restoreChapterSeekBar();
    }

    public static void restartLayout(ReplayActivity activity) {
        activity.refreshContent();
    }

    public final void applyTitleLayout(boolean hasTitle, boolean isFullScreen, boolean isLandScape) {
        // Every non-trivial method starts with this guard. When InstrumentAPI.support accepts the
        // id, the call is handed to $surgeonFlag with this object and the boxed arguments, and the
        // body below is skipped. Each method uses its own id string, so ids must stay unique.
        // Where a value is returned, the dispatched result is cast and unboxed, so it must be of
        // the matching boxed type.
        if (InstrumentAPI.support($surgeonFlag, "1309452754")) {
            $surgeonFlag.surgeon$dispatch("1309452754", new Object[]{this, Boolean.valueOf(hasTitle), Boolean.valueOf(isFullScreen), Boolean.valueOf(isLandScape)});
            return;
        }
        // Uses the same three flags as getLayoutParamsFor, so the hint text follows the title,
        // full-screen and landscape state.
        this.progressHintText.setLayoutParams(createLayoutParams(hasTitle, isFullScreen, isLandScape));
    }

    public final void initPlayNewerGuide() {
        if (InstrumentAPI.support($surgeonFlag, "650997910")) {
            $surgeonFlag.surgeon$dispatch("650997910", new Object[]{this});
            return;
        }
        // The two strings are passed to the guide controller unchanged. The callback reads live
        // data lazily through the activity, so the values are current at each call rather than at
        // construction.
        this.newerGuideController = new PlayNewerGuideController("live_replay_more_function_clip_has_shown", "live_more_function_clip_daily_guide", new PlayDataCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public long getLiveDuration() {
                if (InstrumentAPI.support($surgeonFlag, "-817399592")) {
                    return ((Long) $surgeonFlag.surgeon$dispatch("-817399592", new Object[]{this})).longValue();
                }
                // A null liveInfo yields a duration of 0 instead of throwing. replayData itself is
                // not null-checked.
                return ReplayActivity.getReplayData(ReplayActivity.this).liveInfo == null ? 0 : ReplayActivity.getReplayData(ReplayActivity.this).liveInfo.duration;
            }

            @Override
            public int getLiveUv() {
                if (InstrumentAPI.support($surgeonFlag, "-2033475862")) {
                    return ((Integer) $surgeonFlag.surgeon$dispatch("-2033475862", new Object[]{this})).intValue();
                }
                // Same rule as the duration: a null liveInfo gives a uv of 0.
                return ReplayActivity.getReplayData(ReplayActivity.this).liveInfo == null ? 0 : ReplayActivity.getReplayData(ReplayActivity.this).liveInfo.uv;
            }

            @Override
            public boolean getEnableReplay() {
                if (InstrumentAPI.support($surgeonFlag, "1655245822")) {
                    return ((Boolean) $surgeonFlag.surgeon$dispatch("1655245822", new Object[]{this})).booleanValue();
                }
                // This is a replay screen, so the guide is always told replay is enabled.
                return true;
            }

            @Override
            public boolean getShowSubtitleOpenInLivingGuide() {
                if (InstrumentAPI.support($surgeonFlag, "745117019")) {
                    return ((Boolean) $surgeonFlag.surgeon$dispatch("745117019", new Object[]{this})).booleanValue();
                }
                // The subtitle guide is never offered from this screen, and the dismiss hook below
                // does nothing unless dispatched.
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
                // The guide anchors to progressHintText, so that view must be initialised before
                // the guide asks for it.
                return ReplayActivity.getProgressHintText(ReplayActivity.this);
            }

            @Override
            public boolean hasPraised() {
                if (InstrumentAPI.support($surgeonFlag, "361429222")) {
                    return ((Boolean) $surgeonFlag.surgeon$dispatch("361429222", new Object[]{this})).booleanValue();
                }
                // Reads the praised flag straight from replayData on every call.
                return ReplayActivity.getReplayData(ReplayActivity.this).praised;
            }

            @Override
            public long getWatchStartTime() {
                if (InstrumentAPI.support($surgeonFlag, "1920001400")) {
                    return ((Long) $surgeonFlag.surgeon$dispatch("1920001400", new Object[]{this})).longValue();
                }
                // Reads watchStartTime straight from replayData on every call.
                return ReplayActivity.getReplayData(ReplayActivity.this).watchStartTime;
            }
        });
    }

    public final void releaseReplayManager() {
        if (InstrumentAPI.support($surgeonFlag, "36187456")) {
            $surgeonFlag.surgeon$dispatch("36187456", new Object[]{this});
            return;
        }
        // Releases the shared ReplayManager singleton, which affects every other user of
        // getInstance.
        ReplayManager.getInstance().release();
    }

    public final boolean shouldShowControls() {
        if (InstrumentAPI.support($surgeonFlag, "1987344775")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1987344775", new Object[]{this})).booleanValue();
        }
        // Controls show only when playback is not locked, nothing is being cast, and orientation
        // and fullScreenMode agree: portrait without full screen, or landscape with full screen.
        // For example, portrait with fullScreenMode set gives false. isCasting is checked last and
        // reads replayData, which is dereferenced here without a null check.
        return (!this.replayData.isLocked() && ((isPortraitOrientation() && !this.fullScreenMode) || (!isPortraitOrientation() && this.fullScreenMode))) && !isCasting();
    }

    public final boolean shouldHideBarrage() {
        if (InstrumentAPI.support($surgeonFlag, "-1671002561")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-1671002561", new Object[]{this})).booleanValue();
        }
        // Returns true if any source wants the barrage hidden: the global toggle, the player
        // plugin, or paused chat.
        return FeatureToggle.isBarrageDisabled() || this.playerPlugin.shouldHideBarrage() || this.chatPaused;
    }

    public final void saveReplayState() {
        if (InstrumentAPI.support($surgeonFlag, "309129025")) {
            $surgeonFlag.surgeon$dispatch("309129025", new Object[]{this});
            return;
        }
        // The saved position is keyed by liveUuid. A null or changed uuid stores it under a
        // different key.
        ReplayManager.savePlayPosition(this.liveUuid, this.currentPlayPos);
    }

    public final boolean isCasting() {
        if (InstrumentAPI.support($surgeonFlag, "1095976")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1095976", new Object[]{this})).booleanValue();
        }
        // Same result as isProjecting, offered under a second name.
        return isProjecting();
    }

    public final boolean isLocalRecordingReady() {
        if (InstrumentAPI.support($surgeonFlag, "1632134981")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1632134981", new Object[]{this})).booleanValue();
        }
        // Readiness comes from the shared ReplayManager instance, not from this activity's fields.
        return ReplayManager.getInstance().isLocalRecordingReady();
    }

    public final boolean hasReplayTitle() {
        if (InstrumentAPI.support($surgeonFlag, "138099591")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("138099591", new Object[]{this})).booleanValue();
        }
        PlayController playController = this.replayData;
        // TextUtils.isEmpty treats null and "" alike, so a missing title or a missing replayData
        // both give false.
        return (playController == null || TextUtils.isEmpty(playController.getTitle())) ? false : true;
    }

    public final boolean isProjecting() {
        if (InstrumentAPI.support($surgeonFlag, "-98624079")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-98624079", new Object[]{this})).booleanValue();
        }
        // A null projectionController counts as not showing. The result is true if replayData
        // reports casting or the projection view is visible.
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
                // The password is stored on replayData before fetchLiveInfo runs, so anything that
                // fetch reads from replayData already holds the new value.
                ReplayActivity.getReplayData(ReplayActivity.this).setPassword(content);
                ReplayActivity.refreshPasswordGate(ReplayActivity.this);
            }

            @Override
            public void onCancel() {
                if (InstrumentAPI.support($surgeonFlag, "625406086")) {
                    $surgeonFlag.surgeon$dispatch("625406086", new Object[]{this});
                    return;
                }
                // Cancelling hands control back to the activity and leaves the stored password
                // unchanged.
                ReplayActivity.onPasswordCancel(ReplayActivity.this);
            }
        });
    }

    public final int getBarrageIconRes() {
        if (InstrumentAPI.support($surgeonFlag, "833126625")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("833126625", new Object[]{this})).intValue();
        }
        // Picks the drawable from the same isBarrageClosed flag as getBarrageIconResId. The two
        // must stay in step so the icon and its glyph agree.
        return ReplayManager.getInstance().isBarrageClosed() ? DrawableRes3.live_icon_barrage_off : DrawableRes3.live_icon_barrage_on;
    }

    public final int getBarrageIconResId() {
        if (InstrumentAPI.support($surgeonFlag, "1895628014")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1895628014", new Object[]{this})).intValue();
        }
        // Icon-font counterpart of getBarrageIconRes, driven by the same closed flag.
        return ReplayManager.getInstance().isBarrageClosed() ? StringRes2.ding_icons_BarrageOff_L_filled : StringRes2.ding_icons_BarrageOn_L_filled;
    }

    @ColorInt
    public final int getDimTextColor() {
        if (InstrumentAPI.support($surgeonFlag, "1471695832")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1471695832", new Object[]{this})).intValue();
        }
        return ResourceUtils.getColor(ColorRes.text_color_white_alpha_40);
    }

    public final int getTextColor() {
        if (InstrumentAPI.support($surgeonFlag, "164969071")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("164969071", new Object[]{this})).intValue();
        }
        // Uses the normal comment color when a non-empty title exists or currentChapterIndex is
        // not 0. Otherwise it uses the 40% white dim color. For example, an empty title at chapter
        // index 0 is dimmed, and the same title at index 2 is not.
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
        // The controls view doubles as the mask view for this screen.
        return this.controlsView;
    }

    @Override
    public String getPageName() {
        if (InstrumentAPI.support($surgeonFlag, "-434279157")) {
            return (String) $surgeonFlag.surgeon$dispatch("-434279157", new Object[]{this});
        }
        // Fixed page name reported for this screen.
        return "OneLive_ReplayRoom";
    }

    @Override
    public String getPageSpmCnt() {
        if (InstrumentAPI.support($surgeonFlag, "-63581223")) {
            return (String) $surgeonFlag.surgeon$dispatch("-63581223", new Object[]{this});
        }
        // Fixed page identifier string reported alongside the page name.
        return "a213l2.b67517653";
    }

    @Override
    public int getPlayOperateLayoutTop() {
        if (InstrumentAPI.support($surgeonFlag, "445798215")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("445798215", new Object[]{this})).intValue();
        }
        // View.getTop is relative to the parent and is 0 before the first layout pass.
        return this.barrageLayout.getTop();
    }

    @Override
    @NonNull
    public ViewGroup getRootView() {
        if (InstrumentAPI.support($surgeonFlag, "-1185262355")) {
            return (ViewGroup) $surgeonFlag.surgeon$dispatch("-1185262355", new Object[]{this});
        }
        // The gesture container serves as the root view for this screen's gesture handling.
        return this.gestureContainer;
    }

    @Override
    @Nullable
    public IVideoKit getVideoKit() {
        if (InstrumentAPI.support($surgeonFlag, "1257006555")) {
            return (IVideoKit) $surgeonFlag.surgeon$dispatch("1257006555", new Object[]{this});
        }
        // May be null before the video kit is set up, as the annotation states.
        return this.videoKit;
    }

    @Override
    public boolean isFixedOrientation() {
        if (InstrumentAPI.support($surgeonFlag, "-1902613821")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-1902613821", new Object[]{this})).booleanValue();
        }
        // This activity always reports a fixed orientation; rotation is handled by its own
        // helpers.
        return true;
    }

    public final void setLayoutMode(int mode) {
        if (InstrumentAPI.support($surgeonFlag, "1124484758")) {
            $surgeonFlag.surgeon$dispatch("1124484758", new Object[]{this, Integer.valueOf(mode)});
        } else {
            // Always passes true as the second argument to handleOrientationChange.
            handleOrientationChange(mode, true);
        }
    }

    public final void updateControlsVisibility(boolean showControls, boolean showChapterSeekBar) {
        if (InstrumentAPI.support($surgeonFlag, "536325238")) {
            $surgeonFlag.surgeon$dispatch("536325238", new Object[]{this, Boolean.valueOf(showControls), Boolean.valueOf(showChapterSeekBar)});
        } else {
            // The barrage list layout gets true only when neither the controls nor the chapter
            // seek bar are shown.
            updateBarrageListLayout(!showControls && !showChapterSeekBar);
        }
    }

    public final boolean shouldShowBarrageFrame() {
        if (InstrumentAPI.support($surgeonFlag, "-2129111261")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-2129111261", new Object[]{this})).booleanValue();
        }
        // Returns true when any one of three conditions holds: the barrage is hidden by toggle,
        // plugin or paused chat; it is closed in ReplayManager; or checkPlayRestricted reports a
        // restriction.
        return shouldHideBarrage() || ReplayManager.getInstance().isBarrageClosed() || checkPlayRestricted();
    }

    public final boolean hasLiveClip() {
        if (InstrumentAPI.support($surgeonFlag, "691429242")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("691429242", new Object[]{this})).booleanValue();
        }
        LiveInfoObject liveInfoObject = this.replayData.liveInfo;
        // False when liveInfo is null; true only if liveInfo asks to show the clip.
        return liveInfoObject != null && liveInfoObject.showLiveClip;
    }

    @Override
    public void onLayoutConfigChanged(@NonNull LayoutConfig oldConfig, @NonNull LayoutConfig newConfig) {
        if (InstrumentAPI.support($surgeonFlag, "-1158293156")) {
            $surgeonFlag.surgeon$dispatch("-1158293156", new Object[]{this, oldConfig, newConfig});
        } else {
            // Both configs are ignored; the current layout config is reapplied in full on every
            // change.
            applyLayoutConfig();
        }
    }

    public final boolean hasOwnerOrg() {
        if (InstrumentAPI.support($surgeonFlag, "-355048251")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-355048251", new Object[]{this})).booleanValue();
        }
        PlayController playController = this.replayData;
        // Returns false if replayData or its liveInfo is null, or if ownerOrgId is 0 or negative.
        // Only a positive id counts.
        return (playController == null || playController.liveInfo == null || this.replayData.liveInfo.ownerOrgId <= 0) ? false : true;
    }

    public final boolean shouldShowHalfFold() {
        if (InstrumentAPI.support($surgeonFlag, "1486222527")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1486222527", new Object[]{this})).booleanValue();
        }
        // Returns false only in one case: portrait, full screen and not half folded. Any landscape
        // state returns true.
        return !isPortraitOrientation() || !this.fullScreenMode || LayoutHalfFoldExtKt.isHalfFolded(this);
    }
}
