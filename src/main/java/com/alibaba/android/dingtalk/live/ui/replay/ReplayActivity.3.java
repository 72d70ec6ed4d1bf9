package com.alibaba.android.dingtalk.live.ui.replay;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.dingtalk.dlna.ProjectionManager;
import com.alibaba.android.dingtalk.live.barrage.live.RecordBarrageFrame;
import com.alibaba.android.dingtalk.live.business.PraiseManager;
import com.alibaba.android.dingtalk.live.business.holmes.IHolmesWorker;
import com.alibaba.android.dingtalk.live.business.holmes.PlayHolmesWorker;
import com.alibaba.android.dingtalk.live.guide.PlayNewerGuideController;
import com.alibaba.android.dingtalk.live.player.statistics.PlayDecoderTypeStatistician;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.AuthorExtension.AnchorExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension.BottomToolsExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension.CardExtensionWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.ads.ADFloatCardWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.CopyrightMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee.RandomMarqueeView;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive.MoreLiveWidget;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.title.BaseTitleWidget;
import com.alibaba.android.dingtalk.live.ui.gesture.ScreenRotationController;
import com.alibaba.android.dingtalk.live.ui.projection.controller.ProjectionViewController;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterCallback;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterManager;
import com.alibaba.android.dingtalk.live.ui.replay.chapter.ChapterSeekBar;
import com.alibaba.android.dingtalk.live.ui.replay.clarity.ClaritySelector;
import com.alibaba.android.dingtalk.live.util.ScreenRotateHelper;
import com.alibaba.android.dingtalk.live.widget.RecordRateFrame;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer;
import com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.teleconf.layout.ILayoutController;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import java.util.HashMap;
import java.util.Map;

import unnamed.FeatureToggle;
import unnamed.ImLogger;
import unnamed.ActivityStateHelper;
import unnamed.CallbackProxy;
import unnamed.PlayController;
import unnamed.StringRes2;
import unnamed.ViewLock;
import unnamed.LayoutConfigHub;
import unnamed.SceneTracker;
import unnamed.DrawableRes3;
import unnamed.DebugLog;
import unnamed.MainHandler2;
import unnamed.ToastHelper2;
import unnamed.PlayStatistics;
import unnamed.AccountInfo;
import unnamed.ErrorReporter;
import unnamed.ConfigChangeListener;
import unnamed.IdRes5;

public class ReplayActivity extends DingtalkBaseActivity implements View.OnClickListener, ScreenRotationController.ScreenLockStateChangeListener, ScreenRotateHelper.OrientationListener, MoreLiveWidget.ClickMoreLiveListener, ChapterCallback, ILayoutController.OnLayoutConfigChangeListener {
	private static transient ISurgeon $surgeonFlag;
	
	/** Number of retry attempts if playing fails */
	private static final int PLAY_ERROR_RETRY_COUNT = 5;
	
	/** Requests retrying playback after a -404 error */
	private static final int MSG_RETRY_AT_POSITION = 1992;
	
	/** Sent once buffering has ended */
	private static final int MSG_RETRY_AT_LAST_POSITION = 1991;
	
	public TextView currentTimeView;
	public TextView barrageInputContainer;
	
	/** Where to overlay floating elements like JSAPI card and new message tip */
	public FrameLayout barrageContainer;
	
	/** Current position in milliseconds */
	public int currentPlayPos;
	public RecyclerView barrageList;
	public boolean isRotationLocked;
	public View overlayView;
	public View controlsView;
	public View loadingView;
	public BaseTitleWidget titleWidget;
	
	/** The main player */
	public IVideoKit videoKit;
	public PraiseManager praiseManager;
	
	/** Where the barrages are dynamically added */
	public RecordBarrageFrame barrageFrame;
	public ChapterSeekBar chapterSeekBar;
	public TextView hintView;
	public ScreenRotationController screenRotationController;
	
	/** Plugin for projecting to another display */
	public ProjectionViewController projectionController;
	
	/** Class for taking screenshots */
	public IVideoSnapshotHelper snapshotHelper;
	
	/** Listen to callbacks of state changes of wrapped player */
	public IMediaPlayLifecycleListener playLifecycleListener;
	public PlayNewerGuideController newerGuideController;
	public ConfigChangeListener barrageController;
	public FrameLayout coverContainer;
	public ChapterManager chapterManager;
	public ClaritySelector claritySelector;
	public boolean isFirstResume;
	public AnchorExtensionWidget anchorExtensionWidget;
	public BottomToolsExtensionWidget bottomToolsWidget;
	public BottomToolsExtensionWidget bottomToolsSecondary;
	public boolean clarityEnabled;
	
	/** JSAPI card displayed in the live stream */
	public CardExtensionWidget cardExtensionWidget;
	
	/** Functions related to Keyboard play */
	public ExternalKeyboardPlayController keyboardController;
	public ADFloatCardWidget floatCardWidget;
	public MoreLiveWidget moreLiveWidget;
	public boolean isScreenLocked;
	
	/** Widget for rolling texts */
	public RandomMarqueeView randomMarqueeView;
	
	/** Marquee showing copyright on different areas of screen */
	public CopyrightMarqueeView copyrightMarqueeView;
	public TextView aiAskEntryText;
	public PlayController replayData;
	public String liveUuid;
	public String cid;
	public View contentView;
	public String liveId;
	public final ViewLock layoutState = new ViewLock();
	public final Runnable deferredTask;
	
	/**
	 * update playing progress and time.
	 */
	public final void updateProgress(int playTime, int total) {
		// When the instrumentation hook supports this id, the hook runs in place of the body and
		// the method returns. Every method in this class starts with the same check.
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "-1573981299")) {
			surgeon.surgeon$dispatch("-1573981299", new Object[]{this, playTime, total});
			return;
		}
		
		if (playTime != currentPlayPos) {
			if (total > 0) {
				currentPlayPos = playTime;
				// Progress is on a 0 to 1000 scale, rounded up; for example playTime 30000 and
				// total 120000 give 250. Equal positions are skipped, and a total of 0 or less is
				// ignored so the division never runs on zero.
				int progress= (int)Math.ceil((playTime * 1.0f/ total) * 1000);
				chapterSeekBar.setProgress(progress);
				updateTimeText();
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
		
		// The method can be called more than once. A ViewStub inflates only a single time and is
		// then removed from the layout, so a second lookup finds nothing.
		if (randomMarqueeView != null) {
			return;
		}
		ViewStub stub = findViewById(IdRes5.stub_random_marquee);
		if (stub != null) {
			View view = stub.inflate();
			// The field is set only when the inflated view is a RandomMarqueeView. Otherwise it
			// stays null and the next call tries the lookup again.
			if (view instanceof RandomMarqueeView) {
				randomMarqueeView = (RandomMarqueeView)view;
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
		
		DebugLog.log("LiveReplayActivity-releaseSource");
		dismissLoadingDialog();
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
		// Pending handler messages, including queued retry messages, are dropped here so none of
		// them runs against the plugins released below.
		uiHandler.removeCallbacksAndMessages(null);
		MainHandler2.get().removeCallbacks(deferredTask);

		// release listeners for video
		if (videoKit != null) {
			// The listener is unregistered while videoKit is still set; after videoKit is nulled
			// it can no longer be reached to unregister.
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
			// An active projection is stopped before its controller is released.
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
		LayoutConfigHub.get(this).unregisterLayoutConfigChangeListener(this);

		// The shared toast context is cleared only when isFirstResume is set.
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
		
		// Only one projection controller exists at a time; while one is present, later calls do
		// nothing.
		if (projectionController != null) {
			return;
		}
		projectionController= new ProjectionViewController();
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
				
				// A null callback means no request is built.
				if (callback != null) {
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
				
				// The projecting flag and the state-change event are set only when a play
				// controller exists.
				if (getPlayController(ReplayActivity.this) != null) {
					getPlayController(ReplayActivity.this).setProjecting(true);
					ReplayManager.getInstance().postEvent(Event.DATA_PROJECTION_STATE_CHANGE, true);
				}
				getProjectionLayer(ReplayActivity.this).setVisibility(View.VISIBLE);
				enterProjectionMode(ReplayActivity.this);
				// Local playback is paused so the video does not play on both displays while
				// projecting.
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
				// Unlike the start path, the state-change event here is posted even when no play
				// controller exists.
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
		
		// Without a player the new rate is neither stored nor posted. With one, ReplayManager gets
		// the rate before the player does.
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
		
		// The listener is built only once. Later calls register the same instance again, and
		// videoKit must be non-null at that point.
		if (playLifecycleListener == null) {
			playLifecycleListener=new IMediaPlayLifecycleListener() {
				private static transient ISurgeon $surgeonFlag;
				public int retryCount;
				public final PlayStatistics statistics= ReplayManager.getInstance().getPlayStatistics();
				
				/** Reports which stream and decoder types are used */
				public final void reportDecoderType(boolean isHardwareDecode) {
					ISurgeon surgeon = $surgeonFlag;
					if (InstrumentAPI.support(surgeon, "138993319")) {
						surgeon.surgeon$dispatch("138993319", new Object[]{this, isHardwareDecode});
						return;
					}
					
					// streamType is 1 only when liveInfo is present and enableH265 is set, and 0
					// in every other case.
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

					// Play and start are handled the same way.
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

					if (getPlayController(ReplayActivity.this).isPrepared()) {
						getBackButton(ReplayActivity.this).setVisibility(View.GONE);
					}
					getFullscreenButton(ReplayActivity.this).setImageResource(DrawableRes3.avsdk_video_btn_pause);
					// On the first start the overlay stays visible and only the password-checked
					// flag is set. Later starts hide the overlay.
					if (isPasswordChecked(ReplayActivity.this)) {
						getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
					} else {
						setPasswordChecked(ReplayActivity.this, true);
					}
					if (getVideoKit(ReplayActivity.this) != null) {
						getVideoKit(ReplayActivity.this).setKeepScreenOn(true);
					}
					if (FeatureToggle.isEnabled()) {
						checkPlayerSettings(ReplayActivity.this);
					}
					// The chapter seek bar resumes on every start and pauses on every pause, so
					// its state follows the player's.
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
					
					// Completion, preparation and errors all reset the play state before doing
					// anything else.
					ReplayActivity.this.resetPlayState();
					getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
					if (getVideoKit(ReplayActivity.this) != null) {
						getVideoKit(ReplayActivity.this).setKeepScreenOn(false);
					}
					// On completion the screen is allowed to turn off again.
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

					ReplayActivity.this.resetPlayState();
					int total= getVideoKit(ReplayActivity.this).getDuration();
					DebugLog.log("LiveReplayActivity-onMediaPrepared: total = ", total);
					// A negative duration is not shown, so the total-time view keeps its previous
					// text.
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
					// The URL is read before the retry decision so that a reported error names the
					// URL that failed.
					String file= ReplayManager.getInstance().getPlayUrl();
					if (shouldRetry(what)) {
						DebugLog.log("Player onError, what = -404", " retryCount = " + retryCount);
						// The count grows before the retry is queued. The hasMessages check keeps
						// repeated errors from queuing more than one MSG_RETRY_AT_POSITION, and
						// the retry fires 200 ms later.
						retryCount++;
						if (!getPlayHandler(ReplayActivity.this).hasMessages(MSG_RETRY_AT_POSITION)) {
							getPlayHandler(ReplayActivity.this).sendEmptyMessageDelayed(MSG_RETRY_AT_POSITION, 200);
						}
						return;
					} else {
						// Any error that is not retried resets the count, so a later -404 starts
						// again with a full set of retries.
						retryCount = 0;
					}
					
					statistics.onError(String.valueOf(what));
					SceneTracker.fail("scene_live_record");
					// This toast shows only when a -404 is not retried: either the play type is
					// not 1 or all five retries are used up.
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

					// Progress from the player is ignored while the user is seeking, so the seek
					// position is not overwritten.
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
					
					// Retries happen only for play type 1 and error -404, and only while
					// retryCount is below PLAY_ERROR_RETRY_COUNT, so at most five retries run
					// before the error is reported.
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

					if (infoCode == 3) { // First video frame rendered
						SceneTracker.success("scene_live_record");
						// A rendered first frame counts as success, so the retry budget is
						// refilled for later errors.
						retryCount = 0;
						getBackButton(ReplayActivity.this).setVisibility(View.GONE);
						getPlayController(ReplayActivity.this).onFirstFrame();
						getContentOverlay(ReplayActivity.this).setVisibility(View.GONE);
						// The render state is set to 1 here and to 2 for info code 10002.
						statistics.setRenderState((byte)1);
						statistics.onFirstFrame();
						
						onFirstFrameRendered(ReplayActivity.this);
						if (FeatureToggle.isEnabled()) {
							checkPlayerSettings(ReplayActivity.this);
						}
						PlayHolmesWorker worker= ReplayManager.getInstance().getHolmesWorker();
						if (worker != null) {
							// The first-frame cost comes from the statistics snapshot taken right
							// after onFirstFrame is recorded.
							final PlayStatistics.Snapshot snapshot= statistics.getSnapshot();
							Map<String, String> valueMap= new HashMap<>();
							valueMap.put("event", "play_to_first_video_frame");
							valueMap.put("cost", String.valueOf(snapshot.firstFrameCost));
							worker.onEvent("play_flow", "play_to_first_video_frame", valueMap);
						}

						// The decoder type is reported only when a player instance is passed in.
						if (player!=null) {
							reportDecoderType(player.isHardwareDecode());
						}
					} else if (infoCode == 702) { // Buffer end
						statistics.onBufferEnd();
						// Repeated buffer-end events within 200 ms collapse into a single
						// MSG_RETRY_AT_LAST_POSITION.
						if (!getPlayHandler(ReplayActivity.this).hasMessages(MSG_RETRY_AT_LAST_POSITION)) {
							getPlayHandler(ReplayActivity.this).sendEmptyMessageDelayed(MSG_RETRY_AT_LAST_POSITION, 200);
						}
					} else if (infoCode == 701) { // Buffer start
						statistics.onBufferStart();
						// The overlay is shown only when it is not already visible.
						if (!getContentOverlay(ReplayActivity.this).isShown()) {
							getContentOverlay(ReplayActivity.this).setVisibility(View.VISIBLE);
						}
					} else if (infoCode == 10002) {
						statistics.setRenderState((byte)2);
					}
				}
			};
		}
		// This line throws if videoKit is null. releaseSource sets it to null, so this method must
		// not run after release.
		videoKit.registerMediaLifecycleListener(playLifecycleListener);
	}
}
