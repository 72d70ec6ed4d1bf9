/*
 * Shows the video for a detail item and keeps its player in step with the detail presenter.
 * onViewCreated looks up the video widget and the missing-resource placeholder. initData then
 * gives the presenter's play manager to the widget and shows the placeholder when the data has
 * expired. initPlayer runs from onPlayerReady and onMediaInfoChanged: it creates a FlashPlayer
 * only when the presenter's media player has none, and otherwise reuses the existing one.
 * Full-screen requests go up to the detail fragment, and resume/stop reach the widget only when
 * the data is not in full play.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.av.FlashDetailVideoView
import com.alibaba.android.flash.detail.av.MediaCtrlEvent
import unnamed.ConfFeatureFlags
import unnamed.DetailSyncUtils
import unnamed.FlashLogger
import unnamed.PlayController
import unnamed.LayoutIds
import unnamed.ViewIds

/**
 * 快闪详情Video 页面
 *
 */
class FlashDetailVideoFragment : FlashDetailBaseMediaFragment() {

  /**
   * Set in onViewCreated. Every other method reads it, so none of them may run before the view
   * exists, or the lateinit access throws.
   */
  lateinit var vVideoWidget: FlashDetailVideoView
  lateinit var vResNotExistView: View

  override fun initData() {
    this.detailPresenter.let {
      if (it != null) {
        val playManager = it.mediaPlayer
        if (playManager != null) {
          // The play manager is handed over only when both the presenter and its mediaPlayer are
          // non-null; otherwise the widget gets none.
          vVideoWidget.playManager = playManager
        }
      }
    }
    this.detailData.let {
      if (it != null) {
        // Expired data swaps the widget for the placeholder right away, before any player is
        // built.
        showResNotExistView(it)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detached after the base teardown, so the widget's controller does not outlive this view.
    vVideoWidget.detachPlayController()
  }

  override fun onMediaCtrlEvent(event: MediaCtrlEvent) {
    super.onMediaCtrlEvent(event)
    // Only FullScreen goes further here; every other event ends after the base class has handled
    // it.
    if (event != MediaCtrlEvent.FullScreen) {
      return
    }
    FlashLogger.log("FlashDetailVideoFragment", "onMediaCtrlEvent, event=$event")
    this.detailFragment?.enterFullVideo()
  }

  override fun onMediaInfoChanged() {
    super.onMediaInfoChanged()
    initPlayer()
  }

  override fun onResume() {
    super.onResume()
    this.detailData.let {
      // A null detailData or one in full play both skip the resume, and onStop below has the same
      // condition.
      if (it != null && !it.isFullPlay) {
        vVideoWidget.onViewResume()
      }
    }
  }

  override fun onStop() {
    super.onStop()
    this.detailData.let {
      if (it != null && !it.isFullPlay) {
        vVideoWidget.onViewStop()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    vVideoWidget = mFragmentView.findViewById(ViewIds.v_video_widget)
    vVideoWidget.setViewFragmentManager(childFragmentManager)
    vResNotExistView = mFragmentView.findViewById(ViewIds.v_res_not_exist)
  }

  fun showResNotExistView(detailData: DetailData) {
    // This only switches to the placeholder; data that is not expired leaves both views as they
    // are.
    if (DetailSyncUtils.isExpired(detailData)) {
      vResNotExistView.visibility = View.VISIBLE
      vVideoWidget.visibility = View.GONE
    }
  }

  fun initPlayer() {
    // Each guard returns early, so a missing presenter, missing data, expired data, missing
    // playData or empty URL all leave the widget without a controller.
    val presenter = this.detailPresenter ?: return
    val detailData = this.detailData ?: return
    if (DetailSyncUtils.isExpired(detailData)) {
      FlashLogger.log("FlashDetailVideoFragment", "[WARN] initPlayerIfNeed, play resource invalid")
      return
    }
    val playData = detailData.playData ?: return
    if (playData.playUrl.isEmpty()) {
      FlashLogger.log("FlashDetailVideoFragment", "[WARN] initPlayerIfNeed, playUrl empty")
      return
    }

    val mediaPlay = presenter.mediaPlayer
    // A null current player is the only case that builds a new one, so repeated calls from
    // onPlayerReady and onMediaInfoChanged do not stack players.
    val player = mediaPlay.currentPlayer()
    if (player == null) {
      FlashLogger.log("FlashDetailVideoFragment", "initPlayerIfNeed, Player init")
      // new Player and use new Player
      val newPlayer = PlayController(playData.playUrl, false, playData.duration)
      // The player is registered with the presenter's media player, and the widget's controller is
      // attached to that same instance.
      mediaPlay.updatePlayer(newPlayer)

      vVideoWidget.attachPlayController(newPlayer, this)
    } else {
      // Player has init
      FlashLogger.log("FlashDetailVideoFragment", "[WARN] initPlayerIfNeed, Player has init")
      // With the flag off, an existing player is not reattached and the widget keeps whatever
      // controller it already has.
      if (ConfFeatureFlags.isFlashDetailMediaLoadingEnabled()) {
        vVideoWidget.attachPlayController(player, this)
      }
    }
  }

  fun enterFullVideo() {
    FlashLogger.log("FlashDetailVideoFragment", "onEnterFullVideo")
  }

  fun exitFullVideo() {
    FlashLogger.log("FlashDetailVideoFragment", "onExitFullVideo")
    // Leaving full screen is driven from outside, through the widget; entering full screen only
    // logs.
    vVideoWidget.reattachVideoView()
  }

  override fun getLayoutId(): Int {
    return LayoutIds.fragment_flash_detail_video
  }

  override fun onPlayerReady() {
    initPlayer()
  }

  companion object {
  }

}
