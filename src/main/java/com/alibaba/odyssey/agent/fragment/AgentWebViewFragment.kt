/*
 * Shows one agent's page in a web view with JavaScript on, loading a URL that newInstance builds
 * once and keeps in the fragment's arguments. The view is made anew in each onCreateView and
 * destroyed in onDestroyView, so webView is null whenever no view exists.
 */
package com.alibaba.odyssey.agent.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.odyssey.webview.OdysseyFeedWebView

/** An agent's GUI page: its URL in a feed web view, with the agent context as query parameters. */
class AgentWebViewFragment : Fragment() {
    var webView: OdysseyFeedWebView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = OdysseyFeedWebView(inflater.context)
        view.settings.javaScriptEnabled = true
        webView = view
        requireArguments().getString(KEY_URL)?.let { view.loadUrl(it) }
        return view
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_URL = "agent_url"

        @JvmStatic
        fun newInstance(contextInfo: Map<String, String>?, url: String): AgentWebViewFragment {
            val builder = Uri.parse(url).buildUpon()
            // Each context entry becomes an encoded query parameter after any the URL already has,
            // so page?a=1 with cid=7 gives page?a=1&cid=7.
            contextInfo?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
            return AgentWebViewFragment().apply {
                arguments = Bundle().apply { putString(KEY_URL, builder.build().toString()) }
            }
        }
    }
}
