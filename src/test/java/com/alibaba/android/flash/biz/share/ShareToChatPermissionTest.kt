package com.alibaba.android.flash.biz.share

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.flash.biz.share.item.IShareParams
import com.alibaba.android.flash.biz.share.item.OnShareDoneListener
import com.alibaba.android.flash.biz.share.item.ShareFunctionWithPermissionCheckDingtalkInner
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.FlashRoleType
import com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel
import com.alibaba.android.flash.idl.model.RoleSubResourceModel
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.alibaba.wukong.im.impl.IMServer
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class ShareToChatPermissionTest {

    private val server = FlashMinutesServer().register()

    @After
    fun tearDown() {
        IMServer.getInstance().clear()
    }

    private fun rows(view: View): List<DtCommonListItemView> =
        if (view is DtCommonListItemView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun ownerSharingToAChatWithoutAccessSetsItsRoleOnTheMinutesServer() {
        IMServer.getInstance().putConversation("123", "Team")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val params = object : IShareParams {
            override fun getShareTitle(): String? = "Weekly"
            override fun getShareMsg(): String? = ""
            override fun getShareUrl(): String? = null
            override fun getShareThumbUrl(): String? = ""
            override fun getItemData(): FlashItemData? = null
            override fun getPermissionInfo() = MinutesPermissionPanelResponseModel().apply {
                currentUserPolityList = listOf(FlashRoleType.OWNER.type)
                roleSubResources = listOf(RoleSubResourceModel().apply { id = "summary"; name = "Summary"; selected = true })
            }
            override fun getExtension(): Map<String, Any>? = mapOf("taskId" to 11L, "orgId" to 5L)
        }
        ShareFunctionWithPermissionCheckDingtalkInner(activity).doShare(params, object : OnShareDoneListener {
            override fun onShareDone() {}
        })
        // the conversation picker reports the pick
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.workapp.conversation.FORWARD").putExtra("conversation_id", "123"))
        ShadowLooper.idleMainLooper()

        val sheet = activity.supportFragmentManager.findFragmentByTag("FlashCommonContainerFragment") as FlashCommonContainerFragment
        val panel = sheet.contentFragment()!!.requireView()
        rows(panel).first { it.tag == FlashRoleType.READ.type }.performClick()
        panel.findViewById<TextView>(ViewIds.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()

        val saved = server.permissions().single() as MinutesEamPermissionModel
        assertEquals(listOf(123L, FlashRoleType.READ.type, 11L), listOf(saved.memberId, saved.policyId, saved.taskId))
        assertEquals("CONVERSATION", saved.memberType)
        assertEquals(listOf("summary"), saved.roleSubResourceIds)
        assertEquals(saved, (server.sentToChats().single() as MinutesEamMultiUserModel).data.single())
    }
}
