package com.alibaba.android.dingtalk.userbase.repo

import com.alibaba.android.dingtalk.userbase.UserContext
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The signed-in user's basic info, read from the user engine each time the flow is collected. */
class BaseUserInfoRepo {
    fun getBaseUserInfoFlow(): Flow<BaseUserInfo> = flow {
        val profile = UserEngineInterface.getInstance()?.getCurrentUserProfile()
        emit(BaseUserInfo(profile?.uid ?: UserContext.getInstance().getCurrentUid(), profile?.nick, profile?.avatarMediaId))
    }
}
