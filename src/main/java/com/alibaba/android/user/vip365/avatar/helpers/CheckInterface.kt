package com.alibaba.android.user.vip365.avatar.helpers

import com.alibaba.android.user.vip365.avatar.MotionAvatarMakeActivity
import unnamed.ResultWrapper

/**
 * One check that must pass before a motion avatar is made; it runs against the maker's page.
 */
interface CheckInterface {
    val name: String

    var activity: MotionAvatarMakeActivity?

    suspend fun check(): ResultWrapper<Any?>
}
