package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A part of the chat page made from its own layout: attached into a container of the page, it is
 * created, its views set up, and later destroyed with the page.
 */
abstract class BaseChatPlugin(@JvmField val chatContext: ChatMsgContext) {
    private var rootView: View? = null

    /** The page the plugin is on. */
    val hostActivity: Activity
        get() = chatContext.activity

    val context: Context
        get() = chatContext.context

    /** The conversation id of the page, as the plugins read it. */
    protected val ChatMsgContext.conversationId: String
        get() = getConversationId()

    abstract fun getLayoutId(): Int

    abstract fun getPluginName(): String

    /** The plugin's own view, made by attach. */
    fun getRootView(): View {
        return rootView!!
    }

    open fun onCreate() {
    }

    open fun initView() {
    }

    open fun onDestroy() {
    }

    /** Inflates the layout into parent, then creates the plugin and sets its views up. */
    fun attach(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        rootView = view
        parent.addView(view)
        onCreate()
        initView()
        return view
    }

    protected fun log(msg: String) {
        Log.i(getPluginName(), msg)
    }
}
