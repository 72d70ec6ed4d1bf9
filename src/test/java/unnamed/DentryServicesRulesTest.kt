/*
 * Checks input rules in DentryServices and DingerUtils against an in-memory FlashMinutesServer and
 * a fake DingerInterface. A translate request with a null id, and scope updates with scope 3 or an
 * empty id, are dropped with no callback and no server call. Scope 2 for "m1" sends exactly one
 * updateScope request. Valid codes include 15000000 and 16000000 but not 14999999, letters or
 * null. A user with no bound device gets an empty list without the device interface being asked.
 */
package unnamed

import com.alibaba.android.flash.home.dinger.data.DingerDeviceData
import com.alibaba.android.mozisdk.mozi.idl.models.StartFaceToFaceTranslateResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.dingerinterface.DingerInterface
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DentryServicesRulesTest {

    @Test
    fun requestsMissingTheirIdOrWithABadScopeAreNeverSent() {
        val server = FlashMinutesServer().register()
        var answered = false
        // The null first argument is the missing id; neither callback may fire.
        DentryServices.startFaceToFaceTranslate2(null, "zh", "en", object : DDCallback<StartFaceToFaceTranslateResultModel> {
            override fun onSuccess(result: StartFaceToFaceTranslateResultModel?) { answered = true }
            override fun onFail(error: ConfError?) { answered = true }
        })
        // Scope 3 and the empty id below are both rejected before sending, while scope 2 later is
        // accepted.
        DentryServices.updateScope2("m1", 3)
        DentryServices.updateScope2("", 1)

        assertFalse(answered)
        assertTrue(server.received().isEmpty())
        DentryServices.updateScope2("m1", 2)
        assertEquals(1, server.received().count { it.startsWith("updateScope") })
    }

    @Test
    fun onlyCodesInTheServersRetryRangeAreShown() {
        assertTrue(DentryServices.isValidCode("15000000"))
        assertTrue(DentryServices.isValidCode("16000000"))
        assertFalse(DentryServices.isValidCode("14999999"))
        assertFalse(DentryServices.isValidCode("abc"))
        assertFalse(DentryServices.isValidCode(null))
    }

    @Test
    fun aUserWithoutABoundDeviceGetsAnEmptyDeviceListWithoutAskingTheDevice() {
        var asked = false
        // The fake records any call to getDeviceList, and the finally block unregisters it so
        // later tests do not see it.
        ModuleManager.getInstance().register(DingerInterface::class.java, object : DingerInterface() {
            override fun getDeviceList(params: org.json.JSONObject?, callback: com.alibaba.android.dingtalk.common.Callback<org.json.JSONObject>?) {
                asked = true
            }
        })
        try {
            var devices: List<DingerDeviceData>? = null
            DingerUtils.getDeviceList(object : DDCallback<List<DingerDeviceData>> {
                override fun onSuccess(result: List<DingerDeviceData>?) { devices = result }
                override fun onFail(error: ConfError?) {}
            })
            // The list must be empty rather than null, and it must have arrived before
            // getDeviceList returned, since devices is read right after.
            assertEquals(emptyList<DingerDeviceData>(), devices)
            assertFalse(asked)
        } finally {
            ModuleManager.getInstance().unregister(DingerInterface::class.java)
        }
    }
}
