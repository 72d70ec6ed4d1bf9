/*
 * Hands the benefit query's licence dashboard response to a DDCallback through CallbackDispatcher.
 * On failure it hands over an error built from code and reason instead, and both paths are logged.
 */
package unnamed

import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel

class QueryBenefitCallback(val callback: DDCallback<MoziLicenceDashboardRspModel>) : RequestCallback<MoziLicenceDashboardRspModel>() {
    /**
     * A null model is passed on unchanged.
     */
    override fun onLoadSuccess(model: MoziLicenceDashboardRspModel?) {
        FlashLogger.d("FlashRpc", "queryBenefit success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "queryBenefit error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
