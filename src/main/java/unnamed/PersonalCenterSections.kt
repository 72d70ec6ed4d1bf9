package unnamed

/** The personal center's sections, under the names their callers import. */
typealias UserInfoSection = com.alibaba.odyssey.personalcenter.model.UserInfoSection
typealias SettingsSection = com.alibaba.odyssey.personalcenter.model.SettingsSection
typealias SwitchSection = com.alibaba.odyssey.personalcenter.model.SwitchSection
typealias SelectOrgSection = com.alibaba.odyssey.personalcenter.model.SelectOrgSection
