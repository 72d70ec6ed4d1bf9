/*
 * Holds the personal-center screen's state. The user-info flow from the contact repository is
 * mapped by SectionsFlow into a full section list for each user value. stateIn turns that into a
 * StateFlow that starts empty and stays shared while collectors exist.
 */
package com.alibaba.odyssey.personalcenter.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.repo.BaseUserInfo
import com.alibaba.odyssey.personalcenter.model.PersonalCenterSectionV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import unnamed.SettingsRepo

class PersonalCenterViewModelV2 : ViewModel() {

    /**
     * This is internal so SectionsCollector can reach the repo through the view model.
     */
    internal val settingsRepo = SettingsRepo()

    val userInfoFlow: Flow<BaseUserInfo> = ContactInterface.getInstance().getBaseUserInfoRepo().getBaseUserInfoFlow()

    /**
     * With WhileSubscribed(5000), upstream collection continues for 5 seconds after the last
     * collector leaves. A collector that returns within 5 seconds therefore finds the flow still
     * running and gets the latest list without a restart.
     */
    private val sectionsFlow: StateFlow<List<PersonalCenterSectionV2>> =
        SectionsFlow(userInfoFlow, this).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000L
            ),
            initialValue = emptyList(),
        )

    val sections: StateFlow<List<PersonalCenterSectionV2>> get() = sectionsFlow

}
