package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface

object TenantUtils {
    /** The tenant of feed requests: the current organization. */
    @JvmStatic
    fun getTenantId(): Long = ContactInterface.getInterfaceImpl().getCurrentOrgId()
}
