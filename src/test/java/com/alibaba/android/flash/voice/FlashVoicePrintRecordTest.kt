/*
 * Exercises the voice print rows of the home's More sheet: switching voice print on, recording a
 * voice in FlashVoicePrintRecordActivity and feeding its result back to the home. moreRow reopens
 * the sheet on every call, so each lookup sees the row as it is drawn at that moment. The recorder
 * is built from the intent the home started for a result, and its result code and intent are
 * handed back to the home by hand through receiveResult. The second test recreates the home in
 * between, so the result lands on a new instance.
 */
package com.alibaba.android.flash.voice

import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.flash.home.FlashHomeActivity
import com.alibaba.android.flash.home.MinutesHome
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.dingtalk.telebase.TelConfInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import unnamed.R
import unnamed.StringIds
import unnamed.ViewIds
import java.time.Duration

/** The More sheet's voice print: switched on, recorded through the recorder and kept on the minutes server. */
@RunWith(RobolectricTestRunner::class)
class FlashVoicePrintRecordTest {
    /**
     * Clicks view_more to open the sheet, finds it by the tag FlashCommonContainerFragment, and
     * returns the row with id from the sheet's content fragment.
     */
    private fun moreRow(home: FlashHomeActivity, id: Int): DtCommonListItemView {
        val homeFragment = home.supportFragmentManager.fragments.single() as FlashHomeFragment
        homeFragment.requireView().findViewById<View>(ViewIds.view_more).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = homeFragment.childFragmentManager.findFragmentByTag("FlashCommonContainerFragment") as FlashCommonContainerFragment
        return sheet.contentFragment()!!.requireView().findViewById(id)
    }

    @Test
    fun voicePrintRecordedFromTheMoreSheetIsKeptOnTheServer() {
        val home = MinutesHome.open()
        // After the switch is turned on, the my-voice row must offer capture.
        moreRow(home, ViewIds.conf_manage_item_voice_print).switch.performClick()
        ShadowLooper.idleMainLooper()
        val myVoice = moreRow(home, ViewIds.conf_manage_item_my_voice)
        assertEquals(home.getString(StringIds.dt_flash_minutes_capture_voice), myVoice.actionTitle.text.toString())
        myVoice.performClick()
        ShadowLooper.idleMainLooper()

        // The row starts the recorder for a result. Its intent is reused both to build the
        // recorder and to deliver the result.
        val started = shadowOf(home).nextStartedActivityForResult
        val record = Robolectric.buildActivity(FlashVoicePrintRecordActivity::class.java, started.intent).setup().get()
        val button = record.findViewById<View>(R.id.tv_record)
        button.performClick()
        // The clock moves 5 s between the two clicks. The second click stops the recording and
        // finishes the page.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(record.isFinishing)
        // The recorder's result goes back to the home under the same intent it was started with.
        shadowOf(home).receiveResult(started.intent, shadowOf(record).resultCode, shadowOf(record).resultIntent)
        ShadowLooper.idleMainLooper()

        // A new home asks the server: the voice is recorded, so the row offers to clear it.
        val again = moreRow(MinutesHome.open(), ViewIds.conf_manage_item_my_voice)
        assertEquals(home.getString(StringIds.ann_clear), again.actionTitle.text.toString())
    }

    @Test
    fun voicePrintRecordedWhileTheHomeWasRecreatedShowsAsRecordedOnIt() {
        // The home is built from the intent openFlashHome makes the launcher start. Its controller
        // is kept so the home can be recreated.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        TelConfInterface.getInstance().openFlashHome(launcher, Bundle())
        val controller = Robolectric.buildActivity(FlashHomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
        moreRow(controller.get(), ViewIds.conf_manage_item_voice_print).switch.performClick()
        ShadowLooper.idleMainLooper()
        moreRow(controller.get(), ViewIds.conf_manage_item_my_voice).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(controller.get()).nextStartedActivityForResult

        // The home is recreated (e.g. rotated) while the recorder is open.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // controller.get() now returns the new instance, while the recorder is still built from
        // the intent the old home started.
        val home = controller.get()
        val record = Robolectric.buildActivity(FlashVoicePrintRecordActivity::class.java, started.intent).setup().get()
        val button = record.findViewById<View>(R.id.tv_record)
        button.performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        button.performClick()
        ShadowLooper.idleMainLooper()
        shadowOf(home).receiveResult(started.intent, shadowOf(record).resultCode, shadowOf(record).resultIntent)
        ShadowLooper.idleMainLooper()

        // The recreated home must show the clear action on the row after the result reaches it.
        assertEquals(home.getString(StringIds.ann_clear), moreRow(home, ViewIds.conf_manage_item_my_voice).actionTitle.text.toString())
    }
}
