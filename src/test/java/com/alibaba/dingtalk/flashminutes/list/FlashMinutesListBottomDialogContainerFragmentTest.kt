/*
 * Drives the flash-minutes bottom sheet through `openFlash` on the `TelConfInterface` singleton,
 * which adds the sheet to the launcher under the tag "flash_minutes_list". One test stores a
 * single portal task in the `FlashMinutesServer` service and checks that its title is the first
 * row. Tapping that row must start `FlashDetailActivity` with the task's uuid as "minutesId" and
 * remove the sheet. The other test sends the local hide broadcast and checks that the sheet is
 * removed.
 */
package com.alibaba.dingtalk.flashminutes.list

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.flash.detail.FlashDetailActivity
import com.alibaba.android.flash.home.MinutesHome
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.dingtalk.telebase.TelConfInterface
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class FlashMinutesListBottomDialogContainerFragmentTest {

    /**
     * Opens the sheet and returns it. The cast throws if nothing is found under the tag or if the
     * fragment there has another type.
     */
    private fun openList(launcher: LauncherActivity): FlashMinutesListBottomDialogContainerFragment {
        TelConfInterface.getInstance().openFlash(launcher, Bundle())
        // Draining the main looper lets pending work, such as the fragment commit, run before the
        // lookup by tag.
        ShadowLooper.idleMainLooper()
        return launcher.supportFragmentManager.findFragmentByTag("flash_minutes_list") as FlashMinutesListBottomDialogContainerFragment
    }

    @Test
    fun openFlashListsTheMinutesAndATapOpensOne() {
        // Puts exactly one task in the service before the sheet opens, so the list has one row to
        // show.
        ModuleManager.getInstance().getService(FlashMinutesServer::class.java)
            .keep(PortalTaskModel().apply { uuid = "m1"; title = "Weekly sync"; status = 4 })
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val sheet = openList(launcher)
        // `single()` fails unless the sheet hosts exactly one child fragment. The first child of
        // that fragment's root view is the container of rows.
        val rows = (sheet.childFragmentManager.fragments.single().requireView() as ViewGroup).getChildAt(0) as ViewGroup
        val row = rows.getChildAt(0) as TextView
        assertEquals("Weekly sync", row.text.toString())
        row.performClick()
        // Idled so the start of the detail screen and the sheet's removal run before the checks.
        ShadowLooper.idleMainLooper()

        val detail = MinutesHome.started(launcher, FlashDetailActivity::class.java)
        assertEquals("m1", detail.getStringExtra("minutesId"))
        // The sheet is no longer added after the tap, so opening a minute also closes the list.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theSheetClosesOnTheHideBroadcast() {
        val sheet = openList(Robolectric.buildActivity(LauncherActivity::class.java).setup().get())
        // Sent through the application-wide `LocalBroadcastManager`. The looper is idled next so
        // the broadcast and the fragment removal run before the check.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcast(Intent("com.flash.minutes.hide.detail.dialog"))
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
    }
}
