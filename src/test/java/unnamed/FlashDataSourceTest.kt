/*
 * Checks FlashDataSource and DentryServices against a FlashMinutesServer registered for each test
 * instance. The server keeps portal tasks, logs the calls it receives and answers title updates.
 * The tests cover mapping a kept task into a home item, serving leftover items of a previous page
 * without a server call, and renaming a minutes.
 */
package unnamed

import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.MinutesUserInfoModel
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.laiwang.idl.server.FlashMinutesServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlashDataSourceTest {

    /**
     * Registered again for each test instance, and later reached by the code under test.
     */
    private val server = FlashMinutesServer().register()

    @Test
    fun homeListShowsTheMinutesTheServerHolds() = runBlocking {
        server.keep(PortalTaskModel().apply {
            uuid = "m1"
            title = "Weekly sync"
            gmtCreate = 1_700_000_000_000L
            duration = 90_000L
            creator = MinutesUserInfoModel().apply { uid = "7"; nick = "Ann" }
        })

        // Offset 0 with the all filter asks the server for the first page.
        val result = FlashDataSource().loadData(FusionRequest(offset = "0", belongingConditionId = "all"))!!

        assertEquals(FusionType.FLASH, result.fusionType)
        assertEquals(listOf("m1"), result.data.map { it.uuid })
        val item = result.data[0]
        assertEquals("Weekly sync", item.title)
        // The creator's nick becomes the item's creator name.
        assertEquals("Ann", item.creatorName)
        // gmtCreate becomes the item's creation timestamp unchanged.
        assertEquals(1_700_000_000_000L, item.createTimeStamp)
        // The server holds one task, so there is no further page.
        assertFalse(result.hasMore)
    }

    @Test
    fun leftoverItemsOfTheLastPageAreServedWithoutAskingTheServer() = runBlocking {
        val source = FlashDataSource()
        // Hands over one unused item for offset 20, with no more to load.
        source.onDataHandled("20", false, listOf(FlashItemData(uuid = "kept")))

        // A request at the same offset 20 is answered from that item.
        val result = source.loadData(FusionRequest(offset = "20"))!!

        assertEquals(listOf("kept"), result.data.map { it.uuid })
        // No listHomePageMinutes call reached the server.
        assertTrue(server.received().none { it.startsWith("listHomePageMinutes") })
    }

    @Test
    fun renameIsKeptByTheServerAndAnUnknownMinutesFails() {
        server.keep(PortalTaskModel().apply { uuid = "m2"; title = "Old" })
        val errors = mutableListOf<String?>()
        val callback = object : com.alibaba.android.mozisdk.utils.DDCallback<com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel> {
            override fun onSuccess(result: com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel?) {}
            // Only failures are recorded, by their code.
            override fun onFail(error: ConfError?) { errors.add(error?.code) }
        }

        DentryServices.updateMinutesTitle2(com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel().apply {
            taskUuid = "m2"; title = "Roadmap review"
        }, callback)
        // The unknown uuid "nope" fails with ERR_NOT_FOUND.
        DentryServices.updateMinutesTitle2(com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel().apply {
            taskUuid = "nope"; title = "X"
        }, callback)

        // The first rename reached the kept task.
        assertEquals("Roadmap review", server.find("m2").title)
        // Exactly one failure, so the rename of m2 succeeded.
        assertEquals(listOf<String?>(FlashMinutesServer.ERR_NOT_FOUND), errors)
    }
}
