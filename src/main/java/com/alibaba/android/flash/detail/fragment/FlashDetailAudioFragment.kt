/*
 * Shows the audio player for a detail item: when the player library becomes ready or the media
 * info changes, it reuses or creates a PlayController on the presenter's shared media player and
 * attaches it to the audio widget. For upload scene one items with no DOA file URL, it first asks
 * LocalFlashLoader for local paths by the item's uuid. The callback then fills in the DOA URL, and
 * the play URL if that is empty, before it sets up the player. Expired items never get a player,
 * and initData swaps the audio widget for the resource-not-exist view instead. Views are bound in
 * onViewCreated, which runs before the base class calls initData from onActivityCreated.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.av.FlashDetailAudioView
import com.alibaba.android.mozisdk.utils.DDCallback
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.DetailSyncUtils
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.LocalFlashLoader
import unnamed.MinuteDoaPathData
import unnamed.PlayController
import unnamed.ViewIds

class FlashDetailAudioFragment : FlashDetailBaseMediaFragment() {

    /**
     * Bound in onViewCreated; the lifecycle methods below use it without a check, so they must run
     * after that.
     */
    private lateinit var vAudioWidget: FlashDetailAudioView
    private lateinit var vResNotExistView: View

    /**
     * Receives the path lookup started by loadLocalFlash. Both outcomes end in initPlayer, except
     * a success with no playData, which leaves the player unset.
     */
    private class LocalFlashCallback(private val detailData: DetailData, private val fragment: FlashDetailAudioFragment) : DDCallback<MinuteDoaPathData> {
        override fun onSuccess(pathData: MinuteDoaPathData?) {
            FlashLogger.logD(TAG, "loadLocalFlash, queryPathByMinute success, data: $pathData")
            // refresh data
            val audioVisual = detailData.audiovisual
            if (audioVisual != null) {
                // A null pathData or doaPath clears doaFileUrl to null, so onPlayerReady would
                // treat the DOA file as missing again.
                audioVisual.doaFileUrl = pathData?.doaPath
            } else {
                FlashLogger.logE(TAG, "audiovisual is null")
            }
            val playData = detailData.playData
            playData?.let {
                if (playData.playUrl.isEmpty()) {
                    //skip if already has url
                    playData.playUrl = pathData?.audioPath
                            ?: ""
                }
                FlashLogger.logD(TAG, "loadLocalFlash-initPlayerIfNeed")
                fragment.initPlayer()
            }
        }

        override fun onFail(failure: ConfError?) {
            FlashLogger.logD(TAG, "loadDoaData, queryPathByMinute fail, failure: $failure")
            // Failure still tries the player, which only works if playUrl was already set before
            // the lookup.
            fragment.initPlayer()
        }
    }

    override fun onMediaInfoChanged() {
        super.onMediaInfoChanged()
        // The changed media info may now carry a play URL, so player setup is retried.
        initPlayer()
    }

    override fun onPlayerReady() {
        detailData?.let {
            val audioVisual = it.audiovisual
            // Only upload scene one items need the DOA file; every other item goes straight to
            // initPlayer.
            if (DetailSyncUtils.isUploadSceneOne(it)) {
                val doaFileUrl = audioVisual?.doaFileUrl
                if (doaFileUrl.isNullOrEmpty()) {
                    //no url, meanings theres no doa file, so load locally
                    FlashLogger.logD(TAG, "[WARN] onPlayerReady, local audio visual flash, playUrl empty")
                    loadLocalFlash(it)
                    return
                }
            }
        } ?: return
        initPlayer()
    }

    private fun showResNotExist(detailData: DetailData) {
        // Only expired items swap the widget for the placeholder; other items keep their current
        // visibility.
        if (DetailSyncUtils.isExpired(detailData)) {
            vResNotExistView.visibility = View.VISIBLE
            vAudioWidget.visibility = View.GONE
        }
    }

    /**
     * Checks run in order: presenter and data present, item not expired, playData present, playUrl
     * not empty. Any failed check returns without touching the player.
     */
    private fun initPlayer() {
        detailPresenter?.let { detailPresenter ->
            detailData?.let { detailData ->
                if (DetailSyncUtils.isExpired(detailData)) {
                    FlashLogger.logD(TAG, "[WARN] initPlayerIfNeed, play resource invalid")
                    return
                }
                val playData = detailData.playData ?: return
                if (playData.playUrl.isEmpty()) {
                    FlashLogger.logD(TAG, "[WARN] initPlayerIfNeed, playUrl empty")
                    return
                }
                val mediaPlayer = detailPresenter.mediaPlayer
                // A controller already on the shared media player is reused, not replaced, and is
                // reattached to this widget only when the media loading flag is on.
                mediaPlayer.playController?.let {
                    FlashLogger.logD(TAG, "[WARN] initPlayerIfNeed, Player has init")
                    if (ConfFeatureFlags.isFlashDetailMediaLoadingEnabled()) {
                        vAudioWidget.attachPlayController(it, this)
                    }
                } ?: run {
                    FlashLogger.logD(TAG, "initPlayerIfNeed, Player init")
                    // For example, playUrl "a.mp3" with duration 60000 gives
                    // PlayController("a.mp3", true, 60000). It is stored on the media player, so
                    // later calls take the reuse branch.
                    val playController = PlayController(playData.playUrl, true, playData.duration)
                    mediaPlayer.playController = playController
                    vAudioWidget.attachPlayController(playController, this)
                }
            }
        }
    }

    private fun loadLocalFlash(detailData: DetailData) {
        val minutesId = detailData.uuid
        FlashLogger.logD(TAG, "loadLocalFlash, minutesId: $minutesId")
        // The result comes back through LocalFlashCallback, which holds this fragment so it can
        // call initPlayer afterwards.
        LocalFlashLoader.instance.queryPathByMinute(minutesId, LocalFlashCallback(detailData, this))
    }

    override fun initData() {
        detailPresenter?.mediaPlayer?.let {
            // The widget and initPlayer then work on the same media player object.
            vAudioWidget.playManager = it
        }
        detailData?.let {
            showResNotExist(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vAudioWidget = mFragmentView.findViewById(ViewIds.v_audio_widget)
        vAudioWidget.setViewFragmentManager(childFragmentManager)
        vResNotExistView = mFragmentView.findViewById(ViewIds.v_res_not_exist)
    }

    override fun onResume() {
        super.onResume()
        vAudioWidget.onViewResume()
    }

    override fun onStop() {
        super.onStop()
        vAudioWidget.onViewStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is only detached from the widget here; mediaPlayer.playController is not
        // cleared, so a recreated view reaches the reuse branch of initPlayer.
        vAudioWidget.detachPlayController()
    }


    companion object {
        private const val TAG = "FlashDetailAudioFragment"
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_detail_audio_0807
    }
}
