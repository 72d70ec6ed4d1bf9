package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkim.grouptag.GroupTagShowType

/**
 * Shows the tags of the chat's group in a container of the header. The tags are the group's
 * "groupTag" extension, comma separated.
 */
class ChatPresenter(private val msgContext: ChatMsgContext, private val closed: Boolean) {
    private var container: LinearLayout? = null

    fun bindTags(container: LinearLayout, style: GroupTagStyle) {
        this.container = container
        container.removeAllViews()
        val tags = msgContext.conversation.extension("groupTag")
        if (closed || TextUtils.isEmpty(tags)) {
            container.visibility = View.GONE
            return
        }
        for (tag in tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
            val view = TextView(container.context)
            // An icon-only tag keeps its name for accessibility services and shows no text.
            view.text = if (style.showType == GroupTagShowType.ONLY_ICON) "" else tag
            view.contentDescription = tag
            container.addView(view)
        }
        container.visibility = View.VISIBLE
    }

    /** As bindTags, in the way the header's tag param asks. */
    fun showGroupTags(container: LinearLayout, param: GroupTagParam) {
        bindTags(container, GroupTagStyle.Builder().showType(param.showType).build())
    }

    fun destroy() {
        container?.removeAllViews()
        container = null
    }
}
