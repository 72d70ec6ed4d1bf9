package com.alibaba.android.dingtalkim.chat.member;

import com.alibaba.wukong.im.conversation.MemberRole;

import java.util.List;

import unnamed.MemberInfo;

/**
 * Hears the member list of a conversation change: as a whole, or members added, updated, removed.
 */
public interface MemberDataSourceListener {
    void onMemberChange(String cid);

    void onMemberAdded(String cid, List<MemberInfo> members);

    void onMemberUpdated(String cid, List<MemberInfo> members);

    void onMemberRemoved(String cid, List<? extends MemberRole> members);
}
