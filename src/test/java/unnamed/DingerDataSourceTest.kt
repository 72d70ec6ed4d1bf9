/*
 * Runs DingerDataSource.loadData in a blocking coroutine for three queries that should each leave
 * device recordings out: a shared belonging filter, a source filter, and a device id of 0. All
 * three must return an empty page with no more to load.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DingerDataSourceTest {

    @Test
    fun deviceRecordingsJoinOnlyUnfilteredListsOfASelectedDevice() = runBlocking {
        val source = DingerDataSource()

        val shared = source.loadData(QueryParams(deviceId = 5L, belongingConditionId = "shared"))!!
        // A source filter on a selected device is enough to leave its recordings out.
        val otherSource = source.loadData(QueryParams(deviceId = 5L, belongingConditionId = "noLimit", sourceConditionIdList = listOf("meeting")))!!
        // Device id 0 with no filter still gives nothing.
        val noDevice = source.loadData(QueryParams(deviceId = 0L, belongingConditionId = "noLimit"))!!

        for (result in listOf(shared, otherSource, noDevice)) {
            assertEquals(0, result.data.size)
            assertFalse(result.hasMore)
        }
    }
}
