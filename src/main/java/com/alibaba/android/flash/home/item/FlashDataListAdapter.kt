/*
 * Feeds a RecyclerView of FlashItemData rows drawn either as a staggered grid or as a list, and
 * picks one of the audio, video, uploading, Dinger bar or empty-placeholder view types for each
 * row. onCreateViewHolder builds each item view and wires its click, long-click, touch and close
 * events into the companion functions. Those functions read the holder's current adapterPosition,
 * look the row up in dataList, and then toggle selection, open the item, or show operate, remove
 * and delete dialogs. Selection state is stored on the FlashItemData objects themselves, and
 * selectMode switches taps between opening a row and selecting it. Every selection change or
 * removal is reported to IAdapterCallback through notifySelectedCount. setRecyclerView lets upload
 * progress and Dinger bar updates patch a bound holder in place instead of rebinding the row.
 */
package com.alibaba.android.flash.home.item

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.flash.home.dinger.bar.FlashDingerBarItemView
import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.operate.FlashHomeItemOperateDialog
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.home.upload.FlashUploadCardItemView
import com.alibaba.android.flash.home.upload.FlashUploadItemView
import com.alibaba.android.flash.home.upload.FlashUploadListItemView
import com.alibaba.android.flash.listener.FlashOperateCallback
import com.alibaba.android.flash.record.FlashRecordActivity
import com.alibaba.doraemon.Doraemon
import java.lang.ref.WeakReference
import unnamed.ActivityUtils
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.DingerBarData
import unnamed.DingerBarViewHolder
import unnamed.DingerHelper
import unnamed.DingerUtils
import unnamed.FlashItemCache
import unnamed.FlashItemOperateHelper
import unnamed.FlashLogger
import unnamed.FlashMinutesManager
import unnamed.ListAudioViewHolder
import unnamed.ListVideoViewHolder
import unnamed.ResourceUtils
import unnamed.StaggeredAudioViewHolder
import unnamed.StaggeredVideoViewHolder
import unnamed.StringIds
import unnamed.TextViewHolder
import unnamed.TrackParamsBuilder
import unnamed.UploadCardViewHolder
import unnamed.UploadListViewHolder

/**
 * activity may be null and is handed to the dialogs and used for toast text. from is sent as the
 * "from" tracking value, with an empty string when it is null. isDingHome is only forwarded to
 * buildActionItems.
 */
class FlashDataListAdapter(
    private val activity: FragmentActivity?,
    private val callback: IAdapterCallback,
    private val from: String?,
    private val isDingHome: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by onItemClick and onItemLongClick: in 1, taps toggle selection and long presses do
     * nothing. Menu id 2 sets it to 1 and onComplete sets it back to 0.
     */
    var selectMode = 0 // 0 = normal, 1 = multi-select
    /**
     * Held weakly so the adapter never keeps the RecyclerView alive. It stays null until
     * setRecyclerView is called, and until then both update methods fall back to
     * notifyItemChanged.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    /**
     * Read once at construction, so a later connection change does not alter view types,
     * select-all filtering or whether close listeners are attached.
     */
    private val dingerEnabled = DingerUtils.isDeviceConnected()

    /**
     * Update the Dinger bar item by replacing its data.
     * Updates the bound holder directly, falling back to notifyItemChanged.
     */
    fun updateDingerBar(data: DingerBarData) {
        // Only the first row flagged isDingerBar is updated; when there is no such row the new
        // data is dropped.
        val index = dataList.indexOfFirst { it.isDingerBar }
        if (index != -1) {
            dataList[index].dingerBarData = data
            // The data is stored before the holder is touched, so the notifyItemChanged fallback
            // rebinds from the updated entry when the row is off screen or bound to another holder
            // type.
            val holder = recyclerViewRef?.get()?.findViewHolderForAdapterPosition(index)
            if (holder is DingerBarViewHolder) {
                holder.updateBarData(data)
            } else {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Update upload progress for a specific item.
     * Uses findViewHolderForAdapterPosition for direct holder update.
     */
    fun updateUploadProgress(uuid: String, progress: Int) {
        // Rows are matched by uuid and an unknown uuid is ignored. The progress is stored on the
        // item first so that any later rebind shows it.
        val index = dataList.indexOfFirst { it.uuid == uuid }
        if (index != -1) {
            dataList[index].uploadProgress = progress
            val holder = recyclerViewRef?.get()?.findViewHolderForAdapterPosition(index)
            // Only the two upload holder types can be patched in place. Any other result,
            // including null when the row is not attached, falls back to notifyItemChanged.
            when (holder) {
                is UploadListViewHolder -> holder.updateProgress(progress)
                is UploadCardViewHolder -> holder.updateProgress(progress)
                else -> notifyItemChanged(index)
            }
        }
    }

    /**
     * setData assigns the caller's list here by reference, so removals made by this adapter are
     * visible to the caller too.
     */
    private var dataList = ArrayList<FlashItemData>()
    /**
     * Only 0 selects the staggered view types and the full-span placeholder layout; any other
     * value uses the list types.
     */
    private var style = 1 // 0 = staggered grid, 1 = list
    /**
     * Cap on the number of selected rows, enforced by selectAll and by onItemClick in multi-select
     * mode.
     */
    var maxSelectCount = 20
    /**
     * A single Point that onItemTouch updates in place on each ACTION_DOWN; it is passed to
     * FlashHomeItemOperateDialog.show on long press.
     */
    private var lastTouchPoint = Point()
    /**
     * Read once. When true, rows marked isLocal get the uploading view types and are left out of
     * select-all.
     */
    private val localMode = ConfFeatureFlags.isUploadToOssEnabled()

    /**
     * 获取 item 类型
     */
    override fun getItemViewType(position: Int): Int {
        // Checks run in a fixed order. The uuid "-1" placeholder wins over everything, then a
        // Dinger bar row (only when dingerEnabled), then style picks the grid or list family,
        // where a local row in localMode wins over its media type. For example, a local video row
        // in style 1 becomes ITEM_TYPE_UPLOADING_LIST when localMode is on and
        // ITEM_TYPE_LIST_VIDEO when it is off.
        val flashItemData = getItem(position)
        if (flashItemData.uuid == "-1") {
            return ITEM_TYPE_EMPTY
        }
        // When dingerEnabled is false, an isDingerBar row is typed as audio, video or uploading
        // like any other row.
        if (dingerEnabled && flashItemData.isDingerBar) {
            return ITEM_TYPE_DINGER_BAR
        } else if (style == 0) {
            return when {
                localMode && flashItemData.isLocal -> ITEM_TYPE_UPLOADING_STAGGERED
                // Any mediaType other than exactly "video", null included, is drawn as audio.
                flashItemData.mediaType == "video" -> ITEM_TYPE_STAGGERED_VIDEO
                else -> ITEM_TYPE_STAGGERED_AUDIO
            }
        } else {
            return when {
                localMode && flashItemData.isLocal -> ITEM_TYPE_UPLOADING_LIST
                flashItemData.mediaType == "video" -> ITEM_TYPE_LIST_VIDEO
                else -> ITEM_TYPE_LIST_AUDIO
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each view type sets at most one of view, uploadView and onCloseView. That choice decides
        // which listeners are attached below, and the empty TextView gets none.
        var view: View? = null
        var uploadView: FlashUploadItemView? = null
        var viewHolder: BaseViewHolder
        var onCloseView: FlashDingerBarItemView? = null

        when (viewType) {
            ITEM_TYPE_STAGGERED_AUDIO -> {
                FlashStaggeredAudioItemView(parent.context).apply {
                    view = this
                    viewHolder = StaggeredAudioViewHolder(this)
                }
            }

            ITEM_TYPE_STAGGERED_VIDEO -> {
                FlashStaggeredVideoItemView(parent.context).apply {
                    view = this
                    viewHolder = StaggeredVideoViewHolder(this)
                }
            }

            ITEM_TYPE_LIST_AUDIO -> {
                FlashListAudioItemView(parent.context).apply {
                    view = this
                    viewHolder = ListAudioViewHolder(this)
                }
            }

            ITEM_TYPE_LIST_VIDEO -> {
                FlashListVideoItemView(parent.context).apply {
                    view = this
                    viewHolder = ListVideoViewHolder(this)
                }
            }

            ITEM_TYPE_EMPTY -> {
                // A bare TextView; onBindViewHolder gives it full-span layout params in grid
                // style.
                viewHolder = TextViewHolder(TextView(parent.context))
            }

            ITEM_TYPE_UPLOADING_LIST -> {
                FlashUploadListItemView(parent.context).apply {
                    uploadView = this
                    viewHolder = UploadListViewHolder(this)
                }
            }

            ITEM_TYPE_UPLOADING_STAGGERED -> {
                FlashUploadCardItemView(parent.context).apply {
                    uploadView = this
                    viewHolder = UploadCardViewHolder(this)
                }
            }

            ITEM_TYPE_DINGER_BAR -> {
                FlashDingerBarItemView(parent.context).apply {
                    onCloseView = this
                    viewHolder = DingerBarViewHolder(this)
                }
            }

            else -> {
                // Unknown view types fall back to the staggered audio item.
                FlashStaggeredAudioItemView(parent.context).apply {
                    view = this
                    viewHolder = StaggeredAudioViewHolder(this)
                }
            }
        }

        if (dingerEnabled) {
            // The close listener resolves the row when the click happens and forwards it to
            // onFlashItemClick with status 1.
            onCloseView?.setCloseListener { clickedView -> onCloseClick(viewHolder, this, clickedView) }
        }

        // Upload rows get only a click listener, so a long press on them opens no operate dialog
        // and does not record lastTouchPoint.
        uploadView?.let { v ->
            v.setOnClickListener { clickedView ->
                onUploadItemClick(
                    viewHolder,
                    this,
                    v.context,
                    clickedView
                )
            }
        }
        // The listeners capture the holder rather than a position, so the companion functions read
        // adapterPosition when the event fires and see the row's current place after inserts or
        // removals.
        view?.let { v ->
            v.setOnClickListener { clickedView ->
                onItemClick(
                    viewHolder,
                    this,
                    v.context,
                    clickedView
                )
            }
        }
        view?.let { v ->
            v.setOnLongClickListener { clickedView ->
                onItemLongClick(
                    this,
                    viewHolder,
                    v.context,
                    clickedView
                )
            }
        }
        // The touch listener always returns false, so it only records the touch-down point and
        // leaves the event to the click and long-click listeners.
        view?.let { v -> v.setOnTouchListener { touchedView, motionEvent ->
            onItemTouch(
                this,
                touchedView,
                motionEvent
            )
        } }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * 设置数据
     * @param dataList 数据
     */
    fun setData(dataList: ArrayList<FlashItemData>) {
        // The list is swapped in without any notify call, so the RecyclerView shows the new rows
        // only after a separate refresh.
        this.dataList = dataList
        FlashLogger.log(TAG, "setData: dataList.size = " + dataList.size)
    }

    /**
     * 全选所有的 item
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(select: Boolean) {
        FlashLogger.log(TAG, "selectAll: select = $select")
        if (select) {
            // When either flag is on, only eligible rows count toward the cap. With both flags,
            // eligible rows are neither local nor Dinger bar; with only dingerEnabled, they are
            // non-Dinger-bar rows; with only localMode, they are non-local rows. The same filter
            // is recomputed at each step, so every step sees the same rows in the same order.
            if (localMode || dingerEnabled) {
                // 如果是local mode，只全选非本地数据。
                val selectCount =
                    dataList
                        .filter { if (dingerEnabled && localMode) (!it.isLocal && !it.isDingerBar) else if (dingerEnabled) !it.isDingerBar else (!it.isLocal) }
                        .let { list ->
                            if (list.size <= maxSelectCount) list.size else maxSelectCount
                        }
                // For example, with maxSelectCount 20 and 25 eligible rows, the first 20 eligible
                // rows are selected, the last 5 are cleared and the tip is shown. With 12 eligible
                // rows, all 12 are selected and no tip appears.
                dataList.filter { if (dingerEnabled && localMode) (!it.isLocal && !it.isDingerBar) else if (dingerEnabled) !it.isDingerBar else (!it.isLocal) }
                    .take(selectCount)
                           .forEach {
                               it.selected = true
                           }
                if (selectCount < dataList.filter { if (dingerEnabled && localMode) (!it.isLocal && !it.isDingerBar) else if (dingerEnabled) !it.isDingerBar else (!it.isLocal) }.size) {
                    dataList
                        .filter { if (dingerEnabled && localMode) (!it.isLocal && !it.isDingerBar) else if (dingerEnabled) !it.isDingerBar else (!it.isLocal) }
                        .drop(selectCount)
                               .forEach {
                                   it.selected = false
                               }
                    showMaxSelectTips(maxSelectCount)
                }
                // 不管是遍历多少，全选的时候本地的数据必须不能选中。
                dataList.filter { (localMode && it.isLocal) || (dingerEnabled && it.isDingerBar) || it.uuid == "-1" }.forEach {
                    it.selected = false
                }
            } else {
                // 非本地mode，按照数字选中。
                val selectCount =
                    dataList.let { list ->
                        if (list.size <= maxSelectCount) list.size else maxSelectCount
                    }
                dataList
                    .take(selectCount)
                    .forEach {
                        it.selected = true
                    }
                if (selectCount < dataList.size) {
                    dataList
                        .drop(selectCount)
                               .forEach {
                                   it.selected = false
                               }
                    showMaxSelectTips(maxSelectCount)
                }
            }
        } else {
            // 不全选
            dataList.forEach {
                it.selected = false
            }
        }
        // A full refresh redraws every row's selection state, and the new total is then pushed to
        // the callback.
        notifyDataSetChanged()
        notifySelectedCount()
    }

    /**
     * 获取选中的 item 数量
     */
    private val selectedCount: Int
        get() = if (dataList.isNotEmpty()) {
            var selectedCount = 0
            for (item in dataList) {
                if (item.selected) {
                    selectedCount++
                }
            }
            selectedCount
        } else {
            0
        }

    /**
     * 删除选中的 item
     */
    fun deleteAll() {
        FlashLogger.log(TAG, "deleteAll")
        // Collects the selected rows in list order and hands a copy to showDeleteDialog. Nothing
        // is removed here; removal waits for the uuids that onSuccess reports.
        dataList.withIndex()
            .filter { it.value.selected }
            .map { it.index }
            .toList()
            .map { dataList[it] }
            .also { selectedData ->
                FlashItemOperateHelper.showDeleteDialog(activity, ArrayList(selectedData), object : FlashOperateCallback<List<String>> {
                    // Reported uuids that are no longer in dataList map to -1 and are skipped, so
                    // a row already removed elsewhere is not removed twice.
                    override fun onSuccess(deleteSuccessItems: List<String>) {
                        FlashLogger.log(TAG, "deleteAll confirm")
                        deleteSuccessItems
                            .map { deleteSuccessItem ->
                                dataList
                                    .indexOfFirst { it.uuid == deleteSuccessItem }
                            }
                            .filter { it != -1 }
                            // remove from the end so the remaining indexes stay valid
                            .sortedDescending()
                            .forEach {
                                // For example, deleted rows at 2 and 5 are removed as 5 and then
                                // 2. Removing 2 first would shift the other row to 4 and the
                                // second removal would hit the wrong row.
                                FlashLogger.log(TAG, "deleteAll index = $it")
                                dataList.removeAt(it)
                                notifyItemRemoved(it)
                            }
                        // The count is recomputed after all removals, and only then is the
                        // callback told that deletion finished.
                        notifySelectedCount()
                        onDeleteSuccess()
                    }

                    override fun onStart() {

                    }

                    override fun onFail(e: ConfError?) {

                    }

                })
            }
    }

    /**
     * Called after each selection change or removal, so IAdapterCallback.updateSelectedCount
     * always gets the total counted from dataList at that moment.
     */
    fun notifySelectedCount() {
        callback.updateSelectedCount(selectedCount)
    }

    /**
     * 完成操作
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onComplete() {
        FlashLogger.log(TAG, "onComplete")
        // Leaves multi-select by clearing selectState and selected on every row, so the next tap
        // on a row opens it again.
        selectMode = 0
        dataList.forEach {
            it.selectState = false
            it.selected = false
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only grid style needs this. The placeholder is made full-span across every column, with
        // 30dp above and 20dp below; in list style it keeps its default params.
        if (getItemViewType(position) == ITEM_TYPE_EMPTY && style == 0) {
            val layoutParams = StaggeredGridLayoutManager.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            layoutParams.isFullSpan = true
            layoutParams.topMargin = ActivityUtils.dp2px(holder.itemView.getContext(), 30f)
            layoutParams.bottomMargin = ActivityUtils.dp2px(holder.itemView.getContext(), 20f)
            holder.itemView.setLayoutParams(layoutParams)
        }

        // Dinger bar holders also receive the style, so one holder type draws both layouts. Every
        // other holder is cast to BaseViewHolder, the type onCreateViewHolder returns.
        if (dingerEnabled && holder is DingerBarViewHolder) {
            val flashItemData: FlashItemData = dataList[position]
            holder.bindWithStyle(flashItemData, style)
        } else {
            val flashItemData: FlashItemData =  dataList[position]
            (holder as BaseViewHolder).bind(flashItemData)
        }
    }

    /**
     * 获取指定位置的 item
     * @param position 位置
     * @return item
     */
    fun getItem(position: Int): FlashItemData {
        // No bounds check here. The companion handlers compare adapterPosition with itemCount
        // before calling it.
        return dataList[position]
    }

    private fun onDeleteSuccess() {
        callback.onDeleteSuccess()
    }

    fun onFlashItemClick(data: FlashItemData, status: Int) {
        // Forwards to the callback unchanged; onCloseClick passes status 1 here.
        callback.onFlashItemClick(data, status)
    }

    /**
     * 设置样式
     * @param style 样式
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setStyle(style: Int) {
        FlashLogger.log(TAG, "setStyle: style = $style")
        // A new style changes every row's view type, so a full notifyDataSetChanged is needed to
        // recreate the holders.
        this.style = style
        notifyDataSetChanged()
    }

    fun onDestroy() {
        FlashLogger.log(TAG, "onDestroy")
    }

    /**
     * 设置 RecyclerView 引用，用于 findViewHolderForAdapterPosition
     */
    fun setRecyclerView(recyclerView: RecyclerView?) {
        // Even a null argument is wrapped, so get() then returns null and updates fall back to
        // notifyItemChanged.
        recyclerViewRef = WeakReference(recyclerView)
    }

    private fun showMaxSelectTips(max: Int) {
        // The format argument fills the maximum into the tip text. When activity is null, null
        // text is passed to showToast.
        ActivityUtils.showToast(activity?.getString(StringIds.dt_flash_minutes_select_max_tips, max))
    }

    /**
     * The listener handlers take the adapter as an explicit argument, so each closure in
     * onCreateViewHolder passes this adapter and its holder.
     */
    companion object {
        private const val TAG = "FlashDataListAdapter"

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder. Each
         * value must stay distinct, but their numeric order is never relied on.
         */
        private const val ITEM_TYPE_STAGGERED_AUDIO = 0
        private const val ITEM_TYPE_STAGGERED_VIDEO = 1
        private const val ITEM_TYPE_LIST_AUDIO = 2
        private const val ITEM_TYPE_LIST_VIDEO = 3
        private const val ITEM_TYPE_EMPTY = 4
        private const val ITEM_TYPE_UPLOADING_STAGGERED = 6
        private const val ITEM_TYPE_UPLOADING_LIST = 5
        private const val ITEM_TYPE_DINGER_BAR = 7

        fun onCloseClick(holder: BaseViewHolder, adapter: FlashDataListAdapter, view: View?) {
            // A holder that is no longer bound reports a negative adapterPosition, so the range
            // check drops clicks that arrive while a row is being removed.
            val position = holder.adapterPosition
            if (position >= 0 && position < adapter.itemCount) {
                adapter.onFlashItemClick(adapter.getItem(position), 1)
            }
        }

        fun onUploadItemClick(holder: BaseViewHolder, adapter: FlashDataListAdapter, context: Context?, view: View?) {
            val position = holder.adapterPosition
            if (position < 0 || position >= adapter.itemCount) {
                FlashLogger.log(TAG, "onUploadItemClick: position = " + position)
                return
            }
            val flashItemData = adapter.getItem(position)
            // A failed upload can be removed after confirmation; a row still uploading only shows
            // a tip.
            if (flashItemData.isUploadFailed) {
                FlashItemOperateHelper.showRemoveDialog(adapter.activity, flashItemData, object : FlashOperateCallback<Any> {
                    override fun onSuccess(e: Any?) {
                        TrackParamsBuilder.trackEvent(
                            "menu-delete",
                            mapOf(
                                "from" to (adapter.from ?: "")
                            )
                        )
                        FlashLogger.log(TAG, "remove upload failed item: position = $position")
                        // The item is dropped from FlashItemCache as well as from dataList. The
                        // row is found again by uuid because its position may have changed while
                        // the dialog was open.
                        FlashItemCache.getInstance().removeItem(flashItemData)
                        val index = adapter.dataList.indexOfFirst { it.uuid == flashItemData.uuid }
                        if (index != -1) {
                            adapter.dataList.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                        adapter.onDeleteSuccess()
                    }

                    override fun onStart() {

                    }

                    override fun onFail(e: ConfError?) {

                    }

                })
            } else {
                ActivityUtils.showToast(
                    ResourceUtils.getString(
                        context,
                        StringIds.dt_flash_home_uploading_file_tips
                    )
                )
            }
        }

        fun onItemClick(holder: BaseViewHolder, adapter: FlashDataListAdapter, context: Context?, view: View?) {
            val position = holder.adapterPosition
            if (position < 0 || position >= adapter.itemCount) {
                FlashLogger.log(TAG, "onItemClick: position = " + position)
                return
            }
            val flashItemData = adapter.getItem(position)
            // The count is taken before toggling, so deselecting always works while a new
            // selection is refused once maxSelectCount rows are selected. For example, with a cap
            // of 20 and 20 rows selected, tapping a selected row clears it, and tapping an
            // unselected row shows the tip and changes nothing.
            if (adapter.selectMode == 1) {
                val selectedCount = adapter.dataList.count { it.selected }
                // Every row with the tapped uuid is toggled, while notifyItemChanged always uses
                // the tapped position.
                for (item in adapter.dataList) {
                    if (item.uuid == flashItemData.uuid) {
                        if (!item.selected && selectedCount >= adapter.maxSelectCount) {
                            // 超过最大选择数量，不再选择并提示
                            adapter.showMaxSelectTips(adapter.maxSelectCount)
                            return
                        }
                        item.selected = !item.selected
                        if (item.selected) {
                            TrackParamsBuilder.trackEvent(
                                "muti-select",
                                mapOf(
                                    "from" to (adapter.from ?: "")
                                )
                            )
                        } else {
                            TrackParamsBuilder.trackEvent(
                                "muti-cancel",
                                mapOf(
                                    "from" to (adapter.from ?: "")
                                )
                            )
                        }
                        adapter.notifyItemChanged(position)
                    }
                }
                adapter.notifySelectedCount()
            } else {
                // Checks run in order. Dinger rows open through DingerHelper. A status 1 row whose
                // uuid matches the current session's taskUuid reopens FlashRecordActivity.
                // Otherwise the transcript page is opened for the item's uuid.
                if (adapter.dingerEnabled && flashItemData.fusionType == FusionType.DINGER) {
                    DingerHelper.openDinger(flashItemData.dingerData)
                    TrackParamsBuilder.trackSimpleEvent("view_a1_transcript_file_from_tingji")
                } else if (flashItemData.status == 1 && FlashMinutesManager.SessionHolder.getInstance().getCurrentSession() != null && FlashMinutesManager.SessionHolder.getInstance().getCurrentSession()?.taskUuid == flashItemData.uuid) {
                    FlashRecordActivity.start(Doraemon.getContext())
                    return

                } else if (ConfFeatureFlags.isNotRestricted()
                    && !ActivityUtils.shouldOpenByUrl(null)
                ) {
                    // Both remaining branches build the same address by replacing the $taskUuid$
                    // placeholder with the item's uuid. This branch sends it in a Bundle along
                    // with minutesId and from, and its cast assumes context is an Activity.
                    val bundle = Bundle()
                    bundle.putString("minutesId", flashItemData.uuid)
                    bundle.putString("from", "flash_home_card")
                    bundle.putString(
                        "url",
                        "https://app.example/app/transcribes/\$taskUuid\$?dd_full_screen=true&dt_editor=true".replace(
                            "\$taskUuid\$",
                            flashItemData.uuid
                        )
                    )
                    FlashLogger.openMinutes(context as Activity, bundle)
                } else {
                    FlashLogger.openUrl(
                        context,
                        "https://app.example/app/transcribes/\$taskUuid\$?dd_full_screen=true&dt_editor=true".replace(
                            "\$taskUuid\$", flashItemData.uuid
                        )
                    )
                }
            }
        }

        /**
         * 长按事件
         */
        fun onItemLongClick(
            adapter: FlashDataListAdapter,
            holder: BaseViewHolder,
            context: Context,
            view: View?
        ): Boolean {
            // 如果已经是 select 模式了，则不处理
            if (adapter.selectMode == 1) {
                return true
            }
            // Every path returns true, which consumes the long press, so no click fires after it.
            val position = holder.adapterPosition
            if (position < 0 || position >= adapter.itemCount) {
                FlashLogger.log(TAG, "onItemLongClick: position = " + position)
                return true
            }
            val flashItemData = adapter.getItem(position)
            // The dialog reports the chosen entry as which. That value goes to onOperateItemClick
            // together with the position captured now and the point recorded by onItemTouch.
            FlashHomeItemOperateDialog.show(
                context,
                FlashItemOperateHelper.buildActionItems(context, flashItemData, adapter.isDingHome),
                { dialog: DialogInterface, which: Int ->
                    onOperateItemClick(
                        adapter,
                        flashItemData,
                        position,
                        dialog,
                        which
                    )
                }, adapter.lastTouchPoint
            )
            return true
        }

        fun onOperateItemClick(
            adapter: FlashDataListAdapter,
            flashItemData: FlashItemData,
            position: Int,
            dialog: DialogInterface,
            which: Int
        ) {
            val trackInfo = mapOf(
                "from" to (adapter.from ?: "")
            )
            // which is compared as a Long: 2 enters multi-select, 5 deletes this row, and every
            // other id goes to handleMenuClick.
            when (which.toLong()) {
                2L -> {
                    FlashLogger.log(TAG, "onMultiSelect: active")
                    TrackParamsBuilder.trackEvent(
                        "menu-multi",
                        trackInfo
                    )
                    adapter.callback.onMultiSelect(true)
                    adapter.selectMode = 1
                    // Every row gets selectState true and the long-pressed row starts selected, so
                    // the count reported right after is at least 1.
                    adapter.dataList.forEach {
                        it.selectState = true
                        // 长按的 item 立即勾选
                        if (it.uuid == flashItemData.uuid) {
                            it.selected = true
                        }
                    }
                    adapter.notifyDataSetChanged()
                    adapter.notifySelectedCount()
                }

                5L -> {
                    TrackParamsBuilder.trackEvent(
                        "menu-delete",
                        trackInfo
                    )
                    FlashItemOperateHelper.showDeleteDialog(adapter.activity,
                        arrayListOf<FlashItemData>().apply { add(flashItemData) }, object : FlashOperateCallback<List<String>> {
                            override fun onSuccess(deleteSuccessItems: List<String>) {
                                FlashLogger.log(TAG, "removeItem: position = $position")
                                // The row is looked up by uuid rather than by the captured
                                // position, since the list may change while the delete dialog is
                                // open.
                                val index = adapter.dataList.indexOfFirst { it.uuid == flashItemData.uuid }
                                if (index != -1) {
                                    adapter.dataList.removeAt(index)
                                    adapter.notifyItemRemoved(index)
                                }
                                adapter.notifySelectedCount()
                                adapter.onDeleteSuccess()
                            }

                            override fun onStart() {

                            }

                            override fun onFail(e: ConfError?) {

                            }
                        })
                }

                else -> {
                    FlashLogger.log(TAG, "onItemClick: id = $which")
                    FlashItemOperateHelper.handleMenuClick(which.toLong(),
                        adapter.activity,
                        flashItemData,
                        adapter.from,
                        object : FlashOperateCallback<Any> {
                            override fun onSuccess(e: Any) {
                                // Only for menu id 1 with a String result is the title replaced,
                                // and the row is redrawn at the position captured at long press.
                                if (which.toLong() == 1L && e is String) {
                                    flashItemData.title = e
                                    adapter.notifyItemChanged(position)
                                }
                            }

                            override fun onStart() {

                            }

                            override fun onFail(e: ConfError?) {

                            }

                        })
                }
            }
        }

        fun onItemTouch(adapter: FlashDataListAdapter, view: View?, motionEvent: MotionEvent?): Boolean {
            if (motionEvent == null) {
                return false
            }
            // actionMasked strips the pointer-index bits before the match, so only the action
            // itself is compared.
            val action = motionEvent.actionMasked
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    with(adapter.lastTouchPoint) {
                        // rawX and rawY are screen coordinates, so the stored point is not
                        // relative to the touched view.
                        x = motionEvent.rawX.toInt()
                        y = motionEvent.rawY.toInt()
                    }
                }
            }
            return false
        }
    }
}
