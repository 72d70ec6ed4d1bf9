package com.alibaba.android.dingtalk.live.ui.replay;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.dingtalk.live.LiveConfigs;
import com.alibaba.android.dingtalk.live.business.holmes.PlayHolmesWorker;
import com.alibaba.android.dingtalk.live.player.scene.DisplayFeatureTracker;
import com.alibaba.android.dingtalk.live.player.statistics.LivePageAbortStatistic;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension.BottomToolsExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.title.BaseTitleWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.GestureFrameLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.replay.aiask.ReplayAiAskView;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterSeekBar;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.lang.ref.WeakReference;

import unnamed.ActionDispatcher;
import unnamed.ActivityStateHelper;
import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.DrawableRes3;
import unnamed.FeatureToggle;
import unnamed.IdRes5;
import unnamed.LayoutConfigHub;
import unnamed.LayoutDimens;
import unnamed.LayoutRes;
import unnamed.LiveConfig;
import unnamed.LiveTracker;
import unnamed.PlayController;
import unnamed.PlayerController;
import unnamed.ResourceUtils;
import unnamed.ShareHelper;
import unnamed.ShareInfo;
import unnamed.StringRes2;
import unnamed.ToastHelper2;
import unnamed.UserHelper;
import unnamed.ViewHelper;
import unnamed.ActivityUtils;
import unnamed.IntentExtras;
import unnamed.DebugLog;

/**
 * The replay player screen. It wires the player controls, the chapter seek bar, the title and
 * bottom bars, gestures, sharing and the AI ask panel to the shared ReplayManager state.
 */
public class ReplayActivity extends DingtalkBaseActivity
    implements View.OnClickListener, ScreenRotationController.ScreenLockStateChangeListener,
    ScreenRotateHelper.OrientationListener, MoreLiveWidget.ClickMoreLiveListener, ChapterCallback,
    ILayoutController.OnLayoutConfigChangeListener {
    private static transient ISurgeon $surgeonFlag;
    public TextView currentTimeView;
    public TextView hintView;
    public FrameLayout barrageView;
    public RecyclerView barrageList;
    public ViewGroup gestureLayout2;
    public View titleBar;
    public View bottomBar;
    public View ll_top_float;
    public View ll_top;
    public View bottomMaskView;
    public boolean isCompactLayout;
    public BaseTitleWidget titleWidget;
    public int bottomLayoutMode;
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
    public FrameLayout coverContainer;
    public ChapterManager chapterManager;
    public IconFontTextView iconFontView;
    public ViewGroup barrageLayout;
    public Guideline bottomMaskRight;
    public boolean isFirstResume;
    public boolean isBarrageMoving;
    public GestureFrameLayout gestureLayout;
    public LinearLayout bottomContainer2;
    public StyleProvider styleProvider;
    public DisplayFeatureTracker displayFeatureTracker;
    public BottomToolsExtensionWidget bottomToolsWidget;
    public boolean clarityEnabled;
    public CardExtensionWidget cardExtensionWidget;
    public ExternalKeyboardPlayController externalKeyboardController;
    public TextView aiAskEntryText;
    public ReplayAiAskView aiAskView;
    public ImageView backButton;
    public PlayController replayData;
    public String liveUuid;
    public String cid;
    public View loadingView;
    public String liveCode;
    public String liveId;
    /**
     * Both values are read once, when the activity is constructed. Toggling them later has no
     * effect on an activity that already exists.
     */
    public final boolean isTablet = FeatureToggle.isNewReplayPageEnabled();
    public boolean enableChapterList = LiveConfig.isUi8StyleEnabled();
    public final View.OnTouchListener gestureTouchListener;

    public final void updateBarrageVisibility() {
        // Whenever the instrumentation hook supports this id, the call is handed to it and the
        // body below is skipped. Every method here begins the same way.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "472249534")) {
            surgeon.surgeon$dispatch("472249534", new Object[]{this});
            return;
        }
        // The widget is shown or hidden to match the controller. If the widget was never set,
        // nothing is done.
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
        // In portrait the list width comes from a fixed dimension. In landscape it is a third of
        // the root width, so a 1080-pixel root gives 360.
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

        int resId = isTablet ? LayoutRes.live_activity_replay : LayoutRes.live_activity_replay_1209;
        // The content view must be set before initView, because every findViewById there depends
        // on it.
        setContentView(resId);
        // When the caller sets this extra, the opening transition is replaced with no animation.
        if (IntentExtras.getBooleanExtra(getIntent(), "intent_extra_replay_disable_anim", false)) {
            overridePendingTransition(0, 0);
        }

        if (FeatureToggle.isPageAbortStatisticEnabled()) {
            getLifecycle().addObserver(new LivePageAbortStatistic("replay"));
        }

        // initData fills replayData, the style provider and the player before any view or
        // component is set up.
        initData();
        initView();
        initLiveComponents();
        releaseResources2();

        ActionDispatcher.load("dingtalk_liveReplay", this, new ActionDispatcher.Callback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(Void v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-818411978")) {
                    surgeon.surgeon$dispatch("-818411978", new Object[]{this, v});
                    return;
                }
                // The load may complete after the activity has gone away, so the gate is refreshed
                // only while the activity is still alive.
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

        // The intent is recorded and live configs are reset before any extra is read.
        Intent intent = getIntent();
        ActivityStateHelper.recordIntent(intent);
        LiveConfigs.reset();
        String playUrl = IntentExtras.getStringExtra(intent, "intent_extra_play_url");
        this.liveUuid = IntentExtras.getStringExtra(intent, "liveUuid");
        String liveKey = IntentExtras.getStringExtra(intent, "intent_extra_live_key");
        this.cid = IntentExtras.getStringExtra(intent, "cid");
        this.liveCode = IntentExtras.getStringExtra(intent, "title");
        LiveInfoObject liveInfo = (LiveInfoObject) IntentExtras.getSerializableExtra(intent, "intent_extra_live_info");

        // An empty play url is only logged. Initialisation continues and initPlayer still receives
        // it.
        if (TextUtils.isEmpty(playUrl)) {
            DebugLog.log("LiveReplayActivity playUrl is empty");
        } else {
            Uri uri;
            // The url is parsed only to log its host. A parse failure is printed and swallowed, so
            // it never stops initialisation.
            try {
                uri = Uri.parse(playUrl);
                if (uri != null) {
                    DebugLog.log("LiveReplayActivity-initData: host = ", uri.getHost());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ReplayManager.getInstance().initReplay(this.liveUuid);
        this.replayData = ReplayManager.getInstance().getPlayController();
        this.styleProvider = ReplayManager.getInstance().getStyleProvider();

        PlayController replayData = this.replayData;
        // Live info from the intent only fills a missing value. Info already held by the shared
        // controller is kept.
        if (replayData.liveInfo == null) {
            replayData.liveInfo = liveInfo;
        }
        this.replayData.jumpUrl = IntentExtras.getStringExtra(intent, "intent_extra_jump_url");

        // The state is reset before parseIntent and initPlayer, so anything they set from this
        // intent is not cleared afterwards.
        ReplayManager.getInstance().resetState();

        ReplayManager.getInstance().parseIntent(intent);
        ReplayManager.getInstance().initPlayer(playUrl, liveKey);
        // The screen orientation is passed to the controller once, at start-up.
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

        this.barrageLayout = findViewById(IdRes5.root);
        this.gestureLayout = findViewById(IdRes5.fl_player_container);
        this.backButton = findViewById(IdRes5.iv_replay_cover);
        this.loadingView = findViewById(IdRes5.player_loading);
        this.currentTimeView = findViewById(IdRes5.tv_lock_screen);
        this.hintView = findViewById(IdRes5.tv_rotate_screen);
        this.barrageView = findViewById(IdRes5.layout_barrage);
        this.barrageList = findViewById(IdRes5.recyclerview_barrage);
        this.gestureLayout2 = (ViewGroup)findViewById(IdRes5.rl_biz_container);
        this.titleBar = findViewById(IdRes5.layout_top_container);
        this.bottomBar = findViewById(IdRes5.layout_bottom_container);
        this.ll_top_float = findViewById(IdRes5.view_layer_top);
        this.ll_top = findViewById(IdRes5.view_layer_bottom);
        this.bottomMaskView = findViewById(IdRes5.view_mask_all);
        this.titleWidget = findViewById(IdRes5.widget_title);
        this.subscribeButton = findViewById(IdRes5.tv_function_menu);
        this.bottomAddSubscribe = findViewById(IdRes5.ll_player_operate);
        this.bottomPlaybackSection = findViewById(IdRes5.im_pause_play);
        this.currentPositionTextView = findViewById(IdRes5.tv_current_position);
        this.progressSlider = findViewById(IdRes5.seek_bar_pos);
        this.subtitle = findViewById(IdRes5.tv_total);
        this.barrageBoardLayout = findViewById(IdRes5.tv_speed);
        this.gestureButton = findViewById(IdRes5.tv_barrage_input);
        this.bottomMask2 = findViewById(IdRes5.im_barrage_opt);
        this.subscribeButton.setText(StringRes2.TL_MoreTools_outlined);
        this.subscribeButton.setTextColor(ResourceUtils.getThemedColor(this, ColorRes.live_common_level1_base_color));
        // The plain background is used only without the chapter list. The chapter-list style gets
        // its own backgrounds further down.
        if (!this.enableChapterList)
            this.subscribeButton.setBackgroundResource(DrawableRes3.live_common_bg);

        // The width is written only when the params are margin params. For any other kind, the
        // layout's own width is left unchanged.
        if (this.subscribeButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) this.subscribeButton.getLayoutParams()).width = ResourceUtils.getDimensionPixelSize(this, DimenRes.live_room_bottom_tool_width);
        }

        View inputContainer = findViewById(IdRes5.ll_barrage_entry);
        // The 8dp end margin is applied only when the entry's params are margin params.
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

        this.progressHint = findViewById(IdRes5.tv_reset_gesture_transform);
        this.coverContainer = findViewById(IdRes5.fl_projection_container_v2);
        this.iconFontView = findViewById(IdRes5.tv_float_window);
        // The clarity button is looked up and wired only when clarity is enabled. A layout without
        // it leaves the field null.
        if (this.clarityEnabled) {
            TextView clarityView = findViewById(IdRes5.tv_clarity);
            this.clarity = clarityView;
            if (clarityView != null) {
                clarityView.setOnClickListener(this);
            }
        }

        this.bottomMaskRight = findViewById(IdRes5.guide_middle_line);
        this.iconFontView.setText(StringRes2.icon_sharefile);
        updateLiveIntro();
        this.bottomContainer2 = findViewById(IdRes5.layout_input_entry);
        // Both bars share one touch listener, so touches on them go through the same handling as
        // the rest of the gesture area.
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
                // Sharing is skipped if the activity is no longer alive or there is no controller
                // or live info, since the share fields below read from that info.
                if (!ActivityUtils.isActivityAlive(ReplayActivity.this) || ReplayActivity.getReplayData(ReplayActivity.this) == null || ReplayActivity.getReplayData(ReplayActivity.this).liveInfo == null) {
                    return;
                }
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.content = ReplayActivity.getReplayData(ReplayActivity.this).getShareContent();
                PlayController replayData = ReplayActivity.getReplayData(ReplayActivity.this);
                // The sharer counts as the anchor only when the current user id equals the anchor
                // id of this replay.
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

        // The tap, double-tap and transform listeners are installed only when isBarrageMoving is
        // false. The display feature tracker below is created only in the opposite case.
        if (!this.isBarrageMoving) {
            this.gestureLayout.setSingleTapConfirmed(this);
            this.gestureLayout.setDoubleTapListener(new DoubleTapListener(null));
            this.gestureLayout.setTransformListener(new ReplayTransformListener(null));
        }

        this.progressSlider.setThumb(
                ResourcesCompat.getDrawable(getResources(), DrawableRes3.live_thumb_seek_bar_circle_4dp, null));
        // The 1000 here fixes the scale that onProgressChanged divides by. Both values must change
        // together.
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
                ReplayActivity.resetLayout(ReplayActivity.this);
                // The position at touch start is captured so the seek report can pair it with the
                // position after release. It falls back to 0 when there is no player.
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
                if (fromUser) {
                    // Progress is kept in thousandths because the slider max is 1000. For example,
                    // a progress of 250 with a duration of 120000 gives a target position of
                    // 30000.
                    float percent = percentInt / 1000.0F;
                    int dur = ReplayActivity.getVideoKit(ReplayActivity.this).getDuration();
                    int pos = (int) (dur * percent);
                    ReplayActivity.setPlayPos(ReplayActivity.this, pos);
                    ReplayActivity.refreshChapterManager(ReplayActivity.this);
                    ReplayActivity.getChapterManager(ReplayActivity.this).onUserSeek();
                }
                // This refresh runs for every progress change, including ones not made by the
                // user, so chapter state keeps up with playback as well as with drags.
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
                ReplayActivity.updateBarrageWidgets(ReplayActivity.this);
                if (ReplayActivity.getChapterManager(ReplayActivity.this) != null) {
                    ReplayActivity.getChapterManager(ReplayActivity.this).onStopSeek();
                }
                if (ReplayActivity.getVideoKit(ReplayActivity.this) == null) {
                    return;
                }

                int duration = ReplayActivity.getVideoKit(ReplayActivity.this).getDuration();

                // The end-of-replay handling runs only when the duration is known (above 0) and
                // the released position is at or past it. A looping player restarts at 0. With
                // auto replay on, playback also restarts at 0. Otherwise the player is completed
                // and released. Any position before the end simply resumes playback from there.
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
                // The seek report needs both a worker and a live player. It uses startPosition
                // from onStartTrackingTouch and the player's position after the jump above.
                PlayHolmesWorker worker = ReplayManager.getInstance().getHolmesWorker();
                if (worker != null && ReplayActivity.getVideoKit(ReplayActivity.this) != null) {
                    worker.reportSeek(startPosition, ReplayActivity.getVideoKit(ReplayActivity.this).getCurrentPosition());
                }
                // This is called last, after the position has been applied and reported.
                ReplayManager.getInstance().onSeekComplete();
            }
        });
        if (!this.isBarrageMoving) {
            this.gestureLayout.setAdjustListener(new AdjustListener(null));
        }
        if (this.isFirstResume) {
            // The helper gets a weak reference, so holding the container does not keep this
            // activity's views from being collected.
            ToastHelper2.containerRef = new WeakReference<>(gestureLayout2);
        }

        if (this.isBarrageMoving) {
            this.displayFeatureTracker = new DisplayFeatureTracker(this,
                    windowLayoutInfo -> onWindowLayoutChanged(windowLayoutInfo));
        }
        // This activity registers itself for layout config changes.
        LayoutConfigHub.get(this).registerLayoutConfigChangeListener(this);

        // These views are looked up only when isTablet is set, which matches the layout chosen in
        // init.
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
                    // Closing hides the panel, drops its listener, removes it from its container
                    // and clears the field. The panel is not reused after the first close.
                    ReplayActivity.getAiAskView(ReplayActivity.this).setVisibility(8);
                    ReplayActivity.getAiAskView(ReplayActivity.this).setListener(null);
                    ReplayActivity.getAiAskContainer(ReplayActivity.this).removeView(ReplayActivity.getAiAskView(ReplayActivity.this));
                    ReplayActivity.setAiAskView(ReplayActivity.this, null);
                    // The guide tip is built and shown only the first time the panel closes. Later
                    // closes find it already set and skip this block.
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
                    ReplayActivity.askAi(ReplayActivity.this, question);
                }
            });
        }
    }
}
