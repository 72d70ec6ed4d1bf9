/*
 * Shows a transcript as a vertical list of paragraphs, with its adapter and data supplied by
 * TextPresenter, and keeps that list in step with media playback. Progress from the detail
 * presenter goes to TextPresenter. scrollToPosition brings a given paragraph into view, but only
 * while scrollToPlay says the user has not scrolled away from the spoken one. The scroll listener
 * keeps that flag current and enables a follow-play control on the parent detail fragment when the
 * spoken paragraph is off screen; clicking the control scrolls back. The view switches between a
 * skeleton, the list and an error container that hosts an empty, error or translating child
 * fragment.
 */
package com.alibaba.android.flash.detail.text

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.mvp.core.BaseMvpFragment
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.IDetailPresenterListener
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailRefreshFragment
import com.alibaba.android.flash.detail.fragment.IFlashDetailFragment
import com.alibaba.android.flash.detail.fragment.IFlashDetailRefresh

import unnamed.ActivityUtils
import unnamed.FlashDetailPresenter
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.MediaInfoNotifier
import unnamed.TextPresenter
import unnamed.TrackParamsBuilder
import unnamed.ViewIds
import unnamed.BaseSearchService

class FlashDetailTextFragment : BaseMvpFragment<TextPresenter>(),
    FlashDetailTextContract.View, IFlashDetailFragment, IDetailPresenterListener,
    IFlashDetailRefresh {

    companion object {
        private const val TAG = "FlashDetailTextFragment"
        /**
         * Gap in dp left between the top of the list and a paragraph it scrolls to; converted once
         * to pixels in scrollOffset.
         */
        private const val SCROLLER_TRANS_DISTANCE_DP = 50f
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Looked up in the root view on first access and then cached by lazy, as is errorContainer.
     */
    private val skeletonView: View? by lazy { rootView?.findViewById(ViewIds.iv_skeleton) }
    private val errorContainer: FrameLayout? by lazy { rootView?.findViewById(ViewIds.error_container) }
    private val scrollOffset = ActivityUtils.dp2px(null, SCROLLER_TRANS_DISTANCE_DP)

    /** 朗读位置是否处于可见区域 */
    private var scrollToPlay = true

    /**
     * Last scroll state reported by the listener; updateScrollToPlay only measures the visible
     * range when this is SCROLL_STATE_IDLE.
     */
    private var scrollState: Int = 0

    override fun initViewAndData() {
        FlashLogger.info(TAG, "initViewAndData")
        setupRecyclerView()
        registerScrollerListener()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_detail_text
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.info(TAG, "onActivityCreated, $this")
        // The presenter gets the fragment arguments before this fragment registers for playback
        // callbacks from the detail presenter.
        presenter?.init(arguments)
        getDetailPresenter()?.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FlashLogger.info(TAG, "onDestroyView, $this")
        // Mirrors addListener in onActivityCreated, so progress callbacks stop once the view is
        // gone.
        getDetailPresenter()?.removeListener(this)
        presenter?.onDestroy()
    }

    override fun onPlayProgressChanged(progress: Int, total: Int) {
        // Progress moves the transcript only when the content tab is selected and the detail is
        // neither in full-play mode nor being edited; otherwise the update is dropped.
        val data = getDetailData() ?: return
        if (data.curSelectTabId != "content") {
            return
        }
        if (getDetailData()?.isFullPlay == true) {
            return
        }
        if (getDetailData()?.editing == true) {
            return
        }

        presenter.onPlayProgressChanged(progress, total)
    }

    override fun onRefresh() {
        FlashLogger.info(TAG, "onRefresh")
        // Returns to the skeleton while reloading; the show*View methods later switch to content,
        // empty, error or translating.
        skeletonView?.setVisibility(View.VISIBLE)
        errorContainer?.setVisibility(View.GONE)
        recyclerView?.setVisibility(View.GONE)
        presenter.refresh()
    }

    override fun scrollToPosition(position: Int, force: Boolean) {
        FlashLogger.info(TAG, "scrollToPosition: $position，scrollToPlay: $scrollToPlay，scrollState: $scrollState")
        // Negative positions are ignored.
        if (position < 0) {
            return
        }
        // If the user has scrolled away, visibility is re-checked, which may enable the
        // follow-play control, and the list moves only when force is true, so playback does not
        // pull the list away while the user reads elsewhere.
        if (!scrollToPlay) {
            updateScrollToPlay()
            if (!force) {
                return
            }
        }

        val mLayoutManager = recyclerView?.getLayoutManager() as? LinearLayoutManager
        // Places the item scrollOffset pixels below the top of the list rather than flush with it.
        mLayoutManager?.scrollToPositionWithOffset(position, scrollOffset)

        // Any paragraph after the first collapses the parent's app bar; position 0 leaves the app
        // bar as it is.
        if (position > 0) {
            getDetailFragment()?.getAppBarLayoutOrNull()?.setExpanded(false)
        }
    }

    override fun seekToPlayPosition(position: Long) {
        FlashLogger.info(TAG, "seekToPlayPosition: $position")
        getDetailPresenter()?.seekTo(position)
    }

    override fun showContentView() {
        FlashLogger.info(TAG, "showContentView")
        // All four show methods hide the skeleton and show exactly one of the list or the error
        // container. The three non-content states then fill the container with a child fragment.
        skeletonView?.setVisibility(View.GONE)
        errorContainer?.setVisibility(View.GONE)
        recyclerView?.setVisibility(View.VISIBLE)
    }

    override fun showEmptyView() {
        FlashLogger.info(TAG, "showEmptyView")
        skeletonView?.setVisibility(View.GONE)
        errorContainer?.setVisibility(View.VISIBLE)
        recyclerView?.setVisibility(View.GONE)
        showEmptyFragment()
    }

    override fun showErrorView() {
        FlashLogger.info(TAG, "showErrorView")
        skeletonView?.setVisibility(View.GONE)
        errorContainer?.setVisibility(View.VISIBLE)
        recyclerView?.setVisibility(View.GONE)
        showErrorFragment()
    }

    override fun showTranslatingView() {
        FlashLogger.info(TAG, "showTranslatingView")
        skeletonView?.setVisibility(View.GONE)
        errorContainer?.setVisibility(View.VISIBLE)
        recyclerView?.setVisibility(View.GONE)
        showTranslatingFragment()
    }

    private fun showEmptyFragment() {
        FlashLogger.info(TAG, "showEmptyFragment")
        // Replace drops whatever child the container held, so only one of the empty, error and
        // translating fragments remains. commitAllowingStateLoss lets this run even after state is
        // saved, and the child gets a copy of this fragment's arguments.
        val transaction = childFragmentManager.beginTransaction()
        val textEmptyFragment = FlashDetailTextEmptyFragment()
        val arguments = arguments
        textEmptyFragment.arguments = Bundle(arguments)
        transaction.replace(ViewIds.error_container, textEmptyFragment).commitAllowingStateLoss()
    }

    private fun showErrorFragment() {
        FlashLogger.info(TAG, "showErrorFragment")
        val transaction = childFragmentManager.beginTransaction()
        val textErrFragment = FlashDetailRefreshFragment()
        val arguments = arguments
        textErrFragment.arguments = Bundle(arguments)
        transaction.replace(ViewIds.error_container, textErrFragment).commitAllowingStateLoss()
    }

    private fun showTranslatingFragment() {
        FlashLogger.info(TAG, "showTranslatingFragment")
        val transaction = childFragmentManager.beginTransaction()
        val textTranslatingFragment = FlashDetailTextTranslatingFragment()
        val arguments = arguments
        textTranslatingFragment.arguments = Bundle(arguments)
        transaction.replace(ViewIds.error_container, textTranslatingFragment).commitAllowingStateLoss()
    }

    override fun getCurFragmentManager(): FragmentManager? {
        // Returns the detail fragment's child manager, not this fragment's own.
        return getDetailFragment()?.childFragmentManager
    }

    override fun getDetailData(): DetailData? {
        return presenter.detailData
    }

    private fun setupRecyclerView() {
        recyclerView = view?.findViewById(ViewIds.view_recycler)
        recyclerView?.apply {
            // With no item animator, paragraph updates appear without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@FlashDetailTextFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = presenter.paragraphAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Every item, the last one included, gets 20 dp of space below it.
                private val bottomSpace = ActivityUtils.dp2px(this@FlashDetailTextFragment.context, 20f)
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.bottom = bottomSpace
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // 记录滑动状态
                    this@FlashDetailTextFragment.scrollState = newState
                    when (newState) {
                        // When scrolling stops and media is playing, the follow state is
                        // recomputed from the visible range; otherwise the follow-play control is
                        // turned off.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val getDetailPresenter = getDetailPresenter()
                            if (getDetailPresenter != null && getDetailPresenter.isMediaPlaying()) {
                                updateScrollToPlay()
                            } else {
                                setFollowPlayEnabled(false)
                            }
                        }

                        // Any drag or fling counts as leaving the spoken paragraph. Later progress
                        // then leaves the list alone until updateScrollToPlay or a follow-play
                        // click sets the flag back, and the keyboard is hidden.
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            scrollToPlay = false
                            getDetailFragment()?.hideInputKeyboard(true)
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    override fun getParagraphView(position: Int): FlashDetailParagraphView? {
        // Null when the position has no laid-out holder or its item view is not a paragraph view,
        // such as a powered-by or collating row.
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
        return viewHolder?.itemView as? FlashDetailParagraphView
    }

    fun getTextPresenter(): TextPresenter? {
        return presenter
    }

    override fun getDetailFragment(): FlashDetailFragment? {
        // Both lookups go through the parent fragment and return null when it does not implement
        // IFlashDetailFragment.
        return (parentFragment as? IFlashDetailFragment)?.getDetailFragment()
    }

    override fun getDetailPresenter(): FlashDetailPresenter? {
        return (parentFragment as? IFlashDetailFragment)?.getDetailPresenter()
    }

    override fun onMediaInfoChanged() {
        MediaInfoNotifier.onMediaInfoChanged(this)
    }

    override fun onTranslateChanged(
        fromLanguage: String?,
        toLanguage: String,
        fromBilingual: Boolean?,
        toBilingual: Boolean
    ) {
        applyTranslateChange(fromLanguage, toLanguage, fromBilingual, toBilingual)
    }

    override fun onPlayEnd() {
        presenter.onPlayEnd()
    }

    override fun onOriginTextComplete() {
        getDetailFragment()?.onOriginTextComplete()
    }

    /**
     * Service lookup delegated to the detail presenter; null when no presenter is reachable.
     */
    override fun <T : BaseSearchService?> getService(serviceClazz: Class<*>?): T? {
        return getDetailPresenter()?.getService(serviceClazz)
    }

    private fun applyTranslateChange(
        oldLan: String?,
        newLan: String,
        oldBil: Boolean?,
        newBil: Boolean
    ) {
        presenter.onTranslateChanged(
            oldLan,
            newLan,
            oldBil,
            newBil
        )
    }

    /**
     * 点击锁定回顶
     */
    private fun registerScrollerListener() {
        // Registered only if the detail fragment is reachable when initViewAndData runs.
        getDetailFragment()?.setOnTitleClickListener { v ->
            val position = presenter.getScrolledPosition()
            FlashLogger.info("$TAG", "onScrollerClick, curPosition: $position")
            TrackParamsBuilder.trackClick("follow-play")

            // 滚动到对应朗读位置
            scrollToPlay = true
            setFollowPlayEnabled(false)
            scrollToPosition(position)
        }
    }

    /**
     * 更新文稿是否滚动到位
     */
    private fun updateScrollToPlay() {
        // Skipped while the list is still moving; the idle branch of the scroll listener calls it
        // again once scrolling stops.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        val mLayoutManager = recyclerView?.getLayoutManager() as? LinearLayoutManager
        if (mLayoutManager != null) {
            val firstPos = mLayoutManager.findFirstVisibleItemPosition()
            val lastPos = mLayoutManager.findLastVisibleItemPosition()
            val scrollPoint = presenter.getScrolledPosition()
            // Example: with visible items 3 to 7, spoken position 5 makes scrollToPlay true and
            // disables the control, while position 9 makes it false and enables it.
            scrollToPlay = scrollPoint in firstPos..lastPos
            setFollowPlayEnabled(!scrollToPlay)
            FlashLogger.e("$TAG", "onScrollStateChanged, scrollToPlay: $scrollToPlay, " +
                "firstPos: $firstPos, lastPos: $lastPos," +
                " curPosition: ${presenter.getScrolledPosition()}")
        }
    }

    /**
     * 设置锁定吸底按钮可见或者变淡
     */
    private fun setFollowPlayEnabled(enabled: Boolean) {
        // Passes the flag straight to the detail fragment's updateContentVisibility.
        getDetailFragment()?.updateContentVisibility(enabled)
    }
}
