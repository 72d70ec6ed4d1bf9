package com.alibaba.android.teleconf.mozi.biz.minutes.forward

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.alibaba.android.mozisdk.utils.DDCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.ConfError
import unnamed.MinutesCommerceManager

@RunWith(RobolectricTestRunner::class)
class ForwardMinutesServiceImplTest {
    @After
    fun tearDown() {
        MinutesCommerceManager.updateLicenseResponse(null)
    }

    @Test
    fun minutesAreRefusedWithoutALicence() {
        val conf = object : IConfSession {
            override fun isMicOpen() = true
            override fun getLocalExtension() = ValueExtension()
            override fun getState() = IConfSession.ConfState.Running
        }
        val service = ForwardMinutesServiceImpl()
        service.onCreate(RuntimeEnvironment.getApplication(), conf)
        val errors = ArrayList<String?>()
        service.startMinutes(RuntimeEnvironment.getApplication(), object : DDCallback<Any> {
            override fun onSuccess(result: Any?) {
                errors.add("started")
            }

            override fun onFail(error: ConfError?) {
                errors.add(error?.getErrorCode())
            }
        })
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("65701"), errors)
        assertEquals(ForwardMinutesService.MinutesState.Init, service.getState())
        assertFalse(service.getLicenseInfo()!!.hasLicense)
        service.onDestroy()
    }
}
