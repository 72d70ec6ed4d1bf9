/*
 * Receives the result of the personal minutes license query that MinutesCommerceManager starts,
 * and routes it onward. On success it logs whether a license exists, caches the response in
 * MinutesCommerceManager, and then passes it to the caller's DDCallback through
 * CallbackDispatcher. On failure it logs the code and reason and passes on an error that
 * ErrorFactory builds from them.
 */
package unnamed

import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class LicenseQueryCallback(private val callback: DDCallback<QueryUserMinutesLicenseResponseModel>?) :
    ServiceCallback<QueryUserMinutesLicenseResponseModel>() {
    override fun onLoadSuccess(response: QueryUserMinutesLicenseResponseModel) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "1827303968"
            )
        ) {
            ipChange.`surgeon$dispatch`("1827303968", this, response)
            return
        }
        DDLog.e(
            MinutesCommerceManager.TAG,
            "queryPersonalLicenseInfo success, has license: ${response.hasLicense}"
        )
        // The cache is updated before the caller is told of success, so a caller that reads
        // MinutesCommerceManager.licenseResponse inside its callback sees this response.
        MinutesCommerceManager.updateLicenseResponse(response)
        CallbackDispatcher.notifySuccess(callback, response)
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "1060234699"
            )
        ) {
            ipChange.`surgeon$dispatch`("1060234699", this, code, reason, e)
            return
        }
        DDLog.e(
            MinutesCommerceManager.TAG,
            "queryPersonalLicenseInfo exception, code: $code, reason: $reason"
        )
        // A failure leaves the cached licenseResponse unchanged; only code and reason go into the
        // error, and e is not passed on.
        CallbackDispatcher.notifyError(callback, ErrorFactory.instance.create(code, reason))
    }

    companion object {
        private val ipChange: ISurgeon? = null
    }
}
