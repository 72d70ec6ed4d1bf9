/*
 * A horizontal, vertically centred row of avatar and name, filled by bindUserInfo.
 */
package com.alibaba.odyssey.personalcenter.v2

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.repo.BaseUserInfo
import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView

/** The personal center's header: the user's avatar and name. */
class MyUserInfoHeaderViewV2(context: Context) : LinearLayout(context) {
    private val avatarView = DynamicAvatarImageView(context)
    val nameView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(avatarView)
        addView(nameView)
    }

    /**
     * The nick serves as the name text and, with the media id, as the avatar's input; nameView is
     * public so callers can style it.
     */
    fun bindUserInfo(info: BaseUserInfo) {
        avatarView.setAvatar(info.nick, info.avatarMediaId)
        nameView.text = info.nick
    }
}
