/*
 * Hosts the web page of one detail tab. onActivityCreated reads the tabUrl and showSkeleton
 * arguments, shows the skeleton if asked, and builds a light-app runtime entry. The entry's web
 * view is inserted into the h5 container. While the skeleton shows, the web view stays hidden
 * until onWebPageReady reveals it and removes the skeleton. onWebHeightChange sets its height, and
 * pause, resume and view teardown are passed on to the runtime and the web view.
 */
package com.alibaba.android.flash.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper
import com.alibaba.lightapp.runtime.IRuntimeEntry
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.ToastHelper
import unnamed.ViewIds

class FlashDetailH5Fragment : FlashDetailBaseFragment() {

    /**
     * Looked up on every access, so it is null once onWebPageReady has removed the skeleton from
     * the container.
     */
    private val skeletonView get() = mFragmentView?.findViewById<View>(ViewIds.iv_skeleton)
    /**
     * Set by updateSkeleton; showH5 must come after it, or the web view is never added to a
     * container.
     */
    private var container: ViewGroup? = null
    private var runtimeEntry: IRuntimeEntry? = null
    private var webViewWrapper: WebViewWrapper? = null

    override fun getLayoutId(): Int = LayoutIds.fragment_flash_detail_h5

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing bundle or key counts as false.
        val showSkeleton = arguments?.getBoolean("showSkeleton") == true
        FlashLogger.log(TAG, "onActivityCreated, showSkeleton: $showSkeleton")
        updateSkeleton(showSkeleton)

        val tabUrl = arguments?.getString("tabUrl")
        showH5(tabUrl, showSkeleton)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showH5(tabUrl: String?, showSkeleton: Boolean) {
        if (tabUrl.isNullOrEmpty()) {
            FlashLogger.log(TAG, "tabUrl is null")
            return
        }
        FlashLogger.log(TAG, "show h5, url: $tabUrl")
        // Destroys any earlier entry first, so a repeated call does not leave two runtimes alive.
        runtimeEntry?.handleDestroy()
        // If this returns null, nothing is added or loaded and runtimeEntry becomes null.
        val entry = LightAppRuntimeReverseInterface.getInterfaceImpl().createRuntimeEntry(context)
        runtimeEntry = entry
        if (entry != null) {
            entry.handleCreate()
            webViewWrapper = entry.getWebViewWrapper()
            webViewWrapper?.disableInnerScroll()
            // Index 0 places the web view beneath the container's other children, such as the
            // skeleton.
            container?.addView(webViewWrapper, 0)
            webViewWrapper?.loadUrl(tabUrl)
            if (showSkeleton) {
                // Hidden only after loading has started, so the page loads behind the skeleton.
                webViewWrapper?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FlashLogger.log(TAG, "onDestroyView")
        runtimeEntry?.handleDestroy()
        webViewWrapper?.handleDestroy()
        webViewWrapper = null
        container?.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        webViewWrapper?.handlePause()
    }

    override fun onResume() {
        super.onResume()
        webViewWrapper?.handleResume()
    }

    fun updateSkeleton(visible: Boolean) {
        // Also caches the container, which showH5 needs before it can add the web view.
        container = mFragmentView.findViewById(ViewIds.h5_container)
        skeletonView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onWebHeightChange(height: Int) {
        // The value is passed through ToastHelper.dp2px and used as the layout height;
        // requestLayout then applies it.
        val heightPx = ToastHelper.dp2px(context, height.toFloat())
        FlashLogger.log(TAG, "onWebHeightChange, height: $height; px: $heightPx")
        // If the web view has no layout params yet, the height is not changed.
        webViewWrapper?.layoutParams?.apply {
            this.height = heightPx
        }
        webViewWrapper?.requestLayout()
    }

    fun onWebPageReady() {
        FlashLogger.log(TAG, "onWebPageReady")
        webViewWrapper?.visibility = View.VISIBLE
        skeletonView?.let {
            container?.removeView(it)
        }
    }

    companion object {
        private const val TAG = "FlashDetailH5Fragment"
    }

}
