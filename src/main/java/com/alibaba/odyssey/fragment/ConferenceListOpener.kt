/*
 * An action that records a tracking event, then opens the call list page in a common web view
 * started from the header view's context.
 */
package com.alibaba.odyssey.fragment

import android.os.Bundle
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.odyssey.view.OneHomeHeaderView
import unnamed.AnalyticsTracker

class ConferenceListOpener(private val headerView: OneHomeHeaderView) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track("ding_one_default_header_call")
        // The bundle carries only the page URL.
        val toWebBundle = Bundle()
        // 通话列表
        toWebBundle.putString("url", "https://qr.example/page/confenencelist?isPresentStyle=1")
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(headerView.context, toWebBundle)
    }
}
