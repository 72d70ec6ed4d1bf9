/*
 * A cold flow that, on each collect, collects the user-info upstream and passes every value
 * through a new SectionsCollector to the given collector.
 */
package com.alibaba.odyssey.personalcenter.v2

import com.alibaba.android.dingtalk.userbase.repo.BaseUserInfo
import com.alibaba.odyssey.personalcenter.model.PersonalCenterSectionV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SectionsFlow(
    private val upstream: Flow<BaseUserInfo>,
    private val viewModel: PersonalCenterViewModelV2
) : Flow<List<PersonalCenterSectionV2>> {

    override suspend fun collect(collector: FlowCollector<List<PersonalCenterSectionV2>>) {
        return upstream.collect(SectionsCollector(collector, viewModel))
    }

}
