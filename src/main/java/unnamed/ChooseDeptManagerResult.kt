/*
 * Holds a list of user identity objects and a notCopy flag that defaults to false.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject

data class ChooseDeptManagerResult(val userList: List<UserIdentityObject>, val notCopy: Boolean = false)
