/*
 * Previews a generated motion avatar video and handles its clip, save, regenerate and
 * set-as-avatar actions. The activity must be a MotionAvatarMakeActivity, which also serves as the
 * MakeStateManager: it owns the shared model, the loading dialog and the background dispatcher.
 * onCreateView binds the views, builds the looping, muted player through setupVideoKit and shows a
 * loading dialog. The player listener dismisses that dialog on the first start or on an error. The
 * clip, save and set-avatar actions all get the video file through downloadVideoFile, which reuses
 * a finished download stored in the model.
 */
package com.alibaba.android.user.vip365.avatar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface
import com.alibaba.android.dingtalk.userbase.vip365.DingtalkVipBenefit
import com.alibaba.android.dingtalk.userbase.vip365.VipBenefitStatusCallback
import com.alibaba.android.dingtalk.videokit.base.IVideoKit
import com.alibaba.android.dingtalk.videokit.base.VideoKitInterface
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer
import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.vip365.avatar.helpers.AiDynamicBenefitManager
import com.alibaba.doraemon.Doraemon
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AnalyticsTracker
import unnamed.AppLog
import unnamed.BasePlayerListener
import unnamed.ClickEffects
import unnamed.ConstantIds
import unnamed.ContactFeatureFlags
import unnamed.DownloadInfo
import unnamed.DrawableRes4
import unnamed.IdRes2
import unnamed.ImageLoader
import unnamed.LayoutRes2
import unnamed.MapHelper
import unnamed.MediaIdUtils
import unnamed.NumberParser
import unnamed.PlaybackTracker
import unnamed.ResultWrapper
import unnamed.SpmTracker
import unnamed.StateReporter
import unnamed.StringRes4
import unnamed.ToastHelper
import unnamed.VideoKitConfig

/**
 * 动态头像制作流程的成品预览页
 */
internal class ProductFragment : DingtalkBaseFragment() {
    /**
     * These three views, like logoWaterPrintView, are lateinit and are only assigned in
     * onCreateView when both the activity and the inflated view are non-null, so they must not be
     * read before then.
     */
    lateinit var smallImageView: ImageView
    lateinit var promptView: TextView
    lateinit var videoContainer: ViewGroup

    /**
     * Brand logo overlaid on the preview; onCreateView sets its image, a 10dp height and 16dp
     * start and bottom margins.
     */
    lateinit var logoWaterPrintView: ImageView

    /** 视频播放器 */
    private var videoKit: IVideoKit? = null
    /**
     * Created together with the player in setupVideoKit, so it stays null until a video has been
     * set up, and the lifecycle calls on it are skipped until then.
     */
    private var playbackTracker: PlaybackTracker? = null

    /**
     * Registered on the player in setupVideoKit and unregistered in onDestroyView before the
     * player is released.
     */
    val mediaListener =
        object : BasePlayerListener() {
            // The player loops and is restarted in onStart, so onMediaStart can fire many times;
            // this flag keeps the dialog dismissal and the success report to the first start only.
            private var started = false
            override fun onMediaError(
                mp: IMediaPlayer,
                what: Int,
                extra: Int,
            ) {
                // An error can come before any start, so the loading dialog shown in onCreateView
                // is dismissed here too, and the failure code is added to the tracked result.
                super.onMediaError(mp, what, extra)
                (activity as DingtalkBaseActivity?)?.dismissLoadingDialog()
                AppLog.log("ProductFragment.onMediaError: what=$what, extra=$extra")
                DtToastTool.showFailure(getString(StringRes4.dt_video_format_error), Toast.LENGTH_SHORT)
                AnalyticsTracker.trackPlayResult(ResultCodes.VideoPlayFailed.name + "_" + what)
            }

            override fun onMediaPrepared(player: IMediaPlayer?) {
                super.onMediaPrepared(player)
                AppLog.log("ProductFragment.onMediaPrepared: Video player duration=" + player?.getDuration())
            }

            override fun onMediaStart(mediaPlayer: IMediaPlayer) {
                AppLog.log("ProductFragment.onMediaStart: Video player start")
                if (!started) {
                    (activity as DingtalkBaseActivity?)?.dismissLoadingDialog()
                    playbackTracker?.reportProgress(0, clipMaxTimeMs)
                    AnalyticsTracker.trackPlayResult(ResultCodes.Success.name)
                    started = true
                }
            }
        }

    /** 配置读取 */
    private val config: Map<String, String> by lazy {
        // Both config maps are read once, on first use, from the feature flags and turned into
        // string maps; the lazy values below parse from them.
        MapHelper.toStringMap(ContactFeatureFlags.getDynamicAvatarConfig())
    }
    private val aiMotionAvatarConfig: Map<String, String> by lazy {
        MapHelper.toStringMap(ContactFeatureFlags.getAiMotionAvatarConfig())
    }
    /**
     * Output width handed to generateClippedGif, 400 when the key is missing.
     */
    private val outputWidthPx by lazy {
        config["outputWidthPx"]?.let { NumberParser.parseInt(it) } ?: 400
    }

    /** 剪辑最大时长（ms） */
    private val clipMaxTimeMs by lazy {
        // Defaults to 6_000 ms, that is 6 seconds, when the key is missing; the same value bounds
        // the progress report, the clip page extra and GIF generation.
        aiMotionAvatarConfig["clipMaxTimeMs"]?.let { NumberParser.parseInt(it) } ?: 6_000
    }

    /** 输入图片最大像素数 */
    private val inputMaxPixels by lazy {
        // Pixel limit handed to generateClippedGif, 16_000_000 when the key is missing.
        config["inputMaxPixels"]?.let { NumberParser.parseInt(it) } ?: 16_000_000
    }

    /** AI 优化开关 */
    private val isEnableAiAvatarOpt251211: Boolean by lazy { ContactFeatureFlags.isAiAvatarOptEnabled() }

    /** 下载视频文件的互斥锁 */
    private val operationMutex = Mutex()

    /**
     * Wraps the callback-based benefit check in a coroutine and resolves to true or false, with
     * exactly one resume on each path. A null activity and the denied and exception callbacks all
     * give false. The trial-period shortcut reads the flag directly instead of the lazy
     * isEnableAiAvatarOpt251211.
     */
    private suspend fun checkVipBenefit(): Boolean {
        return suspendCoroutine { continuation ->
            val activity = activity
            // The benefit check needs an activity to run against, so without one the action is
            // refused.
            if (activity == null) {
                continuation.resume(false)
                return@suspendCoroutine
            }
            // 试用期不需要校验权益
            if (ContactFeatureFlags.isAiAvatarOptEnabled() && AiDynamicBenefitManager.isTrialPeriod()) {
                AppLog.log("ProductFragment.onVipBenefitTrialPeriod")
                continuation.resume(true)
                return@suspendCoroutine
            }
            // 非试用期需要校验权益
            val params = mapOf("channelCode" to "Profile_live_avatar")
            // Outside the trial period, whether the action goes on depends on the VIP_ICON benefit
            // callback for this channel code.
            DingVipInterface.getInstance().checkBenefit(
                activity,
                DingtalkVipBenefit.VIP_ICON,
                params,
                object : VipBenefitStatusCallback {
                    override fun onVipBenefitGranted() {
                        continuation.resume(true)
                    }

                    override fun onVipBenefitDenied() {
                        AppLog.log("ProductFragment.onVipBenefitDenied")
                        continuation.resume(false)
                    }

                    override fun onVipBenefitException(
                        code: String?,
                        reason: String?,
                    ) {
                        AppLog.log("ProductFragment.onVipBenefitException: code=$code, reason=$reason")
                        continuation.resume(false)
                    }
                },
            )
        }
    }

    /**
     * Held under operationMutex, so concurrent clip, save and set-avatar taps run one at a time; a
     * later caller then finds the Success state left by an earlier one and gets the cached path
     * without downloading again.
     */
    private suspend fun downloadVideoFile(): ResultWrapper<String> {
        return operationMutex.withLock {
            // Non-local returns leave withLock, which still releases the mutex.
            val makeActivity = activity as MakeStateManager?
            if (makeActivity == null) {
                return ResultWrapper.failure(ResultCodes.NullActivity)
            }
            val model = makeActivity.model
            val mediaId = model.mediaId
            if (mediaId == null) {
                return ResultWrapper.failure(ResultCodes.NullOutputVideoMediaId)
            }

            // A stored Success entry is a completed download, so its path is returned at once; any
            // other state, including Loading, starts a new download.
            val downloadState = model.downloadResult?.data()?.state
            if (downloadState == DownloadState.Success) {
                val path = model.downloadResult?.data()!!.path
                return ResultWrapper.success(path)
            }
            // Marks the model as Loading before the download so that other readers of
            // downloadResult can see one is in progress.
            model.downloadResult = ResultWrapper.success(DownloadInfo(null, DownloadState.Loading))

            val result = downloadMediaById(mediaId)
            // On failure the Loading marker is cleared so that the next attempt starts fresh, a
            // toast is shown and the error message is passed back.
            if (!result.isSuccess()) {
                AppLog.log("ProductFragment.downloadVideoFile.fail: code=" + result.errorMessage())
                model.downloadResult = null
                DtToastTool.showFailure(getString(StringRes4.dt_photo_browser_video_download_failed), Toast.LENGTH_SHORT)
                return ResultWrapper.error(result.errorMessage()!!)
            }

            // The download succeeded, so the path is non-null here.
            val path = result.data()!!

            // 下载期间结果已被清空时，删除已下载的文件并放弃本次结果
            if (model.downloadResult == null) {
                // If downloadResult was set to null while the download ran, the new file is
                // deleted and DownloadResultDropped is returned instead of storing a result that
                // is no longer wanted.
                try {
                    File(path).delete()
                } catch (_: Exception) {
                }
                return ResultWrapper.failure(ResultCodes.DownloadResultDropped)
            }
            // Storing Success here is what lets later calls skip the download.
            model.downloadResult = ResultWrapper.success(DownloadInfo(path, DownloadState.Success))
            return ResultWrapper.success(path)
        }
    }

    /**
     * Builds the preview player on the application context, configures it, points it at the
     * model's media id and attaches its view to videoContainer, so videoContainer must already be
     * bound. It also creates the PlaybackTracker and stores the player in the videoKit field.
     */
    private fun setupVideoKit(): IVideoKit {
        val appContext = Doraemon.getContext()
        val videoKit: IVideoKit = VideoKitInterface.getInstance().createVideoKit(appContext, "dingtalk_ai_motion_avatar_preview")
        playbackTracker = PlaybackTracker(videoKit)
        val userId = UserEngineInterface.getInstance().getCurrentUid().toString()
        val config = VideoKitConfig("dingtalk_video", userId)
        config.type = 3
        config.scene = 2
        config.source = 2
        config.quality = 1
        config.previewScene = "dingtalk_ai_motion_avatar_preview"
        videoKit.initConfig(config)
        // Center-crop, looping and muted playback make the preview fill its box and repeat
        // silently.
        videoKit.setMediaAspectRatio(MediaAspectRatio.DW_CENTER_CROP)
        videoKit.setLooping(true)
        val makeActivity = activity as MakeStateManager?
        val model = makeActivity?.model
        // A null model or media id is still passed through to MediaIdUtils.toVideoPath here; no
        // check is made first.
        videoKit.setVideoPath(MediaIdUtils.toVideoPath(model?.mediaId))
        videoKit.setup()
        videoKit.setMuted(true)
        // The two -1 values are MATCH_PARENT, so the player view fills the container.
        videoContainer.addView(videoKit.getView(), -1, -1)
        videoKit.registerMediaLifecycleListener(mediaListener)

        this.videoKit = videoKit
        return videoKit
    }

    /**
     * Binds the views and buttons, applies the layout changes for the AI optimization flag, then
     * loads the source image and prompt and starts the player. Anything missing — activity, view
     * or originalUrl — is reported through StateReporter and no player is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val activity = activity as MotionAvatarMakeActivity?
        if (activity != null && view != null) {
            smallImageView = view.findViewById(IdRes2.small_image)
            promptView = view.findViewById(IdRes2.prompt)
            videoContainer = view.findViewById(IdRes2.player_container)

            // 点击剪辑
            val clipBtn: View = view.findViewById(IdRes2.clip_btn)
            // Clip flow: benefit check, then download under the loading dialog, then open the clip
            // page. A denied benefit ends it silently with no tracking.
            ClickEffects.bind(clipBtn, 1f, 0.5f) {
                AnalyticsTracker.trackEvent("Cut")
                lifecycleScope.launch {
                    val benefitGranted = checkVipBenefit()
                    if (!benefitGranted) return@launch
                    activity.showLoadingDialog()
                    val downloadResult = downloadVideoFile()
                    activity.dismissLoadingDialog()
                    if (!downloadResult.isSuccess()) {
                        AnalyticsTracker.trackClipResult(downloadResult.errorMessage()!!)
                        return@launch
                    }
                    // After a successful download the model holds the Success path, which is read
                    // here instead of from downloadResult.
                    val downloadPath = activity.model.downloadResult?.data()?.path!!
                    openClipPage(downloadPath)
                    AnalyticsTracker.trackClipResult(ResultCodes.Success.name)
                }
            }

            val saveBtn: View = view.findViewById(IdRes2.save_btn)
            ClickEffects.bind(saveBtn, 1f, 0.5f) {
                AnalyticsTracker.trackEvent("Save")
                clickSaveBtn(view.context, activity)
            }

            val regenerateBtn: View = view.findViewById(IdRes2.regenerate_btn)
            ClickEffects.bind(regenerateBtn, 1f, 0.5f) {
                AnalyticsTracker.trackEvent("Regenerate")
                // Regenerating only moves the shared state back to Edit; this fragment does
                // nothing else itself.
                activity.notifyState(MakeState.Edit)
            }

            val actionBtn: TextView = view.findViewById(IdRes2.action_btn)
            ClickEffects.setDescription(
                actionBtn,
                actionBtn.context.getString(StringRes4.dt_ai_motion_avatar_set_motion_avatar),
            )
            // The action button sets the avatar; its accessibility description is set first
            // through ClickEffects.
            ClickEffects.bind(actionBtn, 1f, 0.5f) {
                clickSetAvatarBtn()
            }

            // With the flag on, the button gets a new background, and the step section and the
            // margins of the image, video and prompt areas are changed.
            if (isEnableAiAvatarOpt251211) {
                actionBtn.setBackgroundResource(DrawableRes4.bg_ai_generate_btn)
            }

            if (isEnableAiAvatarOpt251211) {
                view.findViewById<View?>(IdRes2.step1_bg)?.setBackgroundResource(DrawableRes4.bg_ai_motion_avatar_step_section_v2)

                // AI 优化开启时调整各区域边距
                val smallImageContainer = view.findViewById<View?>(IdRes2.small_image_container)
                (smallImageContainer?.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart = ConstantIds.standardMargin
                    it.topMargin = ConstantIds.standardMargin
                }

                val videoContainer = view.findViewById<View?>(IdRes2.video_container)
                (videoContainer?.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart = ConstantIds.standardMargin
                    it.topMargin = ConstantIds.standardMargin
                    it.marginEnd = ConstantIds.standardMargin
                    videoContainer.setLayoutParams(it)
                }

                (promptView.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginEnd = ConstantIds.standardMargin
                    promptView.setLayoutParams(it)
                }
            }

            logoWaterPrintView = view.findViewById(IdRes2.logo)
            logoWaterPrintView.setImageResource(DrawableRes4.dt_ai_motion_avatar_brand_logo_v3)
            val logoLayoutParams = logoWaterPrintView.getLayoutParams() as ConstraintLayout.LayoutParams
            logoLayoutParams.height = ToastHelper.dpToPx(view.getContext(), 10f) // 高度 10dp
            logoLayoutParams.marginStart = ToastHelper.dpToPx(view.getContext(), 16f) // 距左边距 16dp
            logoLayoutParams.bottomMargin = ToastHelper.dpToPx(view.getContext(), 16f) // 距底部 16dp
            logoWaterPrintView.setLayoutParams(logoLayoutParams)

            // The player is only set up when the source image URL exists; the loading dialog shown
            // after it stays up until the listener reports the first start or an error.
            val imageUrl = activity.model.originalUrl
            if (imageUrl == null) {
                StateReporter.reportMissingState()
            } else {
                val model = activity.model
                ImageLoader.load(smallImageView, imageUrl, false)
                promptView.text = model.promptText
                this.setupVideoKit()
                activity.showLoadingDialog()
            }
        } else {
            StateReporter.reportMissingState()
        }
        return view
    }

    /**
     * The listener is unregistered before the player is released and destroyed so that no callback
     * reaches a fragment whose views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        videoKit?.unregisterMediaLifecycleListener(mediaListener)
        videoKit?.release()
        videoKit?.destroy()
    }

    /**
     * Playback resumes on every start, and progress is reported again over the 0 to clipMaxTimeMs
     * window, 0 to 6000 ms by default.
     */
    override fun onStart() {
        super.onStart()
        videoKit?.start()
        playbackTracker?.reportProgress(0, clipMaxTimeMs)
    }

    /**
     * The tracker is stopped before the player is paused.
     */
    override fun onStop() {
        super.onStop()
        playbackTracker?.stop()
        videoKit?.pause()
    }

    /**
     * Save flow: media-save permission, then download, then copy to the gallery on the business
     * dispatcher; every failure is tracked with its error message, and the loading dialog covers
     * only the download and the copy.
     */
    private fun clickSaveBtn(
        context: Context,
        makeStateManager: MakeStateManager,
    ) {
        lifecycleScope.launch {
            // A denied permission ends the save before any loading dialog is shown, so there is
            // nothing to dismiss.
            val permissionResult = requestMediaSave(this@ProductFragment, 1092)
            if (!permissionResult.isSuccess()) {
                DtToastTool.showFailure(getString(StringRes4.dt_save_failed), Toast.LENGTH_SHORT)
                AnalyticsTracker.trackSaveResult(permissionResult.errorMessage()!!)
                return@launch
            }
            (activity as DingtalkBaseActivity?)?.showLoadingDialog()
            val downloadResult = downloadVideoFile()
            if (!downloadResult.isSuccess()) {
                (activity as DingtalkBaseActivity?)?.dismissLoadingDialog()
                AnalyticsTracker.trackSaveResult(downloadResult.errorMessage()!!)
                return@launch
            }
            // The path comes from the shared model, where downloadVideoFile stored it on success.
            val path = makeStateManager.model.downloadResult?.data()?.path!!
            val result =
                withContext(makeStateManager.bizThreadDispatcher) {
                    saveVideoToGallery(context, path)
                }
            (activity as DingtalkBaseActivity?)?.dismissLoadingDialog()
            if (!result.isSuccess()) {
                DtToastTool.showFailure(getString(StringRes4.dt_save_failed), Toast.LENGTH_SHORT)
                AnalyticsTracker.trackSaveResult(result.errorMessage()!!)
                return@launch
            }
            AnalyticsTracker.trackSaveResult(ResultCodes.Success.name)
            DtToastTool.showSuccess(getString(StringRes4.dt_save_success), Toast.LENGTH_SHORT)
        }
    }

    /**
     * Set-avatar flow: benefit check, download, clip the video to a GIF within clipMaxTimeMs,
     * outputWidthPx and inputMaxPixels, upload it with the source image, then finish with the
     * avatar id. Each failure dismisses the dialog, tracks Upload_Failed with the error, and
     * stops.
     */
    private fun clickSetAvatarBtn() {
        lifecycleScope.launch {
            // Leaves quietly when the activity or its model is gone.
            val motionAvatarActivity = activity as MotionAvatarMakeActivity? ?: return@launch
            val model = motionAvatarActivity.model ?: return@launch
            val benefitGranted = checkVipBenefit()
            if (!benefitGranted) return@launch

            motionAvatarActivity.showLoadingDialog()
            val downloadResult = downloadVideoFile()
            if (!downloadResult.isSuccess()) {
                AnalyticsTracker.trackEvent("Upload_Failed")
                AnalyticsTracker.trackUpload(downloadResult.errorMessage()!!)
                motionAvatarActivity.dismissLoadingDialog()
                return@launch
            }
            val downloadPath = model.downloadResult?.data()?.path!!
            // GIF generation gets the activity as exec and runs on its business dispatcher.
            val videoInfoResult =
                generateClippedGif(
                    exec = motionAvatarActivity,
                    dispatcher = motionAvatarActivity.bizThreadDispatcher,
                    videoPath = downloadPath,
                    outputWidth = outputWidthPx,
                    clipMaxTime = clipMaxTimeMs,
                    inputMaxPixels = inputMaxPixels,
                )
            if (!videoInfoResult.isSuccess()) {
                AnalyticsTracker.trackEvent("Upload_Failed")
                AnalyticsTracker.trackUpload(videoInfoResult.errorMessage()!!)
                AppLog.log("ProductFragment.generateClippedGif failed: code=" + videoInfoResult.errorMessage())
                motionAvatarActivity.dismissLoadingDialog()
                DtToastTool.showFailure(getString(StringRes4.dt_video_format_error), Toast.LENGTH_SHORT)
                return@launch
            }
            // AI 优化开启时优先使用优化后的图片
            val updateAvatarSource =
                if (isEnableAiAvatarOpt251211) {
                    // With the flag on, a non-null optimizedUrl wins; otherwise, or when it is
                    // null, originalUrl is used. For example, flag on and optimizedUrl null gives
                    // originalUrl, which must then be non-null.
                    model.optimizedUrl
                } else {
                    null
                } ?: model.originalUrl!!
            val videoPath = videoInfoResult.data()!!
            val result =
                updateMotionAvatar(
                    context = motionAvatarActivity,
                    originalUrl = updateAvatarSource,
                    clippedVideoPath = videoPath,
                    true,
                )
            // The dialog is dismissed before the result is checked, so it closes on success and on
            // failure alike.
            motionAvatarActivity.dismissLoadingDialog()
            if (!result.isSuccess()) {
                AnalyticsTracker.trackEvent("Upload_Failed")
                AnalyticsTracker.trackUpload(result.errorMessage()!!)
                AppLog.log("ProductFragment.updateMotionAvatar failed: code=" + result.errorMessage())
                DtToastTool.showFailure(getString(StringRes4.dt_photo_browser_video_download_failed), Toast.LENGTH_SHORT)
                return@launch
            }
            AnalyticsTracker.trackEvent("Upload_Success")
            AnalyticsTracker.trackUpload(ResultCodes.Success.name)
            // Success ends the flow through finishWithAvatar with the model's avatar id.
            finishWithAvatar(motionAvatarActivity, model.avatarId)
        }
    }

    /**
     * Opens the clip page, passing the downloaded file path and clipMaxTimeMs as intent extras.
     */
    private fun openClipPage(path: String) {
        SpmTracker.route(Doraemon.getContext())
            .from(activity)
            .to("https://qr.dingtalk.com/photoui/video_clip_gif.html", { intent ->
                intent.putExtra("content_file_type", 2)
                intent.putExtra("content_file_path", path)
                intent.putExtra("custom_clip_max_time_ms", clipMaxTimeMs)
                intent
            }, 4)
    }

    /**
     * Layout for this step of the avatar-making flow; the base class inflates it in onCreateView.
     */
    override fun getLayoutId(): Int = LayoutRes2.fragment_motion_avatar_make_step3
}
