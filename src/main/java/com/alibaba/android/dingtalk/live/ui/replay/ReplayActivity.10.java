package com.alibaba.android.dingtalk.live.ui.replay;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.avbase.barrage.comment.object.MsgData;
import com.alibaba.android.avbase.barrage.plugin.BaseBarrageView;
import com.alibaba.android.dingtalk.live.barrage.input.BarrageInputListener;
import com.alibaba.android.dingtalk.live.barrage.live.RecordBarrageFrame;
import com.alibaba.android.dingtalk.live.im.model.BarrageMessage;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.AuthorExtension.AnchorExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension.BottomToolsExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.CopyrightMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.RandomMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.GestureFrameLayout;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.playplugin.ILivePlayerPlugin;
import com.alibaba.android.dingtalk.live.ui.projection.controller.ProjectionViewController;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.ui.replay.clarity.ClaritySelector;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.util.VibratorManager;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomAnchorViewExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomBottomToolsExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCardExtensionObject;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.doraemon.Doraemon;
import java.util.List;
import unnamed.AccountHelper;
import unnamed.ActivityUtils;
import unnamed.BarrageConfig;
import unnamed.CollectionUtils4;
import unnamed.ConfError;
import unnamed.ConfigChangeListener;
import unnamed.ConstantIds;
import unnamed.DataCache;
import unnamed.DebugLog;
import unnamed.DrawableRes3;
import unnamed.ExtensionContext;
import unnamed.IdRes5;
import unnamed.LayoutConfigHub;
import unnamed.LiveColors;
import unnamed.LiveDimens;
import unnamed.MediaSessionManager;
import unnamed.PlayController;
import unnamed.ReplayEnvironment;
import unnamed.ReplayStateHelper;
import unnamed.ResourcePool;
import unnamed.ResourceUtils;
import unnamed.StringRes2;
import unnamed.ToastHelper2;
import unnamed.UrlInfo;

/**
 * 回放页面
 */
public class ReplayActivity extends DingtalkBaseActivity
    implements View.OnClickListener, ScreenRotationController.ScreenLockStateChangeListener,
               ScreenRotateHelper.OrientationListener,
               MoreLiveWidget.ClickMoreLiveListener,
               ChapterCallback,
               ILayoutController.OnLayoutConfigChangeListener {

    public VibratorManager vibratorManager;

    /**
     * 控件
     */
    public View controlsView;

    public FrameLayout barrageContainer;
    public RecyclerView barrageList;

    public LinearLayout barrageLayout;
    public GestureFrameLayout gestureLayout;
    public ClaritySelector claritySelector;
    public ILivePlayerPlugin playerPlugin;

    public TextView clarityButton;

    public View overlayView;

    public BottomToolsExtensionWidget bottomToolsWidget;
    public AnchorExtensionWidget anchorExtensionWidget;
    public CardExtensionWidget cardExtensionWidget;

    public ViewGroup adContainer;

    /**
     * 业务数据
     */
    public StyleProvider styleProvider;
    public ScreenRotationController screenRotationController;

    public PlayController replayData;
    public RecordBarrageFrame barrageFrame;
    public ConfigChangeListener barrageController;
    public ChapterManager chapterManager;
    public ProjectionViewController projectionController;

    public CopyrightMarqueeView copyrightMarqueeView;
    public RandomMarqueeView randomMarqueeView;

    public BaseBarrageView.OnScrollChangeListener barrageScrollListener;
    public final BarrageInputListener barrageInputListener;

    /**
     * 弹幕数据
     */
    public String coverUrl;
    public String liveCode;
    public String cid;
    public String liveUuid;
    public String liveId;

    public int playbackMode;

    public boolean clarityEnabled;

    public int currentChapterIndex;

    public boolean fullScreenMode;

    /**
     * 是否聊天模式("收起聊天"后为 true, "展开聊天" 为 false)
     */
    public boolean chatPaused;
    public int orientationMode;
    public boolean fillScreenActive;
    public ExternalKeyboardPlayController keyboardController;

    public final void updateLayoutForOrientation() {
        ILayoutController controller = LayoutConfigHub.get(this);
        boolean isPad = controller.getLayoutSize().isPadLayoutType();
        // A layout orientation value of 2 is treated as landscape.
        boolean isLandscape = controller.getLayoutOrientation() == 2;
        // The marquee margins depend on the same pad/landscape flags as the rest of the
        // orientation UI.
        adjustCopyrightMarqueeOrientation(isPad, isLandscape);
        updateOrientationUi(isPad, isLandscape);
    }


    public final void initCopyrightMarquee() {
        if (copyrightMarqueeView != null) {
            return;
        }
        ViewStub stub = findViewById(IdRes5.stub_copyright_marquee);
        if (stub != null) {
            View inflated = stub.inflate();
            if (inflated instanceof CopyrightMarqueeView) {
                copyrightMarqueeView = (CopyrightMarqueeView) inflated;
            }
        }
    }

    /**
     * Each call registers another layout listener on barrageLayout, so this is meant to run once.
     * The barrage width is set before chapters load so the list starts at the right size.
     */
    public final void initChapterView() {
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
        // Without live info nothing is bound, and refreshExtensionViews is not reached.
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
        if (anchorViewExt != null) {
            // The ensure call may leave the widget null, so binding is guarded.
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
            // Barrage visibility is only recalculated when a bottom tools extension exists.
            updateBarrageVisibility();
        }
        LiveRoomCardExtensionObject cardExt = extension.cardExtension;
        if (cardExt != null) {
            ensureCardExtension();
            if (cardExtensionWidget != null) {
                cardExtensionWidget.bind(buildExtensionContext(), cardExt, true);
            }
        }
        // Only reached when a custom extension object is present.
        refreshExtensionViews();
    }

    public final void initBarrage(LiveInfoObject liveInfo) {
        if (liveInfo == null) {
            return;
        }

        // 初始化页面控件
        resetBarrageView();

        // 更新弹幕默认文案
        updateCommentHint();

        TextView textView = findViewById(IdRes5.tv_move_to_least);
        // When updated interaction settings arrive, they are stored on the activity and dependent
        // UI is refreshed. A failure leaves the current settings in place.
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
        int barrageHeight = resources.getDimensionPixelSize(LiveDimens.live_barrage_list_height_portrait);
        barrageList.setVerticalFadingEdgeEnabled(true);
        // The fade at the list edges is a fifth of the portrait list height. For example, a 200 px
        // list gets a 40 px fade.
        barrageList.setFadingEdgeLength(barrageHeight / 5);
        barrageScrollListener = new BaseBarrageView.OnScrollChangeListener(barrageList, textView, false);
        barrageList.addOnScrollListener(barrageScrollListener);

        // Runs after the views are bound, so messages of the conversation have a list to render
        // into.
        barrageFrame.initConversation(cid, liveUuid);

        // 初始化聊天弹幕可见状态
        barrageFrame.setVisibilityListener(visible -> onBarrageVisibilityChanged(visible));

        // Chat collapsed by the user stays hidden even though the frame has just been set up.
        if (chatPaused) {
            barrageContainer.setVisibility(View.GONE);
        }
    }

    public final void onBarrageSent(@NonNull MsgData data) {
        BarrageMessage message = new BarrageMessage();
        message.isLiveBarrage = true;
        // Falls back to the account nick when the replay nick is null or empty.
        message.liveNick = !TextUtils.isEmpty(replayData.userNick) ? replayData.userNick : AccountHelper.getNick();
        message.liveContent = data.text;
        message.timestamp = ActivityUtils.currentTime();
        message.styleId = data.styleId;
        // Without a barrage frame the message is dropped, but the container visibility below is
        // still updated.
        if (barrageFrame != null) {
            List<BarrageMessage> messages = CollectionUtils4.newArrayList(1);
            messages.add(message);
            barrageFrame.addMessages(messages);
        }
        // The container is shown again for a new message only when barrage is not closed in
        // ReplayManager. isShown is also false when an ancestor is hidden.
        if (!ReplayManager.getInstance().isBarrageClosed() && !barrageContainer.isShown()) {
            barrageContainer.setVisibility(View.VISIBLE);
        }
    }


    public final void initClaritySelector() {
        // Does nothing once a selector exists, or when there is no button to attach it to.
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
        // Keeps the player's stream in step with what the selector shows as chosen, including its
        // default.
        replayData.setUrlInfo(claritySelector.getSelectedUrlInfo());

        updateClarityText();
    }

    public final void handleClarityClick() {
        DebugLog.info("ReplayActivity-", "onClarityClick");
        if (claritySelector != null && claritySelector.canSelect()) {
            claritySelector.show();
        } else {
            DebugLog.info("ReplayActivity-", "onClarityClick claritySelector is null or not support select clarity");
        }
    }

    public final void adjustBarrageMargins(boolean isPad, boolean isLandscape) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) barrageLayout.getLayoutParams();
        // Pads and landscape use the same horizontal margin on both sides. Portrait phones run
        // edge to edge.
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
        // The margins below need ConstraintLayout params. In any running mode other than 4, a
        // wrong type throws so it cannot go unnoticed. In mode 4 the method returns and leaves the
        // view unchanged.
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
        params.topMargin = computeCopyrightTopMargin(isPad, isLandscape);
        copyrightMarqueeView.setLayoutParams(params);
    }

    public final void updateChapterMask(boolean isPad, boolean isLandscape) {
        ViewGroup.LayoutParams params = controlsView.getLayoutParams();

        // -1 is MATCH_PARENT. Pad and landscape cover the whole height with a transparent
        // background.
        if (isPad || isLandscape) {
            params.height = -1;
            controlsView.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                                                                       LiveColors.taolive_anchor_transparent_bg,
                                                                       null));
        } else {
            // Portrait masks half the screen height with a drawable. For example, a 2000 px screen
            // gives 1000 px.
            params.height = ActivityUtils.getScreenHeight(this) / 2;
            controlsView.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                                   DrawableRes3.live_bg_chapter_portrait_mask,
                                                                   null));
        }
    }

    public void releaseTipController() {
        if (barrageController != null) {
            barrageController.release();
        }
    }

    public final void releaseResources2() {
        // The media session is stopped only if it is running. The shared caches and replay state
        // are then cleared.
        if (MediaSessionManager.getInstance().isRunning()) {
            MediaSessionManager.getInstance().stop(false);
        }
        ResourcePool.getInstance().clear();
        DataCache.getInstance().release();
        ReplayStateHelper.reset();
        ReplayEnvironment.clear(true);
    }


    /**
     * -1 is MATCH_PARENT and 0 is MATCH_CONSTRAINT, so the size comes from the constraints. The
     * fullScreen argument is checked before the fullScreenMode field and takes precedence over it.
     */
    public final void updateGestureLayout(boolean isPad, boolean isLandscape, boolean fullScreen) {
        ConstraintLayout.LayoutParams params;
        if (fullScreen) {
            // Stretches the full width and fills only the area between the parent top and the
            // middle guide line.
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
            // Portrait phone with fullScreenMode set: the height follows the width at 16:9 and the
            // bottom sits on the middle guide. For example, a width of 1080 gives a height of 1080
            // * 9 / 16 = 607.5 px.
            params = new ConstraintLayout.LayoutParams(-1, 0);
            params.constrainedHeight = true;
            params.dimensionRatio = "H,16:9";
            params.bottomToTop = IdRes5.guide_middle_line;
        }
        gestureLayout.setLayoutParams(params);
    }

    public final void toggleProjection() {
        // While casting, projection is refused with a toast.
        if (isCasting()) {
            ToastHelper2.show(
                    StringRes2.dt_live_float_disable_projection);
            return;
        }
        // A true result ends here without starting projection.
        if (requestFloatWindowPermission()) {
            return;
        }
        startProjection();
    }

}
