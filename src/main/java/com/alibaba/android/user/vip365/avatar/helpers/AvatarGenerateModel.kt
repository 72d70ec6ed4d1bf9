package com.alibaba.android.user.vip365.avatar.helpers

/**
 * The models the server makes motion avatars with, by the name a request gives.
 */
enum class AvatarGenerateModel(private val model: String) {
    WANX_I2V_TURBO("wanx-i2v-turbo");

    fun getModel(): String = model
}
