/*
 * Builds the conference home list from three sources: ongoing and scheduled meetings passed to
 * setScheduleList, and call or conference history passed to setHistoryList. Every data change goes
 * through rebuildItems, which clears dataItems, refills it with typed DataItem rows that carry
 * head and tail flags for rounded group backgrounds, and then notifies the whole data set.
 * getItemViewType, onCreateViewHolder and onBindViewHolder only read those rows. When the
 * weak-network flag is on, adapterState holds the list at a skeleton or timeout row until both
 * lists have arrived. Lifecycle start and stop become visibility that is forwarded to IStoppable
 * view holders, and clicks come back through OnItemClickListener to reach the presenter or the
 * navigator.
 */
package com.alibaba.android.teleplugin.home.video

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog
import com.alibaba.android.teleconf.home.history.ConfHistoryType
import com.alibaba.android.teleconf.moban.interfaces.IPauseContext
import com.alibaba.android.teleconf.moban.interfaces.IResumeContext
import com.alibaba.android.teleconf.moban.interfaces.IStartContext
import com.alibaba.android.teleconf.moban.interfaces.IStopContext
import com.alibaba.android.teleconf.moban.interfaces.IStoppable
import com.alibaba.android.teleconf.moban.interfaces.ISuspendable
import com.alibaba.android.teleconf.utils.DateStringUtils
import com.alibaba.android.teleplugin.home.video.entity.AvScheduleListItemType
import com.alibaba.android.teleplugin.home.video.viewhoder.DateViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.EmptyViewHolderV2
import com.alibaba.android.teleplugin.home.video.viewhoder.ExpandViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.HistoryCallViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.HistoryConfViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.HistorySpinnerViewHolderV2
import com.alibaba.android.teleplugin.home.video.viewhoder.HomeBaseViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.MissedVoipViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.OnItemClickListener
import com.alibaba.android.teleplugin.home.video.viewhoder.RunningViewHolderV2
import com.alibaba.android.teleplugin.home.video.viewhoder.ScheduleViewHolderV2
import com.alibaba.android.teleplugin.home.video.viewhoder.SectionTitleViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.SkeletonViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.TimeOutViewHolder
import unnamed.ActivityUtils
import unnamed.ConfCreateNavigator
import unnamed.ConfFeatureFlags
import unnamed.DateUtils
import unnamed.DrawableRes2
import unnamed.HistoryPresenter
import unnamed.IdRes
import unnamed.ImLogger
import unnamed.LayoutRes
import unnamed.MeetingLog
import unnamed.ResourceUtils
import unnamed.ScheduleItem
import unnamed.StringRes3

/**
 * mPresenter supplies missed-call data, history info and paging, and handles navigation and
 * deletion. isFromDingKit turns on automatic scrolling to the history section after loads.
 * isPadLayout drops the head flag from first rows and adds bottom margins after group tails.
 */
class ConfHomeListAdapterV2(
    private val mPresenter: HistoryPresenter,
    private val isFromDingKit: Boolean,
    private val isPadLayout: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnItemClickListener, IStoppable,
    ISuspendable {

    /**
     * Index in dataItems of the first history row, set right after the history spinner row is
     * added, so historyStart - 1 is the spinner row that the scroll calls target. It keeps its old
     * value when rebuildItems returns early for skeleton, timeout or empty lists.
     */
    private var historyStart: Int = 0
    /**
     * Set when the user asks to see every scheduled item; while false, setScheduleList and
     * setExpanded keep at most three visible.
     */
    private var expanded: Boolean = false
    private var anchorView: View? = null
    /**
     * Set on the first drag and never reset here, so automatic scrolls to history stop after the
     * user has scrolled by hand.
     */
    private var scrolling = false
    /**
     * Mirrors lifecycle start and stop; newly attached holders are started only while this is
     * true.
     */
    private var visible = false
    private var recyclerView: RecyclerView? = null
    /**
     * History type seen by the previous scrollToHistory call; a change from a non-null value
     * triggers a jump to the history section.
     */
    private var lastHistoryType: ConfHistoryType? = null
    private val enableHomeOptimize = ConfFeatureFlags.isHistoryViewShowMinutesEnabled()
    /**
     * Lazy, so the flag is read on first use and stays fixed for the adapter's lifetime; all
     * gating goes through isWeakNetOptimizeEnabled.
     */
    private val mEnableConfHomeWeakNetOptimizeV2 by lazy { ConfFeatureFlags.isHomeWeakNetOptimizeEnabled() }
    /**
     * Number of 64dp rows that fit in the list height, using integer division and computed once on
     * first access; it falls back to 1 when detached. For example, a 1280 px tall list at 3x
     * density gives 1280 / 192 = 6.
     */
    private val mLoadingListSize by lazy {
        recyclerView?.let { it.height / ActivityUtils.dp2px(ResourceUtils.getApplicationContext(), 64.0f) } ?: 1
    }
    /**
     * setAdapterState and handleTimeout post through this so that the state change and the rebuild
     * with its notify run together on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Both stay true until the first history or schedule list arrives; they are updated only with
     * the weak-net flag on, and the state turns normal when the second of the two lists arrives.
     */
    private var historyInitial = true
    private var scheduleInitial = true
    // Starts in the loading state until both schedule and history data have arrived
    private var adapterState = ADAPTER_STATE_LOADING

    /**
     * All non-ongoing scheduled items; visibleScheduleItems is the shown part (first three when
     * collapsed) and ongoingItems holds items with status 1.
     */
    private var scheduleItems: MutableList<ScheduleItem> = mutableListOf()
    private var visibleScheduleItems: MutableList<ScheduleItem> = mutableListOf()
    private var ongoingItems: MutableList<ScheduleItem> = mutableListOf()
    private var historyItems: List<ConfRecordItem> = emptyList()

    /**
     * Flat row list read by every adapter callback; only rebuildItems changes it, and each of its
     * paths ends with notifyDataSetChanged.
     */
    private var dataItems: MutableList<DataItem> = mutableListOf()

    /**
     * Number of leading rows re-bound on resume; row 0 is always the missed-VoIP row, so that row
     * and the one after it are refreshed.
     */
    private val refreshCount = 2

    /**
     * Keeps the RecyclerView for scrolling and child dispatch; the listener only ever sets
     * scrolling to true, on a drag.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true
                }
            }
        })
    }

    /**
     * With the reference cleared, dispatchStateToChildren and the scroll calls do nothing until
     * the adapter is attached again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Pairs start with window attachment, but only while the adapter is visible; detachment always
     * stops the holder, visible or not.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (visible && holder is IStoppable) {
            holder.start()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is IStoppable) {
            holder.stop()
        }
    }

    /**
     * Maps each view type to its holder; unknown types fall back to a history conference holder,
     * and every holder reports clicks back to this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            TYPE_RUNNING_V2 -> RunningViewHolderV2(parent)

            TYPE_SCHEDULE_V2 -> ScheduleViewHolderV2(parent)

            TYPE_EXPAND -> {
                val root = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_conf_home_item_expand_v2, parent, false)
                ExpandViewHolder(root)
            }
            TYPE_SECTION_TITLE -> {
                SectionTitleViewHolder(parent, isPadLayout)
            }

            TYPE_HISTORY_CALL -> HistoryCallViewHolder(parent)

            TYPE_HISTORY_CONF -> HistoryConfViewHolder(parent)

            TYPE_DATE -> DateViewHolder(parent)

            TYPE_EMPTY_V2 -> EmptyViewHolderV2(parent)

            TYPE_MISSED_VOIP -> {
                val root = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_conf_home_item_missed_voip_v2, parent, false)
                MissedVoipViewHolder(root)
            }

            TYPE_HISTORY_SPINNER -> HistorySpinnerViewHolderV2(parent, isPadLayout)

            TYPE_SKELETON -> {
                val root = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_conf_home_item_skeleton, parent, false)
                SkeletonViewHolder(root)
            }

            TYPE_TIMEOUT -> {
                val root = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_conf_home_item_nonet, parent, false)
                TimeOutViewHolder(root)
            }

            else -> HistoryConfViewHolder(parent)
        }

        holder.setOnItemClickListener(this)
        return holder
    }

    /**
     * The data bound depends on the type: row data for most rows, presenter data for the
     * missed-VoIP, empty and spinner rows, a constant true for the skeleton and the presenter
     * itself for the timeout row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataItems[position]
        val baseViewHolder = holder as HomeBaseViewHolder<Any?>
        when (baseViewHolder.getItemViewType()) {
            TYPE_RUNNING_V2, TYPE_SCHEDULE_V2, TYPE_EXPAND, TYPE_SECTION_TITLE, TYPE_DATE -> {
                baseViewHolder.bind(item.data)
            }
            TYPE_HISTORY_CALL, TYPE_HISTORY_CONF -> {
                // Load the next page when binding one of the last five history items
                if (position - historyStart > historyItems.size - 5) {
                    // With 20 history items, binding history indexes 16 through 19 requests more;
                    // the request is repeated on every bind of those rows.
                    mPresenter.loadHistoryMore()
                }
                baseViewHolder.bind(item.data)
            }
            TYPE_MISSED_VOIP -> {
                baseViewHolder.bind(mPresenter.getMissedVoipData())
                // On pad, the missed-VoIP row gets a 16dp gap below it only when it has content,
                // so an empty row adds no space.
                if (isPadLayout) {
                    val missedVoipViewHolder = baseViewHolder as MissedVoipViewHolder
                    val marginLayoutParams = baseViewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    if (missedVoipViewHolder.hasContent()) {
                        marginLayoutParams.bottomMargin = ActivityUtils.dp2px(holder.itemView.context, 16.0f)
                    } else {
                        marginLayoutParams.bottomMargin = 0
                    }
                }
            }
            TYPE_EMPTY_V2, TYPE_HISTORY_SPINNER -> {
                baseViewHolder.bind(mPresenter.getHistoryInfo())
            }
            TYPE_SKELETON -> {
                baseViewHolder.bind(true)
            }
            TYPE_TIMEOUT -> {
                baseViewHolder.bind(mPresenter)
            }
            else -> {}
        }
        // Chooses the rounded background by group position: a lone row is fully rounded, a head
        // has rounded top corners, a tail bottom corners, and a middle row gets the plain
        // selector. Each branch sets the background and margin explicitly because recycled views
        // would otherwise keep values from an earlier row.
        if (item.type == TYPE_HISTORY_CALL || item.type == TYPE_HISTORY_CONF || item.type == TYPE_RUNNING_V2 ||
                item.type == TYPE_SCHEDULE_V2 || item.type == TYPE_DATE || item.type == TYPE_EXPAND) {
            if (item.isHead && item.isTail) {
                holder.itemView.setBackgroundResource(DrawableRes2.bg_rect_solid_fg_z1_corner_20)
            } else if (item.isHead) {
                holder.itemView.setBackgroundResource(DrawableRes2.bg_rect_solid_fg_z1_top_corner_20)
            } else if (item.isTail) {
                holder.itemView.setBackgroundResource(DrawableRes2.bg_rect_solid_fg_z1_bottom_corner_20)
            } else {
                holder.itemView.setBackgroundResource(DrawableRes2.bg_color_fg_z1_selector_drawable)
            }
            baseViewHolder.updatePositionState(item.isHead, item.isTail, item.isTailBeforeExpand)
            if (isPadLayout) {
                if (item.isTail) {
                    val marginLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.bottomMargin = ActivityUtils.dp2px(holder.itemView.context, 16.0f)
                } else {
                    val marginLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.bottomMargin = 0
                }
            }
        }
        baseViewHolder.setOnItemClickListener(this)
    }

    override fun getItemViewType(position: Int): Int {
        return dataItems[position].type
    }

    override fun getItemCount(): Int {
        return dataItems.size
    }

    /**
     * Routes a click by holder class; the spinner row is marked as showing, and the presenter's
     * dismiss callback clears that mark.
     */
    override fun onItemClick(view: View?, holder: HomeBaseViewHolder<*>?) {
        when (holder) {
            is HistorySpinnerViewHolderV2 -> {
                holder.setSpinnerShowing(true)
                // A detached click view at the top falls back to the anchor view, if one is set
                if (view?.parent == null && (view?.top ?: 0) <= 0) {
                    anchorView?.let {
                        mPresenter.showHistorySpinner(it) {
                            holder.setSpinnerShowing(false)
                        }
                        // Returning here keeps the popup from also being shown at the detached
                        // row.
                        return
                    }
                }
                mPresenter.showHistorySpinner(holder.itemView) {
                    holder.setSpinnerShowing(false)
                }
            }
            is ExpandViewHolder -> {
                // The expand row always asks to show every scheduled item.
                setExpanded(true)
            }
            is RunningViewHolderV2 -> {
                ConfCreateNavigator.getInstance().navToCurrentConf(holder.itemView.context)
            }
            is HistoryCallViewHolder -> {
                // A tap on the call detail view logs an event and opens the record detail; any
                // other tap on a call row goes through gotoRecordCall.
                if (view != null && view.id == IdRes.call_detail) {
                    MeetingLog.logEvent("Meetings_HomeV2", "callRecord-info")
                    mPresenter.gotoRecordDetail(holder.getItemData())
                } else {
                    mPresenter.gotoRecordCall(holder.getItemData())
                }
            }
            is HistoryConfViewHolder -> {
                mPresenter.gotoRecordDetail(holder.getItemData())
            }
        }
    }

    /**
     * Long press works only on history rows, and only when the press lands on the row itself
     * rather than on a child view. It returns true only when the delete confirmation is shown, so
     * in every other case the event is not consumed.
     */
    override fun onItemLongClick(
        view: View?,
        holder: HomeBaseViewHolder<*>?
    ): Boolean {
        if (holder == null || (holder !is HistoryConfViewHolder) && (holder !is HistoryCallViewHolder)) return false
        if (holder.itemView != view) return false
        if (holder.itemView.context is Activity && ActivityUtils.isActivityAlive(holder.itemView.context as Activity)) {
            TeleCommonAlertDialog.Builder(holder.itemView.context as Activity)
                .setMessage(StringRes3.delete_tele_record)
                .setPositiveButton(StringRes3.sure) { _, _ ->
                    mPresenter.deleteConfHistory(holder.getItemData() as ConfRecordItem)
                }
                .setNegativeButton(StringRes3.dt_common_cancel) { _, _ -> }
                .show()
            return true
        }
        return false
    }

    /**
     * The state write and the rebuild are posted together so they run on the main thread in
     * posting order, after any rebuild already queued.
     */
    fun setAdapterState(state: Int) {
        ImLogger.log(LOG_MODULE, TAG, "setAdapterState, $state")
        mainHandler.post {
            adapterState = state
            rebuildItems()
        }
    }

    fun setAnchorView(view: View?) {
        anchorView = view
    }

    /**
     * Stores the flag, then skips the rebuild when the visible count already matches. With 5 items
     * and 3 visible, expanding shows all 5; with 2 items the visible list always holds both, so
     * expanding returns early.
     */
    fun setExpanded(expand: Boolean) {
        expanded = expand
        if (expanded == isAllExpanded()) return
        visibleScheduleItems.clear()
        if (expand || scheduleItems.size <= 3) {
            visibleScheduleItems.addAll(scheduleItems)
        } else {
            // subList is a view of scheduleItems, so it is copied; otherwise a later clear of
            // visibleScheduleItems would also remove the items from scheduleItems.
            visibleScheduleItems = scheduleItems.subList(0, 3).toMutableList()
        }

        rebuildItems()
    }

    /**
     * Splits the input: date-title entries are dropped, status 1 items go to ongoingItems and the
     * rest to scheduleItems. While collapsed, only the first three are visible, so 5 such items
     * give 3 visible rows and an expand row with count 2.
     */
    fun setScheduleList(items: List<ScheduleItem>, manualLoad: Boolean) {
        ImLogger.log(LOG_MODULE, TAG, "setScheduleList, ${items.size}, manualLoad : $manualLoad")
        // Marks the schedule as arrived; the adapter becomes normal only if the history list has
        // arrived too.
        if (isWeakNetOptimizeEnabled()) {
            scheduleInitial = false
            if (!historyInitial) {
                adapterState = ADAPTER_STATE_NORMAL
            }
        }
        scheduleItems.clear()
        visibleScheduleItems.clear()
        ongoingItems.clear()
        items.forEach { item ->
            if (item.getItemType() == AvScheduleListItemType.DATE_TITLE) return@forEach
            if (item.getStatus() == 1) {
                ongoingItems.add(item)
                return@forEach
            }
            scheduleItems.add(item)
            if (!expanded && visibleScheduleItems.size >= 3) return@forEach
            visibleScheduleItems.add(item)
        }

        rebuildItems()

        // For DingKit, automatic loads put the history spinner row at the top, but only when a
        // history section exists and the user has not dragged.
        if (!manualLoad && isFromDingKit && historyStart > 0 && !scrolling) {
            val llm = recyclerView?.layoutManager
            (llm as? LinearLayoutManager)?.scrollToPositionWithOffset(historyStart - 1, 0)
        }
    }

    fun setHistoryList(items: List<ConfRecordItem>) {
        ImLogger.log(LOG_MODULE, TAG, "setHistoryList, ${items.size}")
        // Marks the history as arrived; the adapter becomes normal only if the schedule list has
        // arrived too.
        if (isWeakNetOptimizeEnabled()) {
            historyInitial = false
            if (!scheduleInitial) {
                adapterState = ADAPTER_STATE_NORMAL
            }
        }
        historyItems = items

        rebuildItems()
        scrollToHistory()

        // Repeats the DingKit scroll after scrollToHistory, using the historyStart from the
        // rebuild just done.
        if (isFromDingKit && !scrolling && historyStart > 0) {
            val llm = recyclerView?.layoutManager
            (llm as LinearLayoutManager?)?.scrollToPositionWithOffset(historyStart - 1, 0)
        }
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        dispatchStateToChildren(visible)
    }

    /**
     * Also true when there are no scheduled items or three or fewer, since the visible list then
     * holds all of them.
     */
    fun isAllExpanded(): Boolean {
        return visibleScheduleItems.size == scheduleItems.size
    }

    /**
     * Returns without recording a type when the presenter has no history info. For DingKit it pins
     * the spinner row to the top; otherwise it scrolls the spinner into view only when the type
     * differs from a previously recorded one, so the first call only records the type.
     */
    fun scrollToHistory() {
        val historyInfo = mPresenter.getHistoryInfo() ?: return
        if (historyStart > 0) {
            if (isFromDingKit && !scrolling) {
                val llm = recyclerView?.layoutManager
                (llm as LinearLayoutManager?)?.scrollToPositionWithOffset(historyStart - 1, 0)
            } else {
              if (lastHistoryType != null && lastHistoryType != historyInfo.getHistoryType()) {
                  recyclerView?.scrollToPosition(historyStart - 1)
              }
            }
        }
        lastHistoryType = historyInfo.getHistoryType()
    }

    fun isWeakNetOptimizeEnabled(): Boolean {
        return mEnableConfHomeWeakNetOptimizeV2
    }

    /**
     * Switches to timeout only if the adapter is still loading, so a timeout that runs after both
     * lists have arrived changes nothing.
     */
    fun handleTimeout() {
        ImLogger.log(LOG_MODULE, TAG, "handleTimeout")
        mainHandler.post {
            if (adapterState == ADAPTER_STATE_LOADING) {
                adapterState = ADAPTER_STATE_TIMEOUT
                rebuildItems()
            }
        }
    }

    /**
     * Reaches only the views currently laid out; holders attached later are started or stopped by
     * the attach and detach callbacks.
     */
    fun dispatchStateToChildren(visible: Boolean) {
        val recyclerView = this.recyclerView ?: return
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            if (visible) {
                ((recyclerView.getChildViewHolder(recyclerView.getChildAt(i))) as? IStoppable)?.start()
            } else {
                ((recyclerView.getChildViewHolder(recyclerView.getChildAt(i))) as? IStoppable)?.stop()
            }
        }
    }

    /**
     * Row order: missed-VoIP, then (weak-net only) a lone timeout or skeleton row; if every list
     * is empty, the spinner and an empty row; otherwise the ongoing section, the schedule section,
     * the spinner and the history rows. For example, 1 ongoing item, 4 scheduled items collapsed
     * over two days (2+1 visible) and 2 history items give 13 rows with historyStart 11.
     */
    fun rebuildItems() {
        dataItems.clear()
        dataItems.add(DataItem(
            TYPE_MISSED_VOIP,
            null
        ))

        if (isWeakNetOptimizeEnabled()) {
            if (adapterState == ADAPTER_STATE_TIMEOUT) {
                dataItems.add(DataItem(
                    TYPE_TIMEOUT,
                    null
                ))
                notifyDataSetChanged()
                return
            }
            if (adapterState == ADAPTER_STATE_LOADING) {
                dataItems.add(DataItem(
                    TYPE_SKELETON,
                    null
                ))
                notifyDataSetChanged()
                return
            }
        }

        if (ongoingItems.isEmpty() && scheduleItems.isEmpty() && historyItems.isEmpty()) {
            dataItems.add(DataItem(
                TYPE_HISTORY_SPINNER,
                null
            ))
            dataItems.add(DataItem(
                TYPE_EMPTY_V2,
                null
            ))
            notifyDataSetChanged()
            return
        }
        if (ongoingItems.isNotEmpty()) {
            dataItems.add(DataItem(
                TYPE_SECTION_TITLE,
                ResourceUtils.getString(StringRes3.dt_meeting_conf_ongoing)
            ))
            // On pad no first row gets the head flag; the last ongoing row is always the tail.
            ongoingItems.forEachIndexed { index, item ->
                dataItems.add(DataItem(
                    TYPE_RUNNING_V2,
                    item,
                    isHead = index == 0 && !isPadLayout,
                    isTail = index == ongoingItems.lastIndex,
                    false
                ))
            }
        }
        if (visibleScheduleItems.isNotEmpty()) {
            dataItems.add(DataItem(
                TYPE_SECTION_TITLE,
                ResourceUtils.getString(StringRes3.dt_meeting_scheduled_section_label)
            ))
            var lastTime: Long = 0
            val hasMore = visibleScheduleItems.size < scheduleItems.size
            visibleScheduleItems.forEachIndexed { index, item ->
                val isHead = index == 0 && !isPadLayout
                // The last visible schedule row closes the group only when no expand row follows;
                // otherwise the expand row is the tail.
                val isTail = !hasMore && index == visibleScheduleItems.lastIndex
                // A missing start time counts as 0, which leaves lastTime at 0, so the next item
                // also opens its own date header.
                val curTime = item.getStartTime() ?: 0L
                // Items on the same day as the previous one share its date header
                if (lastTime != 0L && DateUtils.isSameDay(curTime, lastTime)) {
                    dataItems.add(DataItem(
                        TYPE_SCHEDULE_V2,
                        item,
                        isHead = isHead,
                        isTail = isTail,
                        index == visibleScheduleItems.lastIndex
                    ))
                    return@forEachIndexed
                }
                lastTime = curTime
                // The date header takes the head flag, so the schedule row under it is never head
                // and the rounded top sits on the header.
                dataItems.add(DataItem(
                    TYPE_DATE,
                    DateStringUtils.formatDate(curTime),
                    isHead = isHead,
                    isTail = false,
                ))
                dataItems.add(DataItem(
                    TYPE_SCHEDULE_V2,
                    item,
                    isHead = false,
                    isTail = isTail,
                    index == visibleScheduleItems.lastIndex
                ))
            }
            // The expand row carries the hidden count, for example 5 scheduled with 3 visible
            // gives 2.
            if (hasMore) {
                dataItems.add(DataItem(
                    TYPE_EXPAND,
                    scheduleItems.size - visibleScheduleItems.size,
                    isHead = false,
                    isTail = true
                ))
            }
        }
        // The spinner row always comes before history, even when the history list is empty.
        dataItems.add(DataItem(
            TYPE_HISTORY_SPINNER,
            null
        ))
        historyStart = dataItems.size
        historyItems.forEachIndexed { index, item ->
            val isHead = index == 0 && !isPadLayout
            val isTail = index == historyItems.lastIndex
            // Single-user calls become call rows; every other record becomes a conference row.
            if (item.isSingleUserCall()) {
                dataItems.add(DataItem(
                    TYPE_HISTORY_CALL,
                    item,
                    isHead = isHead,
                    isTail = isTail,
                    isTailBeforeExpand = false
                ))
                return@forEachIndexed
            }
            dataItems.add(DataItem(
                TYPE_HISTORY_CONF,
                item,
                isHead = isHead,
                isTail = isTail,
                isTailBeforeExpand = false
            ))
        }
        notifyDataSetChanged()
    }

    override fun pause(context: IPauseContext?) {
    }

    override fun resume(context: IResumeContext?) {
        // Re-binds the leading rows so the missed-VoIP row picks up the presenter's current data.
        this.notifyItemRangeChanged(0, refreshCount)
    }

    /**
     * Lifecycle start and stop only toggle visibility, which starts or stops the laid-out
     * IStoppable holders.
     */
    override fun start(context: IStartContext?) {
        this.setVisible(true)
    }

    override fun stop(context: IStopContext?) {
        this.setVisible(false)
    }

    /**
     * isHead and isTail drive the background and the pad margin; isTailBeforeExpand marks the last
     * visible schedule row whether or not an expand row follows.
     */
    data class DataItem(
        val type: Int,
        val data: Any?,
        val isHead: Boolean = false,
        val isTail: Boolean = false,
        val isTailBeforeExpand: Boolean = false
    )
    /**
     * View types are the values getItemViewType returns from dataItems. The adapter stays in the
     * loading state until both lists arrive with the weak-net flag on; handleTimeout can move it
     * from loading to timeout.
     */
    companion object {
        private const val LOG_MODULE: String = "mozi_conf"
        private const val TAG: String = "ConfHomeListAdapterV2"

        const val TYPE_RUNNING_V2: Int = 1
        const val TYPE_SCHEDULE_V2: Int = 2
        const val TYPE_EXPAND: Int = 3
        const val TYPE_SECTION_TITLE: Int = 4
        const val TYPE_HISTORY_CALL: Int = 5
        const val TYPE_HISTORY_CONF: Int = 6
        const val TYPE_DATE: Int = 7
        const val TYPE_EMPTY_V2: Int = 8
        const val TYPE_MISSED_VOIP: Int = 9
        const val TYPE_HISTORY_SPINNER: Int = 11
        const val TYPE_SKELETON: Int = 13
        const val TYPE_TIMEOUT: Int = 14

        private const val ADAPTER_STATE_LOADING = 1
        private const val ADAPTER_STATE_NORMAL = 2
        private const val ADAPTER_STATE_TIMEOUT = 3
    }

}
