/*
 * Opens a common web view at a fixed market address when invoked, passing the feed fragment's
 * context and a bundle holding the url.
 */
package com.alibaba.odyssey.fragment

import android.os.Bundle
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface

class FeedFragmentAssistantAction(
    private val feedFragment: FeedFragment
) : () -> Unit {
    override fun invoke() {
        val b = Bundle()
        b.putString("url", "https://applink.app.example/market/home?funnelsource=aiAssistant&corpId=&hash=agent")
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(feedFragment.context, b)
    }
}
