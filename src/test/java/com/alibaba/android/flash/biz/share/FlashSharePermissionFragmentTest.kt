/*
 * Checks the share permission sheet, which lets the user tick parts of the minutes and a role and
 * saves them on the minutes server. open() builds an activity with a Material theme and passes the
 * member record and the selectable parts as serializable arguments. It then opens the sheet and
 * finds the container by tag. The tests tick parts, pick a role and confirm, or untick the last
 * part and find confirm disabled.
 */
package com.alibaba.android.flash.biz.share

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.flash.idl.FlashRoleType
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel
import com.alibaba.android.flash.idl.model.RoleSubResourceModel
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashSharePermissionFragmentTest {

    /**
     * Registered for each test instance, so the saved permissions and chat sends start empty.
     */
    private val server = FlashMinutesServer().register()

    private fun open(vararg resources: Pair<String, Boolean>): FlashCommonContainerFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because the views are inflated during setup and need it
        // then.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val args = Bundle().apply {
            // The record names task 11 and the user member 7 whose access is being set.
            putSerializable("eamModel", MinutesEamPermissionModel().apply { taskId = 11L; memberId = 7L; memberType = "USER" })
            // Each pair becomes a part whose id and name are the string and whose selected state
            // is the boolean; it is wrapped in ArrayList so it can be stored as a Serializable.
            putSerializable("roleResources", ArrayList(resources.map { (id, on) -> RoleSubResourceModel().apply { this.id = id; name = id; selected = on } }))
        }
        FlashSharePermissionFragment.open(activity.supportFragmentManager, args)
        // The fragment transaction is committed only after the main looper runs.
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("FlashCommonContainerFragment") as FlashCommonContainerFragment
    }

    private fun rows(view: View): List<DtCommonListItemView> =
        if (view is DtCommonListItemView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun pickedPartsAndRoleAreSavedOnTheMinutesServer() {
        val sheet = open("summary" to true, "transcript" to false)
        val panel = sheet.contentFragment()!!.requireView()
        // Part rows are tagged with their resource id, and a click toggles whether the part is
        // ticked.
        rows(panel).first { it.tag == "transcript" }.performClick()
        // Role rows are tagged with the role's type value.
        rows(panel).first { it.tag == FlashRoleType.READ.type }.performClick()
        panel.findViewById<TextView>(ViewIds.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()

        val saved = server.permissions().single() as MinutesEamPermissionModel
        assertEquals(FlashRoleType.READ.type, saved.policyId)
        // Both parts are saved: summary, which was ticked when the sheet opened, and transcript,
        // which was ticked by the click.
        assertEquals(listOf("summary", "transcript"), saved.roleSubResourceIds)
        // A confirm both saves the permission and sends once to chats.
        assertEquals(1, server.sentToChats().size)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun confirmIsDisabledWhileNoPartIsTicked() {
        val panel = open("summary" to true).contentFragment()!!.requireView()
        // Clicking the only ticked part leaves no part ticked.
        rows(panel).first { it.tag == "summary" }.performClick()
        assertFalse(panel.findViewById<TextView>(ViewIds.tv_confirm).isClickable)
    }
}
