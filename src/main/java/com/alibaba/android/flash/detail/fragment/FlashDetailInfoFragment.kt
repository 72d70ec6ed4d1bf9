/*
 * Shows the title, creator, creation time and duration of the current detail item, and lets the
 * user rename it. Views are bound and filled in onActivityCreated. The fragment then registers
 * with the detail presenter, so media info changes refresh the duration, and it unregisters in
 * onDestroyView. A tap on the title opens the rename dialog when the item's policy passes
 * FlashRoleType.checkPolicy. A successful rename updates the item, this view and the parent detail
 * fragment, and rename start and failure are reported as tracker events.
 */
package com.alibaba.android.flash.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.FlashRoleType
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel
import com.alibaba.android.flash.listener.FlashOperateCallback
import com.alibaba.android.flash.detail.IDetailPresenterListener
import com.alibaba.dingtalk.holmesinterface.HolmesLevel
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.ConfError
import unnamed.DetailSyncUtils
import unnamed.DurationFormatter
import unnamed.FlashItemOperateHelper
import unnamed.FlashLogger
import unnamed.FlashTracker
import unnamed.LayoutIds
import unnamed.ViewIds

class FlashDetailInfoFragment : FlashDetailBaseFragment(), IDetailPresenterListener {

    private var titleView: TextView? = null
    private var creatorNameView: TextView? = null
    private var createTimeView: TextView? = null
    private var durationView: TextView? = null

    override fun getLayoutId(): Int = LayoutIds.fragment_flash_detail_info

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.log(TAG, "onActivityCreated")
        // initView must run first: before it the view fields are null, and updateViews would
        // silently set nothing.
        initView()
        updateViews()
        // Registered after the first fill, so later onMediaInfoChanged calls only refresh the
        // duration.
        getDetailPresenter()?.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getDetailPresenter()?.removeListener(this)
    }

    override fun onMediaInfoChanged() {
        super<IDetailPresenterListener>.onMediaInfoChanged()
        updateDuration()
    }

    fun initView() {
        titleView = mFragmentView.findViewById(ViewIds.tv_title)
        creatorNameView = mFragmentView.findViewById(ViewIds.tv_creator_name)
        createTimeView = mFragmentView.findViewById(ViewIds.tv_create_time)
        durationView = mFragmentView.findViewById(ViewIds.tv_duration)
        titleView?.setOnClickListener(View.OnClickListener {
            // Without detail or item data, a tap only logs.
            val itemData = getDetailData()?.itemData ?: run {
                FlashLogger.log(TAG, "detailData or itemData is null")
                return@OnClickListener
            }
            // Items whose policyId fails checkPolicy ignore the tap.
            if (FlashRoleType.checkPolicy(itemData.policyId)) {
                showRenameDialog(itemData)
            }
        })
    }

    @SuppressLint("SimpleDateFormat")
    private fun updateViews() {
        val detailData = getDetailData()
        // Without item data every field keeps its old text, duration included.
        val itemData = detailData?.itemData ?: return
        titleView?.text = itemData.title
        creatorNameView?.text = itemData.creatorName
        // Minute precision in the default time zone; Date reads createTimeStamp as epoch
        // milliseconds.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val createTime = formatter.format(Date(itemData.createTimeStamp))
        createTimeView?.text = createTime
        updateDuration()
    }

    fun refreshIfResumed() {
        // Skipped while the fragment is not added or not resumed, and nothing queues the refresh
        // for later.
        if (isAdded && isResumed) {
            updateViews()
        }
    }

    /**
     * The AI ask entry under the info shows only when the minutes has text to ask about (a content
     * or summary tab); a tap opens the AI ask page about this minutes.
     */
    fun updateMinuteAiAskAdditionVisible() {
        val detailData = getDetailData()
        val entry = mFragmentView?.findViewById<View>(ViewIds.tv_ai_ask) ?: return
        // detailData may be null here and is passed as is to both containsTab checks.
        val visible = DetailSyncUtils.containsTab(detailData, "content") || DetailSyncUtils.containsTab(detailData, "summary")
        entry.visibility = if (visible) View.VISIBLE else View.GONE
        // The listener captures detailData from this call and is set even when the entry is
        // hidden; a tap with no uuid does nothing.
        entry.setOnClickListener { detailData?.uuid?.let { FlashLogger.navToAiAskPage(context, it, false, true) } }
    }

    private fun updateDuration() {
        // Without item data the duration text is left unchanged.
        val itemData = getDetailData()?.itemData ?: return
        durationView?.text = DurationFormatter.format(itemData.duration)
    }

    private fun showRenameDialog(itemData: FlashItemData) {
        FlashLogger.log(TAG, "showRenameDialog")
        FlashItemOperateHelper.showRenameDialog(activity, itemData, object : FlashOperateCallback<Any> {

            override fun onStart() {
                FlashLogger.log(TAG, "rename onStart")
                reportRenameStart()
            }

            override fun onSuccess(result: Any?) {
                // Only a title response with a non-empty title is applied; any other result is
                // ignored without logging.
                if (result is UpdateMinutesTitleResponseModel && !TextUtils.isEmpty(result.title)){
                    // Written to the shared item, so later updateViews calls keep the new title
                    // instead of the old one.
                    itemData.title = result.title
                    titleView?.text = result.title
                    getDetailFragment()?.updateTitle(result.title)
                }
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.log(TAG, "rename failure, error: $error")
                reportRenameError()
            }

        })
    }

    private fun reportRenameError() {
        // Rename start and failure use the same tracker module name and differ in event name and
        // level.
        FlashTracker.TrackerHolder.getInstance().trackEvent("flash_minutes_detail", "rename_error", HolmesLevel.HolmesLevelError)
    }

    private fun reportRenameStart() {
        FlashTracker.TrackerHolder.getInstance().trackEvent("flash_minutes_detail", "rename_start", HolmesLevel.HolmesLevelInfo)
    }

    companion object {
        private const val TAG = "FlashDetailInfoFragment"
    }

}
