package com.alibaba.odyssey.personalcenter.model

import com.alibaba.android.dingtalk.userbase.repo.BaseUserInfo
import unnamed.SettingsItem

/** A section of the personal center list; the key tells sections apart when the list is diffed. */
sealed interface PersonalCenterSectionV2 {
    val key: String
}

data class UserInfoSection(val userInfo: BaseUserInfo?) : PersonalCenterSectionV2 {
    override val key: String get() = "user_info"
}

data class SettingsSection(val items: List<SettingsItem>, override val key: String) : PersonalCenterSectionV2

object SwitchSection : PersonalCenterSectionV2 {
    override val key: String get() = "default_open_one_switch"
}

object SelectOrgSection : PersonalCenterSectionV2 {
    override val key: String get() = "select_org"
}
