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
import androidx.constraintlayout.widget.Guideline;
import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.avbase.utils.AnimationUtils;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.navigator.LiveNavigator;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.AuthorExtension.AnchorExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension.BottomToolsExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.title.BaseTitleWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.playplugin.ILivePlayerPlugin;
import com.alibaba.android.dingtalk.live.ui.projection.controller.ProjectionViewController;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.clarity.ClaritySelector;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.widget.menu.FunctionMenuDialog;
import com.alibaba.android.dingtalk.live.widget.menu.FunctionMenuItemData;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionItemObject;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import java.util.ArrayList;
import java.util.List;

import unnamed.FeatureToggle;
import unnamed.ActivityStateHelper;
import unnamed.ResourceUtils;
import unnamed.ErrorCodeChecker;
import unnamed.ClarityOption;
import unnamed.SceneMonitor;
import unnamed.PlayController;
import unnamed.StringRes2;
import unnamed.TitleData;
import unnamed.ActivityUtils;
import unnamed.DrawableRes3;
import unnamed.DebugLog;
import unnamed.FloatingWindowHelper;
import unnamed.AnchorProfileCache;
import unnamed.QuickNoteHelper;
import unnamed.TraceLog;
import unnamed.ErrorReporter;
import unnamed.ProjectionService;
import unnamed.ColorRes1;
import unnamed.DeviceTypeChecker;
import unnamed.ConfigChangeListener;
import unnamed.IdRes5;
import unnamed.SpmTracker;

public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener,
        ScreenRotationController.ScreenLockStateChangeListener,
        ScreenRotateHelper.OrientationListener,
        MoreLiveWidget.ClickMoreLiveListener,
        ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {

    /**
     * Instrumentation hook checked at the top of every method. When it supports a method's id, the
     * call and its arguments go to the hook and that method's own body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    public String liveUuid;
    public PlayController replayData;
    public ScreenRotationController screenRotationController;
    public IMediaPlayLifecycleListener playLifecycleListener;
    public ClaritySelector claritySelector;
    public boolean dialogShowing;
    public boolean isBarrageMoving;
    public boolean isRotationLocked;

    public boolean isCompactLayout;
    public boolean isFirstResume;
    public boolean fillScreenActive;
    public int bottomLayoutMode;
    public int orientationMode;
    public int currentPlayPos;
    public boolean clarityEnabled;
    public ProjectionViewController projectionController;
    public ExternalKeyboardPlayController keyboardController;
    public IVideoSnapshotHelper snapshotHelper;
    /**
     * Read once when the activity is constructed; later toggle changes do not affect this
     * instance.
     */
    public final boolean isTablet = FeatureToggle.isTabletMode();
    public ILivePlayerPlugin playerPlugin;

    public Guideline guideline;

    public FrameLayout barrageContainer;
    public LinearLayout barrageContainer2;
    public ImageView barrageIcon;

    public AnchorExtensionWidget anchorExtensionWidget;
    public CardExtensionWidget cardExtensionWidget;
    public BottomToolsExtensionWidget bottomToolsWidget;
    public ADCardWidget adCardWidget;

    public TextView currentPositionText;
    public TextView durationTextView;
    public View overlayView;
    public TextView aiAskEntryText;
    public FloatingWindowHelper adjustOverlay;
    public PlayNewerGuideController newerGuideController;
    public ConfigChangeListener barrageController;
    public final ADFloatCardWidget.FloatCardADListener floatCardAdListener;

    /**
     * Inflates the anchor extension from its ViewStub at most once. An inflated ViewStub leaves
     * the hierarchy, so the null check on the field is what prevents a second inflate. If the stub
     * is missing, the widget stays null and callers must check it.
     */
    public final void ensureAnchorExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1082697805")) {
            surgeon.surgeon$dispatch("-1082697805", new Object[]{this});
        } else if (anchorExtensionWidget == null) {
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
        DebugLog.log("ReplayActivity-", "jumpToAiAsk jumpUrl: ", jumpUrl);
        LiveNavigator.openUrl(this, jumpUrl);
    }

    public final void showBarrageList() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "76666056")) {
            surgeon.surgeon$dispatch("76666056", new Object[]{this});
            return;
        }
        // The list container fades in over 250 ms while the second container shows at once. The
        // posted event carries TRUE to mark the list as visible.
        AnimationUtils.showWithAnimation(barrageContainer, 250);
        barrageContainer2.setVisibility(View.VISIBLE);
        barrageIcon.setImageResource(getBarrageIconRes());
        ReplayManager.getInstance().postEvent(Event.UI_BARRAGE_LIST_VISIBILITY_UPDATE, Boolean.TRUE);
    }

    /**
     * Same lazy inflation as the anchor extension. The 8 dp start margin is applied only when the
     * inflated layout params support margins.
     */
    public final void ensureBottomToolsExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1246911982")) {
            surgeon.surgeon$dispatch("-1246911982", new Object[]{this});
        } else if (bottomToolsWidget == null) {
            ViewStub stubBottomTools = findViewById(IdRes5.stub_bottom_tools_extension);
            if (stubBottomTools != null) {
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
        // Liveness is checked only when the jump is scheduled. The delayed jump itself runs 500 ms
        // later without checking again.
        if (!ActivityUtils.isActive(this)) {
            DebugLog.log("ReplayActivity-", "jumpToReplayH5Page onException activity not active");
            return;
        }
        DebugLog.log("ReplayActivity-", "jumpToReplayH5Page jumpUrl = ", replayData.jumpUrl);
        uiHandler.postDelayed(this::jumpToWebAndFinish, 500);
    }

    public final void updateTimeText() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-559189900")) {
            surgeon.surgeon$dispatch("-559189900", new Object[]{this});
            return;
        }
        // Only the current-position text is updated from currentPlayPos; the duration text is left
        // as it is.
        String timeText = ActivityStateHelper.formatDuration(currentPlayPos);
        currentPositionText.setText(timeText);
    }

    /**
     * Same lazy inflation. The dismiss callback is attached right after inflation, so every
     * inflated card can route its dismissal back to this activity.
     */
    public final void ensureCardExtension() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1017857266")) {
            surgeon.surgeon$dispatch("-1017857266", new Object[]{this});
        } else if (cardExtensionWidget == null) {
            ViewStub stubCard = findViewById(IdRes5.stub_float_card_extension);
            if (stubCard != null) {
                cardExtensionWidget = (CardExtensionWidget) stubCard.inflate();
                if (cardExtensionWidget != null) {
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
        // The cache is used only when it holds both a name and an avatar. A null profile or either
        // field empty triggers a fetch by uid.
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
                        // Failure is only logged, so the title keeps whatever it showed before.
                        TraceLog.log("ReplayActivity-onException: s = ", code, "; s1 = ", message);
                    }
                }

                @Override
                public void onProgress(Object object, int i) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "1214594393")) {
                        innerSurgeon.surgeon$dispatch("1214594393", new Object[]{this, object, Integer.valueOf(i)});
                    }
                }

                @Override
                public void onDataReceived(UserProfileObject userProfile) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "-1768610103")) {
                        innerSurgeon.surgeon$dispatch("-1768610103", new Object[]{this, userProfile});
                        return;
                    }
                    // A null profile leaves the title data untouched and skips the refresh.
                    if (userProfile == null) {
                        TraceLog.log("TitlePlugin2-onDataReceived: null profile");
                        return;
                    }
                    titleBar.setName(userProfile.nick);
                    titleBar.setAvatar(userProfile.avatarMediaId);
                    // The profile arrives after the title was bound, so the widget is redrawn
                    // here.
                    titleWidget.refresh();
                }
            });
        } else {
            // The cached path only sets the fields and does not call refresh; redrawing is left to
            // the caller.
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
        // The two modes decide "already loaded" differently. With clarity enabled
        // replayData.hasLiveInfo() decides. Otherwise liveInfo must exist with a non-empty
        // playUrl, so a liveInfo without a playUrl still leads to a fetch.
        boolean alreadyLoaded = false;
        if (clarityEnabled) {
            if (replayData.hasLiveInfo()) {
                alreadyLoaded = true;
            }
        } else if (replayData.liveInfo != null && !TextUtils.isEmpty(replayData.liveInfo.playUrl)) {
            alreadyLoaded = true;
        }
        if (alreadyLoaded) {
            showLiveInfo(replayData.liveInfo);
            return;
        }
        DebugLog.log(StringUtils.nonNull("fetchLiveInfo uuid = "), liveUuid);
        // When the plugin reports its params as sufficient, playback starts directly and no detail
        // request is sent.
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
                    // Scene result "1" records a failed detail fetch; onSuccess records "0" for
                    // the same scene.
                    SceneMonitor.commit("scene_live_record_get_detail", "1");
                    // An empty or unrecognised error code falls back to the H5 page. Only codes
                    // that ErrorCodeChecker accepts reset the stored detail and go to jumpToUrl
                    // with that code.
                    if (TextUtils.isEmpty(code) || !ErrorCodeChecker.isHandledCode(code)) {
                        DebugLog.log("ReplayActivity-", "fetchLiveInfo onException nav2 H5 Page jumpUrl = ", getPlayController(ReplayActivity.this).jumpUrl);
                        navigateToH5Page(ReplayActivity.this);
                        return;
                    }
                    getPlayController(ReplayActivity.this).update(null);
                    jumpToUrl(ReplayActivity.this, code);
                }

                @Override
                public void onProgress(LiveInfoObject liveInfoObject, int i) {
                    ISurgeon innerSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(innerSurgeon, "-2041264083")) {
                        innerSurgeon.surgeon$dispatch("-2041264083", new Object[]{this, liveInfoObject, Integer.valueOf(i)});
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
                    // The detail is stored on the controller before applyLiveInfo runs. A later
                    // fetchLiveInfo call can then take the already-loaded path instead of
                    // requesting again.
                    getPlayController(ReplayActivity.this).liveInfo = liveInfoObject;
                    applyLiveInfo(ReplayActivity.this, liveInfoObject);
                }
            };
            // The plugin receives the SpmTracker-wrapped instance, not liveInfoCallback itself.
            final Callback<LiveInfoObject> tracedCallback = SpmTracker.wrap(liveInfoCallback, Callback.class, this);
            DebugLog.log("[GET_LIVE_DETAIL] fetchLiveInfo uuid =", liveUuid);
            // The replay password from replayData is sent along with the detail request.
            playerPlugin.fetchLiveInfo(replayData.getPassword(), tracedCallback);
        }
    }

    public final void showMoreMenu() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2132357432")) {
            surgeon.surgeon$dispatch("-2132357432", new Object[]{this});
            return;
        }
        // Read once and captured by the menu listener. Item handling then uses the same toggle
        // value the item list was built with.
        final boolean prizeEnabled = FeatureToggle.isPrizeRecordsEnabled();
        if (newerGuideController != null) {
            // Any newcomer guide is dismissed before the menu is shown.
            newerGuideController.dismiss();
        }
        // Items appear in the order they are added. Entries before the divider carry the
        // Interaction type; the rest use the typeless constructors.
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
            // With rotation locked, items use the filled "L" icon set; otherwise they use the
            // outlined set. The same split repeats for most items below.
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
        // The resolution item needs clarity enabled and a selector that is available with a
        // current clarity. Its value text is that clarity's name.
        if (clarityEnabled && claritySelector != null && claritySelector.isAvailable() && claritySelector.getCurrentClarity() != null) {
            ClarityOption selectedClarity = claritySelector.getCurrentClarity();
            menuItems.add(new FunctionMenuItemData(8, getString(StringRes2.dt_live_resolution), getString(selectedClarity.nameRes), colorDefault));
        }
        // Quick note is offered only in compact layout. It is dimmed, not removed, when
        // QuickNoteHelper reports it disabled.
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
        // No screenshot item while projecting. It is dimmed when playback is restricted.
        if (!isProjecting()) {
            int iconColor = ReplayManager.getInstance().isPlaybackRestricted() ? getDimTextColor() : colorDefault;
            menuItems.add(new FunctionMenuItemData(12, getString(StringRes2.dt_live_screenshot), getString(StringRes2.icon_camera_fill), iconColor));
        }
        // The fill item is skipped for audio-only replays.
        if (!replayData.isAudioOnly()) {
            boolean showControls = shouldShowControls();
            // Colour is dimmed when controls should not show, blue when fill is active, and
            // default otherwise. The "exit fill" icon and label appear only when controls show and
            // fill is active.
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
        // Needs projection enabled and the service initialised. It is dropped on limited devices
        // only while the device-limit toggle is on.
        if (!(FeatureToggle.isProjectionDeviceLimitEnabled() && DeviceTypeChecker.isLimitedDevice()) && FeatureToggle.isProjectionEnabled() && ProjectionService.getInstance().hasInit()) {
            int projColor;
            // Restricted playback wins over an active projection when picking the colour.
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
        int castColor;
        // Casting dims the background-play item even when background play is enabled.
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
        // Flash minutes is hidden on tablets and when there is no owner org.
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
        FunctionMenuDialog.IMenuItemListener menuListener = (view, position, item) -> {
            handleMenuItem(prizeEnabled, view, position, item);
        };
        FunctionMenuDialog menuDialog;
        // The title toggle takes precedence over isFirstResume. durationTextView is passed to the
        // dialog only in these first two branches.
        if (FeatureToggle.isMenuTitleEnabled()) {
            menuDialog = new FunctionMenuDialog(true, this, getMenuTitle(), isPortraitOrientation(), menuListener, durationTextView);
        } else if (isFirstResume) {
            menuDialog = new FunctionMenuDialog(true, this, isPortraitOrientation(), menuListener, durationTextView);
        } else {
            menuDialog = new FunctionMenuDialog(true, this, isPortraitOrientation(), menuListener);
        }
        menuDialog.setOnDismissListener((dialog) -> {
            onRecordDialogDismiss(dialog);
        });
        menuDialog.show(menuItems);
        // Set only after show has been called with the built list.
        dialogShowing = true;
    }

    /**
     * Walks liveInfo, then roomCustomExtension, then anchorViewExtension. Any null link yields
     * null rather than an exception.
     */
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
}
