/*
 * Creates a conference from the launcher, asks its minutes service to start, and checks the single
 * callback outcome, the service state and the licence info it then reports. createConf and the
 * callbacks both run through the main looper, so each step idles it before reading results. The
 * licence response held by MinutesCommerceManager is cleared after the test.
 */
package com.alibaba.android.teleconf.mozi.biz.minutes.forward

import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.dingtalk.telebase.TelConfInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ConfCreateParams
import unnamed.ConfError
import unnamed.MinutesCommerceManager

/** A conference made from the start has its minutes forwarding, which the minutes licence server refuses. */
@RunWith(RobolectricTestRunner::class)
class ForwardMinutesServiceImplTest {
    @After
    fun tearDown() {
        // Clears the stored licence response so nothing this test left behind reaches another test
        // in the same process.
        MinutesCommerceManager.updateLicenseResponse(null)
    }

    @Test
    fun minutesAreRefusedWithoutALicence() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        TelConfInterface.getInstance().createConf(launcher, ConfCreateParams(), null)
        // createConf posts its work to the main looper; idling runs it so getCurrentConf below
        // returns the new session rather than null.
        ShadowLooper.idleMainLooper()
        val session = ConfEngine.getInstance().getCurrentConf()
        val service = session.getAPI(ForwardMinutesService::class.java)
        // Each callback outcome is recorded as a string, with "started" standing for success, so
        // one assertion checks both that exactly one call came back and that it was the failure
        // with the expected code.
        val errors = ArrayList<String?>()
        service.startMinutes(launcher, object : DDCallback<Any> {
            override fun onSuccess(result: Any?) {
                errors.add("started")
            }

            override fun onFail(error: ConfError?) {
                errors.add(error?.getErrorCode())
            }
        })
        // The callback is delivered through the main looper, so the list stays empty until it is
        // idled.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("65701"), errors)
        assertEquals(ForwardMinutesService.MinutesState.Init, service.getState())
        assertFalse(service.getLicenseInfo()!!.hasLicense)
        // Ends the session so the engine's current conference does not carry into later tests.
        session.terminate(10004)
    }
}
