package unnamed

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.user.model.UserLeaveOrgObject

/** One row of the "my organizations" list, with its view type (1 org, 2 former header, 3 former org, 4 create org, 5 main-org header). */
sealed class MyOrgItem(@JvmField val type: Int) {
    class Org(type: Int, @JvmField val org: OrgEmployeeExtensionObject) : MyOrgItem(type)
    class FormerOrgHeader(type: Int) : MyOrgItem(type)
    class FormerOrg(type: Int, @JvmField val leaveOrg: UserLeaveOrgObject) : MyOrgItem(type)
    class CreateOrg(type: Int) : MyOrgItem(type)
    class MainOrgHeader(type: Int) : MyOrgItem(type)
}
