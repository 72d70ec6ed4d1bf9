/*
 * Listens to a conference session's system messages while attached, and keeps the latest
 * anti-fraud reminder text in the session's local extension under k_anti_fraud_msg. attach
 * registers it with the session's MessageService after the base attach, and detach removes it.
 * When the session has no MessageService, nothing is registered. Only messages of type 5 are
 * handled.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.MessageService
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import org.json.JSONException
import org.json.JSONObject

class TeleConfAntiFraudReceiver : TeleConfSessionBase(), MessageService.MessageListener {

    override fun attach(confSession: IConfSession) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "519905114")) {
            surgeon!!.`surgeon$dispatch`("519905114", arrayOf<Any?>(this, confSession))
        } else {
            super.attach(confSession)
            val messageSession: MessageService? = confSession.getAPI(MessageService::class.java)
            if (messageSession != null) {
                messageSession.addMessageListener(this)
            }
        }
    }

    override fun detach() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1806846726")) {
            surgeon!!.`surgeon$dispatch`("-1806846726", arrayOf<Any?>(this))
        } else {
            super.detach()
            val messageSession: MessageService? = getConfSession().getAPI(MessageService::class.java)
            if (messageSession != null) {
                messageSession.removeMessageListener(this)
            }
        }
    }

    /**
     * Called by MessageService for each system message while this receiver is registered.
     */
    override fun onSystemMessage(pass_msg: SystemMessage?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1109660293")) {
            surgeon!!.`surgeon$dispatch`("1109660293", arrayOf<Any?>(this, pass_msg))
        } else if (pass_msg != null && pass_msg.type == 5) {
            try {
                LogWriter.write(TAG, "get anti fraud msg")
                // The content must be a JSON object. A missing remindContent stores an empty
                // string, replacing any earlier reminder, while unparsable content is logged and
                // leaves the stored text unchanged.
                val receiverLeaveInfoJson: JSONObject = JSONObject(pass_msg.content)
                val content: String = receiverLeaveInfoJson.optString("remindContent", "")
                getConfSession().getLocalExtension().put(
                    LOCAL_EXTENSION_KEY_MSG,
                    content
                )
            } catch (e: JSONException) {
                LogWriter.write(TAG, ("onSystemMessage: " + e.message))
            }
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        private const val TAG: String = "TeleConfAntiFraudEventReceiver"
        private const val LOCAL_EXTENSION_KEY_MSG: String = "k_anti_fraud_msg"
    }

}
