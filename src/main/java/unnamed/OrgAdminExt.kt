package unnamed

import com.alibaba.android.user.contact.utils.OrgEmployeeUtils

/** Whether the signed-in user manages the org with this id. */
fun Long.isOrgAdmin(): Boolean = OrgEmployeeUtils.isManager(this)
