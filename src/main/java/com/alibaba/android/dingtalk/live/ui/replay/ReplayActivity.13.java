package com.alibaba.android.dingtalk.live.ui.replay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.avbase.barrage.plugin.BaseBarrageView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.AuthorExtension.AnchorExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension.BottomToolsExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.widget.RecordRateFrame;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.android.teleconf.layout.LayoutHalfFoldExtKt;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.AdjustOverlay;
import unnamed.FeatureToggle;
import unnamed.GestureOverlayHelper;
import unnamed.LayoutConfigHub;
import unnamed.LiveTracker;

/**
 * Replay player screen; it also receives screen lock, orientation, more-live, chapter and
 * layout-config callbacks.
 */
public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener,
        ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener,
        MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {
    private static transient ISurgeon $surgeonFlag;

    public FrameLayout coverContainer;
    public RecyclerView barrageList;
    public View controlsView;
    public ImageView fullscreenButton;
    public TextView clarityButton;
    public ImageView barrageIcon;
    public TextView progressHintText;
    public FrameLayout barrageContainer;
    public AdjustOverlay adjustOverlay;
    public IconFontTextView iconFontView;
    public ViewGroup adContainer;
    public Guideline guideline;
    public BaseBarrageView.OnScrollChangeListener barrageScrollListener;
    public LinearLayout toolsContainer;
    public AnchorExtensionWidget anchorExtensionWidget;
    public BottomToolsExtensionWidget bottomToolsWidget;
    public BottomToolsExtensionWidget bottomToolsSecondary;
    public CardExtensionWidget cardExtensionWidget;
    public MoreLiveWidget moreLiveWidget;
    public boolean isRotationLocked;
    public String liveId;
    /**
     * Read once at construction; later changes to the toggle do not reach this activity.
     */
    public final boolean isTablet = FeatureToggle.isTabletMode();

    public final void setControlsHidden(boolean hidden) {
        ISurgeon surgeon = $surgeonFlag;
        // When a dispatch handler supports this method id, it replaces the whole body; the same
        // guard opens every method below.
        if (InstrumentAPI.support(surgeon, "443488332")) {
            surgeon.surgeon$dispatch("443488332", new Object[]{this, Boolean.valueOf(hidden)});
            return;
        }
        // Hiding the controls passes false to the card layout, showing them passes true.
        updateCardLayout(!hidden);
    }

    public final void hideControls2() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "233549951")) {
            surgeon.surgeon$dispatch("233549951", new Object[]{this});
            return;
        }
        hideControlsNow();
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails here; the throwable escapes
        // unchanged and the caller can write "throw rethrow$(e)" to satisfy the compiler.
        throw (T) thrown;
    }

    /**
     * Turns volume, brightness, seek and long-press gestures into overlay feedback; each update
     * first makes sure the overlay exists.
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
            // The overlay is built once; its layout params are fixed from the layout state at
            // first use and are not recomputed on later calls.
            if (ReplayActivity.getAdjustOverlay(ReplayActivity.this) == null) {
                ILayoutController controller = LayoutConfigHub.getLayoutController(ReplayActivity.this);
                boolean isPadLayoutType = controller.getLayoutSize().isPadLayoutType();
                boolean isLandscape = false;
                // Only orientation value 2 counts as landscape; any other value leaves the overlay
                // in portrait form.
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
            // Speed-up needs a non-null video kit that is playing and a press; a release, or a
            // press while paused, falls through to restoring the normal rate.
            boolean speedUp = ReplayActivity.getVideoKit(ReplayActivity.this) != null && ReplayActivity.getVideoKit(ReplayActivity.this).isPlaying() && pressed;

            if (speedUp) {
                LiveTracker.trackClick("LongPressToSpeed");
                initAdjustOverlay();
            }

            // The boost is 3.0 when the triple-speed flag is set and 2.0 otherwise.
            RecordRateFrame.Rate triple = ReplayActivity.isTripleSpeed(ReplayActivity.this) ? RecordRateFrame.Rate.rate_3_0 : RecordRateFrame.Rate.rate_2_0;
            // On release the rate comes back from ReplayManager, so a rate the user picked earlier
            // survives the long press.
            ReplayActivity.setPlaybackRate(ReplayActivity.this, speedUp ? triple : ReplayManager.getInstance().getPlaybackRate());

            // Called on both press and release, with speedUp telling the helper which state to
            // show.
            GestureOverlayHelper.showSpeedUp(getGestureState(ReplayActivity.this), speedUp, ReplayActivity.getHideRunnable(ReplayActivity.this));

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
            // Only the fast-seek gesture refreshes barrage widgets and starts chapter seeking;
            // other adjust types are ignored.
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
            // The layout is reset only when the progress bar is not already being dragged, so the
            // two seek paths do not fight.
            if (!ReplayActivity.isProgressDragging(ReplayActivity.this)) {
                ReplayActivity.resetLayout(ReplayActivity.this);
            }
            // The position is clamped into [0, duration] before narrowing to int, e.g. -500 with
            // duration 60000 shows 0, and 70000 shows 60000.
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
     * Tracks whether the video is zoomed or panned and shows the scale hint accordingly.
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
            ReplayActivity.setTransformed(ReplayActivity.this, false);
            // 8 is View.GONE.
            ReplayActivity.getScaleHintView(ReplayActivity.this).setVisibility(8);
        }

        @Override // com.alibaba.android.dingtalk.live.ui.gesture.MediaPlayGestureController.ITransformListener
        public void onTransform() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "706087092")) {
                surgeon.surgeon$dispatch("706087092", new Object[]{this});
                return;
            }
            ReplayActivity.setTransformed(ReplayActivity.this, true);
            // The transformed flag is set even when locked, but the scale hint stays hidden until
            // the screen is unlocked.
            if (!ReplayActivity.isScreenLocked(ReplayActivity.this)) {
                // 0 is View.VISIBLE.
                ReplayActivity.getScaleHintView(ReplayActivity.this).setVisibility(0);
            }
        }
    }

    /**
     * Double tap toggles between pause and play unless the screen is locked.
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
            // While the screen is locked, the double tap is consumed without toggling playback.
            if (ReplayActivity.getScreenRotationController(ReplayActivity.this) != null
                    && ReplayActivity.getScreenRotationController(ReplayActivity.this).isLocked()) {
                return true;
            }
            if (ReplayActivity.getVideoKit(ReplayActivity.this) != null) {
                if (ReplayActivity.isPlaying(ReplayActivity.this)) {
                    LiveTracker.trackEvent("DoubleTapToPause", "pause");
                    ReplayActivity.pausePlayback(ReplayActivity.this);
                    ReplayActivity.updatePlayButton(ReplayActivity.this);
                    // Only the pause branch notifies ReplayManager; resuming does not call it
                    // here.
                    ReplayManager.getInstance().pauseByUser();
                } else {
                    LiveTracker.trackEvent("DoubleTapToPause", "play");
                    ReplayActivity.resumePlayback(ReplayActivity.this);
                }
            }
            // Returns true only when the lock suppressed the tap; a handled pause or play, or a
            // missing video kit, still returns false.
            return false;
        }
    }
}
