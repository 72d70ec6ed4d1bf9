/*
 * Receives OrgMemAddRmdGuideResponseModel sync data for the "contact.guide.invite" topic and
 * passes it to OrgMemberGuideDataService. onReceived acknowledges the sync first. It then logs the
 * list size and stores the list, but only when ContactFeatureFlags reports that realm is not
 * enabled. As in the other handlers, surgeonFlag's dispatch can take the call instead.
 */
package unnamed

import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel
import com.alibaba.android.user.service.OrgMemberGuideDataService
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncDataHandler
import com.alibaba.wukong.sync.SyncType

class OrgMemAddRmdGuideSyncHandler :
    SyncDataHandler<OrgMemAddRmdGuideResponseModel>(SyncType.SYNC_A, "contact.guide.invite", 720000, OrgMemAddRmdGuideResponseModel::class.java) {
    override fun onReceived(list: List<OrgMemAddRmdGuideResponseModel>?, syncAck: SyncAck?) {
        if (InstrumentAPI.support(surgeonFlag, "1173832453")) {
            surgeonFlag?.`surgeon$dispatch`(
                "1173832453",
                arrayOf<Any?>(
                    this,
                    list,
                    syncAck
                )
            )
            return
        }
        // The acknowledgement is sent before the flag check and regardless of it, so data received
        // while the check fails is acknowledged but not stored.
        syncAck?.success()
        if (ContactFeatureFlags.isRealmNotEnabled()) {
            LogUtils.record(
                "OrgMemAddRmdResidentGuideHandler",
                "receive OrgMemAddRmdGuideResponseModel, data=" + list?.size
            )
            // The list is handed over exactly as received, which may be null.
            OrgMemberGuideDataService.updateGuideData(list)
        }
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}
