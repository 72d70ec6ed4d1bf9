/*
 * Robolectric tests of the conference home list. They check that a conference just created through
 * the plugin appears in its embedded home fragment, that the schedule section shows three entries
 * plus a "2 more" expander until it is tapped, and that a past conference disappears after a long
 * press and confirmation. Each test instance builds its own launcher activity, RecyclerView,
 * presenter and adapter. The list tests install the adapter through show and then read the texts
 * of shown TextViews after a fixed measure and layout.
 */
package com.alibaba.android.teleplugin.home.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.dingtalk.telebase.TelConfInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ConfCreateParams
import unnamed.HistoryPresenter
import unnamed.ScheduleItem

/** The conference home lists the conference under way on this device; its list folds after three and deletes a past conference once confirmed. */
@RunWith(RobolectricTestRunner::class)
class ConfHomeListAdapterV2Test {
    private val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    private val list = RecyclerView(launcher).apply { layoutManager = LinearLayoutManager(launcher) }
    private val presenter = HistoryPresenter(launcher)
    private val adapter = ConfHomeListAdapterV2(presenter, false, false)

    private fun shownTexts(root: View): List<String> {
        // The view is measured and laid out in a 1080 by 4000 pixel box before the walk, so the
        // RecyclerView creates its rows. Without layout it would have no children to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }

    private fun show(items: List<ScheduleItem>) {
        launcher.setContentView(list)
        list.adapter = adapter
        adapter.setScheduleList(items, true)
        // Idling lets the adapter's updates reach the RecyclerView before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHomeShowsTheConferenceUnderWay() {
        val params = ConfCreateParams().apply { confTitle = "Weekly sync" }
        TelConfInterface.getInstance().createConf(launcher, params, null)
        // Idling lets the new conference register before the home fragment is created and
        // committed.
        shadowOf(Looper.getMainLooper()).idle()
        val home = TelConfInterface.getInstance().createEmbeddedFragment()
        launcher.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(home.requireView()).contains("Weekly sync"))
        // The conference is ended so it does not stay current for later tests.
        ConfEngine.getInstance().getCurrentConf().terminate(10004)
    }

    @Test
    fun foldsAfterThreeUntilExpanded() {
        // Five items that differ only in id and title, so the shown order is the order of the list
        // given.
        show((1..5).map { n -> ScheduleItem().apply { conferenceId = "conf-$n"; title = "Conf $n"; status = 0; startTime = 1_800_000_000_000L } })
        assertEquals(listOf("Conf 1", "Conf 2", "Conf 3"), shownTexts(list).filter { it.startsWith("Conf") })
        // Five items minus the three shown gives the "2 more" label.
        assertTrue(shownTexts(list).contains("2 more"))

        list.findViewById<View>(com.alibaba.android.rimet.R.id.conf_home_expand_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((1..5).map { "Conf $it" }, shownTexts(list).filter { it.startsWith("Conf") })
    }

    @Test
    fun longPressOnAPastConferenceDeletesItAfterConfirming() {
        show(emptyList())
        // The presenter's history callback feeds setHistoryList, so the records given to
        // setRecords reach the adapter through it.
        presenter.onHistoryChanged = { adapter.setHistoryList(it) }
        val record = ConfRecordItem().apply { conferenceId = "conf-9"; title = "Retro" }
        presenter.setRecords(listOf(record), emptyList())
        assertTrue(shownTexts(list).contains("Retro"))
        // The record's row is taken at the adapter's last position, below the empty schedule
        // section.
        val row = list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView

        // The long press must be handled (it returns true) and open an AlertDialog, whose positive
        // button confirms the delete.
        assertTrue(row.performLongClick())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shownTexts(list).contains("Retro"))
    }
}
