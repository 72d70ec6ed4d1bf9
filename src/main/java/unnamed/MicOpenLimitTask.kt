/*
 * A queued task named mic_open_limit that closes the mic after the server limits opening. It marks
 * the original toggle param local before calling toggleMic, so the close is applied on the device
 * and recorded but not reported back to the server.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.MicToggleParam
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class MicOpenLimitTask( service: MicControlServiceImpl,  param: MicToggleParam) : NamedTask("mic_open_limit") {
    private val service: MicControlServiceImpl
    private val param: MicToggleParam


    override fun execute()  {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-838829465")) {
            surgeon!!.`surgeon$dispatch`("-838829465", arrayOf<Any?>(this))
        } else {
            DDLog.debug(service.logTag, "MicControl micOpenLimited, close mic")
            param.local = true
            service.toggleMic(false, param)
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

    }

    init {
        this.service = service
        this.param = param
    }
}
