/*
 * @JvmField lets Java callers read these two string ids as plain static fields.
 */
package unnamed

import com.alibaba.android.user.R

/** Strings of the org-manage sections. */
object StringResource {
    @JvmField
    val dt_contact_ecological_manager = R.string.dt_contact_ecological_manager
    @JvmField
    val dt_contact_org_manage_relation = R.string.dt_contact_org_manage_relation
}
