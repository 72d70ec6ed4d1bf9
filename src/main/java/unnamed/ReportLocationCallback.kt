/*
 * Handles the location report result only by logging it. There is no caller callback, so neither
 * the model nor the error code and reason reach any other code.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.UpdateLocationResultModel
import com.alibaba.android.mozisdk.utils.RequestCallback

class ReportLocationCallback : RequestCallback<UpdateLocationResultModel>() {
    override fun onLoadSuccess(model: UpdateLocationResultModel?) {
        FlashLogger.d("FlashRpc", "reportLocation success")
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "reportLocation error $code, $reason")
    }
}
