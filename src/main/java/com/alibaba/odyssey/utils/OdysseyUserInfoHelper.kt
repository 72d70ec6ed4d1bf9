/*
 * Reads the signed-in user's id, nick and avatar media id from the user layer on each call;
 * nothing is cached.
 */
package com.alibaba.odyssey.utils

import com.alibaba.android.dingtalk.userbase.UserContext
import com.alibaba.android.dingtalk.userbase.UserEngineInterface

/** The signed-in user as the feed shows them. */
object OdysseyUserInfoHelper {
    /**
     * The numeric uid is turned into its decimal string.
     */
    @JvmStatic
    fun getOdysseyUserId(): String = UserContext.getInstance().getCurrentUid().toString()

    /**
     * Null when the user engine or its current profile is absent.
     */
    @JvmStatic
    fun getUserName(): String? = UserEngineInterface.getInstance()?.getCurrentUserProfile()?.nick

    @JvmStatic
    fun getAvatarMediaId(): String? = UserEngineInterface.getInstance()?.getCurrentUserProfile()?.avatarMediaId
}
