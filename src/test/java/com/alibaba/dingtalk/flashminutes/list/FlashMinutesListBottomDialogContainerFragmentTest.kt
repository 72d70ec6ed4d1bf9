package com.alibaba.dingtalk.flashminutes.list

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.dingtalk.flashminutes.list.local.FlashMinutesListParams
import com.alibaba.dingtalk.flashminutes.list.local.offline.OfflineFlashMinutesBottomListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FlashMinutesListBottomDialogContainerFragmentTest {

    @Test
    fun offlineSheetShowsTheOfflineListAndClosesOnTheHideBroadcast() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val sheet = FlashMinutesListBottomDialogContainerFragment()
        sheet.arguments = Bundle().apply { putBoolean("offline", true); putString("bizType", "2") }
        sheet.show(activity.supportFragmentManager, "list")
        ShadowLooper.idleMainLooper()

        val list = sheet.childFragmentManager.fragments.single()
        assertTrue(list is OfflineFlashMinutesBottomListFragment)
        assertNotNull(list.arguments?.getSerializable("config") as? FlashMinutesListParams)

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcast(Intent("com.flash.minutes.hide.detail.dialog"))
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
    }
}
