package com.alibaba.android.user.vip365.avatar

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.user.vip365.avatar.helpers.GenerateCheckChain
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.IdRes2
import unnamed.NotifySpendCheck
import unnamed.ResultWrapper

@RunWith(RobolectricTestRunner::class)
class MotionAvatarJobTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun entryShowsItsActionsAndOpensTextToImage() {
        val controller = Robolectric.buildActivity(MotionAvatarEntryActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(activity.findViewById(IdRes2.action_ai)).contains("AI motion avatar"))
        assertTrue(texts(activity.findViewById(IdRes2.action_select)).contains("Select from album"))

        activity.findViewById<View>(IdRes2.action_text_gen).performClick()
        assertEquals(MotionAvatarTextImageActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
        controller.destroy()
    }

    @Test
    fun makingIsRefusedWithoutTheMemberBenefit() {
        val controller = Robolectric.buildActivity(MotionAvatarMakeActivity::class.java).setup()
        // The unpaid stand-in grants no benefit and no trial period is configured.
        assertFalse(runBlocking { GenerateCheckChain(null).check(controller.get()) })
        controller.destroy()
    }

    @Test
    fun remakingAsksFirstAndCancellingStopsIt() {
        val controller = Robolectric.buildActivity(MotionAvatarMakeActivity::class.java).setup()
        val activity = controller.get()
        activity.model.setTaskId("task-1")
        var result: ResultWrapper<Any?>? = null
        activity.lifecycleScope.launch {
            result = NotifySpendCheck().apply { this.activity = activity }.check()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ResultCodes.Cancelled.name, result?.code)
        controller.destroy()
    }
}
