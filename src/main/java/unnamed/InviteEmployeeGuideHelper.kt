/*
 * Decides whether the invite-employee guide may be shown for an org, and whether a guide response
 * carries recommendations. isInviteGuideAllowed runs a chain of early-return checks and logs the
 * first one that fails. hasRmdList requires both the rmdCondition flag and a non-empty rmdList.
 * Both methods first offer the call to surgeonFlag's dispatch and return its result when
 * InstrumentAPI.support accepts the id.
 */
package unnamed

import com.alibaba.android.user.contact.homepage.v3.model.OrgComposite
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class InviteEmployeeGuideHelper {
    fun isInviteGuideAllowed(orgComposite: OrgComposite?): Boolean {
        if (InstrumentAPI.support(surgeonFlag, "1322122139")) {
            return surgeonFlag?.`surgeon$dispatch`(
                "1322122139",
                arrayOf<Any?>(this, orgComposite)
            ) as Boolean
        }

        // The checks run in a fixed order and stop at the first failure, so only one reason is
        // logged. For example, a non-manager in mainland China logs "self not manager", and the
        // ecological-org check is never reached.
        if (!ActivityUtils.isMainlandChina()) {
            LogUtils.log("InviteEmployeeGuideHelper", "not mainland china")
            return false
        }

        if (orgComposite == null) {
            LogUtils.log("InviteEmployeeGuideHelper", "param illegal, unknown error")
            return false
        }

        val orgId = orgComposite.orgId
        if (!OrgEmployeeUtils.isManager(orgId)) {
            LogUtils.log("InviteEmployeeGuideHelper", "self not manager")
            return false
        }

        if (UserUtils.isEcologicalOrg(orgId)) {
            LogUtils.log("InviteEmployeeGuideHelper", "ecological org")
            return false
        }

        return true
    }

    fun hasRmdList(responseModel: OrgMemAddRmdGuideResponseModel?): Boolean {
        if (InstrumentAPI.support(surgeonFlag, "1270409567")) {
            return surgeonFlag?.`surgeon$dispatch`(
                "1270409567",
                arrayOf<Any?>(this, responseModel)
            ) as Boolean
        }
        // Returns true only when NumberParser reads rmdCondition as true and rmdList is present
        // with at least one entry. A null model, a null rmdData or an empty list all give false.
        return NumberParser.isTrue(
            responseModel?.rmdCondition
        ) &&
            responseModel?.rmdData != null &&
            responseModel.rmdData?.rmdList != null &&
            responseModel.rmdData?.rmdList?.isNotEmpty() == true
    }
    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}
