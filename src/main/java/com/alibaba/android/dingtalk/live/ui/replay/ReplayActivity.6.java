package com.alibaba.android.dingtalk.live.ui.replay;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.alibaba.android.avbase.utils.AnimationUtils;
import com.alibaba.android.avbase.widget.sheet.ISheetItemClickListener;
import com.alibaba.android.avbase.widget.sheet.SheetDialog;
import com.alibaba.android.dingtalk.live.business.holmes.BaseHolmesWorker;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.player.scene.DisplayFeatureTracker;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension.BottomToolsExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.RandomMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.GestureFrameLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.IGestureLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.replay.aiask.ReplayAiAskView;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.util.VibratorManager;
import com.alibaba.android.dingtalk.live.widget.RecordRateFrame;
import com.alibaba.android.dingtalk.live.widget.dialog.SheetPadDialog;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomBottomToolsExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FeatureToggle;
import unnamed.ActivityStateHelper;
import unnamed.ResourceUtils;
import unnamed.UrlRouter;
import unnamed.LayoutDimens;
import unnamed.PlayController;
import unnamed.StringRes2;
import unnamed.DimenRes;
import unnamed.PlayerInfo;
import unnamed.ConstantIds;
import unnamed.ActivityUtils;
import unnamed.ConfError;
import unnamed.DebugLog;
import unnamed.AdjustOverlay;
import unnamed.MainHandler2;
import unnamed.ToastHelper2;
import unnamed.SheetItem;
import unnamed.ServerConfigConverter;
import unnamed.LiveConfigRequest;
import unnamed.LiveTracker;
import unnamed.CollectionUtils4;
import unnamed.IdRes5;
import unnamed.LiveConfig;
import unnamed.LiveConfigResult;
import unnamed.SpmTracker;

public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener,
        ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener,
        MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener  {
    public ScreenRotationController screenRotationController;
    public VibratorManager vibratorManager;
    public PlayController replayData;
    public ChapterManager chapterManager;
    public DisplayFeatureTracker displayFeatureTracker;

    public final boolean isTablet = FeatureToggle.o0();

    public boolean enableChapterList = LiveConfig.A();
    public boolean enableReplayRecord;
    public boolean enableNewGesture;
    public boolean enableVolumeGesture;
    public boolean clarityEnabled;

    public GestureFrameLayout gestureLayout;
    public IGestureLayout gestureLayout2;
    public AdjustOverlay adjustOverlay;

    public boolean isControlsAnimating;
    public boolean dialogShowing;
    public boolean isCardShown;
    public boolean isFirstResume;
    public boolean chatPaused;
    public boolean isBarrageMoving;
    public boolean isPlaybackPaused;

    public int bottomLayoutMode;

    public View overlayView;
    public View contentView;
    public View bottomBarView;
    public View barrageView;
    public TextView playRateText;
    public TextView currentTimeView;
    public TextView hintView;
    public LinearLayout barrageLayout;
    public LinearLayout barrageContainer2;
    public FrameLayout barrageContainer;
    public ImageView barrageIcon;

    public TextView progressHintText;

    public RandomMarqueeView randomMarqueeView;
    public CardExtensionWidget cardExtensionWidget;
    public ADFloatCardWidget floatCardWidget;
    public BottomToolsExtensionWidget bottomToolsSecondary;
    public PlayNewerGuideController newerGuideController;

    public TextView aiAskEntryText;
    public ReplayAiAskView aiAskView;

    public boolean fullScreenMode;

    public String liveUuid;
    public String cid;
    public String liveId;

    public ViewGroup adContainer;

    /**
     * Each method first checks this field with InstrumentAPI.support for its own id; when that
     * reports support, the arguments go to surgeon$dispatch, its result is returned and the rest
     * of the body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    @Override
    @NonNull
    public ViewGroup.LayoutParams getSeekingViewLayoutParams() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1650306441")) {
            return (ViewGroup.LayoutParams) surgeon.surgeon$dispatch("1650306441", new Object[]{this});
        }

        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the seeking view spans the
        // width and sits just above ll_player_operate.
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
        // Unless ReplayManager.O().x0() is true, this returns without resetting gestures, without
        // calling b1 and without calling finish.
        if (!ReplayManager.O().x0()) {
            return;
        }

        // Only one gesture layout is reset, chosen by isBarrageMoving; a null layout is skipped.
        if (isBarrageMoving) {
            if (this.gestureLayout2 != null) {
                this.gestureLayout2.resetGestureTransform();
            }
        } else {
            if (this.gestureLayout != null) {
                this.gestureLayout.resetGestureTransform();
            }
        }
        // b1 runs before finish so it still acts while the activity is open.
        ReplayManager.O().b1();
        finish();
    }

    public final void hideControlsAnimated() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-286038073")) {
            surgeon.surgeon$dispatch("-286038073", new Object[]{this});
            return;
        }

        // isControlsAnimating is the "controls shown" flag that toggleControls reads. Clearing it
        // first makes a second call a no-op until the controls are shown again.
        if (!isControlsAnimating) {
            return;
        }

        isControlsAnimating = false;
        if (newerGuideController != null) {
            // The guide is hidden after 250 ms, the same length as every animation below.
            MainHandler2.a().postDelayed(this::hideNewerGuide, 250L);
        }
        ViewGroup parent = adContainer;
        AnimationUtils.j(overlayView, 250,
                AnimationUtils.b(overlayView, parent, true, true));
        AnimationUtils.j(contentView, 250,
                AnimationUtils.b(contentView, parent, true, true));
        AnimationUtils.j(bottomBarView, 250,
                AnimationUtils.b(bottomBarView, parent, true, false));
        AnimationUtils.h(barrageLayout, 250);
        // enableReplayRecord wins over enableVolumeGesture. barrageContainer2 is hidden only in
        // the volume-gesture branch.
        if (enableReplayRecord) {
            if (!shouldShowBarrageFrame()) {
                AnimationUtils.h(barrageContainer, 250);
            }
        } else if (enableVolumeGesture) {
            AnimationUtils.h(barrageContainer, 250);
            AnimationUtils.h(barrageContainer2, 250);
        }
        // This three-way branch matches the one in resetControlsVisibility, so each view hidden
        // here is the one shown there.
        if (isBarrageMoving) {
            if (shouldShowHalfFold()) {
                AnimationUtils.h(currentTimeView, 250);
            }
            if (isSideBySideLayout()) {
                AnimationUtils.h(hintView, 250);
            }
            if (isLayoutAllowed()) {
                AnimationUtils.j(barrageView, 250,
                        AnimationUtils.b(barrageView, parent, true, false));
            }
        } else if (isPortraitOrientation() && fullScreenMode) {
            AnimationUtils.h(hintView, 250);
        } else {
            AnimationUtils.j(barrageView, 250,
                    AnimationUtils.b(barrageView, parent, true, false));
            AnimationUtils.h(currentTimeView, 250);
        }
        if (isCardShown) {
            AnimationUtils.h(progressHintText, 250);
        }
        if (this.cardExtensionWidget != null) {
            this.cardExtensionWidget.k(false);
        }
        if (this.floatCardWidget != null) {
            this.floatCardWidget.e(false);
        }

        // chapterManager is used without a null check, so it must be set before this runs.
        AnimationUtils.h(chapterManager.g(), 250);

        // On a tablet in portrait, aiAskEntryText must be non-null. releaseAuxController is posted
        // on it after the 250 ms fade of aiAskView.
        if (isTablet && isPortraitOrientation()) {
            AnimationUtils.h(aiAskView, 250);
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

        // The bottom layout is refreshed even when the controls are already shown.
        refreshBottomLayout();
        if (isControlsAnimating) {
            barrageLayout.setVisibility(View.GONE);
            return;
        }

        if (newerGuideController != null) {
            newerGuideController.t();
        }
        overlayView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        bottomBarView.setVisibility(View.VISIBLE);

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

        if (chapterManager.g() != null) {
            chapterManager.g().setVisibility(View.VISIBLE);
        }
    }

    public final void updateBottomToolsExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2138261130")) {
            surgeon.surgeon$dispatch("-2138261130", new Object[]{this});
            return;
        }

        // When A() is true but there is no recommendCardExtensionObject, the method returns and an
        // already visible widget stays as it is.
        if (replayData.A()) {
            if (replayData.t() == null || replayData.t().recommendCardExtensionObject == null) {
                return;
            }
            LiveRoomBottomToolsExtensionObject model = replayData.t().recommendCardExtensionObject;
            // The widget is cached because a ViewStub inflates only once and leaves the hierarchy
            // afterwards. If the inflated root is not a BottomToolsExtensionWidget, the field
            // stays null and later calls find no stub, so nothing is shown.
            if (bottomToolsSecondary == null) {
                final ViewStub bottomToolsExtensionStub = (ViewStub) findViewById(IdRes5.stub_recommend_tool_extension);
                final View bottomToolsContainer = bottomToolsExtensionStub != null ? bottomToolsExtensionStub.inflate() : null;
                bottomToolsSecondary = bottomToolsContainer instanceof BottomToolsExtensionWidget ? (BottomToolsExtensionWidget) bottomToolsContainer : null;
            }
            if (bottomToolsSecondary != null){
                bottomToolsSecondary.d(buildPlayerInfo(), model);
                bottomToolsSecondary.setVisibility(View.VISIBLE);
                // The start margin is set only when the layout params can hold margins.
                if (bottomToolsSecondary.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) bottomToolsSecondary.getLayoutParams())
                            .setMarginStart(ActivityUtils.j(this, 8.0F));
                }
            }
        } else {
            if (bottomToolsSecondary != null) {
                bottomToolsSecondary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The server config goes to the worker from ReplayManager.O().S() before the caller's callback
     * gets the result. A null callback is allowed, and a failure is passed through unchanged.
     */
    public final void fetchLiveConfig(DDCallback<LiveConfigResult> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1134262458")) {
            surgeon.surgeon$dispatch("-1134262458", new Object[]{this, callback});
            return;
        }
        DebugLog.b("ReplayActivity-getLiveConfig mUuid: ", liveUuid, "; mCid: ", cid);
        DDCallback<LiveConfigResult> liveConfigCallback = new DDCallback<LiveConfigResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(LiveConfigResult config) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "464682118")) {
                    surgeon.surgeon$dispatch("464682118", new Object[]{this, config});
                    return;
                }
                BaseHolmesWorker handler = ReplayManager.O().S();
                // The worker is skipped when the worker, the result or its e field is null, but
                // the callback still runs.
                if (handler != null && config != null && config.e != null) {
                    handler.updateServerConfig(ServerConfigConverter.a(config.e));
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
        // When FeatureToggle.q() is true, the request gets the callback returned by SpmTracker.e
        // instead of the plain one.
        if (FeatureToggle.q()) {
            liveConfigCallback = SpmTracker.e(liveConfigCallback, DDCallback.class, this);
        }
        new LiveConfigRequest().b(liveUuid, cid, liveConfigCallback);
    }

    public final void showCurrentTimeTemporarily() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1835020343")) {
            surgeon.surgeon$dispatch("1835020343", new Object[]{this});
            return;
        }

        if (currentTimeView == null) {
            return;
        }

        // Removing the pending 1993 message first restarts the 3000 ms delay on every call. When
        // screenRotationController.a() is false, the message is still cancelled but the view is
        // not shown.
        if (uiHandler.hasMessages(1993)) {
            uiHandler.removeMessages(1993);
        }
        if (this.screenRotationController != null && this.screenRotationController.a()) {
            currentTimeView.setVisibility(View.VISIBLE);
            uiHandler.sendEmptyMessageDelayed(1993, 3000L);
        }
    }

    public final PlayerInfo buildPlayerInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2095744784")) {
            return (PlayerInfo) surgeon.surgeon$dispatch("2095744784", new Object[]{this});
        }
        PlayerInfo info = new PlayerInfo();
        // With no replayData, both fields keep their defaults. b is copied even when a is null.
        if (replayData != null) {
            if (replayData.a != null) {
                info.a = replayData.a.liveUuid;
            }
            info.b = replayData.b;
        }
        return info;
    }

    public final int computeTitleTopOffset(boolean isHorizontal, boolean isMinimal) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1266357094")) {
            return (Integer) surgeon.surgeon$dispatch("1266357094", new Object[]{this, isHorizontal, isMinimal});
        }
        // Landscape or minimal mode uses the landscape margin alone. Portrait adds
        // ActivityStateHelper.o(this) to the portrait margin. For example, o = 24, portrait margin
        // 16, title height 40 and marquee gap 8 give 24 + 16 + 40 + 8 = 88.
        int toolBarHeight = isHorizontal || isMinimal ? ResourceUtils.k(this,
                DimenRes.live_replay_title_margin_top_landscape) :
                ActivityStateHelper.o(this) + ResourceUtils.k(this,
                        DimenRes.live_replay_title_margin_top_portrait);
        return toolBarHeight + ResourceUtils.k(this, DimenRes.live_room_title_widget_height) +
                ResourceUtils.k(this, DimenRes.live_copyright_marquee_to_title_margin_top);
    }

    public final void startPlay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "920586991")) {
            surgeon.surgeon$dispatch("920586991", new Object[]{this});
            return;
        }

        // The checks run in order: the play-not-allowed check, then the ActivityUtils.y0 check,
        // and only then d1. A failed y0 check logs and shows the poor-network toast.
        if (isPlayNotAllowed()) {
            return;
        }

        if (!ActivityUtils.y0(this)) {
            DebugLog.b("LiveReplayActivity-startPlay: network not available");
            ToastHelper2.g(StringRes2.dt_live_network_poor);
            return;
        }

        ReplayManager.O().d1();
    }

    public final ViewGroup.LayoutParams getHintLayoutParams(boolean useLandscapeLayout,
                                                       boolean useSplitScreenLayout, boolean alignToGuideline) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1941137650")) {
            return (ViewGroup.LayoutParams) surgeon.surgeon$dispatch("1941137650", new Object[]{this, useLandscapeLayout, useSplitScreenLayout, alignToGuideline});
        }
        // Width -2 is WRAP_CONTENT. Constraining both start and end to the parent centres the hint
        // horizontally.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                -2,
                LayoutDimens.b);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // alignToGuideline takes precedence over the landscape and split-screen flags, and those
        // take precedence over fullScreenMode.
        if (alignToGuideline) {
            params.topToBottom = IdRes5.guide_middle_line;
            params.topMargin = ConstantIds.h;
        } else if (useLandscapeLayout || useSplitScreenLayout) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topMargin = getResources().getDimensionPixelOffset(
                    DimenRes.live_top_hint_margin_landscape);
        } else {
            // In portrait full screen the hint is anchored above the player container instead of
            // to the top of the parent.
            if (fullScreenMode) {
                params.bottomToTop = IdRes5.fl_player_container;
                params.bottomMargin = ConstantIds.h;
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
        // Every link down to jumpUrl must be non-null and jumpUrl must be non-empty; otherwise
        // nothing is tracked or opened.
        if (null != replayData && null != replayData.a && null != replayData.a.roomCustomExtension &&
                null != replayData.a.roomCustomExtension.anchorViewExtension &&
                null != replayData.a.roomCustomExtension.anchorViewExtension.extension &&
                !TextUtils.isEmpty(replayData.a.roomCustomExtension.anchorViewExtension.extension.jumpUrl)) {
            LiveRoomCustomExtensionObject customExtensionObject =
                    replayData.a.roomCustomExtension;
            String url = customExtensionObject.anchorViewExtension.extension.jumpUrl;
            LiveTracker.d("Extension-Anchor-View", "bizType", customExtensionObject.anchorViewExtension.extension.bizType);
            UrlRouter.r(this, url);
        }
    }

    public final void toggleBackgroundPlay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1917505999")) {
            surgeon.surgeon$dispatch("1917505999", new Object[]{this});
            return;
        }
        ReplayManager.O().g1();
        // I() is read after g1 toggles it, so the toast reports the new state.
        int resId = ReplayManager.O().I() ? StringRes2.dt_live_enabled
                : StringRes2.dt_live_disabled;
        ToastHelper2.h(resId, StringRes2.dt_live_audio_background_play);
    }

    public final void toggleControls() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1635236578")) {
            surgeon.surgeon$dispatch("-1635236578", new Object[]{this});
            return;
        }

        if (isControlsAnimating) {
            hideControlsAnimated();
        } else {
            showControlsAnimated();
        }
    }

    @Nullable
    @Override
    public Map<String, String> getPageArgs() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1882766952")) {
            return (Map<String, String>) surgeon.surgeon$dispatch("-1882766952", new Object[]{this});
        }
        // super may return null, in which case a new map is used. replayData must be non-null
        // here. An empty or null source is reported as "Others".
        Map<String, String> args = super.getPageArgs();
        if (null == args) {
            args = new HashMap<>();
        }
        String from = replayData.b;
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
        // comparison with ReplayManager.O().K().
        for (RecordRateFrame.Rate rate : RecordRateFrame.p) {
            if (!rate.showInDialog) {
                continue;
            }
            SheetItem item = new SheetItem(
                    StringUtils.i(rate.rate, "X"),
                    ReplayManager.O().K() == rate);
            items.add(item);
        }

        ISheetItemClickListener itemClickListener = ReplayActivity.this::onRateSelected;
        SheetDialog dialog;
        // When isFirstResume is set, the pad-style sheet is built and anchored to playRateText.
        // Otherwise the plain SheetDialog is used.
        if (isFirstResume) {
            dialog = new SheetPadDialog.Builder(this)
                    .c(isPortraitOrientation())
                    .f(getString(StringRes2.dt_lv_record_play_rate))
                    .d(itemClickListener)
                    .a(playRateText)
                    .e(2)
                    .b();
        } else {
            dialog = new SheetDialog(this, isPortraitOrientation(),
                    getString(StringRes2.dt_lv_record_play_rate), itemClickListener);
        }
        dialog.setOnDismissListener(this::onPasswordDialogDismiss);
        dialog.o(true);
        dialog.r(items);
        // The flag is set only after the items are handed to the dialog.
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

    public final void refreshBottomLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "295990202")) {
            surgeon.surgeon$dispatch("295990202", new Object[]{this});
            return;
        }

        // The compact layout hides the icon as well. The other branch only swaps the icon image
        // and leaves its visibility as it was.
        if (isCompactLayout()) {
            barrageContainer2.setVisibility(View.GONE);
            barrageContainer.setVisibility(View.GONE);
            barrageIcon.setVisibility(View.GONE);
        } else {
            boolean isClosed = ReplayManager.O().z();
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

        if (CollectionUtils4.b(replayErrorCodes)) {
            return;
        }

        if (!ActivityUtils.a0(this)) {
            return;
        }

        // Null entries are skipped before the comparison, because unboxing a null Integer would
        // throw. The break keeps it to one toast even if several codes are 1 or 2.
        for (Integer code : replayErrorCodes) {
            if (null == code) {
                continue;
            }

            if (code == 1 || code == 2) {
                ToastHelper2.j(getString(StringRes2.dt_live_play_back_time_unreliable),
                        1);
                break;
            }
        }
    }

    public final String getReplayToken() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1839680104")) {
            return (String) surgeon.surgeon$dispatch("-1839680104", new Object[]{this});
        }
        // With no replayData the token is null.
        if (null == replayData) {
            return null;
        }

        return replayData.n();
    }
}
