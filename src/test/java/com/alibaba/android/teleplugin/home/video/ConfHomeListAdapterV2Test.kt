package com.alibaba.android.teleplugin.home.video

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfModel
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfResultModel
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService
import com.laiwang.idl.client.RequestHandler
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.teleconf.data.ConfRecordItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.HistoryPresenter
import unnamed.ScheduleItem
import unnamed.ServiceLocator2

/** The conference home list shows what is scheduled on the conference server, three at a time until unfolded. */
@RunWith(RobolectricTestRunner::class)
class ConfHomeListAdapterV2Test {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        .apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
    private val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
    private val presenter = HistoryPresenter(activity)
    private val adapter = ConfHomeListAdapterV2(presenter, false, false)

    private fun schedule(title: String): ScheduleItem {
        val model = MoziScheduleConfModel().apply { virtualConferenceId = title }
        val item = ScheduleItem()
        ServiceLocator2.getService(MoziConfAppService::class.java).scheduleConf(model, object : RequestHandler<MoziScheduleConfResultModel>() {
            override fun onSuccess(result: MoziScheduleConfResultModel) {
                item.conferenceId = result.confInfo.conferenceId
                item.title = result.confInfo.title
                item.status = result.confInfo.status
                item.startTime = 1_800_000_000_000L
            }
            override fun onException(code: String, reason: String, throwable: Throwable?) = Unit
        })
        return item
    }

    private fun shownTexts(): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(list)
        return texts
    }

    private fun show(items: List<ScheduleItem>) {
        activity.setContentView(list)
        list.adapter = adapter
        adapter.setScheduleList(items, true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsAConferenceScheduledOnTheServer() {
        show(listOf(schedule("Weekly sync")))
        val texts = shownTexts()
        assertTrue(texts.toString(), texts.contains("Scheduled"))
        assertTrue(texts.toString(), texts.contains("Weekly sync"))
    }

    @Test
    fun foldsAfterThreeUntilExpanded() {
        show((1..5).map { schedule("Conf $it") })
        assertEquals(listOf("Conf 1", "Conf 2", "Conf 3"), shownTexts().filter { it.startsWith("Conf") })
        assertTrue(shownTexts().contains("2 more"))

        list.findViewById<View>(com.alibaba.android.rimet.R.id.conf_home_expand_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((1..5).map { "Conf $it" }, shownTexts().filter { it.startsWith("Conf") })
    }

    @Test
    fun longPressOnAPastConferenceDeletesItAfterConfirming() {
        show(emptyList())
        presenter.onHistoryChanged = { adapter.setHistoryList(it) }
        val record = ConfRecordItem().apply { conferenceId = "conf-9"; title = "Retro" }
        presenter.setRecords(listOf(record), emptyList())
        assertTrue(shownTexts().contains("Retro"))
        val row = list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView

        assertTrue(row.performLongClick())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shownTexts().contains("Retro"))
    }
}
