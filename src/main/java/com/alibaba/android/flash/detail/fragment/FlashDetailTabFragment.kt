/*
 * Hosts one detail tab and fills its container view with either a commerce view or a configured
 * content fragment. newInstance stores the tab id, the content fragment class and that fragment's
 * arguments in the fragment arguments. When the view is created, refreshTabContent finds the
 * matching tab in detailData and shows commerce when that tab carries commerceData; otherwise it
 * shows the content fragment. Showing commerce registers this fragment as a CommerceService
 * listener, so each onTabCommerceDataChanged runs the same choice again. onDestroyView removes
 * that listener.
 */
package com.alibaba.android.flash.detail.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.flash.commerce.FlashCommerceView
import com.alibaba.android.flash.commerce.FlashDetailCommerceListener
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel

import unnamed.CommerceService
import unnamed.NumberParser
import unnamed.TrackParamsBuilder

class FlashDetailTabFragment : FlashDetailBaseFragment(),
        FlashDetailCommerceListener {
    override fun getLayoutId() = unnamed.LayoutIds.layout_container

    override fun onDestroyView() {
        super.onDestroyView()
        detailPresenter?.getService<CommerceService>(CommerceService::class.java)
                ?.removeCommerceListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshTabContent()
    }

    /**
     * Returns early when a child already sits under TAG_CONTENT with its view still attached, so
     * repeated refreshes keep the existing content fragment instead of creating a new one.
     */
    fun showContent() {
        val ft = findContentFragment()
        if (ft != null && ft.view?.parent != null) return

        (view as ViewGroup).removeAllViews()

        @Suppress("UNCHECKED_CAST")
        val clz = arguments?.getSerializable(ARG_CONTENT_CLASS) as Class<out Fragment>
        val args = arguments?.getBundle(ARG_CONTENT_ARGS)
        // commitNowAllowingStateLoss runs the replace at once, so findContentFragment can see it
        // on the next refresh, and it does not throw after state has been saved.
        childFragmentManager.beginTransaction()
                .replace(unnamed.ViewIds.container, clz, args, TAG_CONTENT)
                .commitNowAllowingStateLoss()
    }

    fun refreshTabContent() {
        val data = detailData ?: return
        val tabId = arguments?.getString(ARG_TAB_ID)
        // If the tab id is absent or matches no tab, tabData is null and the code falls through to
        // showContent.
        val tabData = data.tabs.find { it.tabId == tabId }

        val commerceData = tabData?.commerceData
        if (commerceData == null) {
            showContent()
            return
        }

        showCommerceView(data, commerceData)
    }



    /**
     * Every call empties the container and builds a new FlashCommerceView, so a refresh replaces
     * the old view rather than adding a second one.
     */
    fun showCommerceView(data: DetailData, commerceData: CommerceWallModel) {
        val container = view as ViewGroup
        container.removeAllViews()

        val view = FlashCommerceView(context!!)
        // The same map goes to bindData and to the tracking event. For example, it holds tabId,
        // plus A1="true" when the item's sourceId equals "dd_hardware".
        val params = mutableMapOf<String, String?>()
        params["tabId"] = arguments?.getString(ARG_TAB_ID)
        if (data.itemData?.sourceId == "dd_hardware") {
            params["A1"] = "true"
        }
        view.bindData(data, commerceData, params, object : FlashCommerceView.CommerceCallback {
            override fun handleCustomAction(type: Int) {
                // Type 2 asks CommerceService to reload commerce data with a null argument. Types
                // other than 2 and 3 are ignored.
                when (type) {
                    2 -> detailPresenter?.getService<CommerceService>(CommerceService::class.java)
                            ?.refreshCommerceData(null)
                    // Opens the creator's profile
                    3 -> data.itemData?.creatorUid?.let {
                        // A creatorUid that does not parse as a number opens nothing.
                        NumberParser.parseLongOrNull(it)?.let { uid ->
                            ContactInterface.getInstance().showUserProfile(context as Activity,
                                    uid.toLong())
                        }
                    }
                }
            }
        })
        TrackParamsBuilder.trackEvent("Page_FlashMinutes_Native_Details", "commercial-purchase", params)

        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

        // Registration happens only on this path, so only tabs that have shown commerce receive
        // onTabCommerceDataChanged.
        detailPresenter?.getService<CommerceService>(CommerceService::class.java)
                ?.addCommerceListener(this)
    }

    /**
     * Runs the commerce-or-content choice again, so a tab that loses its commerceData switches to
     * its content fragment.
     */
    override fun onTabCommerceDataChanged() {
        refreshTabContent()
    }

    fun findContentFragment() = childFragmentManager.findFragmentByTag(TAG_CONTENT)

    companion object {
        const val TAG_CONTENT = "detail_content"
        const val ARG_CONTENT_CLASS = "content_class"
        const val ARG_CONTENT_ARGS = "content_args"
        const val ARG_TAB_ID = "tab_id"
        fun newInstance(contentFragmentClass: Class<out Fragment>,
                        contentFragmentArgs: Bundle?,
                        tabId: String): FlashDetailTabFragment {
            return FlashDetailTabFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TAB_ID, tabId)
                    putSerializable(ARG_CONTENT_CLASS, contentFragmentClass)
                    putBundle(ARG_CONTENT_ARGS, contentFragmentArgs)
                }
            }
        }

    }
}
