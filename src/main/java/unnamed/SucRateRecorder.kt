package unnamed

import com.alibaba.dingtalk.dingerimpl.wifi.SucRateData

/**
 * Keeps the outcomes of Wi-Fi connects and downloads and writes each to the module log.
 */
class SucRateRecorder {
    val records = ArrayList<SucRateData>()

    fun record(data: SucRateData) {
        records.add(data)
        NotifyLogger.log("SucRateRecorder", "${data.type} succeed=${data.succeed} code=${data.errorCode} msg=${data.errorMsg} ${data.logParams ?: ""}")
    }
}
