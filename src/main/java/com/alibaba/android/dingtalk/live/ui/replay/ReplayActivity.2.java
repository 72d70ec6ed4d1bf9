package com.alibaba.android.dingtalk.live.ui.replay;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alibaba.android.avbase.idl.model.EnterInteractionRoomRspModel;
import com.alibaba.android.avbase.idl.model.InteractionConfigModel;
import com.alibaba.android.avbase.plugin.interaction.InteractionPlugin;
import com.alibaba.android.avbase.widget.ConfirmDialog;
import com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener;
import com.alibaba.android.dingtalk.live.barrage.live.RecordBarrageFrame;
import com.alibaba.android.dingtalk.live.business.PraiseManager;
import com.alibaba.android.dingtalk.live.player.scene.DisplayFeatureTracker;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.CopyrightMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.RandomMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.title.BaseTitleWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.IGestureLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.playplugin.ILivePlayerPlugin;
import com.alibaba.android.dingtalk.live.ui.projection.controller.ProjectionViewController;
import com.alibaba.android.dingtalk.live.ui.replay.aiask.ReplayAiAskView;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterSeekBar;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.livebase.model.LiveMarqueeObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomAnchorViewExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.android.teleconf.layout.LayoutHalfFoldExtKt;
import com.alibaba.android.teleconf.split.WindowSplitStatus;
import com.alibaba.android.teleconf.split.WindowSplitStore;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import java.util.List;

import unnamed.ActivityStateHelper;
import unnamed.ActivityUtils;
import unnamed.ComboMessage;
import unnamed.ConstantIds;
import unnamed.DebugLog;
import unnamed.FeatureToggle;
import unnamed.FlashMinutesRequest;
import unnamed.FlashMinutesResult;
import unnamed.IdRes5;
import unnamed.InputPanelController;
import unnamed.InteractionRoomListener;
import unnamed.LayoutConfigHub;
import unnamed.LayoutDimens;
import unnamed.LiveHelper;
import unnamed.LoadCallback;
import unnamed.PlayController;
import unnamed.PlayerController;
import unnamed.PraiseListenerDefaults;
import unnamed.ReplayLayoutHandler;
import unnamed.ShareInfoBuilder;
import unnamed.StatTracker;
import unnamed.StringRes2;
import unnamed.ToastHelper2;

public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener,
        ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener,
        MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {
    private static transient ISurgeon $surgeonFlag;
    public LiveInteractionSettingObject mInteractionSetting;
    public boolean mShowEntryText;
    public boolean mPendingResume;
    public boolean mInitialized;
    public TextView mEntryTextView;
    public boolean mResumed;
    public int mScreenOrientation;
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
    public ReplayLayoutHandler mLayoutHandler;
    public ViewGroup mRootView;
    public boolean mGestureEnabled;
    public LinearLayout mBottomContainer;
    public DisplayFeatureTracker mDisplayFeatureTracker;
    public boolean mLandscapeAdjustEnabled;
    public MoreLiveWidget mMoreLiveWidget;
    public RandomMarqueeView mRandomMarqueeView;
    public CopyrightMarqueeView mCopyrightMarqueeView;
    public TextView mAiAskEntryTextView;
    public ReplayAiAskView mAiAskView;
    public PlayerController mPlayerController;
    public PlayController playerData;
    public String liveId;
    public String cid;
    public String liveCode;
    public int liveStatus;
    public String liveTitle;
    public int sharePermission;
    public String coverUrl;
    public final boolean isTablet = FeatureToggle.isEnabled();
    public final ADFloatCardWidget.FloatCardADListener mFloatCardADListener;
    public final BarrageInputListener mBarrageInputListener;

    public final void createFlashMinutesFromLiveReplay() {
        // When the surgeon reports support for this id, the call goes to it and the body below is
        // skipped; every method and callback here follows the same pattern.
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
        // The loading dialog appears only if the request runs longer than 500 ms; both callbacks
        // dismiss it.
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
                // The callback can arrive after the activity is gone, so the UI is touched only
                // while it is alive; the dialog is dismissed before the null check so a null
                // result still clears it.
                if (ActivityUtils.isActivityAlive(ReplayActivity.this)) {
                    ReplayActivity.this.dismissLoadingDialog();
                    if (flashMinutesResult == null) {
                        DebugLog.log("ReplayActivity-FlashMinutes onLoadSuccess result null");
                        return;
                    }
                    int code = flashMinutesResult.getCode();
                    // Code 0 shows the success dialog, 1 the converting tip, 2 the failure toast;
                    // any other code shows nothing, though the loading dialog is already
                    // dismissed.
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
                // The exception is logged even when the activity is gone; only the dialog and
                // toast need it alive.
                if (ActivityUtils.isActivityAlive(ReplayActivity.this)) {
                    ReplayActivity.this.dismissLoadingDialog();
                    ToastHelper2.showText(reason);
                }
            }
        });
    }

    public final void updateEntryTextVisibility(boolean isPad, boolean isLandscape, boolean isHalfFold) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1047250683")) {
            surgeon.surgeon$dispatch("-1047250683", new Object[]{this, isPad, isLandscape, isHalfFold});
            return;
        }
        WindowSplitStatus splitStatus = WindowSplitStore.from(this).getSplitStatus();
        // In half-fold or a split window the entry text is always hidden, whatever mShowEntryText
        // says.
        if (!isHalfFold && splitStatus != WindowSplitStatus.Split) {
            // Only shown on a portrait phone layout, and only when enabled
            boolean portraitPhone = !(isPad || isLandscape);
            mEntryTextView.setVisibility(!portraitPhone || !mShowEntryText ? 8 : 0);
            return;
        }
        mEntryTextView.setVisibility(8);
    }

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
                // When anchor relation is enabled the widget is neither created nor updated; one
                // created earlier keeps its state.
                if (anchorViewExtension != null && anchorViewExtension.enableAnchorRelation) {
                    return;
                }
            }
            ViewStub stub = (ViewStub) findViewById(IdRes5.stub_more_live);
            // A ViewStub can be inflated only once, so the widget is cached and the stub is used
            // only on the first call.
            if (mMoreLiveWidget == null) {
                mMoreLiveWidget = (MoreLiveWidget) stub.inflate();
            }
            mMoreLiveWidget.setClickMoreLiveListener(this);
            boolean compactMode = ActivityStateHelper.isCompactMode(this);
            // The widget stays hidden in compact mode, but the listener is still set so it works
            // once shown.
            mMoreLiveWidget.setVisibility(compactMode ? 8 : 0);
        }
    }

    public final void refreshProjection() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2118217355")) {
            surgeon.surgeon$dispatch("2118217355", new Object[]{this});
            return;
        }
        // Nothing to refresh without a projection id; the controller may also be null.
        if (LiveHelper.isEmpty(ReplayManager.getInstance().getProjectionId())) {
            return;
        }
        ProjectionViewController controller = mProjectionController;
        if (controller != null) {
            controller.refresh();
        }
    }

    public final void updateTitleMargin(boolean isPad, boolean isLandscape) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-881851624")) {
            surgeon.surgeon$dispatch("-881851624", new Object[]{this, isPad, isLandscape});
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitleWidget.getLayoutParams();
        if (!isPad && !isLandscape) {
            // Only the portrait phone layout draws under the status bar, so its height is added to
            // the base margin.
            layoutParams.topMargin = ConstantIds.TITLE_TOP_MARGIN + ActivityStateHelper.getStatusBarHeight(this);
        } else {
            layoutParams.topMargin = ConstantIds.TITLE_TOP_MARGIN_WIDE;
        }
    }

    public final void openQuickNote() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-558362243")) {
            surgeon.surgeon$dispatch("-558362243", new Object[]{this});
            return;
        }
        StatTracker.track("live_quick_note");
        // Quick notes open only in portrait; the stat above is tracked even when the request is
        // refused.
        if (LiveHelper.isPortraitMode(this)) {
            LiveInfoObject liveInfoObject = playerData.liveInfo;
            // Without live info the anchor id falls back to 0.
            long anchorId = liveInfoObject == null ? 0L : liveInfoObject.anchorId;
            LiveHelper.openQuickNote(this, liveId, cid, anchorId);
        } else {
            ActivityUtils.showToast(StringRes2.dt_live_quick_note_require_portrait_tips);
        }
    }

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
            // Both side margins get the same value in pad or landscape layouts.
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
                // 1000L keeps the multiplication in long; a frequency of 30 s gives 30000 ms.
                long delayMillis = object.copyrightFrequencySec * 1000L;
                // Keep the running marquee when its text has not changed
                if (this.mCopyrightMarqueeView.getVisibility() == 0 && TextUtils.equals(text, object.copyrightText)) {
                    // Only the delay is updated here, so the visible text keeps scrolling without
                    // a restart.
                    this.mCopyrightMarqueeView.setDelayMillis(delayMillis);
                } else {
                    this.mCopyrightMarqueeView.start(object.copyrightText, delayMillis);
                }
            }
        } else {
            CopyrightMarqueeView copyrightMarqueeView = this.mCopyrightMarqueeView;
            if (copyrightMarqueeView != null) {
                copyrightMarqueeView.stop();
            }
        }
    }

    public final void showSeekBarThumb() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1667564094")) {
            surgeon.surgeon$dispatch("1667564094", new Object[]{this});
            return;
        }
        // The flag is cleared before the seek bar changes so the callback below sees the new
        // state.
        mThumbHidden = false;
        replay_chapter_seek_bar.showThumb();
        replay_chapter_seek_bar.requestLayout();
        onSeekBarThumbShown();
    }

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

    public final void initOrUpdateMarqueeWidgets() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-63488951")) {
            surgeon.surgeon$dispatch("-63488951", new Object[]{this});
            return;
        }
        DebugLog.log("ReplayActivity-", "initOrUpdateMarqueeWidgets, marquee data: ", playerData.getMarqueeObject());
        initOrUpdateCopyrightMarqueeWidget();
        initOrUpdateRandomMarqueeWidget();
        // Runs after both marquees so views created above are placed for the current orientation.
        updateLayoutForOrientation();
    }

    public final void hideSeekBarThumb() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "150533207")) {
            surgeon.surgeon$dispatch("150533207", new Object[]{this});
            return;
        }
        // The flag is set before the seek bar changes so the callback below sees the new state.
        mThumbHidden = true;
        replay_chapter_seek_bar.hideThumb();
        // Thumb offset is reset to 0 while hidden so the bar has no space reserved for the thumb.
        replay_chapter_seek_bar.setThumbOffset(0);
        replay_chapter_seek_bar.requestLayout();
        onSeekBarThumbHidden();
    }

    public final void updateLayoutMode(boolean isPad, boolean isLandscape, boolean isHalfFold) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "683117090")) {
            surgeon.surgeon$dispatch("683117090", new Object[]{this, isPad, isLandscape, isHalfFold});
            return;
        }
        ReplayLayoutHandler layoutHandler = this.mLayoutHandler;
        // Nothing to do before the layout handler exists.
        if (layoutHandler == null) {
            return;
        }
        layoutHandler.setLayoutMode(getLayoutMode(isPad, isLandscape, isHalfFold));
    }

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
                // Alpha is applied on every call, including when the marquee is left running
                // below.
                this.mRandomMarqueeView.setTextAlpha(object.marqueeFontTransparency);
                String text = this.mRandomMarqueeView.getText();
                long animDuration = this.mRandomMarqueeView.getAnimDuration();
                // Seconds to milliseconds in long, for example 20 s gives 20000 ms, which is
                // compared with the current animation duration.
                long frequencyMillis = object.marqueeFrequencySec * 1000L;
                // Restart only when hidden or when text or frequency changed
                if (this.mRandomMarqueeView.getVisibility() != 0 || !TextUtils.equals(text, object.marqueeText) || animDuration != frequencyMillis) {
                    this.mRandomMarqueeView.start(object.marqueeText, frequencyMillis);
                }
            }
        } else {
            RandomMarqueeView randomMarqueeView = this.mRandomMarqueeView;
            if (randomMarqueeView != null) {
                randomMarqueeView.stop();
            }
        }
    }

    public final void shareReplay() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1341724253")) {
            surgeon.surgeon$dispatch("1341724253", new Object[]{this});
            return;
        }
        // With live sharing enabled this path returns without reading sharePermission, even when
        // there is no live info to share.
        if (isShareLiveEnabled()) {
            LiveInfoObject liveInfoObject = playerData.liveInfo;
            if (liveInfoObject != null) {
                LiveHelper.shareLive(this, ShareInfoBuilder.build(liveInfoObject, true, false, getShareScene()));
            }
            return;
        }
        int sharePermission = this.sharePermission;
        // 0 means no permission; 1 passes true to shareReplay and any other non-zero value passes
        // false.
        if (sharePermission == 0) {
            ToastHelper2.showRes(StringRes2.dt_lv_live_setting_share_no_permission);
            return;
        }
        LiveHelper.shareReplay(this, liveTitle, liveCode, coverUrl, sharePermission == 1, true);
    }

    public final void updateLayoutForScreen() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-581787967")) {
            surgeon.surgeon$dispatch("-581787967", new Object[]{this});
            return;
        }
        ILayoutController controller = LayoutConfigHub.getController(this);
        Rect rect = LayoutHalfFoldExtKt.getFoldRect(this);
        // Half-fold counts only when a fold rect exists, so the fold-dependent updates below never
        // get a true flag without a rect.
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
        // Portrait phone mode is set before the per-view updates so they run against the new mode;
        // it holds only when the layout is neither pad type nor landscape.
        setPortraitPhoneMode(!padLayoutType && !isLandscape);
        updateSplitGuideline(isHalfFold);
        updateGestureLayout(padLayoutType, isLandscape, isHalfFold);
        updateContentLayout(isHalfFold);
        adjustBarrageMargins(padLayoutType, isLandscape);
        updateOverlayHeight(padLayoutType, isLandscape);
        updateBottomBarLayout(padLayoutType, isLandscape);
        updateSideBarLayout(padLayoutType, isLandscape);
        updateContentMargins(padLayoutType, isLandscape);
        updateTitleMargin(padLayoutType, isLandscape);
        updateMarqueeLayout(padLayoutType, isLandscape);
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
        // The update methods above change LayoutParams in place without calling setLayoutParams,
        // so this single requestLayout is what applies all of them; keep it last.
        mRootView.requestLayout();
    }

    public final void initComponents() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "503803970")) {
            surgeon.surgeon$dispatch("503803970", new Object[]{this});
            return;
        }
        mPlayerPlugin = ILivePlayerPlugin.Factory.create(getIntent());
        // When the plugin hides praise, mPraiseManager stays null and no praise views are
        // inflated, so other uses must check for null.
        if (!mPlayerPlugin.shouldHidePraiseView()) {
            mPraiseManager = new PraiseManager(this);
            mPraiseManager.setLiveId(liveId);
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
                        // The guide view may not exist; the flag is still set so the guide is not
                        // retried later.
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
            // Needs mPraiseManager, which exists only inside this branch.
            initPraiseViews();
        }
        mInputPanelController = new InputPanelController(this);
        ViewStub stub = (ViewStub) findViewById(IdRes5.stub_input_panel);
        mInputPanelController.inflate(stub);
        // The listener is attached after inflating the stub so the panel views exist first.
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
                super.onEnterRoomSuccess(model);
                // Interaction state is set even when the model is null; the mute status below
                // needs model, config and status all present.
                ReplayActivity.setInteractionEnabled(ReplayActivity.this, InteractionPlugin.isInteractionRoom(model));
                if (model != null) {
                    InteractionConfigModel configModel = model.configModel;
                    if (configModel != null) {
                        Integer muteStatus = configModel.muteStatus;
                        if (muteStatus != null) {
                            // Unboxed only after the null check, which keeps a missing status from
                            // throwing.
                            int intValue = muteStatus;
                            ReplayManager.getInstance().setMuteStatus(intValue);
                            DebugLog.log("LiveReplayActivity-muteStatus changed: ", intValue);
                            ReplayActivity.onMuteStatusChanged(ReplayActivity.this);
                        }
                    }
                }
            }
        });
        mOrientationController = new ScreenRotationController(this);
        mOrientationController.setScreenLockStateChangeListener(this);
        mOrientationController.setOrientationListener(this);
        // Created last, with this activity as its chapter callback, so the player data and
        // controllers above are in place.
        mChapterManager = new ChapterManager(this, playerData, this);
    }

    public final void initPraiseViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1866752345")) {
            surgeon.surgeon$dispatch("1866752345", new Object[]{this});
            return;
        }
        ViewStub favorStub = (ViewStub) findViewById(IdRes5.stub_favor);
        ViewStub favorCountStub = (ViewStub) findViewById(IdRes5.stub_favor_count);
        mPraiseManager.inflateViews(favorStub, favorCountStub);
    }

    public final void checkPlayState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2126775472")) {
            surgeon.surgeon$dispatch("2126775472", new Object[]{this});
            return;
        }
        // The resume flag is set before any release below, so a later resume still knows to
        // restart playback.
        if (shouldResumePlay() && !ReplayManager.getInstance().isPlaying()) {
            mPendingResume = true;
        }
        // A replay that is still loading is kept; only a manager neither playing nor loading is
        // released.
        if (!ReplayManager.getInstance().isPlaying() && !ReplayManager.getInstance().isLoading()) {
            releaseReplayManager();
        }
    }
}
