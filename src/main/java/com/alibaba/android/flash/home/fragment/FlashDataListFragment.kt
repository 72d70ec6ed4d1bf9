/*
 * Shows flash items in a swipe-to-refresh RecyclerView inside a parent fragment, as either a
 * two-column staggered grid or a single-column list. onActivityCreated builds the views and the
 * adapter first; initData then gives that adapter and the data list to the parent's presenter and
 * applies the style. Refresh, load-more near the list end and reloading after a delete all go
 * through the presenter of a parent that implements IFlashHomeFragment. With any other parent,
 * those calls do nothing. Multi-select changes and selected counts from the adapter go to a
 * FlashHomeContentFragment parent.
 */
package com.alibaba.android.flash.home.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.home.item.FlashDataListAdapter
import com.alibaba.android.flash.home.item.IAdapterCallback
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.utils.SpaceItemDecoration
import unnamed.ActivityUtils
import unnamed.AnimIds
import unnamed.ColorIds
import unnamed.ConfFeatureFlags
import unnamed.DrawableIds
import unnamed.FlashDataManager
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.MainHandler2
import unnamed.ResourceUtils
import unnamed.ViewIds

/**
 * @ClassName: FlashDataListFragment
 * @ClassPath: com.alibaba.android.flash.home.fragment.FlashDataListFragment
 */
class FlashDataListFragment : DingtalkBaseFragment(), IAdapterCallback {

    companion object {
        private const val TAG = "FlashDataListFragment"
    }

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: FlashDataListAdapter? = null
    private var multiSelect = false
    /**
     * Stays -1 until initData sets it. A value of 0 selects the staggered grid, and any other
     * value selects the linear list.
     */
    private var style = -1

    // When enabled, load-more near the list end only happens once the list holds more than 10 items
    private val loadMoreCountLimitEnabled = ConfFeatureFlags.isLoadMoreCountLimitEnabled()

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_data_list
    }

    /**
     * initView must run before initData, because initData uses adapter with !! and the adapter is
     * created in initView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.log(TAG, "FlashDataListFragment onActivityCreated")
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        FlashLogger.log(TAG, "FlashDataListFragment onResume")
        // Only when the flag is on, FlashDataManager is asked to refresh one second later, posted
        // through the main handler.
        if (ConfFeatureFlags.isUploadToOssEnabled()) {
            MainHandler2.getHandler().postDelayed({
                FlashDataManager.getInstance().refresh()
            }, 1000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FlashLogger.log(TAG, "FlashDataListFragment onDestroyView")
        // Releases the adapter's resources along with the view. The adapter field itself is kept.
        adapter?.onDestroy()
    }

    fun initData() {
        val arguments = arguments
        // Without arguments the style falls back to 1, the list. If arguments exist but have no
        // "style" key, Bundle.getInt returns 0, which gives the grid.
        this.style = arguments?.getInt("style") ?: 1
        // If the parent is not an IFlashHomeFragment or has no presenter, the adapter gets no data
        // and changeStyle is skipped, so no layout manager is set here.
        if (parentFragment is IFlashHomeFragment) {
            (parentFragment as IFlashHomeFragment).presenter?.let {
                it.setListAdapter(adapter!!)
                adapter?.setData(it.dataList)
                changeStyle(style)
            }
        }
    }

    fun initView() {
        swipeRefreshLayout = rootView.findViewById(ViewIds.swipe_refresh_layout)
        swipeRefreshLayout?.let {
            it.setColorSchemeColors(ResourceUtils.getColor(context, ColorIds.ui_common_blue1_color))
            it.setProgressBackgroundColorSchemeColor(
                ResourceUtils.getColor(
                    context,
                    ColorIds.ui_common_bg_z1_color
                )
            )
            // The pull gesture already shows the spinner. requestRefresh sets it again and asks
            // the presenter to refresh.
            it.setOnRefreshListener {
                FlashLogger.log(TAG, "onRefresh")
                requestRefresh()
            }

        }
        recyclerView = rootView.findViewById(ViewIds.recycler_view)
        recyclerView?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // The load-more check runs only once scrolling has come to rest.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }

                    val lastVisiblePosition: Int = findLastVisiblePosition(recyclerView)
                    val adapter = this@apply.adapter

                    // With 20 items, load-more starts once the last visible position reaches 15.
                    // With the limit flag on, a list of 8 items never loads more, since the count
                    // must be above 10.
                    if (adapter != null
                        && lastVisiblePosition >= adapter.itemCount - 5 &&
                        (!loadMoreCountLimitEnabled || adapter.itemCount > 10)
                    ) {
                        (parentFragment as? IFlashHomeFragment)?.presenter?.loadMore()
                    }
                }
            })

            val animation = AnimationUtils.loadAnimation(
                this.context,
                AnimIds.anim_flash_list_item_bottom_in
            )
            // Each child starts its animation 0.15 of the animation's duration after the one
            // before it, in child order.
            val controller = LayoutAnimationController(animation)
            controller.delay = 0.15f
            controller.order = LayoutAnimationController.ORDER_NORMAL
            this.layoutAnimation = controller
            // The layout animation is started once here, before any data has been set.
            this.startLayoutAnimation()
        }

        val arguments = arguments
        val extra_from = arguments?.getString("from")
        // The "from" string and the "is_ding_home" flag are passed to the adapter. A missing flag
        // counts as false.
        adapter = FlashDataListAdapter(
            activity, this, extra_from, arguments?.getBoolean("is_ding_home") == true
        )
        // The adapter is given the RecyclerView before it is attached to it.
        adapter!!.setRecyclerView(recyclerView)
        recyclerView?.adapter = adapter
    }

    /**
     * Shows the spinner from code before asking the presenter. onRefreshFinish hides it again.
     */
    fun requestRefresh() {
        swipeRefreshLayout?.isRefreshing = true
        (parentFragment as? IFlashHomeFragment)?.presenter?.refresh()
    }

    /**
     * Hides the spinner and asks the adapter to report its selected count again.
     */
    fun onRefreshFinish() {
        swipeRefreshLayout?.apply {
            isRefreshing = false
        }

        adapter?.notifySelectedCount()
    }

    override fun onMultiSelect(multiSelect: Boolean) {
        FlashLogger.log(TAG, "onMultiSelect: $multiSelect")
        this.multiSelect = multiSelect
        // Only a FlashHomeContentFragment parent is told about the mode change. A parent that only
        // implements IFlashHomeFragment is not.
        if (parentFragment is FlashHomeContentFragment) {
            (parentFragment as FlashHomeContentFragment).setMultiSelectMode(multiSelect)
        }
    }



    /**
     * Resets the local flag and ends selection in the adapter. The parent's setMultiSelectMode is
     * not called from here.
     */
    fun exitMultiSelect() {
        multiSelect = false
        adapter?.onComplete()
    }

    override fun updateSelectedCount(count: Int) {
        FlashLogger.log(TAG, "updateSelectedCount: $count")
        if (parentFragment is FlashHomeContentFragment) {
            (parentFragment as FlashHomeContentFragment).updateSelectedCount(count)
        }
    }


    override fun onDeleteSuccess() {
        FlashLogger.log(TAG, "onDeleteSuccess")
        if (parentFragment is IFlashHomeFragment) {
            (parentFragment as IFlashHomeFragment).presenter?.let {
                // After a delete leaves the presenter's list empty, more items are requested so
                // the list is refilled.
                if (it.dataList.isEmpty()) {
                    it.loadMore()
                }
            }
        }
    }

    override fun onFlashItemClick(item: FlashItemData, position: Int) {
        if (parentFragment is IFlashHomeFragment) {
            (parentFragment as IFlashHomeFragment).presenter?.let {
                // Only a dinger bar item at position 1 leads to the close action. Every other
                // click is ignored here.
                if (item.isDingerBar && position == 1) {
                    it.onDingerCloseClick()
                }
            }
        }
    }

    fun changeStyle(style: Int) {
        FlashLogger.log(TAG, "changeStyle: $style")
        this.style = style
        recyclerView?.let {
            val bottomPaddingPT = ActivityUtils.dp2px(context, 60f)
            // Both styles get 60dp bottom padding. The grid uses 8dp side padding and spacing, and
            // the refresh layout has no background or side margins. The list uses 6dp top padding,
            // no decorations, a background drawable and 12dp side margins.
            if (this.style == 0) {
                it.layoutManager =
                    StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                val paddingPT = ActivityUtils.dp2px(context, 8f)
                it.setPadding(paddingPT, 0, paddingPT, bottomPaddingPT)
                val offsetPT = ActivityUtils.dp2px(context, 8f)
                it.addItemDecoration(SpaceItemDecoration(offsetPT, 2))
                swipeRefreshLayout?.background = null
                val layoutParams = swipeRefreshLayout?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = 0
                }
            } else {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                it.setPadding(0, ActivityUtils.dp2px(context, 6f), 0, bottomPaddingPT)
                // Keeps removing the decoration at index 0 until the list has none left.
                while (it.itemDecorationCount > 0) {
                    it.removeItemDecorationAt(0)
                }
                swipeRefreshLayout?.background =
                    ResourceUtils.getDrawable(context, DrawableIds.bg_flash_fg_z1_20)
                val layoutParams = swipeRefreshLayout?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin = ActivityUtils.dp2px(context, 12f)
                    layoutParams.rightMargin = ActivityUtils.dp2px(context, 12f)
                }
            }
        }
        // The adapter is told the new style after the layout manager and padding have changed.
        adapter?.setStyle(this.style)
    }

    fun setAdapterEditable(enable: Boolean) {
        // Passes the flag straight to the adapter's selectAll.
        adapter?.selectAll(enable)
    }

    fun deleteAll() {
        adapter?.deleteAll()
    }

    /**
     * For a staggered grid, this takes the last span's entry from the per-span positions. That
     * entry may be lower than the other span's: with [14, 13] it returns 13. It returns 0 for a
     * null view or any other layout manager.
     */
    private fun findLastVisiblePosition(recyclerView: RecyclerView?): Int {
        if (recyclerView != null) {
            return if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager
                val lastPositions: IntArray? =
                    layoutManager?.findLastVisibleItemPositions(null)
                lastPositions?.last() ?: 0
            } else if (recyclerView.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.findLastVisibleItemPosition() ?: 0
            } else {
                0
            }
        }
        return 0
    }

    /**
     * Jumps to the first item without a smooth scroll.
     */
    fun listFragmentScrollToTop() {
        recyclerView?.scrollToPosition(0)
    }


}
