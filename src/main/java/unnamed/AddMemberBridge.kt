/*
 * Relays an add-member flow over a light-app unique channel: publishParam sends the request on the
 * "option" event, and subscribeCallbacks registers handlers for "onOk" and "onCancel". Those
 * handlers turn the incoming JSON args into result objects and hand them to listener. Subclasses
 * supply the channel namespace and decide how confirm payloads are parsed. unsubscribeCallbacks
 * removes the same subscriber instances that subscribeCallbacks added, so the two calls are meant
 * to be paired.
 */
package unnamed

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.OnAddMemberListener
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.CancelResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.ConfirmResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.RequestParam
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel

internal abstract class AddMemberBridge {
    @JvmField
    var listener: OnAddMemberListener<Any>? = null

    /**
     * Kept as a field so that unsubscribeCallbacks passes the same instance that was subscribed.
     */
    private val okSubscriber : IUniSubscriber = IUniSubscriber { event, pageId, notSticky, cbName, args ->  onConfirmCallback(event, pageId, notSticky, cbName, args) }

    private val cancelSubscriber : IUniSubscriber = IUniSubscriber { event, pageId, notSticky, cbName, args ->  onCancelCallback(event, pageId, notSticky, cbName, args) }

    /**
     * Resolved in the base constructor, so getNamespace runs before any subclass property
     * initialisers have run.
     */
    protected val channel: IUniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(getNamespace())

    abstract fun getNamespace(): String?

    fun publishParam(param: RequestParam?) {
        // The param is converted to a fastjson JSONObject before it is published.
        channel.publish(
            "option",
            true,
            JSON.toJSON(param) as JSONObject?
        )
    }

    fun subscribeCallbacks() {
        channel.subscribe("onOk", true, okSubscriber)
        channel.subscribe("onCancel", true, cancelSubscriber)
    }

    fun unsubscribeCallbacks() {
        channel.unsubscribe("onOk", okSubscriber)
        channel.unsubscribe("onCancel", cancelSubscriber)
    }

    private fun onCancelCallback(event: String, pageId: String, notSticky: Boolean, cbName: String, args: JSONObject) {
        val ret = args.toJavaObject(CancelResult::class.java)
        // If no listener has been set, the parsed result is dropped.
        listener?.onCancel(ret)
    }

    private fun onConfirmCallback(
        event: String,
        pageId: String,
        notSticky: Boolean,
        cbName: String,
        args: JSONObject
    ) {
        // Parsing is left to the subclass, and whatever it returns, including null, is passed on
        // to listener.
        val ret = parseConfirmResult<Any>(args)
        listener?.onConfirm(ret)
    }

    abstract fun <T> parseConfirmResult(jsonObj: JSON?): ConfirmResult<T>?

    fun setListener(onAddMemberListener: OnAddMemberListener<Any>) {
        this.listener = onAddMemberListener
    }

    companion object
}
