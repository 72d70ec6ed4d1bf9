/*
 * Feeds stub sessions and record services to CloudRecordTipHelper.getStopRecordTip and checks the
 * text returned in three cases. A member stop in a group conference with differing names yields
 * altName. A member stop in a video conference with equal names yields defaultName with the call
 * wording. An OpenApi start yields the generic end tip.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.ConfInfo
import com.alibaba.android.mozisdk.conf.ConfType
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.record.RecordService
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tip shown when a cloud recording stops, by who started it and the kind of conference. */
@RunWith(RobolectricTestRunner::class)
class CloudRecordTipHelperTest {
    /**
     * Only the mic state, local extension and conference info are provided, and confType is the
     * one value that differs between the sessions here.
     */
    private fun session(type: ConfType) = object : IConfSession {
        override fun isMicOpen() = false
        override fun getLocalExtension() = ValueExtension()
        override fun getConfInfo() = ConfInfo("1").apply { confType = type }
    }

    /**
     * altName and defaultName are fixed, so the expected text shows which of the two the helper
     * picked.
     */
    private fun record(start: RecordService.RecordStartType, first: String, second: String) = object : RecordService {
        override fun getCloudRecordStatus() = RecordService.CloudRecordStatus().apply {
            startType = start; firstName = first; secondName = second; altName = "Ann (Annie)"; defaultName = "Ann"
        }
    }

    @Test
    fun groupConfNamesTheOperatorOneToOneUsesItsWordingAndOpenApiTheEndTip() {
        val helper = CloudRecordTipHelper()
        val member = RecordService.RecordStartType.Member
        assertEquals("Ann (Annie) stopped the cloud recording",
            helper.getStopRecordTip(true, record(member, "Ann", "Annie"), session(ConfType.GroupConf)))
        assertEquals("Ann stopped the cloud recording of this call",
            helper.getStopRecordTip(true, record(member, "Ann", "Ann"), session(ConfType.VideoConf)))
        assertEquals("Cloud recording has ended",
            helper.getStopRecordTip(true, record(RecordService.RecordStartType.OpenApi, "Ann", "Bo"), session(ConfType.GroupConf)))
    }
}
