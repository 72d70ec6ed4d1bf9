/*
 * Shows the detail video full screen, using the detail presenter's shared media player.
 * onViewCreated binds the video widget and a back handler. onPlayerReady chooses landscape or
 * portrait from the play data, sets the window flag, orientation and center crop, then attaches
 * the play controller. exitFullScreen undoes each of these and hands control back to the detail
 * fragment. A back press, a FullScreen or Back control event, or missing play data or controller
 * all lead to exitFullScreen.
 */
package com.alibaba.android.flash.detail.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio
import com.alibaba.android.flash.detail.av.FlashDetailVideoView
import com.alibaba.android.flash.detail.av.MediaCtrlEvent
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.ViewIds

class FlashDetailFullVideoFragment : FlashDetailBaseMediaFragment() {

    /**
     * Assigned in onViewCreated, and initData and onPlayerReady dereference it, so neither may run
     * before the view is created.
     */
    private lateinit var vVideoWidget: FlashDetailVideoView
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * onCreate fixes this to portrait, so onPlayerReady requests a new orientation only for
     * landscape videos, and exitFullScreen always returns to portrait.
     */
    private var originalOrientation: Int = 0
    /**
     * Zero counts as nothing saved, and onDestroyView then skips the restore.
     */
    private var savedWindowState: Int = 0

    override fun getLayoutId(): Int = LayoutIds.fragment_flash_detail_full_video

    override fun initData() {
        // Hands the presenter's player to the widget; if the presenter or player is null, the
        // widget is left as it was.
        getDetailPresenter()?.mediaPlayer?.let {
            vVideoWidget.playManager = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        savedWindowState = FlashLogger.saveWindowState(this.activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vVideoWidget = mFragmentView.findViewById(ViewIds.v_video_widget)
        vVideoWidget.setViewFragmentManager(childFragmentManager)

        // Enabled from the start and registered with this fragment as owner, so while it is active
        // a back press exits full screen.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitFullScreen()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        vVideoWidget.onViewResume()
        FlashLogger.keepScreenOn(this.activity)
    }

    override fun onStop() {
        super.onStop()
        vVideoWidget.onViewStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed with the view so that a later back press cannot reach exitFullScreen.
        backPressedCallback.remove()
        if (savedWindowState != 0) {
            FlashLogger.restoreWindowState(this.activity, savedWindowState)
        }
    }

    override fun onPlayerReady() {
        val presenter = getDetailPresenter() ?: return
        val playData = getDetailData()?.playData
        if (playData == null) {
            FlashLogger.log(TAG, "[ERROR] onPlayerReady, playData is null")
            exitFullScreen()
            return
        }

        val playController = presenter.mediaPlayer.playController
        if (playController == null) {
            exitFullScreen()
            return
        }

        // Real dimensions win: 1920x1080 is landscape, and 1080x1080 is portrait because width is
        // not greater. If either side is 0 or less, the controller's isLandscape decides.
        val isVideoLandscape = if (playData.width > 0 && playData.height > 0){
            playData.width > playData.height
        } else {
            playController.isLandscape
        }

        FlashLogger.log(TAG, "onPlayerReady, isVideoLandscape=$isVideoLandscape, " +
                "videoWidth=${playData.width}, videoHeight=${playData.height}")

        // 视频模式设置
        if (isVideoLandscape) {
            // 横屏视频：隐藏状态栏
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        val activityOrientation = if (isVideoLandscape)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (activityOrientation != originalOrientation) {
            activity?.requestedOrientation = activityOrientation
        }

        // Crop fills the screen; exitFullScreen switches the shared controller back to fit center.
        playController.aspectRatio = MediaAspectRatio.DW_CENTER_CROP

        // Attached last, after the window flag and orientation are already set for the video.
        vVideoWidget.attachPlayController(playController, this)
    }

    override fun onMediaCtrlEvent(event: MediaCtrlEvent) {
        super.onMediaCtrlEvent(event)
        if (event == MediaCtrlEvent.FullScreen || event == MediaCtrlEvent.Back) {
            FlashLogger.log(TAG, "onMediaCtrlEvent, event=$event")
            exitFullScreen()
        }
    }

    private fun exitFullScreen() {
        FlashLogger.log(TAG, "exitFullScreen")

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        activity?.requestedOrientation = originalOrientation

        // Detach and the fit-center reset come before exitFullVideo, so the detail fragment gets
        // back a released controller in its normal mode.
        vVideoWidget.detachPlayController()

        getDetailPresenter()?.mediaPlayer?.playController?.aspectRatio = MediaAspectRatio.DW_FIT_CENTER

        getDetailFragment()?.exitFullVideo()
    }

    companion object {
        private const val TAG = "FlashDetailFullVideoFragment"
    }

}
