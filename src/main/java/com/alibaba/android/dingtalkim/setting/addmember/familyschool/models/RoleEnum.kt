package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

/**
 * The role of the people being picked.
 */
enum class RoleEnum {
    Guardian
}
