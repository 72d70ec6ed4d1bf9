/*
 * Shows a filter sheet with two two-column grids of SelectItem chips, one for a single "belong"
 * choice and one for multi-choice "source" values. onActivityCreated builds the views and adaptors
 * first, then fetches the options. The response fills belongItems and sourceItems and preselects
 * entries from the arguments. Click handlers change the selected flags in those lists and refresh
 * the matching adaptor. Confirm passes the chosen ids to the presenter and dismisses the sheet.
 * Reset and close act on the same lists and the same dismiss path.
 */
package com.alibaba.android.flash.home.select

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoRequestModel
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import unnamed.ActivityUtils
import unnamed.ConfError
import unnamed.DentryServices
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.PairUtils
import unnamed.ResourceUtils
import unnamed.SelectItem
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.ViewIds

class FlashHomeSelectFragmentV2 : DingtalkBaseFragment(), IFlashHomeFragment {

    companion object Launcher {
        /**
         * The bundle becomes the fragment's arguments, which are read later for "from", "belong"
         * and "source".
         */
        fun launch(
            fragmentManager: FragmentManager?,
            bundle: Bundle?,
        ) {
            FlashCommonContainerFragment.show(
                fragmentManager,
                FlashHomeSelectFragmentV2::class.java,
                bundle,
                true
            )
        }
    }

    private var belongRecycler: RecyclerView? = null
    private var sourceRecycler: RecyclerView? = null

    private var belongAdaptor: FlashHomeSelectAdaptor? = null
    private var sourceAdaptor: FlashHomeSelectAdaptor? = null

    /**
     * These lists are the single source of selection state; each adaptor holds a reference to one
     * of them after initData.
     */
    private val belongItems: MutableList<SelectItem> = mutableListOf()
    private val sourceItems: MutableList<SelectItem> = mutableListOf()

    /**
     * Reaches two fragment levels up and returns null if that ancestor is not an
     * IFlashHomeFragment.
     */
    override fun getPresenter(): FlashHomeContract.Presenter? {
        return (parentFragment?.parentFragment as? IFlashHomeFragment)?.getPresenter()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        rootView.findViewById<TextView>(ViewIds.tv_title)?.run {
            text = ResourceUtils.getString(this@FlashHomeSelectFragmentV2.context, StringIds.dt_common_filter)
        }
        rootView.findViewById<View>(ViewIds.tv_close)?.setOnClickListener {
            onCloseClick(it)
        }
        rootView?.findViewById<RecyclerView>(ViewIds.rv_belong)?.apply {
            belongRecycler = this
            val gridLayoutManager = GridLayoutManager(context, 2)
            layoutManager = gridLayoutManager
            addItemDecoration(
                SelectItemDecoration(
                    2,
                    ActivityUtils.dpToPx(context, 8f),
                    ActivityUtils.dpToPx(context, 10f)
                )
            )

            belongAdaptor = FlashHomeSelectAdaptor(object : IFlashHomeSelectItemView {
                @SuppressLint("NotifyDataSetChanged")
                override fun onItemClick(data: SelectItem, position: Int) {
                    // Single choice: only the clicked id stays selected, so tapping an already
                    // selected chip changes nothing.
                    belongItems.forEach {
                        it.selected = it.id == data.id
                    }
                    belongAdaptor?.notifyDataSetChanged()
                    trackEvent(data.mobileTrackKey)
                }
            })
            adapter = belongAdaptor
        }
        rootView?.findViewById<RecyclerView>(ViewIds.rv_source)?.apply {
            sourceRecycler = this
            val gridLayoutManager = GridLayoutManager(context, 2)
            layoutManager = gridLayoutManager
            addItemDecoration(
                SelectItemDecoration(
                    2,
                    ActivityUtils.dpToPx(context, 8f),
                    ActivityUtils.dpToPx(context, 10f)
                )
            )

            sourceAdaptor = FlashHomeSelectAdaptor(object : IFlashHomeSelectItemView {
                override fun onItemClick(data: SelectItem, position: Int) {
                    // Example with items all, A and B where all is selected: tapping A selects A,
                    // so none{selected} is false and all turns off. Tapping A again leaves nothing
                    // selected, so all turns back on.
                    if (data.id != "all") {
                        sourceItems.firstOrNull { it.id == data.id }?.run {
                            selected = !selected
                        }
                        // "all" stays selected only while nothing is selected
                        sourceItems.firstOrNull { it.id == "all" }?.run {
                            selected = sourceItems.none { it.selected }
                        }
                    } else {
                        // Tapping "all" clears every other choice and never deselects "all"
                        // itself.
                        sourceItems.forEach {
                            it.selected = it.id == "all"
                        }
                    }
                    sourceAdaptor?.notifyDataSetChanged()
                    trackEvent(data.mobileTrackKey)
                }
            })
            adapter = sourceAdaptor
        }
        rootView.findViewById<View>(ViewIds.tv_reset)?.setOnClickListener {
            resetSelection(it)
        }
        rootView.findViewById<View>(ViewIds.tv_confirm)?.setOnClickListener {
            confirmSelection(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.log("FlashHomeSelectFragmentV2", "onActivityCreated")
        initView()
        initData()
    }

    /**
     * Each list falls back to its first item, whatever its id, not to an item found by id; empty
     * lists stay empty.
     */
    private fun resetSelection(view: View) {
        belongItems.forEach {
            it.selected = false
        }
        belongItems.firstOrNull()?.run {
            selected = true
        }
        belongAdaptor?.notifyDataSetChanged()

        sourceItems.forEach {
            it.selected = false
        }
        sourceItems.firstOrNull()?.run {
            selected = true
        }
        sourceAdaptor?.notifyDataSetChanged()
    }

    private fun confirmSelection(view: View) {
        // Without a selected belong item the method logs and returns, so the sheet stays open and
        // the presenter is not updated.
        val belong = belongItems.firstOrNull { it.selected } ?: run {
            FlashLogger.log("FlashHomeSelectFragmentV2", "belong is null")
            return
        }
        val source = arrayListOf<String>()
        sourceItems.forEach {
            if (it.selected) {
                source.add(it.id)
            }
        }
        // An empty source selection is sent as ["all"], so the presenter never receives an empty
        // list.
        if (source.isEmpty()) {
            source.add("all")
        }
        // With no presenter the choices are dropped, but the sheet still closes.
        getPresenter()?.run {
            this.source = source
            this.belong = belong.id
        }
        onBackPressed()
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    private fun trackEvent(trackKey: String) {
        // A missing "from" argument is tracked as an empty string.
        val from = arguments?.getString("from")
        TrackParamsBuilder.track(
            trackKey,
            mapOf(PairUtils.pair("from", from ?: ""))
        )
    }

    /**
     * Results are appended to the existing lists without clearing them, so this relies on being
     * called once, after initView, because initView creates the adaptors that setData is called
     * on.
     */
    private fun initData() {
        DentryServices.getHomePageConditionInfo(
            GetHomePageQueryConditionInfoRequestModel(),
            object :
                DDCallback<GetHomePageQueryConditionInfoResponseModel> {
                override fun onSuccess(model: GetHomePageQueryConditionInfoResponseModel?) {
                    model?.run {
                        belongingCondition?.items?.run {
                            for (item in this) {
                                belongItems.add(
                                    SelectItem(
                                        item.id,
                                        item.name,
                                        item.mobileTrackKey
                                    )
                                )
                            }
                            // Preselects the item matching the "belong" argument. When that
                            // argument is absent or matches no id, the first item is selected
                            // instead.
                            var isSelect = false
                            val belongId = arguments?.getString("belong")
                            if (belongId != null) {
                                belongItems.firstOrNull { it.id == belongId }?.let {
                                    it.selected = true
                                    isSelect = true
                                }
                            }
                            if (!isSelect) {
                                belongItems.firstOrNull()?.run {
                                    selected = true
                                }
                            }
                            belongAdaptor?.setData(belongItems)
                        }

                        sourceCondition?.items?.run {
                            for (item in this) {
                                sourceItems.add(
                                    SelectItem(
                                        item.id,
                                        item.name,
                                        item.mobileTrackKey
                                    )
                                )
                            }

                            // Every "source" argument id that is found gets selected, and unknown
                            // ids are skipped. For example, ["A","X"] with no item X selects only
                            // A. When nothing matches, the first item is selected.
                            var isSelect = false
                            val sourceList = arguments?.getStringArrayList("source")
                            if (sourceList != null) {
                                sourceList.forEach { source ->
                                    sourceItems.find { it.id == source }?.let {
                                        it.selected = true
                                        isSelect = true
                                    }
                                }
                            }
                            if (!isSelect) {
                                sourceItems.firstOrNull()?.run {
                                    selected = true
                                }
                            }
                            sourceAdaptor?.setData(sourceItems)
                        }
                    }
                }

                // A failed request shows a toast and closes the sheet, so the user never sees
                // empty grids.
                override fun onFail(m: ConfError?) {
                    ActivityUtils.showToast(StringIds.dt_flash_minutes_request_fail)
                    onBackPressed()
                }
            }
        )
    }

    /**
     * Dismisses only when the parent fragment implements IDialogFragmentControl; otherwise the
     * call does nothing.
     */
    fun onBackPressed() {
        val fragmentControl =
            parentFragment as? IDialogFragmentControl ?: return
        fragmentControl.dismissDialogFragment()
    }

    override fun getLayoutId(): Int = LayoutIds.fragment_flash_home_select

    override fun showImportFragment(show: Boolean) {

    }
}
