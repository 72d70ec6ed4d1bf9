/*
 * Shows the conference's title in white text as the top float's content and redraws it from each
 * FloatUpdateData passed to update. While the view is paused, updates are held back and only the
 * latest is kept; resume shows that one and clears it. A missing session, conference info or title
 * shows an empty string.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.moban.interfaces.IPauseContext
import com.alibaba.android.teleconf.moban.interfaces.IResumeContext
import com.alibaba.android.teleconf.moban.interfaces.ISuspendable
import com.alibaba.android.teleconf.moban.interfaces.IUpdatable
import com.alibaba.android.teleconf.widget.AbstractTeleConfView

/**
 * The top float's content: the conference's title. Updates while paused are kept and shown on
 * resume.
 */
class FloatContentView : AbstractTeleConfView(), IConfFloatContent, IUpdatable, ISuspendable {
    private var titleView: TextView? = null
    private var paused = false
    /**
     * Only the newest update received while paused is kept, because each later one overwrites it.
     */
    private var pending: FloatUpdateData? = null

    override fun onCreateView(context: Context, container: ViewGroup?): View {
        val text = TextView(context)
        text.setTextColor(0xFFFFFFFF.toInt())
        titleView = text
        // Sets the title from session before any update arrives.
        showTitle(session)
        return text
    }

    override fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        view?.setPadding(left, top, right, bottom)
    }

    override fun update(data: Any?) {
        // Anything other than a FloatUpdateData is ignored, null included.
        val update = data as? FloatUpdateData ?: return
        if (paused) {
            pending = update
            return
        }
        showTitle(update.confSession)
    }

    override fun pause(context: IPauseContext?) {
        paused = true
    }

    override fun resume(context: IResumeContext?) {
        paused = false
        pending?.let { showTitle(it.confSession) }
        pending = null
    }

    private fun showTitle(session: IConfSession?) {
        titleView?.text = session?.getConfInfo()?.confInfoModel?.title ?: ""
    }
}
