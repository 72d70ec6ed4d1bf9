package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

/**
 * The kind of family-school group members are picked for.
 */
enum class GroupTypeEnum
