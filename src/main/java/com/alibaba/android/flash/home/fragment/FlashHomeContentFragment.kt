package com.alibaba.android.flash.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.home.select.FlashHomeSelectFragmentV2
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import unnamed.FlashDataManager
import unnamed.FlashLogger
import unnamed.R

/**
 * The body of the flash-minutes home: the recordings list, or the empty or error state in its
 * place ("show_type" picks the first one). The presenter is the parent's.
 */
class FlashHomeContentFragment : DingtalkBaseFragment(), IFlashHomeFragment {

    private var listFragment: FlashDataListFragment? = null
    private var templates: List<TemplateBriefInfoModel> = emptyList()
    private var filtered = false

    override fun getLayoutId(): Int = R.layout.fragment_flash_home_content

    override fun getPresenter(): FlashHomeContract.Presenter? =
        (parentFragment as? IFlashHomeFragment)?.presenter

    override fun showImportFragment(show: Boolean) {
        (parentFragment as? IFlashHomeFragment)?.showImportFragment(show)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashDataManager.getInstance().attach(presenter)
        rootView.findViewById<View>(R.id.tv_filter)?.setOnClickListener { openFilter() }
        rootView.findViewById<View>(R.id.tv_error)?.setOnClickListener {
            FlashLogger.log(TAG, "retry")
            presenter?.refresh()
        }
        when (arguments?.getString("show_type")) {
            "show_type_empty" -> showEmptyFragment()
            "show_type_error" -> showErrorFragment()
            else -> showDataListFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FlashDataManager.getInstance().detach(presenter)
    }

    /** The filter sheet, preset to the presenter's current belong and source choices. */
    private fun openFilter() {
        val args = Bundle().apply {
            putString("from", arguments?.getString("from"))
            presenter?.let {
                putString("belong", it.belong)
                putStringArrayList("source", it.source)
            }
        }
        FlashHomeSelectFragmentV2.launch(childFragmentManager, args)
    }

    fun showDataListFragment() {
        if (!isAdded) return
        showState(R.id.list_container)
        if (listFragment == null) {
            listFragment = FlashDataListFragment().apply {
                arguments = Bundle(this@FlashHomeContentFragment.arguments ?: Bundle())
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.list_container, listFragment!!)
                .commitAllowingStateLoss()
        }
    }

    fun showEmptyFragment() {
        if (!isAdded) return
        showState(R.id.tv_empty)
    }

    fun showErrorFragment() {
        if (!isAdded) return
        showState(R.id.tv_error)
    }

    private fun showState(visibleId: Int) {
        for (id in intArrayOf(R.id.list_container, R.id.tv_empty, R.id.tv_error)) {
            rootView?.findViewById<View>(id)?.visibility = if (id == visibleId) View.VISIBLE else View.GONE
        }
    }

    fun onRefreshFinish() {
        listFragment?.onRefreshFinish()
    }

    fun listFragmentScrollToTop() {
        listFragment?.listFragmentScrollToTop()
    }

    fun showTemplate(templates: List<TemplateBriefInfoModel>) {
        this.templates = templates
    }

    /** Marks the filter entry while a filter other than the default is applied. */
    fun updateBelongAndSource(filtered: Boolean) {
        this.filtered = filtered
        rootView?.findViewById<View>(R.id.tv_filter)?.isSelected = filtered
    }

    fun setMultiSelectMode(multiSelect: Boolean) {
        rootView?.findViewById<View>(R.id.tv_filter)?.visibility = if (multiSelect) View.GONE else View.VISIBLE
        rootView?.findViewById<View>(R.id.tv_selected_count)?.visibility = if (multiSelect) View.VISIBLE else View.GONE
    }

    fun updateSelectedCount(count: Int) {
        rootView?.findViewById<TextView>(R.id.tv_selected_count)?.text = count.toString()
    }

    companion object {
        private const val TAG = "FlashHomeContentFragment"
    }
}
