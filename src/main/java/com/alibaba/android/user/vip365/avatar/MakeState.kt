package com.alibaba.android.user.vip365.avatar

/**
 * The step the motion avatar maker shows: editing the input, or making the avatar from it.
 */
enum class MakeState {
    Edit,
    Make
}
