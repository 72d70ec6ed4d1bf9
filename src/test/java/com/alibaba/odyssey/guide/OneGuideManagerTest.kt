/*
 * Checks that the guide dialog on the One page shows on the first open after consent and not
 * again. The user signs in, taps the home entry and accepts the consent alert. ShadowDialog.reset
 * then clears that alert, so getLatestDialog can only return a dialog opened later. texts gathers
 * every TextView string in a view tree so the guide's text can be found.
 */
package com.alibaba.odyssey.guide

import android.content.DialogInterface
import android.widget.TextView
import com.alibaba.android.rimet.R
import com.alibaba.android.rimet.SignIn
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OneGuideManagerTest {

    /**
     * Recurses over ViewGroup children in order; views that are neither a TextView nor a ViewGroup
     * add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theOnePageOpenedFromTheHomeShowsTheGuideOnce() {
        val home = SignIn.asUser("13900000004", "pw")
        ShadowLooper.idleMainLooper()
        val entry = home.findViewById<android.view.View>(R.id.home_entry_old)
        entry.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.reset()

        // the One page opens on the assistant: its guide shows after a moment
        entry.performClick()
        // The guide appears after a delay, so the looper is advanced two seconds before looking
        // for it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Your assistant"))

        // shown once: the next show of the page opens no guide
        dialog.dismiss()
        // Resetting after the dismiss means a null latest dialog can only mean that the second
        // open showed none.
        ShadowDialog.reset()
        entry.performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
