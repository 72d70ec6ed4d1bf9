/*
 * Gathers the member nodes of one conference session: the local member's nodes first, then the
 * nodes of each other device reported by the multi-client service. A null session, a missing
 * service or a member without nodes only adds nothing, so callers always get a list, possibly
 * empty.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.MemberNode
import com.alibaba.android.mozisdk.conf.MemberNodeHelper
import com.alibaba.android.teleconf.mozi.biz.multiclient.MultiClientService
import kotlin.jvm.JvmStatic

/**
 * [name] ConfMemberNodes
 *
 * [des] 会议成员节点辅助类
 *
 */
object ConfMemberNodes {

    @JvmStatic
    fun getAllMemberNodes(confSession: IConfSession?): List<MemberNode> {
        val allMemberNode: MutableList<MemberNode> = ArrayList()
        if (confSession == null) {
            return allMemberNode
        }
        // The self nodes go in before the other devices' nodes, so callers can rely on that order.
        val selfMemberNode: List<MemberNode>? = MemberNodeHelper.getMemberNodes(confSession.self)
        if (selfMemberNode != null) {
            allMemberNode.addAll(selfMemberNode)
        }
        allMemberNode.addAll(getOtherDeviceMemberNodes(confSession))
        return allMemberNode
    }


    @JvmStatic
    fun getOtherDeviceMemberNodes(confSession: IConfSession?): List<MemberNode> {
        val otherDeviceNodes: MutableList<MemberNode> = ArrayList()
        if (confSession == null) {
            return otherDeviceNodes
        }
        // With no MultiClientService available, there are no other devices and an empty list is
        // returned.
        val service =
            confSession.getAPI(MultiClientService::class.java) ?: return otherDeviceNodes
        // The loop runs over this local copy of the service's list rather than the service's own
        // list.
        val otherDevices: MutableList<ConfMember?> = ArrayList()
        otherDevices.addAll(service.getOtherDeviceMembers())
        for (otherDevice in otherDevices) {
            val otherDeviceMemberNodes = MemberNodeHelper.getMemberNodes(otherDevice)
            // A device member with no nodes is skipped.
            if (otherDeviceMemberNodes != null) {
                otherDeviceNodes.addAll(otherDeviceMemberNodes)
            }
        }
        return otherDeviceNodes
    }
}
