package com.alibaba.android.dingtalk.live.ui.replay;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.avbase.utils.AnimationUtils;
import com.alibaba.android.dingtalk.live.business.PraiseManager;
import com.alibaba.android.dingtalk.live.business.praise.PraiseDataCenter;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.CopyrightMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.title.BaseTitleWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.GestureFrameLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.IGestureLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.replay.aiask.ReplayAiAskView;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterSeekBar;
import com.alibaba.android.dingtalk.live.ui.replay.clarity.ClaritySelector;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.livebase.model.open.PraiseConfigItemObject;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.android.teleconf.layout.LayoutHalfFoldExtKt;
import com.ut.mini.UTPageHitHelper;
import java.util.ArrayList;
import java.util.List;

import unnamed.FeatureToggle;
import unnamed.ActivityStateHelper;
import unnamed.ResourceUtils;
import unnamed.ChapterItem;
import unnamed.PlayerController;
import unnamed.LayoutDimens;
import unnamed.PlayController;
import unnamed.StringRes2;
import unnamed.LayoutConfigHub;
import unnamed.TitleData;
import unnamed.ConstantIds;
import unnamed.DebugLog;
import unnamed.FloatingWindowHelper;
import unnamed.ToastHelper2;
import unnamed.RedDotHelper;
import unnamed.LiveTracker;
import unnamed.ColorRes;
import unnamed.CollectionUtils4;
import unnamed.ConfigChangeListener;
import unnamed.IdRes5;
import unnamed.LiveConfig;

/**
 * 回放主界面
 */
public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener ,
        ScreenRotationController.ScreenLockStateChangeListener,
        ScreenRotateHelper.OrientationListener, MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {

    //设置
    public LiveInteractionSettingObject interactionSetting;
    public boolean fullScreenMode;
    public TextView currentTimeView; //进度条当前时间
    public TextView hintView;
    public FrameLayout barrageContainer;
    public boolean isControlsHidden;
    public ViewGroup gestureContainer;
    public boolean isRotationLocked;
    public View contentView;
    public View bottomBarView;
    public View overlayView;
    public boolean isControlsAnimating;
    public boolean isFullFillScreen;
    public View barrageView;
    public BaseTitleWidget titleWidget;
    public int orientationMode;
    public LinearLayout barrageLayout;
    // video player
    public IVideoKit videoKit;
    public PraiseManager praiseManager;
    public ChapterSeekBar chapterSeekBar;
    // 锁屏
    public ScreenRotationController screenRotationController;
    public TextView subtitleView;
    public TextView clarityButton;
    public PlayNewerGuideController newerGuideController;
    public TextView progressHintText;
    public ConfigChangeListener barrageController;
    // chapter
    public ChapterManager chapterManager;
    public FloatingWindowHelper adjustOverlay;
    //清晰度
    public ClaritySelector claritySelector;
    public ViewGroup adContainer;
    public boolean isFirstResume;
    public boolean isBarrageMoving;
    public GestureFrameLayout gestureLayout;
    //弹幕
    public StyleProvider styleProvider;
    public boolean clarityEnabled;
    public CardExtensionWidget cardExtensionWidget;
    //外接键盘快捷控制
    public ExternalKeyboardPlayController keyboardController;
    public boolean enableVolumeGesture;
    public IGestureLayout gestureLayout2;
    public ADFloatCardWidget floatCardWidget;
    public boolean enableComment;
    //更多直播
    public MoreLiveWidget moreLiveWidget;
    public boolean enableReplayRecord;
    public boolean gestureEnabledPrev;
    public CopyrightMarqueeView copyrightMarqueeView;
    public TextView aiAskEntryText;
    // ai ask widget
    public ReplayAiAskView aiAskView;
    public PlayerController aiAskGuide;
    public PlayController replayData;
    public String liveId;
    public String cid;
    public final boolean isTablet = FeatureToggle.isTablet();
    public boolean enableChapterList = LiveConfig.isChapterListEnabled();
    public final ADCardWidget.IADCallback adCallback;

    public final void toggleFullFillScreen() {
        // Aspect ratio changes are refused while casting.
        if (isCasting()) {
            ToastHelper2.show(StringRes2.dt_live_fullscreen_disable_projection);
            return;
        }
        if (canChangeAspectRatio() && videoKit != null) {
            RedDotHelper.markRead("live_red_dot_full_fill_screen");
            // Toggles between center-crop (fill) and fit-center (original size).
            isFullFillScreen = !isFullFillScreen;
            videoKit.setMediaAspectRatio(isFullFillScreen ? MediaAspectRatio.DW_CENTER_CROP : MediaAspectRatio.DW_FIT_CENTER);
            if (isFullFillScreen) {
                LiveTracker.clickWithValue("More-Fullscreen", "full");
                ToastHelper2.showWithTitle(StringRes2.dt_live_enabled, StringRes2.dt_live_full_fill_play);
            } else {
                LiveTracker.clickWithValue("More-Fullscreen", "notfull");
                ToastHelper2.showWithTitle(StringRes2.dt_live_recover, StringRes2.dt_live_origin_size_play);
            }
            // Resets the zoom or pan on whichever gesture layout is active, so the new aspect
            // ratio starts from an untransformed view.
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
        // getCurrentClarity() is checked for null before its display name is read.
        if (clarityButton != null && claritySelector != null && claritySelector.getCurrentClarity() != null) {
            clarityButton.setText(claritySelector.getCurrentClarity().displayName);
        }
    }

    public final void enableKeyboardControl() {
        if (keyboardController != null) {
            keyboardController.setKeyboardEnabled(true);
            // Key events go to the focused view, so the root must be focusable in touch mode and
            // take focus for shortcuts to work.
            getRootView().setFocusableInTouchMode(true);
            getRootView().requestFocus();
        }
    }

    public final void updateCommentHint() {
        // Disabled comments take precedence over the muted state, so their tip wins when both
        // apply.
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
                // Orientation is taken from the layout config hub, not the activity's
                // configuration.
                boolean isLandscape = LayoutConfigHub.get(this).getLayoutOrientation() == Configuration.ORIENTATION_LANDSCAPE;
                layoutParams.goneEndMargin = isLandscape ? LayoutDimens.landscapeEndMargin : ConstantIds.defaultEndMargin;
                layoutParams.bottomMargin = isLandscape ? LayoutDimens.landscapeBottomMargin : LayoutDimens.portraitBottomMargin;
                floatCardWidget.setLayoutParams(layoutParams);
            }
        }
    }

    public final void handleOrientationChange(int orientation, boolean force) {
        // Only forced requests are dropped while the window lacks focus. Unforced ones, such as
        // from the back key or the rotate button, always go through.
        if (!this.hasWindowFocus() && force) {
            DebugLog.log("ReplayActivity-", "handleOrientationChange, no windowFocus");
            return;
        }

        // The comment input is closed before rotating so it does not survive into the new layout.
        if (barrageController != null) {
            barrageController.dismissInput();
        }

        setRequestedOrientation(orientation);
        applyLayoutConfig();
        if (isTablet && aiAskView != null && replayData != null && replayData.getAiAskInfo() != null) {
            // Only the two fixed landscape constants count. Any other value, such as a sensor
            // landscape mode, leaves the AI ask view visible.
            boolean isLandscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            aiAskView.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
    }

    public final void reloadReplay() {
        // The manager is switched to liveId before the replay is prepared. replayData and
        // chapterManager must be non-null here.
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
        // barrageController must be non-null whenever styleProvider is set.
        if(styleProvider != null) {
            barrageController.applyStyle(styleProvider);
        }
    }

    public final void updatePraiseConfig() {
        // Skipped until live info has loaded.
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
                if (isPortrait) {
                    // In portrait the card is pinned to the parent end, and the lock-button anchor
                    // is cleared so the two constraints do not conflict.
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.setMarginEnd(ConstantIds.defaultEndMargin);
                } else {
                    // In landscape the card ends at the lock-screen button. goneEndMargin applies
                    // when that button is GONE.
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

    /**
     * Builds fresh params, so any constraints set earlier on gestureContainer are dropped.
     */
    public final void updateContentLayout(boolean isHalfFold) {
        // 半折叠时播放区域位于中线以下
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                isHalfFold ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ConstraintLayout.LayoutParams.MATCH_PARENT);
        // When half-folded, the height is constrained between the middle guideline and the parent
        // bottom.
        if (isHalfFold) {
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToBottom = IdRes5.guide_middle_line;
        }
        gestureContainer.setLayoutParams(params);
    }

    public final void showControlsAnimated() {
        // Does nothing while an animation is in flight or the controls are already hidden.
        // isControlsAnimating is set here and never cleared in this method.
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

        // The current time stays visible while rotation is locked.
        if (screenRotationController == null || ! screenRotationController.isLocked()) {
            AnimationUtils.fadeOut(this.currentTimeView, 250);
        }
        // The hint view is only handled in portrait full-screen mode, matching hideControls.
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

        // chapterManager must be non-null here, unlike the null-checked widgets above.
        AnimationUtils.alphaOut(chapterManager.getChapterView(), 250, false);

        if(isTablet) {
            AnimationUtils.fadeOut(aiAskView, 250);
            if (aiAskGuide != null) {
                aiAskGuide.hide();
            }
        }
    }

    public final boolean shouldShowFullLayout() {
        // A half-folded device always uses the reduced layout.
        if (LayoutHalfFoldExtKt.isHalfFold(this)) {
            return false;
        }
        return !(isPortraitOrientation() && fullScreenMode);
    }

    public final void onWindowLayoutChanged(WindowLayoutInfo newLayoutInfo) {
        List<DisplayFeature> newDisplayFeatures = newLayoutInfo.getDisplayFeatures();
        FoldingFeature foldingFeature = null;
        // Only the first display feature is checked. Any other type, or an empty list, counts as
        // no fold.
        if (!CollectionUtils4.isEmpty(newDisplayFeatures) && newDisplayFeatures.get(0) instanceof FoldingFeature) {
            foldingFeature = (FoldingFeature) newDisplayFeatures.get(0);
        }

        boolean lsPrev = LayoutHalfFoldExtKt.isHalfFold(this);
        Rect bounds = null;
        // Only a separating, horizontal fold yields bounds. Passing null clears the half-fold
        // state.
        if (foldingFeature != null && foldingFeature.isSeparating()
                && foldingFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL) {
            bounds = foldingFeature.getBounds();
        }
        LayoutHalfFoldExtKt.setHalfFoldBounds(this, bounds);
        // The event, the title data update and the re-layout happen only when the half-fold state
        // actually flips, not on every window layout callback.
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
        // Margins are edge to edge only when neither locked nor full screen. Either flag switches
        // to the side and compact margins.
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
     * Immediate, non-animated hide. The bars become INVISIBLE so they keep their layout space,
     * while the time, hint and barrage container become GONE.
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

        // Only the chapter view is null-checked, so chapterManager itself must exist.
        if (chapterManager.getChapterView() != null) {
            chapterManager.getChapterView().setVisibility(View.INVISIBLE);
        }

        barrageContainer.setVisibility(View.GONE);
        AnimationUtils.setAlphaImmediately(barrageLayout, 0); //评论区域控件

    }

    public final void updateChapterPoints() {
        List<ChapterItem> ch = replayData.getChapters();
        if (ch == null) {
            return;
        }
        // Skipped while duration is unknown (0 or less), which also avoids dividing by zero. A
        // null chapter list returns earlier. An empty list still sets an empty point list and
        // sends the exposure event.
        if (videoKit != null && videoKit.getDuration() > 0) {
            int duration = videoKit.getDuration();

            // 章节起点换算为千分比位置
            List<Long> points = new ArrayList<>();
            for (ChapterItem chapter : ch) {
                // Per-mille position of each chapter start, done in long so startTime * 1000
                // cannot overflow int. Example: startTime 30000 with duration 120000 gives 250. A
                // chapter starting at the very end gives 1000. startTime must use the same unit as
                // getDuration().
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
        // The barrage controller gets first chance at the back key and can consume it.
        if (barrageController != null && barrageController.handleBackPressed()) {
            return;
        }

        if (ActivityStateHelper.isTabletDevice(this)) {
            DebugLog.logMessage("ReplayActivity-onBackPressed: tablet");
            super.onBackPressed();
            return;
        }

        boolean isLandscape;
        // Until the first resume, the orientation comes from the layout config rather than the
        // activity's own state.
        if (isFirstResume) {
            isLandscape = LayoutConfigHub.get(this).getLayoutOrientation() == Configuration.ORIENTATION_LANDSCAPE;
        } else {
            isLandscape = ActivityStateHelper.isLandscape(this);
        }
        // On a phone, back from landscape rotates to portrait instead of leaving the page.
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
        // While rotation is locked, only taps on the root or player containers do anything (they
        // toggle controls). Every other button is ignored.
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
            if (!isProjecting()) {
                // When isLocalRecordingReady reports true the tap counts as pause, otherwise as
                // play.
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
            // Comment state 1 (muted) blocks input with no toast. A disabled-comment setting shows
            // a tip instead.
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
            if (!isPortraitOrientation()) {
                // Outside portrait, layout mode 1 is set before opening the AI ask page.
                setLayoutMode(1);
            }
            if (replayData.getAiAskInfo() != null && !TextUtils.isEmpty(replayData.getAiAskInfo().jumpUrl)) {
                jumpToAiAsk(replayData.getAiAskInfo().jumpUrl);
            }
            if (aiAskGuide != null) {
                aiAskGuide.dismiss();
                // Nulled after dismissing so later control hiding does not touch the guide again.
                aiAskGuide = null;
            }
        }
    }
}
