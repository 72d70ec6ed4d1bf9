/*
 * Calls tryShowGuideDialog three times on one helper. The first two calls show no dialog and leave
 * the helper reporting that the app is not the default home. The third shows an alert dialog,
 * stores one exposure in PrefsStore and marks the helper exposed. Clicking the dialog's positive
 * button then makes the helper report the default home.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class DefaultHomeGuideHelperTest {

    @Test
    fun everyThirdCallShowsTheGuideOnceAndConfirmingMakesOneTheDefaultHome() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val helper = DefaultHomeGuideHelper()
        helper.tryShowGuideDialog(activity, activity.supportFragmentManager)
        helper.tryShowGuideDialog(activity, activity.supportFragmentManager)
        // Idling lets any posted dialog appear before the check that none was shown after two
        // calls.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(helper.isDefaultHome)

        helper.tryShowGuideDialog(activity, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The exposure count is read from the stored preference with a default of 0, so a key that
        // was never written would fail this check as 0.
        assertEquals(1, PrefsStore.getInt("pref_key_default_home_guide_expose_count", 0))
        assertTrue(helper.isExposed)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(helper.isDefaultHome)
    }
}
