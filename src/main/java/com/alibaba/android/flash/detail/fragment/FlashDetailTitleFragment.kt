/*
 * Drives the detail screen's title bar: a title plus back, AI ask, search, share and more buttons.
 * onActivityCreated runs initView, which finds each view in rootView, wires its click handler, and
 * then applies any title that bindTitle stored before the views existed. bindTitle decides which
 * buttons are visible from the tabs in detailData and the useNewLayout flag. updateExpanded hides
 * the title while the bar is expanded. Each click handler logs, sends a tracking event, and hands
 * off to detailPresenter, a share path or the more fragment.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.flash.voice.IFlashVoicePrintFragment
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface

import unnamed.DetailSyncUtils
import unnamed.Logger
import unnamed.TrackParamsBuilder
import unnamed.VoicePrint

class FlashDetailTitleFragment : FlashDetailBaseFragment(), IFlashVoicePrintFragment {
    override fun getLayoutId() = unnamed.LayoutIds.fragment_flash_detail_title_v3

    private var tvBack: TextView? = null
    private var tvTitle: TextView? = null
    private var tvAiAsk: View? = null
    private var tvSearch: View? = null
    private var tvShare: View? = null
    private var tvMore: View? = null

    private var title: String? = null
    /**
     * This stays null until the first updateExpanded call, so that first call always applies.
     * bindTitle treats null as expanded.
     */
    private var expand: Boolean? = null

    /**
     * Read once, when the fragment is constructed. When it is false, AI ask and search stay
     * visible whatever tabs exist.
     */
    private val useNewLayout = unnamed.ConfFeatureFlags.isFlashDetailShareUiEnabled()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
    }

    fun initView() {
        tvTitle = rootView?.findViewById<TextView>(unnamed.ViewIds.tv_title)

        tvBack = rootView?.findViewById<TextView>(unnamed.ViewIds.tv_back)
                ?.apply {
                    setOnClickListener { onBackClick() }
                }

        tvAiAsk = rootView?.findViewById<View>(unnamed.ViewIds.tv_ai_ask)
                ?.apply {
                    setOnClickListener { onAiAskClick() }
                }

        tvSearch = rootView?.findViewById<View>(unnamed.ViewIds.tv_search)
                ?.apply {
                    setOnClickListener { onSearchClick() }
                }

        tvShare = rootView?.findViewById<View>(unnamed.ViewIds.tv_share)
                ?.apply {
                    setOnClickListener { onShareClick() }
                }

        tvMore = rootView?.findViewById<View>(unnamed.ViewIds.tv_more)
                ?.apply {
                    setOnClickListener { onMoreClick() }
                }

        // bindTitle may run before initView does. This step replays the stored title once the
        // views exist, but a null or empty title is not replayed.
        if (!title.isNullOrEmpty()) {
            bindTitle(title)
        }
    }

    private fun onBackClick() {
        Logger.log(TAG, "onBackClick")
        activity?.finish()
    }

    private fun onAiAskClick() {
        Logger.log(TAG, "onAiAskClick")
        TrackParamsBuilder.trackClick("ai_ask_detail_btn")

        // When checkTextCollating returns true, AI ask is not opened.
        if (detailPresenter?.checkTextCollating() == true) return

        detailData?.uuid?.let {
            Logger.openAiAsk(context, it)
        }
    }

    private fun onSearchClick() {
        Logger.log(TAG, "onSearchClick")
        TrackParamsBuilder.trackClick("search")

        detailPresenter?.search(true, true)
    }

    private fun onShareClick() {
        Logger.log(TAG, "onShareClick")
        TrackParamsBuilder.trackClick("share")

        detailData?.let { data ->
            val activity = activity
            if (activity == null) {
                Logger.log("FlashHomeItemOperateHelper", "share activity is null")
                return
            }
            // Both branches log the share result the same way. The flag only chooses between
            // ConfLoader.showShareDialog and shareMinutes.
            if (unnamed.ConfFeatureFlags.isFlashShareEnabled()) {
                val apiEventListener = object : ApiEventListener<Any?> {
                    override fun onProgress(data: Any?, progress: Int) = Unit

                    override fun onDataReceived(data: Any?) {
                        Logger.log(TAG, "share success")
                    }

                    override fun onException(code: String?, reason: String?) {
                        Logger.log(TAG, "share onException, code: $code, reason: $reason")
                    }
                }
                unnamed.ConfLoader.showShareDialog(childFragmentManager, data, apiEventListener)
            } else {
                val apiEventListener = object : ApiEventListener<Any?> {
                    override fun onProgress(data: Any?, progress: Int) = Unit

                    override fun onDataReceived(data: Any?) {
                        Logger.log(TAG, "share success")
                    }

                    override fun onException(code: String?, reason: String?) {
                        Logger.log(TAG, "share onException, code: $code, reason: $reason")
                    }
                }
                FlashMinutesInterface.getInstance().shareMinutes(this.activity!!, data.uuid, apiEventListener)
            }
        }
    }

    private fun onMoreClick() {
        Logger.log(TAG, "onMoreClick")

        if (detailData != null) {
            val args = Bundle().apply {
                // Copies this fragment's arguments into a new Bundle, so the more fragment gets
                // the same keys without sharing this fragment's Bundle instance.
                arguments?.let { putAll(it) }
            }
            TrackParamsBuilder.trackClick("more")
            FlashDetailMoreFragment.show(childFragmentManager, args)
        }
    }

    fun updateExpanded(expand: Boolean) {
        // Repeated values are skipped, so logging and view changes happen only when the state
        // actually changes.
        if (this.expand == expand) return
        Logger.log(TAG, "onOffsetChanged, expand: $expand")
        this.expand = expand

        // For example, expand=true hides the title. expand=false shows it, using the stored title
        // or an empty string when none is stored.
        tvTitle?.run {
            text = title ?: ""
            visibility = if (expand) View.GONE else View.VISIBLE
        }
    }

    fun bindTitle(title: String?) {
        Logger.log(TAG, "setData, title: $title; tvTitle: $tvTitle")
        this.title = title
        val data = detailData
        // With the new layout, AI ask is hidden only when detailData has neither a "content" nor a
        // "summary" tab. For example, an item with only a summary tab keeps the button visible.
        tvAiAsk?.visibility =
                if (useNewLayout && !DetailSyncUtils.containsTab(data, "content") && !DetailSyncUtils.containsTab(
                                data,
                                "summary"
                        )
                ) {
                    View.GONE
                } else View.VISIBLE
        // Under the new layout, search needs a "content" tab. Under the old layout, search is
        // always shown.
        tvSearch?.visibility =
                if (!useNewLayout || DetailSyncUtils.containsTab(data, "content")) View.VISIBLE else View.GONE
        tvShare?.visibility = View.VISIBLE
        tvMore?.visibility = View.VISIBLE
        tvTitle?.run {
            text = title ?: ""
            visibility = if (expand != false) View.GONE else View.VISIBLE
        }

        // Passes the current expand state, or true before any updateExpanded call, so a first
        // bindTitle shows the bar as expanded with the title hidden.
        updateExpanded(expand ?: true)
    }

    fun hideBackButton() {
        tvBack?.visibility = View.GONE
    }

    /**
     * Delegates to the parent fragment. Returns null when the parent is not an
     * IFlashVoicePrintFragment.
     */
    override fun getVoicePrint(): VoicePrint? {
        return (parentFragment as? IFlashVoicePrintFragment)?.getVoicePrint()
    }

    companion object {
        private const val TAG = "FlashDetailTitleFragment"
    }
}
