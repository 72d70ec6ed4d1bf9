/*
 * Lets fragments ask their host to move the flow to another MotionAvatarState.
 */
package com.alibaba.android.user.vip365.avatar

import unnamed.MotionAvatarState

interface MotionAvatarTextImageView {
    /**
     * 导航到指定状态
     */
    fun navigateTo(state: MotionAvatarState)
}
