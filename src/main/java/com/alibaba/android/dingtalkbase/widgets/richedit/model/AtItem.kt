/*
 * Rich text item of type At whose description is "@nick " for a user mention, or "@" plus a
 * localized role tip when a role id is set. The factories build unstyled items from a numeric user
 * id or role id.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.model

import com.alibaba.android.dingtalkbase.R
import com.alibaba.doraemon.performance.DDStringBuilder
import kotlin.jvm.JvmStatic
import unnamed.RichEditManager

class AtItem : BaseRichTextItem<AtData, AtStyle>(RichTextType.At) {
    override fun innerAppendDesc(builder: DDStringBuilder) {
        if (data != null) {
            if (data!!.roleId.isNullOrEmpty()) {
                builder.append("@${data!!.nick} ")
            } else {
                // The nick is passed as the format argument of dt_at_role.
                val atRoleTips: String = RichEditManager.displayContext.getString(R.string.dt_at_role, data!!.nick)
                builder.append("@$atRoleTips ")
            }
        }
    }

    companion object {

        private const val serialVersionUID = -2703344196229875237L

        @JvmStatic
        fun buildAtItemNoStyle(uid: Long, sequence: CharSequence): AtItem {
            return buildAtItemNoStyle(uid, sequence.toString())
        }

        @JvmStatic
        fun buildAtItemNoStyle(uid: Long, nick: String): AtItem {
            val data = AtData().apply {
                this.uid = uid.toString()
                this.nick = nick
            }
            return AtItem().apply {
                setData(data)
            }
        }

        @JvmStatic
        fun buildAtRoleItemNoStyle(roleId: Long, sequence: CharSequence): AtItem {
            return buildAtRoleItemNoStyle(roleId, sequence.toString())
        }

        @JvmStatic
        fun buildAtRoleItemNoStyle(roleId: Long, role: String): AtItem {
            val data = AtData().apply {
                this.roleId = roleId.toString()
                this.nick = role
            }
            return AtItem().apply {
                setData(data)
            }
        }
    }
}
