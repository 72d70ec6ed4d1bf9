/*
 * A process-wide holder for the user's minutes license, which starts the license query and keeps
 * the last response. queryPersonalLicenseInfo builds a request with a fresh request id and sends
 * it through the FlashMinutesCommerceLwpService from ServiceLocator. Its LicenseQueryCallback
 * later calls updateLicenseResponse and then the caller's callback. licenseResponse stays null
 * until the first success.
 */
package unnamed

import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseRequestModel
import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseResponseModel
import com.alibaba.android.flash.idl.service.FlashMinutesCommerceLwpService
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

object MinutesCommerceManager {
    const val TAG = "MinutesCommerceManager"

    /**
     * Anyone can read this property; the private setter means that outside code changes it only
     * through updateLicenseResponse.
     */
    var licenseResponse: QueryUserMinutesLicenseResponseModel? = null
        get() {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "-511502439"
                )
            ) {
                return ipChange.`surgeon$dispatch`("-511502439", this) as QueryUserMinutesLicenseResponseModel?
            }
            return field
        }
        private set

    fun queryPersonalLicenseInfo(callback: DDCallback<QueryUserMinutesLicenseResponseModel>?) {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-684237814"
            )
        ) {
            ipChange.`surgeon$dispatch`("-684237814", this, callback)
            return
        }
        DDLog.e(TAG, "queryPersonalLicenseInfo")
        val requestApi = QueryUserMinutesLicenseRequestModel()
        // Each call gets a new id from RpcHelper, so repeated queries are separate requests;
        // nothing here prevents calls from overlapping, and each success overwrites the cache.
        requestApi.requestId = RpcHelper.generateRequestIdV3()

        ServiceLocator.getService(FlashMinutesCommerceLwpService::class.java)
            .queryUserMinutesLicense(requestApi, LicenseQueryCallback(callback))
    }

    /**
     * Public so that LicenseQueryCallback, a separate class, can write the privately settable
     * property; passing null clears the cache.
     */
    fun updateLicenseResponse(response: QueryUserMinutesLicenseResponseModel?) {
        MinutesCommerceManager.licenseResponse = response
    }

    private val ipChange: ISurgeon? = null
}
