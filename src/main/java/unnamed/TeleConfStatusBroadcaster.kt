/*
 * Keeps in-process status listeners in step with the conference session. Each time a session is
 * set or cleared through the base class, it sends a local broadcast whose extra holds the current
 * state's ordinal. Each method first offers the call to the instrumentation hook and skips its own
 * body when the hook takes it.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class TeleConfStatusBroadcaster : TeleConfSessionBase() {

    override fun setSession(session: IConfSession) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-987868876")) {
            surgeon!!.`surgeon$dispatch`("-987868876", arrayOf<Any?>(this, session))
            return
        }

        super.setSession(session)
        // Sent after the base call, so the broadcast reads the session that was just stored.
        sendStatusBroadcast()
    }

    override fun clearSession() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "774091860")) {
            surgeon!!.`surgeon$dispatch`("774091860", arrayOf<Any?>(this))
            return
        }

        super.clearSession()
        // Runs after super.clearSession(); if no session or state remains, the intent is sent
        // without the tele_conf_status extra.
        sendStatusBroadcast()
    }

    fun sendStatusBroadcast() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1125566026")) {
            surgeon!!.`surgeon$dispatch`("-1125566026", arrayOf<Any?>(this))
            return
        }

        val intent = Intent().apply {
            action = "com.alibaba.android.rimet.teleconf.status"
            // The extra carries the ordinal of the current conference state, if any
            session?.state?.let { putExtra("tele_conf_status", it.ordinal) }
        }
        // Goes through LocalBroadcastManager, so only receivers registered with that manager in
        // this process get it.
        LocalBroadcastManager.getInstance(ContextUtils.getContext()).sendBroadcast(intent)
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
