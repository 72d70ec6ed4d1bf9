/*
 * Holds one at-mention: user or role id, display nick and read status, all nullable.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.model

class AtData : IData {
    var roleId: String? = null

    var uid: String? = null

    var nick: String? = null

    var readStatus: Boolean? = null

    companion object {
        private const val serialVersionUID = -3577994346104976410L
    }
}
