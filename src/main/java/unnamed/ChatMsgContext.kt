/*
 * Bundles what a chat message screen's components share: the hosting activity, its ViewModel
 * store, the conversation config, an optional component callback and the service manager. The
 * constructor fixes the conversation, lifecycle owner and context once. The accessors either
 * return those fields or ask the service manager. Every accessor first offers the call to the
 * instrumentation hook under its own method id. When the hook takes the call, the accessor returns
 * the hook's result cast to its declared type.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.plugin.base.IComponentCallback
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.im.Conversation

class ChatMsgContext(
    @JvmField val activity: DingtalkBaseActivity,
    @JvmField val viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner?,
    @JvmField val config: ConversationInfo,
    @JvmField val componentCallback: IComponentCallback?,
    @JvmField val services: IChatMsgServiceManager
) {
    @JvmField
    val conversation: Conversation

    @JvmField
    val lifecycleOwner: LifecycleOwner

    @JvmField
    val context: Context

    @JvmField
    val theme: ChatTheme = config.theme

    /** The conversation, as the senders of the page take it. */
    @JvmField
    val chatInfo: Conversation? = config.getConversation()

    /** What the page's intent asks it to do once opened. */
    @JvmField
    val intentArgs: ChatIntentArgs = ChatIntentArgs(activity.intent)

    /** The page's content view, where its animations are drawn. */
    @JvmField
    val rootView: View? = activity.findViewById(android.R.id.content)

    /** The page's content view (the activity's content frame). */
    fun getContentView(): View? = activity.findViewById(android.R.id.content)

    /** The conversation the page was opened for and how it was opened. */
    val chatParam: ConversationInfo
        get() = config

    /** The chat's config (the conversation info the page was opened with). */
    val chatConfig: ConversationInfo
        get() = config

    init {
        // Read once from the config at construction, and getConversation() returns this stored
        // value rather than asking the config again.
        conversation = config.getConversation()
        // The activity is the default owner. The passed owner replaces it only when
        // DeviceUtils.isLifecycleAware() is true and the argument is not null, so a null argument
        // always falls back to the activity.
        var owner: LifecycleOwner = activity
        if (DeviceUtils.isLifecycleAware() && lifecycleOwner != null) {
            owner = lifecycleOwner
        }
        this.lifecycleOwner = owner
        // context is always the activity itself.
        context = activity
    }

    fun getConversationId(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1136012986")) {
            return surgeon!!.`surgeon$dispatch`("1136012986", arrayOf<Any?>(this)) as String
        }

        // Derived from the stored conversation on every call, so it matches getConversation().
        return conversation.conversationId()
    }

    fun getComponentCallback(): IComponentCallback? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-440933833")) {
            return surgeon!!.`surgeon$dispatch`("-440933833", arrayOf<Any?>(this)) as IComponentCallback?
        }
        return componentCallback
    }

    fun getConversation(): Conversation {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1275776003")) {
            return surgeon!!.`surgeon$dispatch`("-1275776003", arrayOf<Any?>(this)) as Conversation
        }
        return conversation
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : IChatMsgService> getService(clazz: Class<T>?): T? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-895529992")) {
            // The cast to T is unchecked, so a hook result of the wrong type fails only where the
            // caller uses it.
            return surgeon!!.`surgeon$dispatch`("-895529992", arrayOf<Any?>(this, clazz)) as T?
        }
        // A null clazz is passed straight through to the service manager.
        return services.getService(clazz)
    }

    val isServiceActive: Boolean
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1813953752")) {
                return surgeon!!.`surgeon$dispatch`("1813953752", arrayOf<Any?>(this)) as Boolean
            }
            // Read live from the service manager on each access; this object keeps no copy.
            return services.isActive
        }

    val isResumed: Boolean
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "2093709501")) {
                return surgeon!!.`surgeon$dispatch`("2093709501", arrayOf<Any?>(this)) as Boolean
            }
            // Like isServiceActive, this comes from the service manager on every read.
            return services.isResumed
        }

    fun getRootView(): View {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "553428639")) {
            return surgeon!!.`surgeon$dispatch`("553428639", arrayOf<Any?>(this)) as View
        }

        // Comes from the service manager, not from the activity held here.
        return services.rootView()
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
