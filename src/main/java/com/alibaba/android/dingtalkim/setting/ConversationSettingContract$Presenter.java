/*
 * Declares the requests the group settings screen sends its presenter; where a request takes a
 * role, that is the member role passed along with it.
 */
package com.alibaba.android.dingtalkim.setting;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

public interface ConversationSettingContract$Presenter {
    void checkGroupIdShow(Member.RoleType role);

    void setGroupIdSearchable(boolean searchable, Member.RoleType role);

    void setSyncFilesToSpaceStatus(Activity activity, boolean enable);

    void sync(Conversation conversation);

    void shareGroupId();
}
