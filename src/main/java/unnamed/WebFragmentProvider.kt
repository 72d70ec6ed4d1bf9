/*
 * Creates a web view fragment for an agent item when its GUI info carries a non-empty URL, and
 * creates nothing otherwise.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.alibaba.odyssey.agent.fragment.AgentWebViewFragment
import com.alibaba.odyssey.factory.AgentFragmentProvider
import com.alibaba.odyssey.factory.IFragmentCreateContext

class WebFragmentProvider : AgentFragmentProvider {
    /**
     * Returns null when guiInfo or its url is null or empty. Otherwise the item's contextInfo and
     * the url are passed to AgentWebViewFragment.newInstance; the context argument is not used.
     */
    override fun createFragment(model: AgentItem, context: IFragmentCreateContext?): Fragment? {
        val url = model.guiInfo?.url
        if (url.isNullOrEmpty()) return null
        if (!hasGui(url)) return null
        return AgentWebViewFragment.newInstance(model.contextInfo, url)
    }

    /**
     * A GUI counts as present exactly when the URL is non-null and non-empty.
     */
    override fun hasGui(guiUrl: String?): Boolean {
        return !guiUrl.isNullOrEmpty()
    }
}
