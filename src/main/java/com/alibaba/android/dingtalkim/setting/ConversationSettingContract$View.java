/*
 * Declares the callbacks through which the presenter pushes group settings to the screen: the
 * group id, whether it is searchable or shared, file sync, the @all restriction, upgrade
 * eligibility, tips and a team invite guide.
 */
package com.alibaba.android.dingtalkim.setting;

import com.alibaba.android.dingtalk.userbase.model.TeamInviteGuideObject;

public interface ConversationSettingContract$View {
    void showGroupId(long groupId);

    void showGroupIdSearchable(boolean enable, boolean checked, long groupId);

    void showSearchableFirstTip(boolean searchable, boolean isPrivateGroup);

    void showSyncFilesToSpaceStatus(boolean enable);

    void showAtAllRestrictedToAdmin(boolean restricted);

    void showInnerOrDeptGroupCanUpgradeToSvcGrp(boolean canUpgrade);

    void showSearchableTip(String tip);

    void showShareGroupId(String groupId);

    void showUnProcessorTeamInviteGuideModel(TeamInviteGuideObject guide);
}
