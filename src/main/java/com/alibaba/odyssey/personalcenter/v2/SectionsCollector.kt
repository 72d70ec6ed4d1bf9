/*
 * Turns each user-info value from upstream into the complete list of personal-center sections and
 * emits that list downstream, one list per value.
 */
package com.alibaba.odyssey.personalcenter.v2

import com.alibaba.android.dingtalk.userbase.repo.BaseUserInfo
import com.alibaba.odyssey.personalcenter.model.PersonalCenterSectionV2
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SelectOrgSection
import unnamed.SettingsSection
import unnamed.SwitchSection
import unnamed.UserInfoSection

class SectionsCollector(
    private val collector: FlowCollector<List<PersonalCenterSectionV2>>,
    private val viewModel: PersonalCenterViewModelV2
) : FlowCollector<BaseUserInfo> {

    override suspend fun emit(info: BaseUserInfo) {
        // The repo is read on every emission, so items are rebuilt each time the user info
        // changes.
        val settingsRepo = viewModel.settingsRepo

        // The order is the user header, four settings sections with fixed keys, an optional switch
        // section, and the org selector. SwitchSection.takeIf yields null when the gray check
        // fails, and listOfNotNull drops it. The list therefore has 6 sections with the check off
        // and 7 with it on.
        val sections = listOf<PersonalCenterSectionV2>(UserInfoSection(userInfo = info)) + arrayOf(
            SettingsSection(listOf(settingsRepo.firstSectionItem()), "setting_section_0"),
            SettingsSection(listOf(settingsRepo.secondSectionItem()), "setting_section_0_5"),
            SettingsSection(
                listOf(
                    settingsRepo.thirdSectionFirstItem(),
                    settingsRepo.thirdSectionSecondItem(),
                ),
                "setting_section_1"
            ),
            SettingsSection(
                listOf(
                    settingsRepo.fourthSectionFirstItem(),
                    settingsRepo.fourthSectionSecondItem(),
                ),
                "setting_section_2"
            ),
        ).toList() + listOfNotNull(
            SwitchSection.takeIf { OdysseyGrayUtils.isDefaultOpenOneSwitchEnabled() },
            SelectOrgSection,
        )

        collector.emit(sections)
    }

}
