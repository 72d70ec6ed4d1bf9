/*
 * Exercises renaming a minutes item through the item menu against an in-process server. rename
 * opens the menu action on a fresh activity and flushes fragment transactions and the main looper
 * so the dialog exists. It finds the dialog's text field by walking the view tree, types into it
 * and presses the positive button, then flushes the looper again so the server reply is delivered.
 * The callback records start, success or fail in order. The tests compare that list, the server's
 * stored title, the requests it received and the latest toast.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.alibaba.android.flash.listener.FlashOperateCallback
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FlashItemOperateHelperTest {

    /**
     * Registered when the test instance is built, so the helper's requests go to this server.
     */
    private val server = FlashMinutesServer().register()
    private val events = mutableListOf<String>()
    private val callback = object : FlashOperateCallback<Any> {
        override fun onStart() { events += "start" }
        override fun onSuccess(result: Any?) { events += "success" }
        override fun onFail(error: ConfError?) { events += "fail" }
    }

    @After
    fun tearDown() {
        ModuleManager.getInstance().unregister(PortalMinutesI::class.java)
    }

    /** Picks "rename" in the item menu, types a title and confirms, as the detail page does. */
    private fun rename(item: FlashItemData, typed: String) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FlashItemOperateHelper.handleMenuClick(1L, activity, item, "detail", callback)
        // Commits the dialog fragment now, so the fragments list below already contains it.
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        // single() fails if no dialog fragment or more than one is present.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        findEdit(dialog.window!!.decorView)!!.setText(typed)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the rename reply and any toast be delivered before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun renameFromTheItemMenuRetitlesTheMinutesOnTheServer() {
        server.keep(PortalTaskModel().apply { uuid = "m1"; title = "Weekly" })
        rename(FlashItemData(uuid = "m1", title = "Weekly"), "Weekly sync")

        assertEquals("Weekly sync", server.find("m1").title)
        assertEquals(listOf("start", "success"), events)
        assertEquals("Renamed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnchangedOrBlankTitleSendsNothingAndAFailedRenameSaysSo() {
        // The same title as the item is expected to send nothing and not call onStart.
        rename(FlashItemData(uuid = "m1", title = "Weekly"), "Weekly")
        // A whitespace-only title is expected to be refused the same way.
        rename(FlashItemData(uuid = "m1", title = "Weekly"), "   ")
        assertTrue(events.isEmpty())
        // Checked after both attempts, so neither of them reached the server.
        assertTrue(server.received().isEmpty())

        // "gone" was never kept on the server, so this rename is expected to fail: start then
        // fail, with the retry toast.
        rename(FlashItemData(uuid = "gone", title = "Weekly"), "Other")
        assertEquals(listOf("start", "fail"), events)
        assertEquals("Request failed, please try again", ShadowToast.getTextOfLatestToast())
    }
}
