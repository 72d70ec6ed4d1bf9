package unnamed

/**
 * A record of one step of a Wi-Fi transfer (channel, stage, device, fid, status, error), written
 * to the module log by send().
 */
class TransferEventTracker private constructor(
    private val channel: String,
    private val stage: String,
    private val deviceId: String,
    private val fid: String
) {
    private var status = -1
    private var errorCode = 0
    private var errorMsg: String? = null

    fun setStatus(status: Int) = apply { this.status = status }

    fun setErrorCode(code: Int) = apply { errorCode = code }

    fun setErrorMsg(msg: String?) = apply { errorMsg = msg }

    fun send() {
        NotifyLogger.log("TransferEventTracker", "$channel/$stage device=$deviceId fid=$fid status=$status error=$errorCode/${errorMsg ?: ""}")
    }

    companion object {
        @JvmStatic
        fun create(channel: String, stage: String, deviceId: String, fid: String) = TransferEventTracker(channel, stage, deviceId, fid)
    }
}
