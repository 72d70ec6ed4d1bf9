/*
 * Base for media detail fragments: after the activity is created, it runs the subclass's initData,
 * registers as a listener with the parent's detail presenter, and asks VideoKit to load the player
 * native library. Only a successful load calls onPlayerReady, so subclasses set up playback there,
 * while an exception is just logged. The listener is removed again in onDestroyView. The play-rate
 * media control opens a play-rate sheet in the child fragment manager.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import com.alibaba.android.dingtalk.videokit.base.VideoKitInterface
import com.alibaba.android.dingtalk.videokit.base.model.BusinessType
import com.alibaba.android.flash.detail.IDetailPresenterListener
import com.alibaba.android.flash.detail.av.IMediaCtrlProvider
import com.alibaba.android.flash.detail.av.MediaCtrlEvent
import com.alibaba.android.flash.detail.av.PlayerSoLoadListener
import unnamed.FlashLogger

abstract class FlashDetailBaseMediaFragment : FlashDetailBaseFragment(), IMediaCtrlProvider, IDetailPresenterListener {

    /**
     * Set to true once the player library loads; nothing here resets it.
     */
    private var playerSoLoaded = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs before listener registration and the library load, so subclass data is in
        // place before onPlayerReady or presenter callbacks can arrive.
        initData()
        if (parentFragment is IFlashDetailFragment) {
            (parentFragment as IFlashDetailFragment).detailPresenter?.let {
                it.addListener(this)
            }
        }
        VideoKitInterface.getInstance().loadPlayerSo(BusinessType.FLASH_MINUTES, object : PlayerSoLoadListener {
            override fun onException(code: String?, reason: String?) {
                FlashLogger.logD(TAG, "onException, code=$code, reason=$reason")
            }

            override fun onSuccess(result: Void?) {
                FlashLogger.logD(TAG, "onSuccess")
                playerSoLoaded = true
                onPlayerReady()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (parentFragment is IFlashDetailFragment) {
            (parentFragment as IFlashDetailFragment).detailPresenter?.let {
                it.removeListener(this)
            }
        }
    }

    override fun onMediaCtrlEvent(event: MediaCtrlEvent) {
        when (event) {
            MediaCtrlEvent.PlayRate -> {
                FlashLogger.logD(TAG, "onMediaCtrlEvent, event=$event")
                // The play-rate sheet receives this fragment's own arguments unchanged.
                FlashDetailPlayRateFragment.show(childFragmentManager, arguments)
            }
            else -> {}
        }
    }

    abstract fun initData()
    protected abstract fun onPlayerReady()

    companion object {
        private const val TAG = "FlashDetailBaseMediaFragment"
    }
}
