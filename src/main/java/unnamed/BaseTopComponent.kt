package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A header of the chat page: made from its layout into the page's header container, then told of
 * the page's resume and destroy.
 */
abstract class BaseTopComponent(@JvmField val msgContext: ChatMsgContext) {
    lateinit var rootView: View

    val conversationId: String
        get() = msgContext.getConversationId()

    /** What the header's menu actions run against: the chat page. */
    val actionContext: ChatMsgContext
        get() = msgContext

    abstract fun getName(): String

    abstract fun getLayoutId(): Int

    open fun onInitView() {
    }

    open fun onResume() {
    }

    open fun onDestroy() {
    }

    /** Inflates the layout into parent and sets the views up. */
    fun attach(parent: ViewGroup): View {
        rootView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        parent.addView(rootView)
        onInitView()
        return rootView
    }
}
