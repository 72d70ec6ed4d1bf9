/*
 * Builds the tip text shown when a cloud recording stops. getStopRecordTip chooses one of three
 * string resources based on how the recording was started and whether the conference is a group or
 * multi-party one. getRecordOperatorName supplies the operator name that the two remind texts use.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.record.RecordService
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class CloudRecordTipHelper {

    companion object {
        /**
         * Both methods check this first. When InstrumentAPI.support accepts a method's id, that
         * method returns the result of this object's dispatch and skips its own body.
         */
        @Transient
        private var surgeonFlag:ISurgeon? = null
    }

    // 停止云录制时默认提示文案
    fun getStopRecordTip(showNick: Boolean, iRecordInfo: RecordService?, iConfSession: IConfSession?): String{
        if(InstrumentAPI.support(surgeonFlag,"214037881")){
            return surgeonFlag?.`surgeon$dispatch`("214037881",arrayOf(this,showNick,iRecordInfo,iConfSession)) as String
        }

                               var tip: String
               // Group and multi-party conferences both count as non-1V1, so either one selects
               // the remind text that names the operator.
               val isNeedShowNick = ConfInfoHelper.isGroupConf(iConfSession) || ConfInfoHelper.isMultiPartyConf(iConfSession)

                              val cloudRecordStatus = iRecordInfo?.cloudRecordStatus
               val startRecordType = cloudRecordStatus?.startType

               // openApi启动的云录制使用结束提示文案
               tip = if(startRecordType == RecordService.RecordStartType.OpenApi)  {
                   DensityUtil.getString(ConfStringIds.dt_conf_cloud_record_end_tip)
               } else {
                   val nickName = getRecordOperatorName(iRecordInfo, iConfSession)
                   // 非1V1会议时使用带操作人的提示
                   if (isNeedShowNick) {
                       ResourceUtils.getContext().getString(ConfStringIds.dt_conf_cloud_record_stop_remind, nickName)
                   } else {
                       ResourceUtils.getContext().getString(ConfStringIds.dt_conf_cloud_record_stop_remind_1v1, nickName)
                   }
               }
               return tip
    }

    /**
     * Returns altName only when firstName and secondName are both non-null and differ. For
     * example, "A" and "B" give altName, while equal names or a missing name give defaultName.
     * With no record status, the final line returns null.
     */
    fun getRecordOperatorName(iRecordInfo: RecordService?, iConfSession: IConfSession?): String? {
        if(InstrumentAPI.support(surgeonFlag,"-796624766")){
            return surgeonFlag?.`surgeon$dispatch`("-796624766",arrayOf(this,iRecordInfo,iConfSession)) as String?
        }
                              val cloudRecordStatus = iRecordInfo?.cloudRecordStatus
           cloudRecordStatus?.let {
               val firstName: String? = it.firstName
               val secondName: String? = it.secondName
               if (firstName != null && secondName != null && secondName != firstName)
               {
                   return it.altName
               }
               return it.defaultName
           }
        return iRecordInfo?.cloudRecordStatus?.defaultName
    }
}
