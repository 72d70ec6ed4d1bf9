/*
 * Handles the server's answer to the mic-open report sent by
 * MicControlServiceImpl.reportOpenLimitStatus. Answers to reports older than the last one handled
 * are only logged. Otherwise the time is recorded, and if the server says opening is limited while
 * the mic is still open, a MicOpenLimitTask is queued to close it. Failures are only logged.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.MicToggleParam
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * checkTime is the elapsedRealtime when the report was sent. param is the toggle that opened the
 * mic, and it is handed on to the close task.
 */
class MicStatusCallback( checkTime: Long,  service: MicControlServiceImpl,  param: MicToggleParam) :
    DDCallback<MoziUserStatusChangeResultModel?> {
    private val checkTime: Long
    private val service: MicControlServiceImpl
    private val param: MicToggleParam


    override fun onSuccess(result: MoziUserStatusChangeResultModel?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "310241386")) {
            surgeon!!.`surgeon$dispatch`("310241386", arrayOf<Any?>(this, result))
        } else if (checkTime < service.lastCheckTime) {
            DDLog.e(
                service.logTag,
                "MicControl reportSelfStatus with mic checkTime:" + checkTime + " lastCheckMicOpenLimit:" + service.lastCheckTime
            )
        } else {
            // Recorded before the result is examined, so even a null result blocks older answers.
            service.lastCheckTime = checkTime
            if (result == null) {
                DDLog.debug(
                    service.logTag,
                    "MicControl reportSelfStatus with mic MoziUserStatusChangeResultModel null!"
                )
            } else if (result.micOpenLimited != null) {
                val micOpenNow: Boolean = service.isMicOpen()
                DDLog.debug(
                    service.logTag,
                    "MicControl reportSelfStatus with mic micOpenLimited:" + result.micOpenLimited + " isMicOpenNow:" + micOpenNow
                )
                // The mic is checked again here because it may have been closed between the report
                // and this answer.
                if (result.micOpenLimited!! && micOpenNow) {
                    service.taskQueue.post(MicOpenLimitTask(service, param))
                }
            } else {
                DDLog.debug(service.logTag, "MicControl reportSelfStatus with mic micOpenLimited null")
            }
        }
    }

    override fun onFail(failure: ConfError) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2022644396")) {
            surgeon!!.`surgeon$dispatch`("2022644396", arrayOf<Any?>(this, failure))
        } else {
            DDLog.debug(service.logTag, "MicControl reportSelfStatus with mic onFail:" + failure)
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

    }

    init {
        this.checkTime = checkTime
        this.service = service
        this.param = param
    }
}
