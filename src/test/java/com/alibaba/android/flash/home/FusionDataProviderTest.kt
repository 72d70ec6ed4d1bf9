/*
 * Tests that FusionDataProvider merges the home list's sources newest first and reports paging by
 * count. With uid 0, only the minutes server answers. The provider replies through a DDCallback,
 * so fetch keeps running the main looper until onSuccess stores a result, and any onFail fails the
 * test. After the test, tearDown unregisters the PortalMinutesI service from ModuleManager.
 */
package com.alibaba.android.flash.home

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.alibaba.android.flash.home.fusion.FusionDataProvider
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.alibaba.android.mozisdk.utils.DDCallback
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConfError
import unnamed.FusionQuery
import unnamed.FusionResult
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class FusionDataProviderTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server with
     * its own kept recordings.
     */
    private val server = FlashMinutesServer().register()

    @After
    fun tearDown() {
        ModuleManager.getInstance().unregister(PortalMinutesI::class.java)
    }

    /**
     * The lifecycle is already RESUMED, so anything the provider ties to this owner sees it as
     * active.
     */
    private fun owner() = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private fun fetch(provider: FusionDataProvider, query: FusionQuery): FusionResult {
        var result: FusionResult? = null
        provider.fetchData(query, object : DDCallback<FusionResult> {
            override fun onSuccess(t: FusionResult) { result = t }
            override fun onFail(error: ConfError?) { throw AssertionError(error?.errorMessage()) }
        })
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about 2 seconds in all.
        // If no result arrives in that time, result!! throws.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun homeListMergesTheSourcesNewestFirstAndPagesByCount() {
        for (i in 1..3) {
            // gmtCreate comes out as 1000, 2000 and 3000, so newest first gives m3, m2, m1.
            server.keep(PortalTaskModel().apply { uuid = "m$i"; title = "T$i"; gmtCreate = 1_000L * i })
        }

        // No recorder device selected (uid 0): only the minutes server answers.
        val result = fetch(FusionDataProvider(owner()), FusionQuery(0L, "0", "noLimit", null))

        assertEquals(listOf("m3", "m2", "m1"), result.data.map { it.uuid })
        // offset is the number of items returned, as a string: three items give "3". hasMore is
        // false because all three came back.
        assertEquals("3", result.offset)
        assertFalse(result.hasMore)
    }
}
