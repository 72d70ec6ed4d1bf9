/*
 * Robolectric tests for the motion-avatar pages reached from their entry activity after sign-in.
 * openEntry signs in and builds the entry page from the intent the home started. openFromEntry
 * taps one action, pops the intent that action started and destroys the entry before returning the
 * intent, so each test builds only the page it checks. idle drains the main looper after each step
 * whose work is posted.
 */
package com.alibaba.android.user.vip365.avatar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.alibaba.android.rimet.LauncherActivity
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.IdRes2

@RunWith(RobolectricTestRunner::class)
class MotionAvatarJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects the text of every TextView under the view, depth first and in child order; other
     * leaf views add nothing. EditText and Button count too, since both are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The app started; the entry page opened from the home. */
    private fun openEntry(): ActivityController<MotionAvatarEntryActivity> {
        val home = com.alibaba.android.rimet.SignIn.asUser("13800000042", "secret")
        home.startActivity(Intent(home, MotionAvatarEntryActivity::class.java))
        // setup creates, starts and resumes the entry page.
        return Robolectric.buildActivity(MotionAvatarEntryActivity::class.java, shadowOf(home).nextStartedActivity).setup()
    }

    /** Opens the entry page and taps one of its actions; answers the page that action opens. */
    private fun openFromEntry(action: Int): Intent {
        val entry = openEntry()
        entry.get().findViewById<View>(action).performClick()
        // nextStartedActivity takes the intent off the queue of started activities.
        val next = shadowOf(entry.get()).nextStartedActivity
        entry.destroy()
        return next
    }

    @Test
    fun entryShowsItsActionsAndOpensTextToImage() {
        val controller = openEntry()
        val activity = controller.get()
        idle()

        // Each action is a container, so its label is looked for among the texts of its children.
        assertTrue(texts(activity.findViewById(IdRes2.action_ai)).contains("AI motion avatar"))
        assertTrue(texts(activity.findViewById(IdRes2.action_select)).contains("Select from album"))

        activity.findViewById<View>(IdRes2.action_text_gen).performClick()
        // The text-to-image action starts MotionAvatarTextImageActivity.
        assertEquals(MotionAvatarTextImageActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
        controller.destroy()
    }

    @Test
    fun textToImagePageTellsThatThePromptServiceWroteNothing() {
        val page = Robolectric.buildActivity(MotionAvatarTextImageActivity::class.java,
            openFromEntry(IdRes2.action_text_gen)).setup()
        idle()
        // A prompt is typed first, so the toast below comes from the prompt service's empty answer
        // and not from a missing prompt.
        page.get().findViewById<EditText>(IdRes2.prompt_edit).setText("a cat in a hat")
        page.get().findViewById<View>(IdRes2.ai_generate_prompt).performClick()
        idle()

        assertEquals("Prompt writing is not available", ShadowToast.getTextOfLatestToast())
        page.destroy()
    }

    @Test
    fun makePageRefusesToSubmitWithoutTheMemberBenefit() {
        val page = Robolectric.buildActivity(MotionAvatarMakeActivity::class.java,
            openFromEntry(IdRes2.action_ai)).setup()
        val activity = page.get()
        idle()
        // The album hands back a cropped picture, addressed to this page.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.workapp.choose.pictire.from.crop")
                .putExtra("activity_identify", activity.hashCode())
                .putExtra("choose_picture_ids", "/sdcard/avatar.png"))
        idle()
        activity.findViewById<EditText>(IdRes2.prompt_edit).setText("waving hello")
        // Once the looper has delivered the broadcast, the page shows the picture in its input
        // image view.
        assertEquals(View.VISIBLE, activity.findViewById<View>(IdRes2.input_image).visibility)

        val make = activity.findViewById<View>(IdRes2.action_btn)
        assertEquals(1f, make.alpha) // picture and prompt given: the button is live
        make.performClick()
        idle()

        // The unpaid stand-in grants no benefit and no trial period is configured.
        val edit = activity.supportFragmentManager.fragments.filterIsInstance<EditFragment>().single()
        // Not generating and no batchId: without the benefit, nothing was submitted.
        assertFalse(edit.generating)
        assertEquals(null, activity.model.batchId)
        page.destroy()
    }
}
